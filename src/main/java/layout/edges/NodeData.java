package layout.edges;

import diagram.base.Edge;
import diagram.base.ListCell;
import diagram.base.NodeList;

/**
 * Layout data of a node: its kind (0 for a node to place) and its same-layer edges.
 */
public class NodeData {
	private int type;
	private final NodeList sameLayerEdges = new NodeList();
	private int sameLayerEdgeCount;

	public int getType() {
		return type;
	}

	public void setType(final int type) {
		this.type = type;
	}

	public int sameLayerEdgeCount() {
		return sameLayerEdgeCount;
	}

	/** First cell of the same-layer edges; the cells hold Edges. */
	public ListCell firstSameLayerEdgeCell() {
		return sameLayerEdges.firstCell();
	}

	public void addSameLayerEdge(final Edge edge) {
		sameLayerEdges.add(edge);
		sameLayerEdgeCount++;
	}
}
