package diagram.base;

/**
 * Directed edge of a {@link Graph}. Its ends and index stay while it is hidden.
 */
public class Edge {
	final Node source;
	final Node target;
	private final int index;

	Edge(final Node source, final Node target, final int index) {
		this.source = source;
		this.target = target;
		this.index = index;
	}

	public Node source() {
		return source;
	}

	public Node target() {
		return target;
	}

	/** Unique index fixed at creation. */
	public int index() {
		return index;
	}

	/** The next visible out-edge of the source, or null. */
	public Edge nextOutEdge() {
		final int i = source.outs.indexOf(this);
		return i < 0 ? null : Node.at(source.outs, i + 1);
	}
}
