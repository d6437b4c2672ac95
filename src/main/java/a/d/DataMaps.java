/*
 * Each call returns a new, empty HashDataMap, so maps share no entries.
 */
package a.d;

import a.f.BooleanMap;
import a.f.DoubleMap;

/**
 * Creates data maps.
 */
public class DataMaps {
    public static BooleanMap createBooleanMap() {
        return new HashDataMap();
    }

    public static DoubleMap createDoubleMap() {
        return new HashDataMap();
    }
}
