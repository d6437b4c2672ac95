package a.b;

import a.f.DataProvider;
import a.f.Edge;

/**
 * An edge's port data: getSide() is the side code, isMiddle() marks the middle rank.
 */
public class PortData {
    public static final Object KEY = new Object();
    private final int side;
    private final boolean middle;

    public PortData(int side, boolean middle) {
        this.side = side;
        this.middle = middle;
    }

    /** The edge's value under KEY; null without a provider or an entry. */
    public static PortData get(LayoutGraph graph, Edge edge) {
        DataProvider provider = graph.getDataProvider(KEY);
        return provider != null?(PortData)provider.get(edge):null;
    }

    public int getSide() {
        return this.side;
    }

    public boolean isMiddle() {
        return this.middle;
    }
}
