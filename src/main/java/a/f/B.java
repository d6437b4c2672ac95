package a.f;

import java.util.ArrayList;
import java.util.List;

/**
 * A node: f() is its creation index; n() gives its in-edges and k() its out-edges.
 */
public class B {
    private final int index;
    final List inEdges = new ArrayList();
    final List outEdges = new ArrayList();

    B(int index) {
        this.index = index;
    }

    public int a_4() {
        return this.e() + this.c();
    }

    public int e() {
        return this.inEdges.size();
    }

    public int c() {
        return this.outEdges.size();
    }

    public a_2 n() {
        return new ListCursor(this.inEdges);
    }

    public a_2 k() {
        return new ListCursor(this.outEdges);
    }

    public int f() {
        return this.index;
    }

    /** The first in-edge, else the first out-edge, else null. */
    public A p() {
        return !this.inEdges.isEmpty()?(A)this.inEdges.get(0):(this.outEdges.isEmpty()?null:(A)this.outEdges.get(0));
    }

    /** The first out-edge that ends at other, or null. */
    public A c(B other) {
        for(int i = 0; i < this.outEdges.size(); ++i) {
            A edge = (A)this.outEdges.get(i);
            if(edge.d() == other) {
                return edge;
            }
        }
        return null;
    }
}
