package diagram.base;

/**
 * Walks a sequence of edges.
 */
public interface EdgeCursor {
	boolean ok();

	Edge edge();

	void next();
}
