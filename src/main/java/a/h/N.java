package a.h;

/**
 * An edge path: the source end, the bends, then the target end.
 */
public class N {
    private final x[] points;

    public N(x... points) {
        this.points = points;
    }

    public M b() {
        return new M() {
            private int index;

            public boolean e() {
                return this.index < N.this.points.length;
            }

            public x a() {
                return N.this.points[this.index];
            }

            public void c() {
                ++this.index;
            }
        };
    }
}
