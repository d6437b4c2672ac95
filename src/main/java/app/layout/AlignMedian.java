/*
 * Centres the item's contour on the median centre x of the list, taking the middle entries by
 * index, so the list must be non-empty LayoutItems already in order.
 */
package app.layout;

import java.awt.geom.Rectangle2D;
import java.util.List;

class AlignMedian extends Alignment {
	protected void applyAlignment(LayoutItem layoutitem,
			List list, Rectangle2D rectangle, double d) {
		double median;
		if (list.size() % 2 != 0)
			median = (((LayoutItem) list.get(list.size() / 2)).getCenterX());
		else {
			LayoutItem upper = (((LayoutItem) list.get(list.size() / 2)));
			LayoutItem lower = (((LayoutItem) list
					.get(list.size() / 2 - 1)));
			// Example: centres 1, 3, 5, 9 give (3 + 5) / 2 = 4; with Flags.enabled the upper
			// middle item alone (5) is used.
			median = ((upper.getCenterX() + lower.getCenterX()) / 2);
			if (Flags.enabled)
				median = (((LayoutItem) list.get(list.size() / 2)).getCenterX());
		}
		layoutitem.setX(-layoutitem.getContour().getCenter() + median);
	}
}
