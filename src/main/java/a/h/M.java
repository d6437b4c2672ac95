package a.h;

/**
 * Point cursor: e() tells whether there is a current point, a() gives it, c() advances.
 */
public interface M {
    boolean e();

    x a();

    void c();
}
