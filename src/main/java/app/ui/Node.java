package app.ui;

/**
 * A node of the caller's option tree.
 */
public interface Node {
}
