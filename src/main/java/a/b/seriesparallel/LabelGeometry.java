package a.b.seriesparallel;

/**
 * The sides of a label box as height profiles over its x extent.
 */
final class LabelGeometry {
    /** The larger-y side. */
    static a.h.f topSide(a.h.C box) {
        a.h.h bounds = box.a();
        return new a.h.f(bounds.d(), bounds.d() + bounds.b(), bounds.c() + bounds.a_4());
    }

    /** The smaller-y side. */
    static a.h.f bottomSide(a.h.C box) {
        a.h.h bounds = box.a();
        return new a.h.f(bounds.d(), bounds.d() + bounds.b(), bounds.c());
    }
}
