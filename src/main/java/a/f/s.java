package a.f;

/**
 * A data map with boolean values; getBool is false for unset keys.
 */
public interface s extends c {
    boolean getBool(Object key);

    void a(Object key, boolean value);
}
