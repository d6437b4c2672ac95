/*
 * Keeps nodes in insertion order, duplicates included; each nodes() call returns a new cursor from
 * the start.
 */
package a.f;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of nodes.
 */
public class NodeList {
    private final List nodes = new ArrayList();

    public void add(Node node) {
        this.nodes.add(node);
    }

    public NodeCursor nodes() {
        return new ListCursor(this.nodes);
    }
}
