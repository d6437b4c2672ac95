package a.h;

/**
 * A label's live, axis-parallel box. getBounds() gives a snapshot of it.
 */
public class LabelBox {
    private double x;
    private double y;
    private final double width;
    private final double height;

    public LabelBox(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rectangle getBounds() {
        return new Rectangle(this.x, this.y, this.width, this.height);
    }

    public double getWidth() {
        return this.width;
    }

    public double getHeight() {
        return this.height;
    }

    /** Moves the min corner to (x, y). */
    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
