package layout.edges;

import diagram.base.Node;

/**
 * Immutable record of a port offset at a node. The reversed flag tells which NodeSpacing list
 * holds the offset: true for the right list, false for the left.
 */
class EdgeSlot {
	private final double offset;

	private final boolean reversed;

	private final Node node;

	EdgeSlot(final Node node, final boolean reversed, final double offset) {
		super();
		this.node = node;
		this.reversed = reversed;
		this.offset = offset;
	}

	public Node getNode() {
		return node;
	}

	public boolean isReversed() {
		return reversed;
	}
	
	public double getOffset() {
		return offset;
	}
}
