package layout.edges;

import java.util.Comparator;

import diagram.base.Edge;
import diagram.base.ListCell;
import diagram.base.Node;
import diagram.layout.LayoutGraph;

/**
 * Holds the forward and the backward edge comparator over the node positions {@code x}.
 */
final class DualComparator {
	private final Comparator forward;
	private final Comparator backward;

	private DualComparator(final int[] x) {
		final Comparator byIndex = new Comparator() {
			public int compare(final Object o1, final Object o2) {
				return Integer.compare(((Edge) o1).index(),
						((Edge) o2).index());
			}
		};
		this.forward = new ForwardComparator(x, byIndex);
		this.backward = new BackwardComparator(x, byIndex);
	}

	/**
	 * Writes each layer node's position in its layer into {@code x}, which the comparators keep
	 * and read when they compare. The other arrays and flags are not used.
	 */
	static DualComparator create(final LayoutGraph graph, final Layers layers,
			final LayoutData lookup, final int[] x, final int[] nodes, final byte[] b1,
			final int[] i1, final byte[] b2, final int[] i2, final byte f1, final byte f2) {
		for (int i = 0; i < layers.size(); i++) {
			int pos = 0;
			for (ListCell n = layers.getLayer(i).getNodes().firstCell(); n != null; n = n.next()) {
				x[((Node) n.getInfo()).index()] = pos++;
			}
		}
		return new DualComparator(x);
	}

	/** The forward comparator for true, the backward one for false. */
	Comparator getComparator(final boolean forward) {
		return forward ? this.forward : backward;
	}
}
