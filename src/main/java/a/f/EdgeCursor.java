package a.f;

/**
 * Edge cursor: ok() tells whether there is a current edge, edge() gives it, next() advances.
 */
public interface EdgeCursor {
    boolean ok();

    Edge edge();

    void next();
}
