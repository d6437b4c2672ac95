/*
 * Orders nodes by the integer that the DataProvider returns for each of them, smallest first, with
 * Comparisons.compare giving the three-way result.
 */
package layout.edges;

import java.util.Comparator;

import diagram.base.DataProvider;
import diagram.util.Comparisons;

class LayerIdComparator implements Comparator {
	private final DataProvider node2LayerId;
	private final LayerOrderer owner;

	LayerIdComparator(final LayerOrderer owner, final DataProvider node2LayerId) {
		super();
		this.owner = owner;
		this.node2LayerId = node2LayerId;
	}

	/**
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(final Object node1, final Object node2) {
		// Nodes that map to the same value compare as equal, so their relative order is left to
		// the sorting routine.
		return Comparisons.compare(node2LayerId.getInt(node1),
				node2LayerId.getInt(node2));
	}
}
