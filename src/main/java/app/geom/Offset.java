/*
 * An immutable displacement. add returns a new offset holding the sums, and ZERO is the shared
 * no-offset value.
 */
package app.geom;

public class Offset {
  public static final Offset ZERO = new Offset(0, 0);
  private final double x;
  private final double y;

  public Offset(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public static Offset add(Offset a, Offset b) {
    return new Offset(a.x + b.x, a.y + b.y);
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }
}
