package a.d;

/**
 * Creates data maps.
 */
public class bX {
    public static a.f.s c() {
        return new HashDataMap();
    }

    public static a.f.L b() {
        return new HashDataMap();
    }
}
