package diagram.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of a {@link Graph}. Its edge lists hold the visible edges in insertion order.
 */
public class Node {
	int index;
	final List outs = new ArrayList();
	final List ins = new ArrayList();

	Node(final int index) {
		this.index = index;
	}

	/** Position of the node in its graph, below the graph's node count. */
	public int index() {
		return index;
	}

	public int outDegree() {
		return outs.size();
	}

	public int inDegree() {
		return ins.size();
	}

	public Edge firstOutEdge() {
		return at(outs, 0);
	}

	public Edge lastOutEdge() {
		return at(outs, outs.size() - 1);
	}

	public Edge firstInEdge() {
		return at(ins, 0);
	}

	public Edge lastInEdge() {
		return at(ins, ins.size() - 1);
	}

	public EdgeCursor outEdges() {
		return new ListCursor(outs);
	}

	public EdgeCursor inEdges() {
		return new ListCursor(ins);
	}

	static Edge at(final List edges, final int i) {
		return i >= 0 && i < edges.size() ? (Edge) edges.get(i) : null;
	}

	private static final class ListCursor implements EdgeCursor {
		private final List edges;
		private int pos;

		ListCursor(final List edges) {
			this.edges = edges;
		}

		public boolean ok() {
			return pos < edges.size();
		}

		public Edge edge() {
			return (Edge) edges.get(pos);
		}

		public void next() {
			pos++;
		}
	}
}
