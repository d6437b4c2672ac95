package a.b.seriesparallel;

/**
 * Holds one edge. A node mapped to a NodeHolder is laid out through this edge.
 */
class NodeHolder {
    private final a.f.Edge edge;

    public NodeHolder(a.f.Edge edge) {
        this.edge = edge;
    }

    public a.f.Edge getEdge() {
        return this.edge;
    }
}
