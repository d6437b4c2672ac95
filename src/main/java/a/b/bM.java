package a.b;

/**
 * A label's placement preferences. k() bundle label, B() in-side label, z() out-side label, q()
 * group id, m() gap, s() class 4; r(), w(), l(), i() and e() pick the class with the direction.
 */
public class bM {
    private boolean k;
    private boolean B;
    private boolean z;
    private int q;
    private double m;
    private boolean s;
    private boolean r;
    private boolean w;
    private boolean l;
    private boolean i;
    private boolean e;

    public boolean k() {
        return this.k;
    }

    public boolean B() {
        return this.B;
    }

    public boolean z() {
        return this.z;
    }

    public int q() {
        return this.q;
    }

    public double m() {
        return this.m;
    }

    public boolean s() {
        return this.s;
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

    public void setK(boolean k) {
        this.k = k;
    }

    public void setB(boolean B) {
        this.B = B;
    }

    public void setZ(boolean z) {
        this.z = z;
    }

    public void setQ(int q) {
        this.q = q;
    }

    public void setM(double m) {
        this.m = m;
    }

    public void setS(boolean s) {
        this.s = s;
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
