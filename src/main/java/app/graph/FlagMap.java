/*
 * A DataMap whose boolean value for a key can also be set.
 */
package app.graph;

public interface FlagMap extends DataMap {
  void setFlag(Object key, boolean flag);
}
