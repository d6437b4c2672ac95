package a.b.seriesparallel;

/**
 * The layout engine seen by the comparators: edges resolve to themselves.
 */
class LayoutEngine {
    a.f.A resolveEdge(a.f.A e) {
        return e;
    }
}
