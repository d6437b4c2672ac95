package a.h;

/**
 * Point cursor: ok() tells whether there is a current point, point() gives it, next() advances.
 */
public interface PointCursor {
    boolean ok();

    Point point();

    void next();
}
