package a.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base graph: its nodes, its edges and the data providers registered under keys.
 */
public class b_2 {
    private final List nodes = new ArrayList();
    private final List edges = new ArrayList();
    private final Map providers = new HashMap();

    /** The provider registered under a key equal to key, or null. */
    public c a(Object key) {
        return (c)this.providers.get(key);
    }

    public f n() {
        return new ListCursor(this.nodes);
    }

    public a_2 e() {
        return new ListCursor(this.edges);
    }

    public B createNode() {
        B node = new B(this.nodes.size());
        this.nodes.add(node);
        return node;
    }

    public A createEdge(B source, B target) {
        A edge = new A(this, source, target);
        this.edges.add(edge);
        source.outEdges.add(edge);
        target.inEdges.add(edge);
        return edge;
    }

    public void addDataProvider(Object key, c provider) {
        this.providers.put(key, provider);
    }
}
