package a.b;

import a.f.a_2;
import a.f.f;
import a.h.M;
import a.h.x;

import java.awt.geom.Rectangle2D;

/**
 * Bounds helpers.
 */
public class a4 {
    /**
     * A new rectangle around the nodes' boxes and every point of the edges' paths; (0, 0, 0, 0)
     * when there are none. The flags do not change the result.
     */
    public static Rectangle2D a(s graph, f nodes, a_2 edges, boolean flag1, boolean flag2, boolean flag3) {
        Rectangle2D result = null;
        for(; nodes.e(); nodes.c()) {
            bu box = graph.b_4(nodes.a_5());
            Rectangle2D area = new Rectangle2D.Double(box.c(), box.a_5(), box.b_6(), box.d());
            if(result == null) {
                result = area;
            } else {
                result.add(area);
            }
        }
        for(; edges.e(); edges.c()) {
            for(M it = graph.j(edges.c_3()).b(); it.e(); it.c()) {
                x point = it.a();
                if(result == null) {
                    result = new Rectangle2D.Double(point.a(), point.b(), 0.0D, 0.0D);
                } else {
                    result.add(point.a(), point.b());
                }
            }
        }
        return result != null?result:new Rectangle2D.Double();
    }
}
