package a.f;

/**
 * A data map with number values; getDouble is 0 for unset keys.
 */
public interface DoubleMap extends DataProvider {
    double getDouble(Object key);

    void setDouble(Object key, double value);
}
