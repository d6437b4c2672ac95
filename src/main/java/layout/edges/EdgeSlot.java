package layout.edges;

import diagram.base.Node;

/**
 * Immutable record of a port offset at a node. The rightSide flag tells which NodeSpacing list
 * holds the offset: true for the right list, false for the left.
 */
class EdgeSlot {
	private final double offset;

	private final boolean rightSide;

	private final Node node;

	EdgeSlot(final Node node, final boolean rightSide, final double offset) {
		super();
		this.node = node;
		this.rightSide = rightSide;
		this.offset = offset;
	}

	public Node getNode() {
		return node;
	}

	public boolean isRightSide() {
		return rightSide;
	}
	
	public double getOffset() {
		return offset;
	}
}
