package app.layout;

import app.core.LayoutData;
import app.graph.Node;
import app.graph.NodeMap;
import app.graph.Visitor;

/** Places a node's finished child shapes around the node's own shape. */
public interface Layouter {
  void visitChildren(Node node, Visitor visitor);

  LayoutNode layoutNode(NodeMap own, NodeMap children, LayoutData layoutData, Node node, byte orientation);

  LayoutState createState(TreeBuilder builder, LayoutData layoutData, Node node);
}
