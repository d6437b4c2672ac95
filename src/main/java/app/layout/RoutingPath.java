/*
 * Keeps an ordered list of complete RoutingBounds and an owner item. The move and align methods
 * fetch a bound by index, optionally offset it by OFFSET, and write one of its edges into one
 * coordinate of the owner's position. The other coordinate comes from the owner's current centre x
 * or height.
 */
package app.layout;

import app.geom.Vector2;

import java.util.ArrayList;
import java.util.List;

abstract class RoutingPath {
	/**
	 * Amount handed to RoutingBound.offsetBy by the offset variants of the move and align methods.
	 */
	static final double OFFSET = 20.0;
	static final int NORTH = 0;
	static final int EAST = 1;
	static final int SOUTH = 2;
	static final int WEST = 3;
	/**
	 * Bounds in insertion order; every index n refers to this order, and an out-of-range n throws
	 * IndexOutOfBoundsException from ArrayList.get.
	 */
	protected List points = new ArrayList();
	/**
	 * Must be non-null before any move or getRect call, since each reads or writes it.
	 */
	protected LayoutItem owner;

	protected RoutingPath(LayoutItem layoutitem) {
		owner = layoutitem;
	}

	/**
	 * An incomplete bound is rejected with IllegalArgumentException naming it, and the list is
	 * left unchanged.
	 */
	void addPoint(RoutingBound routingbound) {
		try {
			if (!routingbound.isComplete()) {
				throw new IllegalArgumentException("RoutingBound is not complete " + routingbound);
			}
		} catch (IllegalArgumentException illegalargumentexception) {
			throw illegalargumentexception;
		}
		points.add(routingbound);
	}

	RoutingBound getPoint(int n) {
		return (RoutingBound) points.get(n);
	}

	// Optionally widens the bound by OFFSET
	private RoutingBound getOffsetPoint(int n, boolean bool) {
		RoutingBound routingbound = getPoint(n);
		if (bool)
			routingbound = routingbound.offsetBy(OFFSET);
		return routingbound;
	}

	int size() {
		return points.size();
	}

	public Vector2 getRect(int n) {
		return toRect(getPoint(n));
	}

	private Vector2 toRect(RoutingBound routingbound) {
		// getHeight and getCenterX here read the owner's height and centre x, not the bound.
		return new Vector2(routingbound.getRight(), getHeight(), getCenterX());
	}

	public Vector2 getRectFromEnd(int n) {
		return toRectFromEnd(getPoint(n));
	}

	/**
	 * Mirrors toRect: the owner's height comes first and the bound's left edge second.
	 */
	private Vector2 toRectFromEnd(RoutingBound routingbound) {
		return new Vector2(getHeight(), routingbound.getLeft(), getCenterX());
	}

	/**
	 * Each plain method equals its Offset twin called with false. moveToPointX and alignToPoint
	 * put the bound's bottom and top into the first coordinate; moveToEndPoint and moveToPointY
	 * put its right and left into the second.
	 */
	void moveByX(int n) {
		moveToPointX(getOffsetPoint(n, false));
	}

	void moveByXOffset(int n, boolean bool) {
		moveToPointX(getOffsetPoint(n, bool));
	}

	void moveToPointX(RoutingBound routingbound) {
		setX(routingbound.getBottom());
	}

	void alignPoint(int n) {
		alignToPoint(getOffsetPoint(n, false));
	}

	void alignPointOffset(int n, boolean bool) {
		alignToPoint(getOffsetPoint(n, bool));
	}

	void alignToPoint(RoutingBound routingbound) {
		setX(routingbound.getTop());
	}

	void moveToEnd(int n) {
		moveToEndPoint(getOffsetPoint(n, false));
	}

	void moveToEndOffset(int n, boolean bool) {
		moveToEndPoint(getOffsetPoint(n, bool));
	}

	void moveToEndPoint(RoutingBound routingbound) {
		setY(routingbound.getRight());
	}

	void moveByY(int n) {
		moveToPointY(getOffsetPoint(n, false));
	}

	void moveByYOffset(int n, boolean bool) {
		moveToPointY(getOffsetPoint(n, bool));
	}

	void moveToPointY(RoutingBound routingbound) {
		setY(routingbound.getLeft());
	}

	/**
	 * setY keeps the owner's centre x first and puts d second; setX puts d first and the owner's
	 * height second.
	 */
	private void setY(double d) {
		owner.setPosition(getCenterX(), d);
	}

	private void setX(double d) {
		owner.setPosition(d, getHeight());
	}

	/**
	 * setX, setY, toRect and toRectFromEnd all read through this and getHeight, so an override
	 * changes the coordinate they keep.
	 */
	protected double getCenterX() {
		return owner.getCenterX();
	}

	protected double getHeight() {
		return owner.getHeight();
	}

}
