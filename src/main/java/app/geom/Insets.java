/*
 * Four public, mutable edge distances: left, top, right and bottom.
 */
package app.geom;

public class Insets {
  public double left;
  public double top;
  public double right;
  public double bottom;

  public Insets(double left, double top, double right, double bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }
}
