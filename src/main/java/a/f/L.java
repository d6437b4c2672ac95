package a.f;

/**
 * A data map with number values; getDouble is 0 for unset keys.
 */
public interface L extends c {
    double getDouble(Object key);

    void a(Object key, double value);
}
