package layout.edges;

import java.util.Comparator;

import diagram.base.DataProvider;

/**
 * Orders edges by the provider's int values, ties and a null provider going to the delegate.
 */
final class OrderDecorator implements Comparator {
	private final DataProvider order;
	private final Comparator delegate;

	OrderDecorator(final DataProvider order, final Comparator delegate, final byte direction,
			final int spacing) {
		this.order = order;
		this.delegate = delegate;
	}

	public int compare(final Object o1, final Object o2) {
		if (order != null) {
			final int c = Integer.compare(order.getInt(o1), order.getInt(o2));
			if (c != 0) {
				return c;
			}
		}
		return delegate.compare(o1, o2);
	}
}
