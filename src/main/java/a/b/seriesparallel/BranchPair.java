/*
 * Holds one flag and two edges: select returns ifTrue for true and ifFalse for false, and isFirst
 * returns the stored upward flag.
 */
package a.b.seriesparallel;

class BranchPair {
    private final boolean upward;
    private final a.f.Edge ifTrue;
    private final a.f.Edge ifFalse;

    public BranchPair(boolean upward, a.f.Edge ifTrue, a.f.Edge ifFalse) {
        this.upward = upward;
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
    }

    public boolean isFirst() {
        return this.upward;
    }

    public a.f.Edge select(boolean op) {
        return op?this.ifTrue:this.ifFalse;
    }
}
