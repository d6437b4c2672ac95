package a.h;

/**
 * An edge path: the source end, the bends, then the target end.
 */
public class Path {
    private final Point[] points;

    public Path(Point... points) {
        this.points = points;
    }

    public PointCursor points() {
        return new PointCursor() {
            private int index;

            public boolean ok() {
                return this.index < Path.this.points.length;
            }

            public Point point() {
                return Path.this.points[this.index];
            }

            public void next() {
                ++this.index;
            }
        };
    }
}
