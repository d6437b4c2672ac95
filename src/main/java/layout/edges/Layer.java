package layout.edges;

import diagram.base.Node;
import diagram.base.NodeList;

/**
 * A layer: a typed list of nodes.
 */
public interface Layer {
	/** The live list of the layer's nodes. */
	NodeList getNodes();

	byte getType();

	/** Appends the node to this layer. */
	void add(Node node);
}
