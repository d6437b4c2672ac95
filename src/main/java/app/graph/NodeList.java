package app.graph;

import java.util.ArrayList;
import java.util.List;

/** A list of nodes (Nodes or GraphNodes). */
public class NodeList extends ArrayList {

  /** A cursor over the nodes held at the call. */
  public NodeStream cursor() {
    final List nodes = new ArrayList(this);
    return new NodeStream() {
      private int position;

      public boolean hasNext() {
        return position < nodes.size();
      }

      public void advance() {
        position++;
      }

      public Node current() {
        return (Node) nodes.get(position);
      }
    };
  }

  public List items() {
    return this;
  }
}
