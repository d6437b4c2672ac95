/*
 * Uses Double.compare: NaN sorts last, and -0.0 before 0.0.
 */
package app.util;

public final class ValueComparator {
  private ValueComparator() {
  }

  public static int compare(double a, double b) {
    return Double.compare(a, b);
  }
}
