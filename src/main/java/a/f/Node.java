package a.f;

import java.util.ArrayList;
import java.util.List;

/**
 * A node: index() is its creation index; inEdges() gives its in-edges and outEdges() its out-edges.
 */
public class Node {
    private final int index;
    final List inEdges = new ArrayList();
    final List outEdges = new ArrayList();

    Node(int index) {
        this.index = index;
    }

    public int degree() {
        return this.inDegree() + this.outDegree();
    }

    public int inDegree() {
        return this.inEdges.size();
    }

    public int outDegree() {
        return this.outEdges.size();
    }

    public EdgeCursor inEdges() {
        return new ListCursor(this.inEdges);
    }

    public EdgeCursor outEdges() {
        return new ListCursor(this.outEdges);
    }

    public int index() {
        return this.index;
    }

    /** The first in-edge, else the first out-edge, else null. */
    public Edge firstEdge() {
        return !this.inEdges.isEmpty()?(Edge)this.inEdges.get(0):(this.outEdges.isEmpty()?null:(Edge)this.outEdges.get(0));
    }

    /** The first out-edge that ends at other, or null. */
    public Edge edgeTo(Node other) {
        for(int i = 0; i < this.outEdges.size(); ++i) {
            Edge edge = (Edge)this.outEdges.get(i);
            if(edge.target() == other) {
                return edge;
            }
        }
        return null;
    }
}
