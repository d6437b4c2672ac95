/*
 * Maps a box's top-left and bottom-right corners through a matrix and keeps only the x interval
 * that they span.
 */
package app.layout;

import app.core.NodeGeometry;
import app.geom.Point2;

/** A box mapped through a matrix, kept as its x interval. */
class Projection {
  private final double start;
  private final double size;

  Projection(Matrix2x2 matrix, NodeGeometry box) {
    double a = Flags.transformPoint(matrix, new Point2(box.getX(), box.getY())).x;
    double b = Flags.transformPoint(matrix,
        new Point2(box.getX() + box.getWidth(), box.getY() + box.getHeight())).x;
    // min and abs keep start at the low end and size non-negative even when the matrix flips x;
    // for example, a 10 and b 4 give start 4 and size 6.
    start = Math.min(a, b);
    size = Math.abs(b - a);
  }

  double getStart() {
    return start;
  }

  double getSize() {
    return size;
  }

  double getCenter() {
    return start + size / 2;
  }
}
