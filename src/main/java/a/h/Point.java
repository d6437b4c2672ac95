/*
 * Immutable coordinate pair; LayoutGraph builds one per node centre, and paths keep them as ends
 * and bends.
 */
package a.h;

/**
 * An immutable point.
 */
public class Point {
    private final double x;
    private final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }
}
