package a.b.seriesparallel;

import java.awt.geom.Rectangle2D;

/**
 * The area around one node. While empty, both limits are 0.
 */
class BoundsCollector {
    private Rectangle2D area;

    void addArea(double x, double y, double w, double h) {
        Rectangle2D added = new Rectangle2D.Double(x, y, w, h);
        if(this.area == null) {
            this.area = added;
        } else {
            this.area.add(added);
        }
    }

    /** Adds the box as it is now. */
    void addBox(a.h.LabelBox box) {
        a.h.Rectangle bounds = box.getBounds();
        this.addArea(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    /** The largest y. */
    double getLowerLimit() {
        return this.area != null?this.area.getMaxY():0.0D;
    }

    /** The smallest y. */
    double getUpperLimit() {
        return this.area != null?this.area.getMinY():0.0D;
    }
}
