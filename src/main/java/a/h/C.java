package a.h;

/**
 * A label's live, axis-parallel box. a() gives a snapshot of it.
 */
public class C {
    private double x;
    private double y;
    private final double width;
    private final double height;

    public C(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public h a() {
        return new h(this.x, this.y, this.width, this.height);
    }

    public double i() {
        return this.width;
    }

    public double j() {
        return this.height;
    }

    /** Moves the min corner to (x, y). */
    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
