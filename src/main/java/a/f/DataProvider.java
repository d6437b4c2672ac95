package a.f;

/**
 * A data map: the value for a node, an edge or the graph itself, or null.
 */
public interface DataProvider {
    Object get(Object key);
}
