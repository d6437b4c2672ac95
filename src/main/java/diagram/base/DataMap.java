package diagram.base;

/**
 * Holds a value for each key.
 */
public interface DataMap {
	void set(Object key, Object value);

	Object get(Object key);
}
