package a.b;

/**
 * A partition orientation: the code getCode() (0 to 3) and whether the partition is vertical.
 */
public class PartitionOrientation {
    private final byte code;
    private final boolean vertical;

    public PartitionOrientation(byte code, boolean vertical) {
        this.code = code;
        this.vertical = vertical;
    }

    public byte getCode() {
        return this.code;
    }

    public boolean isVertical(byte code) {
        return this.vertical;
    }
}
