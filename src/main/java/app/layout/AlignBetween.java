/*
 * Shifts the item sideways by the distance between two projected centres: that of its graph's root
 * node and that of the target TreeBuilder.mirrorOf returns for that root, both projected through
 * the inverse of the item's matrix.
 */
package app.layout;

import app.core.LayoutData;
import app.core.PositionData;
import app.graph.Node;

import java.awt.geom.Rectangle2D;
import java.util.List;

class AlignBetween extends Alignment {
	protected void applyAlignment(LayoutItem layoutitem,
			List items, Rectangle2D rectangle,
			double spacing) {
		Node node = layoutitem.getGraph().getRootNode();
		Node mirror = (TreeBuilder.mirrorOf(node, ((LayoutData) node.getData()))
				.getTarget());
		Matrix2x2 matrix2x2 = layoutitem.getMatrix().getInverse();
		PositionData positiondata = (PositionData) node.getData();
		Projection projection = new Projection(matrix2x2, positiondata
				.getPositionOf(node));
		Projection mirrorProjection = new Projection(matrix2x2, positiondata
				.getPositionOf(mirror));
		// Example: root centre 10 and mirror centre 30 give x = 20.
		layoutitem.setX(-projection.getCenter()
				+ mirrorProjection.getCenter());
	}
}
