package diagram.layout;

/**
 * Side of a node that an edge end must touch: 0 any side, 4 right, 8 left.
 */
public final class PortConstraint {
	private final byte side;

	public PortConstraint(final byte side) {
		this.side = side;
	}

	public byte getSide() {
		return side;
	}

	public boolean isAtAnySide() {
		return side == 0;
	}

	public boolean isRightSide() {
		return side == 4;
	}

	public boolean isLeftSide() {
		return side == 8;
	}
}
