package a.b;

/**
 * A partition orientation: the code d() (0 to 3) and whether the partition is vertical.
 */
public class K {
    private final byte code;
    private final boolean vertical;

    public K(byte code, boolean vertical) {
        this.code = code;
        this.vertical = vertical;
    }

    public byte d() {
        return this.code;
    }

    public boolean b(byte code) {
        return this.vertical;
    }
}
