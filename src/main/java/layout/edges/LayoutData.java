package layout.edges;

import java.util.HashMap;
import java.util.Map;

import diagram.base.Edge;
import diagram.base.Node;

/**
 * Layout data of nodes and edges, created on first request.
 */
public class LayoutData {
	private final Map<Node, NodeData> nodes = new HashMap<>();
	private final Map<Edge, EdgeData> edges = new HashMap<>();

	public NodeData getNodeData(final Node node) {
		return nodes.computeIfAbsent(node, n -> new NodeData());
	}

	public EdgeData getEdgeData(final Edge edge) {
		return edges.computeIfAbsent(edge, e -> new EdgeData());
	}
}
