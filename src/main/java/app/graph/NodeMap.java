/*
 * A DataMap that can also store a value under a key.
 */
package app.graph;

public interface NodeMap extends DataMap {
  void put(Object key, Object value);
}
