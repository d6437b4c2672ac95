/*
 * One-method contract that takes a layout graph and a node to route.
 */
package a.b.seriesparallel;

public interface Router {
    void route(a.b.LayoutGraph graph, a.f.Node node);
}
