package app.layout;

import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class Alignment {
	public static final Alignment CENTER = new AlignCenter();
	public static final Alignment MEDIAN = new AlignMedian();
	public static final Alignment LEFT = new AlignLeft();
	public static final Alignment RIGHT = new AlignRight();
	public static final Alignment START = new AlignStart();
	public static final Alignment END = new AlignEnd();
	public static final Alignment SPAN = new AlignSpan();
	static final Alignment BETWEEN = new AlignBetween();
	/**
	 * VALUES holds six of the public constants; MEDIAN and BETWEEN are not in it.
	 */
	public static final Alignment[] VALUES = new Alignment[] { CENTER, SPAN,
			LEFT, START, END, RIGHT };

	// Union of the contours of the given items.
	private static Rectangle2D contourBounds(List items) {
		boolean enabled = Flags.enabled;
		// Minimums start at the largest double and maximums at the most negative one, so the first
		// contour replaces them. An empty list gives negative infinite width and height.
		double left = Double.MAX_VALUE;
		double right = -Double.MAX_VALUE;
		double top = Double.MAX_VALUE;
		double bottom = -Double.MAX_VALUE;
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			LayoutItem layoutitem = (LayoutItem) iterator.next();
			Contour contour = layoutitem.getContour();
			left = Math.min(left, contour.getLeft());
			right = Math.max(right, contour.getRight());
			top = Math.min(top, contour.getTop());
			bottom = Math.max(bottom, contour.getBottom());
			if (enabled)
				break;
		}
		return new Rectangle2D.Double(left, top, right - left, bottom - top);
	}

	/**
	 * The bounds passed on come from item extents, not contours.
	 */
	final void alignItem(LayoutItem layoutitem, List list, double d) {
		applyAlignment(layoutitem, list, boundsOf(list), d);
	}

	final void alignItemArray(LayoutItem layoutitem, LayoutItem[] items, double d) {
		alignItem(layoutitem, Arrays.asList(items), d);
	}

	protected abstract void applyAlignment(LayoutItem layoutitem, List list, Rectangle2D rectangle2d, double d);

	protected static Rectangle2D boundsOf(List list) {
		boolean enabled = Flags.enabled;
		// x and y start at the largest double with zero size, so the first item sets the origin
		// before its width and height are compared. An empty list returns this rectangle
		// unchanged. A later item that moves the origin grows the size by as much, so the far edge
		// stays.
		Rectangle2D.Double bounds = new Rectangle2D.Double(Double.MAX_VALUE, Double.MAX_VALUE, 0.0, 0.0);
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			LayoutItem layoutitem = (LayoutItem) iterator.next();
			double d = layoutitem.getMinX();
			if (d < bounds.x) {
				if (bounds.x < Double.MAX_VALUE)
					bounds.width += bounds.x - d;
				bounds.x = d;
			}
			d = layoutitem.getMinY();
			if (d < bounds.y) {
				if (bounds.y < Double.MAX_VALUE)
					bounds.height += bounds.y - d;
				bounds.y = d;
			}
			d = layoutitem.getMaxX();
			if (d > bounds.x + bounds.width)
				bounds.width = d - bounds.x;
			d = layoutitem.getMaxY();
			if (d > bounds.y + bounds.height) {
				bounds.height = d - bounds.y;
				if (enabled)
					break;
			}
		}
		return bounds;
	}

	static Rectangle2D getBounds(List list) {
		// Uses contours, unlike boundsOf, which uses item min and max.
		return contourBounds(list);
	}
}
