package a.b;

import a.f.DataProvider;
import a.f.Node;

/**
 * Node insets.
 */
public class NodeInsets {
    public static final Object KEY = new Object();
    public final double left;
    public final double top;
    public final double right;
    public final double bottom;

    public NodeInsets(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** The node's value under KEY; null without a provider or an entry. */
    public static NodeInsets get(LayoutGraph graph, Node node) {
        DataProvider provider = graph.getDataProvider(KEY);
        return provider != null?(NodeInsets)provider.get(node):null;
    }
}
