package diagram.base;

/**
 * Gives an int value for each key.
 */
public interface DataProvider {
	int getInt(Object key);
}
