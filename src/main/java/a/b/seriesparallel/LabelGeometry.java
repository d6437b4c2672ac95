package a.b.seriesparallel;

/**
 * The sides of a label box as height profiles over its x extent.
 */
final class LabelGeometry {
    /** The larger-y side. */
    static a.h.Profile topSide(a.h.LabelBox box) {
        a.h.Rectangle bounds = box.getBounds();
        return new a.h.Profile(bounds.getX(), bounds.getX() + bounds.getWidth(), bounds.getY() + bounds.getHeight());
    }

    /** The smaller-y side. */
    static a.h.Profile bottomSide(a.h.LabelBox box) {
        a.h.Rectangle bounds = box.getBounds();
        return new a.h.Profile(bounds.getX(), bounds.getX() + bounds.getWidth(), bounds.getY());
    }
}
