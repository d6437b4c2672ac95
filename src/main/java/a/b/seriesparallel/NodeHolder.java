package a.b.seriesparallel;

/**
 * Holds one a.f.A. A node mapped to a NodeHolder is laid out through this value.
 */
class NodeHolder {
    private final a.f.A node;

    public NodeHolder(a.f.A node) {
        this.node = node;
    }

    public a.f.A getNode() {
        return this.node;
    }
}
