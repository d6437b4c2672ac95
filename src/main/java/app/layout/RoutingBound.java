/*
 * A bounding box that is accumulated from added points.
 */
package app.layout;

import app.geom.Point2;

/** A box that grows to include points; complete once it holds one. */
class RoutingBound {
  /**
   * The edges start inverted, with left above right, so the first add sets every edge; isComplete
   * tests for this.
   */
  private double left = Double.MAX_VALUE;
  private double top = Double.MAX_VALUE;
  private double right = -Double.MAX_VALUE;
  private double bottom = -Double.MAX_VALUE;

  void add(Point2 p) {
    left = Math.min(left, p.x);
    right = Math.max(right, p.x);
    top = Math.min(top, p.y);
    bottom = Math.max(bottom, p.y);
  }

  boolean isComplete() {
    return left <= right;
  }

  /**
   * Returns a new bound grown by d on every side and leaves this one unchanged; for example, left
   * 0, right 10 and d 2 give -2 to 12.
   */
  RoutingBound offsetBy(double d) {
    RoutingBound copy = new RoutingBound();
    copy.add(new Point2(left - d, top - d));
    copy.add(new Point2(right + d, bottom + d));
    return copy;
  }

  double getLeft() {
    return left;
  }

  double getRight() {
    return right;
  }

  double getTop() {
    return top;
  }

  double getBottom() {
    return bottom;
  }
}
