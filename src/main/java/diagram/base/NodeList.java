package diagram.base;

/**
 * Doubly linked list of cells.
 */
public class NodeList {
	private ListCell first;
	private ListCell last;

	public ListCell firstCell() {
		return first;
	}

	public ListCell lastCell() {
		return last;
	}

	/** Appends a new cell holding {@code info}. */
	public ListCell add(final Object info) {
		final ListCell cell = new ListCell(info);
		cell.prev = last;
		if (last == null) {
			first = cell;
		} else {
			last.next = cell;
		}
		last = cell;
		return cell;
	}

	/** Unlinks the cell; it can be linked again afterwards. */
	public void removeCell(final ListCell cell) {
		if (cell.prev == null) {
			first = cell.next;
		} else {
			cell.prev.next = cell.next;
		}
		if (cell.next == null) {
			last = cell.prev;
		} else {
			cell.next.prev = cell.prev;
		}
		cell.prev = null;
		cell.next = null;
	}

	/** Links an unlinked cell at the head. */
	public void addFirstCell(final ListCell cell) {
		cell.next = first;
		if (first == null) {
			last = cell;
		} else {
			first.prev = cell;
		}
		first = cell;
	}

	public NodeCursor nodes() {
		return new CellCursor(first);
	}

	private static final class CellCursor implements NodeCursor {
		private ListCell cell;

		CellCursor(final ListCell cell) {
			this.cell = cell;
		}

		public boolean ok() {
			return cell != null;
		}

		public Node node() {
			return (Node) cell.info;
		}

		public void next() {
			cell = cell.next;
		}
	}
}
