/*
 * Immutable value that stores x, y, width and height exactly as given, with no checks, so negative
 * sizes pass through; LayoutGraph.getRectangle copies a node's box into one.
 */
package a.h;

/**
 * An immutable rectangle.
 */
public class Rectangle {
    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public Rectangle(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getWidth() {
        return this.width;
    }

    public double getHeight() {
        return this.height;
    }
}
