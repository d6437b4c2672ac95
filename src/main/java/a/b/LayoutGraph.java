package a.b;

import a.f.Edge;
import a.f.Graph;
import a.f.Node;
import a.h.Path;
import a.h.Point;
import a.h.PointCursor;
import a.h.Rectangle;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout graph: a box per node and an absolute path per edge.
 */
public class LayoutGraph extends Graph {
    private final Map boxes = new HashMap();
    private final Map paths = new HashMap();

    public void setBox(Node node, NodeBox box) {
        this.boxes.put(node, box);
    }

    public void setPath(Edge edge, Path path) {
        this.paths.put(edge, path);
    }

    /** The node's box; (0, 0, 0, 0) when unset. */
    public NodeBox getBox(Node node) {
        NodeBox box = (NodeBox)this.boxes.get(node);
        return box != null?box:new NodeBox(0.0D, 0.0D, 0.0D, 0.0D);
    }

    public Rectangle getRectangle(Node node) {
        NodeBox box = this.getBox(node);
        return new Rectangle(box.getX(), box.getY(), box.getWidth(), box.getHeight());
    }

    public Point getCenter(Node node) {
        return new Point(this.getCenterX(node), this.getCenterY(node));
    }

    public double getCenterX(Node node) {
        NodeBox box = this.getBox(node);
        return box.getX() + box.getWidth() / 2.0D;
    }

    public double getCenterY(Node node) {
        NodeBox box = this.getBox(node);
        return box.getY() + box.getHeight() / 2.0D;
    }

    /** The edge's path; without one, from the source centre to the target centre. */
    public Path getPath(Edge edge) {
        Path path = (Path)this.paths.get(edge);
        return path != null?path:new Path(this.getCenter(edge.source()), this.getCenter(edge.target()));
    }

    /** The source end of the path. */
    public Point getSourcePoint(Edge edge) {
        return this.getPath(edge).points().point();
    }

    /** The target end of the path. */
    public Point getTargetPoint(Edge edge) {
        Point last = null;
        for(PointCursor it = this.getPath(edge).points(); it.ok(); it.next()) {
            last = it.point();
        }
        return last;
    }
}
