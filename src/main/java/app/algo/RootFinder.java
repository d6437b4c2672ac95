package app.algo;

import app.core.LayoutData;
import app.graph.Node;
import app.graph.NodeStream;

/** Tree roots: visible nodes without a visible parent link; marked nodes are chosen last. */
public final class RootFinder {
  private RootFinder() {
  }

  public static boolean hasRoot(LayoutData graph) {
    return findRoot(graph) != null;
  }

  public static Node findRoot(LayoutData graph) {
    Node root = null;
    for (NodeStream all = graph.getNodes(); all.hasNext(); all.advance()) {
      Node node = all.current();
      if (node.getParentLink() == null && (root == null || graph.isMarked(root) && !graph.isMarked(node))) {
        root = node;
      }
    }
    return root;
  }
}
