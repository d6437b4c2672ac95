package layout.edges;

import diagram.layout.PortConstraint;

/**
 * Layout data of an edge: the port constraints at its ends (null for none) and whether the
 * layering reversed it.
 */
public class EdgeData {
	private PortConstraint sourcePortConstraint;
	private PortConstraint targetPortConstraint;
	private boolean reversed;

	public PortConstraint getSourcePortConstraint() {
		return sourcePortConstraint;
	}

	public void setSourcePortConstraint(final PortConstraint pc) {
		this.sourcePortConstraint = pc;
	}

	public PortConstraint getTargetPortConstraint() {
		return targetPortConstraint;
	}

	public void setTargetPortConstraint(final PortConstraint pc) {
		this.targetPortConstraint = pc;
	}

	public boolean isReversed() {
		return reversed;
	}

	public void setReversed(final boolean reversed) {
		this.reversed = reversed;
	}
}
