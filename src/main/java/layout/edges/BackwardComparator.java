package layout.edges;

import java.util.Comparator;

import diagram.base.Edge;
import diagram.base.Node;

/**
 * Orders in-edges by the layer position of their sources.
 */
final class BackwardComparator extends EndComparator {

	BackwardComparator(final int[] x, final Comparator delegate) {
		super(x, delegate);
	}

	Node end(final Edge edge) {
		return edge.source();
	}
}
