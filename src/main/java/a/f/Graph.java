package a.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base graph: its nodes, its edges and the data providers registered under keys.
 */
public class Graph {
    private final List nodes = new ArrayList();
    private final List edges = new ArrayList();
    private final Map providers = new HashMap();

    /** The provider registered under a key equal to key, or null. */
    public DataProvider getDataProvider(Object key) {
        return (DataProvider)this.providers.get(key);
    }

    public NodeCursor nodes() {
        return new ListCursor(this.nodes);
    }

    public EdgeCursor edges() {
        return new ListCursor(this.edges);
    }

    public Node createNode() {
        Node node = new Node(this.nodes.size());
        this.nodes.add(node);
        return node;
    }

    public Edge createEdge(Node source, Node target) {
        Edge edge = new Edge(this, source, target);
        this.edges.add(edge);
        source.outEdges.add(edge);
        target.inEdges.add(edge);
        return edge;
    }

    public void addDataProvider(Object key, DataProvider provider) {
        this.providers.put(key, provider);
    }
}
