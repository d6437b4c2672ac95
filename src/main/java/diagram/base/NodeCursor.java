package diagram.base;

/**
 * Walks a sequence of nodes.
 */
public interface NodeCursor {
	boolean ok();

	Node node();

	void next();
}
