package a.j;

import a.f.Graph;
import a.f.NodeCursor;
import a.f.NodeList;

/**
 * Node selection helpers.
 */
public class NodeSelection {
    /** All of graph's nodes, in nodes() order. */
    public static NodeList allNodes(Graph graph, boolean flag) {
        NodeList result = new NodeList();
        for(NodeCursor cursor = graph.nodes(); cursor.ok(); cursor.next()) {
            result.add(cursor.node());
        }
        return result;
    }
}
