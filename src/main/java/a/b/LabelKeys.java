package a.b;

/**
 * Data provider keys for node labels and edge labels (values are Label[]).
 */
public final class LabelKeys {
    public static final Object NODE_LABELS = new Object();
    public static final Object EDGE_LABELS = new Object();
}
