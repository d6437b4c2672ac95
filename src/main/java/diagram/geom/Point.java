/*
 * Only x has a getter; y is read through its public field.
 */
package diagram.geom;

/**
 * Immutable point.
 */
public final class Point {
	public final double x;
	public final double y;

	public Point(final double x, final double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}
}
