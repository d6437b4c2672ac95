package app.graph;

import java.util.ArrayList;
import java.util.List;

/** A subset of a graph: its nodes, and the links it owns. */
public class GraphPart {
  private final List nodes = new ArrayList();

  /** A cursor over the nodes held at the call. */
  public NodeCursor nodeCursor() {
    return new NodeCursor(new ArrayList(nodes));
  }

  public void addNode(GraphNode node) {
    if (node.parent != null) {
      node.parent.nodes.remove(node);
    }
    nodes.add(node);
    node.parent = this;
  }

  public void addLink(ChildLink link) {
    link.owner = this;
  }
}
