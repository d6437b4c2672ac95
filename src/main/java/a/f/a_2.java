package a.f;

/**
 * Edge cursor: e() tells whether there is a current edge, c_3() gives it, c() advances.
 */
public interface a_2 {
    boolean e();

    A c_3();

    void c();
}
