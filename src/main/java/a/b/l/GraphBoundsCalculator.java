package a.b.l;

import a.b.LayoutGraph;
import a.f.Node;
import a.f.NodeList;

import java.awt.geom.Rectangle2D;

/**
 * Computes the bounds of a graph.
 */
public abstract class GraphBoundsCalculator {
    public abstract Rectangle2D calculateBounds(LayoutGraph graph, Node owner, NodeList edgeFilter);

    /** The last step of calculateBounds: gives back the rectangle found. */
    protected Rectangle2D calculateBounds(LayoutGraph graph, Node owner, NodeList edgeFilter, Rectangle2D rect) {
        return rect;
    }
}
