package diagram.util;

/**
 * Comparison helpers for numeric sort keys.
 */
public final class Comparisons {

	private Comparisons() {
	}

	public static int compare(final double d1, final double d2) {
		return Double.compare(d1, d2);
	}
}
