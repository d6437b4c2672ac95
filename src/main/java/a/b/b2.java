package a.b;

import a.f.A;
import a.f.c;

/**
 * An edge's port data: f() is the side code, g() marks the middle rank.
 */
public class b2 {
    public static final Object KEY = new Object();
    private final int side;
    private final boolean middle;

    public b2(int side, boolean middle) {
        this.side = side;
        this.middle = middle;
    }

    /** The edge's value under KEY; null without a provider or an entry. */
    public static b2 b(s graph, A edge) {
        c provider = graph.a(KEY);
        return provider != null?(b2)provider.get(edge):null;
    }

    public int f() {
        return this.side;
    }

    public boolean g() {
        return this.middle;
    }
}
