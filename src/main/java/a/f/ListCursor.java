/*
 * Steps through the given list by index from 0 without copying it; node() and edge() cast the
 * current item, so asking an edge list for node() fails.
 */
package a.f;

import java.util.List;

/**
 * A fresh cursor over a list of nodes or edges.
 */
class ListCursor implements NodeCursor, EdgeCursor {
    private final List items;
    private int index;

    ListCursor(List items) {
        this.items = items;
    }

    public boolean ok() {
        return this.index < this.items.size();
    }

    public Node node() {
        return (Node)this.items.get(this.index);
    }

    public Edge edge() {
        return (Edge)this.items.get(this.index);
    }

    public void next() {
        ++this.index;
    }
}
