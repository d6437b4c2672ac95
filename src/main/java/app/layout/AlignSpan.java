/*
 * Centres the item's contour on the midpoint of the span that the root's children cover once
 * projected through the inverse of the item's matrix.
 */
package app.layout;

import app.core.PositionData;
import app.graph.ChildLink;
import app.graph.Node;

import java.awt.geom.Rectangle2D;
import java.util.List;

class AlignSpan extends Alignment {
	protected void applyAlignment(LayoutItem item,
			List items, Rectangle2D rectangle, double spacing) {
		boolean enabled = Flags.enabled;
		Matrix2x2 matrix2x2 = item.getMatrix();
		Node node = item.getGraph().getRootNode();
		PositionData positiondata = ((PositionData) node.getData());
		Contour contour = item.getContour();
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		ChildLink childlink = node.getFirstLink();
		double extent;
		// Collect the projected span of all children of the root
		for (;;) {
			if (childlink == null) {
				extent = contour.getWidth();
				break;
			}
			Node child = childlink.getTarget();
			Projection projection = new Projection(matrix2x2
					.getInverse(), positiondata.getPositionOf(child));
			// Each child's projected start and start plus size widen the running min and max.
			extent = projection.getStart();
			double size = projection.getSize();
			if (enabled)
				break;
			if (extent < min)
				min = extent;
			if (extent + size > max) {
				max = extent + size;
			}
			childlink = childlink.getNext();
			if (enabled)
				break;
		}
		// After the loop ends normally, extent holds the contour width, so the contour's centre
		// goes to (min + max) / 2.
		double width = extent;
		// Example: children spanning 0 to 100 and a contour width of 40 give x = -left + 30; with
		// no children min + max is exactly 0, so the contour is centred on 0.
		item.setX(-contour.getLeft()
				+ ((min + max) * 0.5 - width * 0.5));
	}
}
