/*
 * Holds the placement settings for one label as plain mutable fields. Each getter returns what its
 * setter last stored, and every field starts at Java's default (false, 0 or 0.0) until it is set.
 * No setter checks or links its value to any other, so one label may have both the in-side and the
 * out-side flag set, or a negative gap, and the object keeps it as given.
 */
package a.b;

/**
 * A label's placement preferences: bundle label, in-side label, out-side label, group id, gap and
 * centered (class 4); r(), w(), l(), i() and e() pick the class with the direction.
 */
public class LabelPreferences {
    private boolean bundleLabel;
    private boolean inSideLabel;
    private boolean outSideLabel;
    /**
     * LabelComparator sorts labels by this id in ascending order and passes equal ids to its next
     * comparator, so labels that are never assigned an id all tie at 0.
     */
    private int groupId;
    private double gap;
    private boolean centered;
    private boolean r;
    private boolean w;
    private boolean l;
    private boolean i;
    private boolean e;

    public boolean isBundleLabel() {
        return this.bundleLabel;
    }

    public boolean isInSideLabel() {
        return this.inSideLabel;
    }

    public boolean isOutSideLabel() {
        return this.outSideLabel;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public double getGap() {
        return this.gap;
    }

    public boolean isCentered() {
        return this.centered;
    }

    public boolean r() {
        return this.r;
    }

    public boolean w() {
        return this.w;
    }

    public boolean l() {
        return this.l;
    }

    public boolean i() {
        return this.i;
    }

    public boolean e() {
        return this.e;
    }

    public void setBundleLabel(boolean bundleLabel) {
        this.bundleLabel = bundleLabel;
    }

    public void setInSideLabel(boolean inSideLabel) {
        this.inSideLabel = inSideLabel;
    }

    public void setOutSideLabel(boolean outSideLabel) {
        this.outSideLabel = outSideLabel;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * The gap is stored unchecked, so negative or NaN values pass through.
     */
    public void setGap(double gap) {
        this.gap = gap;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public void setR(boolean r) {
        this.r = r;
    }

    public void setW(boolean w) {
        this.w = w;
    }

    public void setL(boolean l) {
        this.l = l;
    }

    public void setI(boolean i) {
        this.i = i;
    }

    public void setE(boolean e) {
        this.e = e;
    }
}
