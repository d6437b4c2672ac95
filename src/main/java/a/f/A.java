package a.f;

/**
 * An edge from j() to d(), owned by the graph i().
 */
public class A {
    private final b_2 graph;
    private final B source;
    private final B target;

    A(b_2 graph, B source, B target) {
        this.graph = graph;
        this.source = source;
        this.target = target;
    }

    public B j() {
        return this.source;
    }

    public B d() {
        return this.target;
    }

    public b_2 i() {
        return this.graph;
    }
}
