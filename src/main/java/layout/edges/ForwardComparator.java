package layout.edges;

import java.util.Comparator;

import diagram.base.Edge;
import diagram.base.Node;

/**
 * Orders out-edges by the layer position of their targets.
 */
final class ForwardComparator extends EndComparator {

	ForwardComparator(final int[] x, final Comparator delegate) {
		super(x, delegate);
	}

	Node end(final Edge edge) {
		return edge.target();
	}
}
