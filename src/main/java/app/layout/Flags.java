/*
 * Holds a global enabled switch and a helper that maps a point through a 2x2 matrix.
 */
package app.layout;

import app.geom.Point2;

public final class Flags {
  public static boolean enabled;

  private Flags() {
  }

  /** The point mapped through the matrix. */
  public static Point2 transformPoint(Matrix2x2 m, Point2 p) {
    // Row times column: with rows (0, 1) and (1, 0), the point (3, 4) maps to (4, 3).
    return new Point2(m.getValue(0, 0) * p.x + m.getValue(0, 1) * p.y,
        m.getValue(1, 0) * p.x + m.getValue(1, 1) * p.y);
  }
}
