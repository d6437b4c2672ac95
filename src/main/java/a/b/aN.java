package a.b;

import a.f.B;
import a.f.c;

/**
 * Node insets: e left, c top, d right, f bottom.
 */
public class aN {
    public static final Object KEY = new Object();
    public final double e;
    public final double c;
    public final double d;
    public final double f;

    public aN(double e, double c, double d, double f) {
        this.e = e;
        this.c = c;
        this.d = d;
        this.f = f;
    }

    /** The node's value under KEY; null without a provider or an entry. */
    public static aN b(s graph, B node) {
        c provider = graph.a(KEY);
        return provider != null?(aN)provider.get(node):null;
    }
}
