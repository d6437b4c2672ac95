package a.d;

/**
 * Comparison helper.
 */
public class Comparisons {
    /** The sign of Double.compare(v1, v2): -1, 0 or 1. */
    public static int compare(double v1, double v2) {
        return Integer.signum(Double.compare(v1, v2));
    }
}
