package a.f;

/**
 * Node cursor: e() tells whether there is a current node, a_5() gives it, c() advances.
 */
public interface f {
    boolean e();

    B a_5();

    void c();
}
