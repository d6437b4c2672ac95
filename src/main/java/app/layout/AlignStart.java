/*
 * Sets the item's x so its contour's left edge lines up with the left edge of the items' contour
 * union.
 */
package app.layout;

import java.awt.geom.Rectangle2D;
import java.util.List;

class AlignStart extends Alignment {
	protected void applyAlignment(LayoutItem layoutitem,
			List items, Rectangle2D rectangle,
			double spacing) {
		Contour contour = layoutitem.getContour();
		Rectangle2D itemBounds = Alignment.getBounds(items);
		layoutitem.setX(-contour.getLeft() + itemBounds.getMinX());
	}
}
