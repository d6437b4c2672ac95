package a.d;

import a.f.BooleanMap;
import a.f.DoubleMap;

import java.util.HashMap;

/**
 * A data map over a HashMap. getBool is true only for a stored Boolean.TRUE; getDouble gives a
 * stored Number, else 0.
 */
public class HashDataMap implements BooleanMap, DoubleMap {
    private final HashMap values = new HashMap();

    public Object get(Object key) {
        return this.values.get(key);
    }

    public void put(Object key, Object value) {
        this.values.put(key, value);
    }

    public boolean getBool(Object key) {
        return Boolean.TRUE.equals(this.values.get(key));
    }

    public void setBool(Object key, boolean value) {
        this.values.put(key, value);
    }

    public double getDouble(Object key) {
        Object value = this.values.get(key);
        return value instanceof Number?((Number)value).doubleValue():0.0D;
    }

    public void setDouble(Object key, double value) {
        this.values.put(key, value);
    }
}
