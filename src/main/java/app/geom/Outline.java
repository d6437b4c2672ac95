package app.geom;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-dimensional border profile: segments, each a coordinate x over a span [low, high] of the
 * other axis.
 */
public class Outline {
  private final List segments = new ArrayList();

  /** A border at x over the whole span. */
  public Outline(double x) {
    this(-Double.MAX_VALUE, Double.MAX_VALUE, x);
  }

  public Outline(double low, double high, double x) {
    segments.add(new double[] {low, high, x});
  }

  private Outline() {
  }

  /** The smallest gap other.x - x over the spans both cover; Double.MAX_VALUE if none. */
  public double subtract(Outline other) {
    double gap = Double.MAX_VALUE;
    for (int i = 0; i < segments.size(); i++) {
      double[] a = (double[]) segments.get(i);
      for (int j = 0; j < other.segments.size(); j++) {
        double[] b = (double[]) other.segments.get(j);
        if (a[0] <= b[1] && b[0] <= a[1]) {
          gap = Math.min(gap, b[2] - a[2]);
        }
      }
    }
    return gap;
  }

  /** A copy; negate mirrors the coordinates, flip mirrors the spans. */
  public Outline toVector(boolean negate, boolean flip) {
    Outline copy = new Outline();
    for (int i = 0; i < segments.size(); i++) {
      double[] s = (double[]) segments.get(i);
      copy.segments.add(flip ? new double[] {-s[1], -s[0], s[2]} : s.clone());
    }
    if (negate) {
      for (int i = 0; i < copy.segments.size(); i++) {
        double[] s = (double[]) copy.segments.get(i);
        s[2] = -s[2];
      }
    }
    return copy;
  }

  /** Sets every span to [low, high] if absolute, else widens it by low below and high above. */
  public void set(double low, double high, boolean absolute) {
    for (int i = 0; i < segments.size(); i++) {
      double[] s = (double[]) segments.get(i);
      s[0] = absolute ? low : s[0] - low;
      s[1] = absolute ? high : s[1] + high;
    }
  }

  /** The largest coordinate. */
  public double getX() {
    double x = -Double.MAX_VALUE;
    for (int i = 0; i < segments.size(); i++) {
      x = Math.max(x, ((double[]) segments.get(i))[2]);
    }
    return x;
  }

  public void include(Outline other) {
    for (int i = 0; i < other.segments.size(); i++) {
      segments.add(((double[]) other.segments.get(i)).clone());
    }
  }
}
