/*
 * A mutable two-dimensional point with public x and y coordinates.
 */
package app.geom;

public class Point2 {
  public double x;
  public double y;

  public Point2(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }
}
