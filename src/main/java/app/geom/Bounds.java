/*
 * A box stored by its four edges, with width and height derived from them: x=2 with width 5 gives
 * right 7 and getWidth 5.
 */
package app.geom;

/** A box; right = x + width and bottom = y + height. */
public class Bounds {
  public double x;
  public double y;
  public double right;
  public double bottom;

  public Bounds(double x, double y, double width, double height) {
    this.x = x;
    this.y = y;
    this.right = x + width;
    this.bottom = y + height;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getWidth() {
    return right - x;
  }

  public double getHeight() {
    return bottom - y;
  }

  /**
   * Returns this box itself, so changes made through the result change it.
   */
  public Bounds getBounds() {
    return this;
  }
}
