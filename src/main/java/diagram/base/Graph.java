package diagram.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Directed graph whose edges can be hidden and reinserted. Node indices stay dense.
 */
public class Graph {
	private final List nodes = new ArrayList();
	private int edgeCount;
	private int edgeIndexLimit;

	public Node createNode() {
		final Node node = new Node(nodes.size());
		nodes.add(node);
		return node;
	}

	public Edge createEdge(final Node source, final Node target) {
		final Edge edge = new Edge(source, target, edgeIndexLimit++);
		reinsertEdge(edge);
		return edge;
	}

	/** Removes the node and its visible edges; later nodes move down one index. */
	public void removeNode(final Node node) {
		while (node.outDegree() > 0) {
			hideEdge(node.firstOutEdge());
		}
		while (node.inDegree() > 0) {
			hideEdge(node.firstInEdge());
		}
		nodes.remove(node.index);
		for (int i = node.index; i < nodes.size(); i++) {
			((Node) nodes.get(i)).index = i;
		}
	}

	/** Takes a visible edge out of its ends' edge lists. */
	public void hideEdge(final Edge edge) {
		edge.source.outs.remove(edge);
		edge.target.ins.remove(edge);
		edgeCount--;
	}

	/** Puts a hidden edge back, at the end of its ends' edge lists. */
	public void reinsertEdge(final Edge edge) {
		edge.source.outs.add(edge);
		edge.target.ins.add(edge);
		edgeCount++;
	}

	public int nodeCount() {
		return nodes.size();
	}

	/** Number of visible edges. */
	public int edgeCount() {
		return edgeCount;
	}

	/** One more than the largest edge index given out. */
	public int getEdgeIndexLimit() {
		return edgeIndexLimit;
	}
}
