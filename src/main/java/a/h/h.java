package a.h;

/**
 * An immutable rectangle: d() is x, c() is y, b() is the width and a_4() the height.
 */
public class h {
    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public h(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double d() {
        return this.x;
    }

    public double c() {
        return this.y;
    }

    public double b() {
        return this.width;
    }

    public double a_4() {
        return this.height;
    }
}
