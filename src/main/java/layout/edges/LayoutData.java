/*
 * Caches one NodeData per node and one EdgeData per edge in hash maps, creating each record on
 * first request so every later call returns the same mutable object.
 */
package layout.edges;

import java.util.HashMap;
import java.util.Map;

import diagram.base.Edge;
import diagram.base.Node;

/**
 * Layout data of nodes and edges, created on first request.
 */
public class LayoutData {
	private final Map nodes = new HashMap();
	private final Map edges = new HashMap();

	public NodeData getNodeData(final Node node) {
		NodeData data = (NodeData) nodes.get(node);
		if (data == null) {
			data = new NodeData();
			nodes.put(node, data);
		}
		return data;
	}

	public EdgeData getEdgeData(final Edge edge) {
		EdgeData data = (EdgeData) edges.get(edge);
		if (data == null) {
			data = new EdgeData();
			edges.put(edge, data);
		}
		return data;
	}
}
