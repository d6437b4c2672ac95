/*
 * Immutable two-component vector built from the first two array entries, with a dot product and an
 * exact equality test.
 */
package app.layout;

/** A 2-vector. */
class Vector2 {
  private final double x;
  private final double y;

  private Vector2(double x, double y) {
    this.x = x;
    this.y = y;
  }

  static Vector2 of(double[] values) {
    return new Vector2(values[0], values[1]);
  }

  double dot(Vector2 v) {
    return x * v.x + y * v.y;
  }

  /**
   * Compares with ==, so the components must match exactly.
   */
  boolean equalTo(Vector2 v) {
    return x == v.x && y == v.y;
  }
}
