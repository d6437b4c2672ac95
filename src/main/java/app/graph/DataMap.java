package app.graph;

/** Values by key (node, link or other object). */
public interface DataMap {
  Object get(Object key);

  int getInt(Object key);

  boolean getBool(Object key);
}
