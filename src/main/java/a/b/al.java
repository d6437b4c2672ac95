package a.b;

import a.h.C;

/**
 * A label: its live box e() and its preferences d(). c() and a() give the box's min corner,
 * h() its width; a(x, y) moves it.
 */
public class al {
    private final C box;
    private final bM prefs;

    public al(C box, bM prefs) {
        this.box = box;
        this.prefs = prefs;
    }

    public C e() {
        return this.box;
    }

    public bM d() {
        return this.prefs;
    }

    public double h() {
        return this.box.i();
    }

    public double c() {
        return this.box.a().d();
    }

    public double a() {
        return this.box.a().c();
    }

    public void a(double x, double y) {
        this.box.setLocation(x, y);
    }
}
