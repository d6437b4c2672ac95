package a.f;

/**
 * Node cursor: ok() tells whether there is a current node, node() gives it, next() advances.
 */
public interface NodeCursor {
    boolean ok();

    Node node();

    void next();
}
