package app.evict;

/**
 * Draws a node as its configuration says; layouts counts the layout updates, invalid asks for a
 * repaint.
 */
public class NodeRealizer {

    Configuration configuration;
    int layouts;
    boolean invalid;

    void updateLayout() {

        layouts++;
    }

    void invalidate() {

        invalid = true;
    }
}
