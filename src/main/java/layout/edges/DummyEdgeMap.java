package layout.edges;

import java.util.HashMap;
import java.util.Map;

import diagram.base.Edge;
import diagram.base.Node;
import diagram.base.NodeList;

/**
 * Links each dummy node to the same-layer edge it stands for; keeps the dummies in insertion order.
 */
public class DummyEdgeMap {
	private final Map edges = new HashMap();
	private final NodeList dummies = new NodeList();

	public void put(final Node dummy, final Edge link) {
		edges.put(dummy, link);
		dummies.add(dummy);
	}

	public Edge getEdge(final Node dummy) {
		return (Edge) edges.get(dummy);
	}

	public NodeList getDummies() {
		return dummies;
	}
}
