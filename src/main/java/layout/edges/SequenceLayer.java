package layout.edges;

import diagram.base.Node;
import diagram.base.NodeList;

/**
 * Layer of a {@link LayerSequence}; {@code index} is its position there.
 */
class SequenceLayer implements Layer {
	private final NodeList nodes = new NodeList();
	private final byte type;
	int index;

	SequenceLayer(final LayerSequence sequence, final byte type, final int index) {
		this.type = type;
		this.index = index;
	}

	public NodeList getNodes() {
		return nodes;
	}

	public byte getType() {
		return type;
	}

	public void add(final Node node) {
		nodes.add(node);
	}
}
