package diagram.util;

import java.util.HashMap;

import diagram.base.DataMap;

/**
 * Factory for data maps.
 */
public final class Maps {

	private Maps() {
	}

	/** Creates a new, empty hash-backed map. */
	public static DataMap createMap() {
		return new HashDataMap();
	}

	private static final class HashDataMap extends HashMap implements DataMap {
		public void set(final Object key, final Object value) {
			put(key, value);
		}
	}
}
