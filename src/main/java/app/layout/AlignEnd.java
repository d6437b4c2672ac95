/*
 * Sets the item's x so its contour's right edge, left plus width, meets the right edge of the
 * items' contour union.
 */
package app.layout;

import java.awt.geom.Rectangle2D;
import java.util.List;

class AlignEnd extends Alignment {
    protected void applyAlignment(LayoutItem item, List items, Rectangle2D rectangle, double spacing) {
        Contour contour = item.getContour();
        Rectangle2D itemBounds = Alignment.getBounds(items);
        item.setX(-contour.getLeft() + itemBounds.getMaxX() - contour.getWidth());
    }
}
