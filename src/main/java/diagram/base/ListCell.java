package diagram.base;

/**
 * Cell of a doubly linked {@link NodeList}.
 */
public class ListCell {
	final Object info;
	ListCell prev;
	ListCell next;

	ListCell(final Object info) {
		this.info = info;
	}

	public Object getInfo() {
		return info;
	}

	/** The following cell, or null at the end. */
	public ListCell next() {
		return next;
	}

	/** The preceding cell, or null at the start. */
	public ListCell previous() {
		return prev;
	}
}
