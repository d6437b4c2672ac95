/*
 * Builds a path owned by the target item that holds two bounds: the source's box first and the
 * target's second, each taken from the min and max corners.
 */
package app.layout;

import app.geom.Point2;

class SegmentRouting extends RoutingPath {
    SegmentRouting() {
        // Leaves the owner null and the list empty.
        super(null);
    }

    SegmentRouting(LayoutItem source, LayoutItem target) {
        super(target);
        RoutingBound routingbound = new RoutingBound();
        routingbound.add(new Point2(source.getMinX(), source.getMinY()));
        routingbound.add(new Point2(source.getMaxX(), source.getMaxY()));
        // Both corners go in before addPoint, which rejects a bound that is not complete.
        addPoint(routingbound);
        routingbound = new RoutingBound();
        routingbound.add(new Point2(target.getMinX(), target.getMinY()));
        routingbound.add(new Point2(target.getMaxX(), target.getMaxY()));
        addPoint(routingbound);
    }
}
