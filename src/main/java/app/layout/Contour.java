/*
 * Immutable box given by its left, top, right and bottom edges, from which it derives width,
 * horizontal centre and x extremes.
 */
package app.layout;

/** An extent relative to its owner. */
public class Contour {
  private final double left;
  private final double top;
  private final double right;
  private final double bottom;

  public Contour(double left, double top, double right, double bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  public double getLeft() {
    return left;
  }

  public double getRight() {
    return right;
  }

  public double getTop() {
    return top;
  }

  public double getBottom() {
    return bottom;
  }

  /**
   * Right minus left; for left 2 and right 10 the width is 8.
   */
  public double getWidth() {
    return right - left;
  }

  /**
   * Midpoint of the x span; for left 2 and right 10 it is 6.
   */
  public double getCenter() {
    return (left + right) / 2;
  }

  /** The low x end. */
  public double getMin() {
    return left;
  }

  /** The high x end. */
  public double getMax() {
    return right;
  }
}
