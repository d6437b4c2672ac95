package a.b.seriesparallel;

/**
 * The layout engine seen by the comparators: edges resolve to themselves.
 */
class LayoutEngine {
    a.f.Edge resolveEdge(a.f.Edge e) {
        return e;
    }
}
