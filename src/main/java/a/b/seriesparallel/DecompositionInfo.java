package a.b.seriesparallel;

/**
 * A decomposition entry: its type and the two nodes it joins.
 */
class DecompositionInfo {
    private final int type;
    private final a.f.B node;
    private final a.f.B otherNode;

    DecompositionInfo(int type, a.f.B node, a.f.B otherNode) {
        this.type = type;
        this.node = node;
        this.otherNode = otherNode;
    }

    int getType() {
        return this.type;
    }

    a.f.B getNode() {
        return this.node;
    }

    a.f.B getOtherNode() {
        return this.otherNode;
    }
}
