package a.b;

/**
 * A node's layout box: c() is x, a_5() is y, b_6() the width and d() the height.
 */
public class bu {
    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public bu(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double c() {
        return this.x;
    }

    public double a_5() {
        return this.y;
    }

    public double b_6() {
        return this.width;
    }

    public double d() {
        return this.height;
    }
}
