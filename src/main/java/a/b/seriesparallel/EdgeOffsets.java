package a.b.seriesparallel;

/**
 * Margins kept outside a node's extent: leading on the in-edge side, trailing on the out-edge side.
 */
class EdgeOffsets {
    private final double leading;
    private final double trailing;

    EdgeOffsets(double leading, double trailing) {
        this.leading = leading;
        this.trailing = trailing;
    }

    double getLeadingOffset() {
        return this.leading;
    }

    double getTrailingOffset() {
        return this.trailing;
    }
}
