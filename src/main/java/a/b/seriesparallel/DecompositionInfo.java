package a.b.seriesparallel;

/**
 * A decomposition entry: its type and the two nodes it joins.
 */
class DecompositionInfo {
    private final int type;
    private final a.f.Node node;
    private final a.f.Node otherNode;

    DecompositionInfo(int type, a.f.Node node, a.f.Node otherNode) {
        this.type = type;
        this.node = node;
        this.otherNode = otherNode;
    }

    int getType() {
        return this.type;
    }

    a.f.Node getNode() {
        return this.node;
    }

    a.f.Node getOtherNode() {
        return this.otherNode;
    }
}
