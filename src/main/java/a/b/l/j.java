package a.b.l;

import a.b.s;
import a.f.B;
import a.f.K;

import java.awt.geom.Rectangle2D;

/**
 * Computes the bounds of a graph.
 */
public abstract class j {
    public abstract Rectangle2D a(s graph, B owner, K edgeFilter);

    /** The last step of a(s, B, K): gives back the rectangle found. */
    protected Rectangle2D a(s graph, B owner, K edgeFilter, Rectangle2D rect) {
        return rect;
    }
}
