package a.b;

/**
 * Data provider keys: b for node labels, a_3 for edge labels (values are al[]).
 */
public final class bT {
    public static final Object b = new Object();
    public static final Object a_3 = new Object();
}
