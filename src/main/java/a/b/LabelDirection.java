package a.b;

/**
 * Label directions, compared by identity: e and d are west-like, b and c_2 east-like.
 */
public final class LabelDirection {
    public static final LabelDirection b = new LabelDirection();
    public static final LabelDirection c_2 = new LabelDirection();
    public static final LabelDirection d = new LabelDirection();
    public static final LabelDirection e = new LabelDirection();

    private LabelDirection() {
    }
}
