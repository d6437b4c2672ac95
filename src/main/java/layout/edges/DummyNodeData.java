package layout.edges;

import diagram.layout.PortConstraint;

/**
 * Slot of a dummy node with its extents to the left and right.
 */
class DummyNodeData {
	private final EdgeSlot slot;
	private final double leftExtent;
	private final double rightExtent;

	DummyNodeData(final EdgeSlot slot, final double leftExtent, final double rightExtent) {
		this.slot = slot;
		this.leftExtent = leftExtent;
		this.rightExtent = rightExtent;
	}

	/** True when the constraint exists and has the given side. */
	static boolean isAtSide(final PortConstraint pc, final byte side) {
		return pc != null && pc.getSide() == side;
	}

	EdgeSlot getSlot() {
		return slot;
	}

	double getLeftExtent() {
		return leftExtent;
	}

	double getRightExtent() {
		return rightExtent;
	}
}
