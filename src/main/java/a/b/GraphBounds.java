package a.b;

import a.f.EdgeCursor;
import a.f.NodeCursor;
import a.h.Point;
import a.h.PointCursor;

import java.awt.geom.Rectangle2D;

/**
 * Bounds helpers.
 */
public class GraphBounds {
    /**
     * A new rectangle around the nodes' boxes and every point of the edges' paths; (0, 0, 0, 0)
     * when there are none. The flags do not change the result.
     */
    public static Rectangle2D calculate(LayoutGraph graph, NodeCursor nodes, EdgeCursor edges, boolean flag1, boolean flag2, boolean flag3) {
        Rectangle2D result = null;
        for(; nodes.ok(); nodes.next()) {
            NodeBox box = graph.getBox(nodes.node());
            Rectangle2D area = new Rectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight());
            if(result == null) {
                result = area;
            } else {
                result.add(area);
            }
        }
        for(; edges.ok(); edges.next()) {
            for(PointCursor it = graph.getPath(edges.edge()).points(); it.ok(); it.next()) {
                Point point = it.point();
                if(result == null) {
                    result = new Rectangle2D.Double(point.getX(), point.getY(), 0.0D, 0.0D);
                } else {
                    result.add(point.getX(), point.getY());
                }
            }
        }
        return result != null?result:new Rectangle2D.Double();
    }
}
