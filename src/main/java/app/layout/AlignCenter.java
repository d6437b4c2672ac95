/*
 * Sets the item's x so the midpoint of its contour lands on the centre of the items' contour
 * union.
 */
package app.layout;

import java.awt.geom.Rectangle2D;
import java.util.List;

class AlignCenter extends Alignment {
	protected void applyAlignment(LayoutItem layoutitem,
			List items, Rectangle2D rectangle,
			double spacing) {
		Rectangle2D itemBounds = Alignment.getBounds(items);
		Contour contour = layoutitem.getContour();
		// Example: contour left 2 and right 8 (midpoint 5) with union centre 50 give x 45.
		layoutitem.setX((-(contour.getLeft() + contour.getRight()) * 0.5) + itemBounds.getCenterX());
	}
}
