/*
 * Hands out hash-backed maps under the NodeMap and FlagMap types; both factories build the same
 * private class, each a fresh HashMap.
 */
package app.util;

import app.graph.FlagMap;
import app.graph.NodeMap;

import java.util.HashMap;
import java.util.Map;

public final class Containers {
  private Containers() {
  }

  public static NodeMap newNodeMap() {
    return new HashData();
  }

  public static FlagMap newFlagMap() {
    return new HashData();
  }

  /** Hash-backed values; missing ints read 0 and missing flags false. */
  private static final class HashData implements NodeMap, FlagMap {
    private final Map values = new HashMap();

    public Object get(Object key) {
      return values.get(key);
    }

    public int getInt(Object key) {
      Object value = values.get(key);
      // A stored value that is not a Number throws ClassCastException; a null or missing value
      // reads 0.
      return value == null ? 0 : ((Number) value).intValue();
    }

    public boolean getBool(Object key) {
      // Only a stored Boolean.TRUE counts as set; any other object, or none, reads false.
      return Boolean.TRUE.equals(values.get(key));
    }

    public void put(Object key, Object value) {
      values.put(key, value);
    }

    public void setFlag(Object key, boolean flag) {
      values.put(key, Boolean.valueOf(flag));
    }
  }
}
