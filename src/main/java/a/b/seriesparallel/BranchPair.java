package a.b.seriesparallel;

/**
 * Holds a flag and two edges. select(true) returns ifTrue; select(false) returns ifFalse.
 */
class BranchPair {
    private final boolean upward;
    private final a.f.A ifTrue;
    private final a.f.A ifFalse;

    public BranchPair(boolean upward, a.f.A ifTrue, a.f.A ifFalse) {
        this.upward = upward;
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
    }

    public boolean isFirst() {
        return this.upward;
    }

    public a.f.A select(boolean op) {
        return op?this.ifTrue:this.ifFalse;
    }
}
