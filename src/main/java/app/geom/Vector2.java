/*
 * Holds three doubles, x, y and z, fixed when it is constructed.
 */
package app.geom;

/** Three values. */
public class Vector2 {
  public final double x;
  public final double y;
  public final double z;

  public Vector2(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }
}
