/*
 * Sorts child links by the order values that the first link's LayoutData holds for each link's
 * target, comparing them with ValueComparator and multiplying by direction.
 */
package app.layout;

import app.core.LayoutData;
import app.util.ValueComparator;
import app.graph.ChildLink;

import java.util.Comparator;

/**
 * Orders child links by their targets' order values; byX picks X order, otherwise Y.
 */
final class PositionComparator implements Comparator {
	private final boolean byX;
	/**
	 * Multiplies every result: the default 1 keeps ValueComparator's order, -1 reverses it, and 0
	 * makes all links equal.
	 */
	private int direction = 1;

	public int getDirection() {
		return direction;
	}

	public void setDirection(int n) {
		direction = n;
	}

	PositionComparator(boolean byX) {
		this.byX = byX;
	}

	public int compare(Object object, Object other) {
		ChildLink childlink = (ChildLink) object;
		ChildLink otherLink = (ChildLink) other;
		// Both targets' order values come from the first link's data; the other link's data is not
		// read.
		LayoutData layoutdata = (LayoutData) childlink.getData();
		int n;
		if (byX) {
			n = ValueComparator.compare(layoutdata
					.getOrderX(childlink.getTarget()), layoutdata
					.getOrderX(otherLink.getTarget()));
			if (Flags.enabled)
				n = ValueComparator.compare(layoutdata
						.getOrderY(childlink.getTarget()), layoutdata
						.getOrderY(otherLink.getTarget()));
		} else
			n = ValueComparator.compare(layoutdata.getOrderY(childlink
					.getTarget()), layoutdata.getOrderY(otherLink
					.getTarget()));
		// Example: a comparison of -1 with direction -1 returns 1, so the first link sorts after
		// the other.
		return direction * n;
	}
}
