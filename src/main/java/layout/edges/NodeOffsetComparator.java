/*
 * Builds one sort key per edge, stored by edge index, so that out-edges sort by the position of
 * their source node within its layer and then by where the edge leaves that node. The constructor
 * does all of the work in a single pass over the layers, and compare only looks up the two stored
 * keys.
 */
package layout.edges;

import java.util.Comparator;

import diagram.base.Edge;
import diagram.base.ListCell;
import diagram.base.Node;
import diagram.geom.Point;
import diagram.layout.LayoutGraph;
import diagram.layout.PortConstraint;
import diagram.util.Comparisons;

final class NodeOffsetComparator implements Comparator {

	/* sort key of each edge, indexed by edge index */
	private final float [] offsets;

	public NodeOffsetComparator(final LayoutGraph graph,
			final Layers layers, final LayoutData lookup) {
		final boolean z = Flags.debug;
		// The array is sized by the edge index limit so that every edge index fits. An edge whose
		// source node is not in any layer keeps the key 0.
		offsets = new float[graph.getEdgeIndexLimit()];
		for (int i = 0; i < layers.size(); i++) {
			final Layer layer = layers.getLayer(i);
			// The position restarts at 0 in each layer, so edges from different layers are ordered
			// only by their source node's position.
			int pos = 0;
			for (ListCell n = layer.getNodes().firstCell(); n != null;) {
				final Node node = (Node) n.getInfo();
				if (z) break;
				for (Edge link = node.firstOutEdge(); link != null;) {
					final PortConstraint constraint = lookup.getEdgeData(link).getSourcePortConstraint();
					final Point point = graph.getSourcePoint(link);
					float offset;
					// A port with no side constraint is keyed by its source x. For example, at
					// position 2 with x = 500 the key is 2 + 0.05 = 2.05.
					if (constraint == null || constraint.isAtAnySide()) {
						offset = (float) (point.x / 10000.0);
					} else {
						// For sides 4 and 8 the y coordinate is used, around a base of +0.3 or
						// −0.3, and the sign on y is reversed between the two.
						switch (constraint.getSide()) {
							case 4:
								offset = 0.3F - (float) (point.y / 10000.0);
								break;
							case 8:
								offset = -0.3F + (float) (point.y / 10000.0);
								break;
							default:
								offset = (float) (point.x / 10000.0);
						}
					}
					offsets[link.index()] = pos + offset;
					link = link.nextOutEdge();
				}
				n=n.next();
				pos++;
			}
			if (z) return;
		}
	}

	/**
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object arg0, Object arg1) {
		// An argument that is not an Edge throws ClassCastException.
		return Comparisons.compare(offsets[((Edge) arg0).index()],
				offsets[((Edge) arg1).index()]);
	}
}
