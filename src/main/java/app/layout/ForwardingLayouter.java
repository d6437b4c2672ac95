/*
 * Combines two layouters. Child visiting and node layout go to the first one. State creation
 * builds a ForwardingLayoutState that is handed this layouter, not either delegate.
 */
package app.layout;

import app.graph.Node;
import app.graph.NodeMap;
import app.graph.Visitor;
import app.core.LayoutData;

public class ForwardingLayouter implements Layouter {

  private final Layouter first;
  private final Layouter second;

  /**
   * The first argument becomes the layouter that visitChildren and layoutNode delegate to.
   */
  public ForwardingLayouter(Layouter layouter, Layouter layouter2) {
    first = layouter;
    second = layouter2;
  }

  public void visitChildren(Node node, Visitor visitor) {
    first.visitChildren(node, visitor);
  }

  public LayoutNode layoutNode(NodeMap nodeMap, NodeMap nodeMap2, LayoutData layoutData, Node node, byte orientation) {
    return first.layoutNode(nodeMap, nodeMap2, layoutData, node, orientation);
  }

  public LayoutState createState(TreeBuilder tree, LayoutData layoutData, Node node) {
    // The state is given this wrapper, so anything it asks of the layouter goes through the
    // forwarding calls above.
    return new ForwardingLayoutState(tree, layoutData, node, this);
  }

  private Layouter getSecond() {
    return second;
  }

}
