package layout.edges;

import java.util.Comparator;

import diagram.base.Edge;
import diagram.base.Node;

/**
 * Orders edges by the layer position {@code x} of one of their ends; ties go to the delegate.
 */
abstract class EndComparator implements Comparator {
	private final int[] x;
	private Comparator delegate;

	EndComparator(final int[] x, final Comparator delegate) {
		this.x = x;
		this.delegate = delegate;
	}

	abstract Node end(Edge edge);

	public Comparator getDelegate() {
		return delegate;
	}

	public void setDelegate(final Comparator delegate) {
		this.delegate = delegate;
	}

	public int compare(final Object o1, final Object o2) {
		final int c = Integer.compare(x[end((Edge) o1).index()], x[end((Edge) o2).index()]);
		return c != 0 ? c : delegate.compare(o1, o2);
	}
}
