/*
 * Routes one child link's edge. The constructor begins the link's channel and stores the link
 * point, transformed by the matrix, as a single-point bound. finish moves the owner to that point,
 * adds the channel to the owner's graph, then flushes and commits the owner.
 */
package app.layout;

import app.core.LayoutData;
import app.core.NodeChannel;
import app.graph.ChildLink;
import app.geom.Point2;

class TargetRouting extends RoutingPath {
	private Point2 position;
	private NodeChannel channel;
	private boolean appended;

	TargetRouting(Matrix2x2 matrix2x2, LayoutData layoutdata,
			ChildLink childlink, LayoutItem layoutitem) {
		super(layoutitem);
		channel = layoutdata.getChannel(childlink);
		channel.begin();
		position = Flags.transformPoint(matrix2x2, layoutdata
				.getLinkPoint(childlink));
		RoutingBound routingbound = new RoutingBound();
		routingbound.add(new Point2(position.getX(), position.getY()));
		addPoint(routingbound);
	}

	Point2 getPosition() {
		return position;
	}

	/**
	 * A second call throws IllegalStateException before the owner is touched, so the channel is
	 * added once and finish succeeds only once per instance.
	 */
	void appendTargets() {
		try {
			if (appended) {
				throw new IllegalStateException("TargetPoints already have beend appended");
			}
		} catch (IllegalStateException illegalstateexception) {
			throw illegalstateexception;
		}
		owner.commit();
		owner.getGraph().add(channel);
		appended = true;
	}

	public void moveToPosition() {
		owner.setPosition(position.getX(), position.getY());
	}

	public void finish() {
		moveToPosition();
		appendTargets();
		owner.flush();
		owner.commit();
	}
}
