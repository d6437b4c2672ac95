package app.core.analysis;

import app.core.LayoutData;
import app.graph.ChildLink;
import app.graph.DataMap;
import app.graph.LinkFactory;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.NodeStream;

/**
 * Reads the graph's hierarchy: the map under HIERARCHY_KEY gives each node's group node (none for
 * top-level nodes). A group with members is a reduced node.
 */
public class TreeQuery {
  public static final Object HIERARCHY_KEY = "TreeQuery#HIERARCHY";
  private final LayoutData graph;
  private final Node root;
  private DataMap groups;

  public TreeQuery(LayoutData graph) {
    this.graph = graph;
    this.groups = graph.getData(HIERARCHY_KEY);
    this.root = new Node(graph, -1);
  }

  public static boolean isTree(LayoutData graph) {
    return graph.getData(HIERARCHY_KEY) != null;
  }

  public void close() {
    groups = null;
  }

  /** Stands above the top-level nodes. */
  public Node getRootNode() {
    return root;
  }

  public LinkFactory getLinkFactory() {
    return new LinkFactory() {
      public ChildLink createLink(Node source, Node target) {
        return graph.createEdge(source, target);
      }
    };
  }

  public NodeList getChildren(Node group) {
    NodeList children = new NodeList();
    Object key = group == root ? null : group;
    for (NodeStream all = graph.getNodes(); all.hasNext(); all.advance()) {
      if (groups.get(all.current()) == key) children.add(all.current());
    }
    return children;
  }

  public boolean isReduced(Node node) {
    return !getChildren(node).isEmpty();
  }

  /** The members of a group, whose components are joined. */
  public NodeList getNeighbors(Node group) {
    return getChildren(group);
  }
}
