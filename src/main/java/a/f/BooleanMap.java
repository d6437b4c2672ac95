package a.f;

/**
 * A data map with boolean values; getBool is false for unset keys.
 */
public interface BooleanMap extends DataProvider {
    boolean getBool(Object key);

    void setBool(Object key, boolean value);
}
