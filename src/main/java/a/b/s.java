package a.b;

import a.f.A;
import a.f.B;
import a.f.b_2;
import a.h.M;
import a.h.N;
import a.h.h;
import a.h.x;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout graph: a box per node and an absolute path per edge.
 */
public class s extends b_2 {
    private final Map boxes = new HashMap();
    private final Map paths = new HashMap();

    public void setBox(B node, bu box) {
        this.boxes.put(node, box);
    }

    public void setPath(A edge, N path) {
        this.paths.put(edge, path);
    }

    /** The node's box; (0, 0, 0, 0) when unset. */
    public bu b_4(B node) {
        bu box = (bu)this.boxes.get(node);
        return box != null?box:new bu(0.0D, 0.0D, 0.0D, 0.0D);
    }

    public h i_4(B node) {
        bu box = this.b_4(node);
        return new h(box.c(), box.a_5(), box.b_6(), box.d());
    }

    public x c_7(B node) {
        return new x(this.f_3(node), this.b_9(node));
    }

    public double f_3(B node) {
        bu box = this.b_4(node);
        return box.c() + box.b_6() / 2.0D;
    }

    public double b_9(B node) {
        bu box = this.b_4(node);
        return box.a_5() + box.d() / 2.0D;
    }

    /** The edge's path; without one, from the source centre to the target centre. */
    public N j(A edge) {
        N path = (N)this.paths.get(edge);
        return path != null?path:new N(this.c_7(edge.j()), this.c_7(edge.d()));
    }

    /** The source end of the path. */
    public x g_4(A edge) {
        return this.j(edge).b().a();
    }

    /** The target end of the path. */
    public x d_4(A edge) {
        x last = null;
        for(M it = this.j(edge).b(); it.e(); it.c()) {
            last = it.a();
        }
        return last;
    }
}
