package app.evict;

import app.graph.ChildLink;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Keeps the retained nodes of a graph and queues the links to evict.
 */
class Store {

    final Graph graph;
    final BitSet retained = new BitSet();
    final List pending = new ArrayList();
    private final app.graph.Node root;

    Store(final Graph graph, final app.graph.Node root) {

        this.graph = graph;
        this.root = root;
    }

    static app.graph.Node rootOf(final Store store) {

        return store.root;
    }

    void evict(final ChildLink link) {

        pending.add(link);
    }

    /**
     * Walks the node's links until one is evicted; true when a link is pending.
     */
    boolean evictLinks(final app.graph.Node node) {

        return new EntryCursor(this, node).hasNext();
    }
}
