package app.evict;

import app.graph.GraphNode;
import app.graph.RecordStream;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A graph of groups (key to Group, in insertion order) whose part nodes map to layout nodes.
 */
class Graph {

    final Map groups = new LinkedHashMap();
    final Map nodes = new IdentityHashMap();

    RecordStream groupStream() {

        return RecordStream.of(new ArrayList(groups.keySet()));
    }

    Group groupOf(final Object key) {

        return (Group) groups.get(key);
    }

    app.graph.Node nodeOf(final GraphNode node) {

        return (app.graph.Node) nodes.get(node);
    }

    Cursor cursor() {

        return new FilteredCursor(this);
    }
}
