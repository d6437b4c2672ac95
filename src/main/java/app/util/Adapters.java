/*
 * Presents a PropertyMap through DataMap lookups, reading it live on each call.
 */
package app.util;

import app.core.PropertyMap;
import app.graph.DataMap;

public final class Adapters {
  private Adapters() {
  }

  /** The default edge settings, the same for every key. */
  public static DataMap wrap(final PropertyMap properties) {
    return new DataMap() {
      public Object get(Object key) {
        // getDefault is called every time, so later changes to the default show through.
        return properties.getDefault();
      }

      public int getInt(Object key) {
        // Fixed at 0 for every key.
        return 0;
      }

      public boolean getBool(Object key) {
        return properties.getDefault().isSelected();
      }
    };
  }
}
