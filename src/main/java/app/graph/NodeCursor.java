/*
 * Forward cursor over a list of graph nodes; current reads the node at the position without moving
 * it.
 */
package app.graph;

import java.util.List;

public class NodeCursor {
  private final List nodes;
  private int position;

  NodeCursor(List nodes) {
    this.nodes = nodes;
  }

  public boolean hasNext() {
    return position < nodes.size();
  }

  public void next() {
    position++;
  }

  /**
   * Valid only while hasNext holds; past the end there is no node to read.
   */
  public GraphNode current() {
    return (GraphNode) nodes.get(position);
  }
}
