package a.f;

/**
 * An edge from source() to target(), owned by the graph graph().
 */
public class Edge {
    private final Graph graph;
    private final Node source;
    private final Node target;

    Edge(Graph graph, Node source, Node target) {
        this.graph = graph;
        this.source = source;
        this.target = target;
    }

    public Node source() {
        return this.source;
    }

    public Node target() {
        return this.target;
    }

    public Graph graph() {
        return this.graph;
    }
}
