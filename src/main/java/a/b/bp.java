package a.b;

/**
 * Label directions, compared by identity: e and d are west-like, b and c_2 east-like.
 */
public final class bp {
    public static final bp b = new bp();
    public static final bp c_2 = new bp();
    public static final bp d = new bp();
    public static final bp e = new bp();

    private bp() {
    }
}
