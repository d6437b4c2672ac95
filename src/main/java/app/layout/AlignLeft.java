/*
 * Places the item wholly left of the items' contour union, with its contour's right edge one
 * spacing short of their left edge.
 */
package app.layout;

import java.awt.geom.Rectangle2D;
import java.util.List;

class AlignLeft extends Alignment {
    protected void applyAlignment(LayoutItem item, List items, Rectangle2D rectangle, double spacing) {
        Contour contour = item.getContour();
        Rectangle2D itemBounds = Alignment.getBounds(items);
        item.setX(-contour.getLeft() + itemBounds.getMinX() - contour.getWidth() - spacing);
    }
}
