package a.h;

/**
 * An immutable point: a() is x, b() is y.
 */
public class x {
    private final double x;
    private final double y;

    public x(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double a() {
        return this.x;
    }

    public double b() {
        return this.y;
    }
}
