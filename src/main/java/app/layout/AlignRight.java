/*
 * Places the item right of the items' contour union, with its contour's left edge one spacing past
 * their right edge.
 */
package app.layout;

import java.awt.geom.Rectangle2D;
import java.util.List;

class AlignRight extends Alignment {
	protected void applyAlignment(LayoutItem layoutitem,
			List items, Rectangle2D rectangle,
			double spacing) {
		Contour contour = layoutitem.getContour();
		Rectangle2D itemBounds = Alignment.getBounds(items);
		layoutitem.setX(-contour.getLeft()
				+ (itemBounds.getMaxX() + spacing));
	}
}
