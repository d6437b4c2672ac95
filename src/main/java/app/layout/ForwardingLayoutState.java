/*
 * Per-node layout state holding the builder, layout data, node and layouter given at construction,
 * in final package-visible fields.
 */
package app.layout;

import app.core.LayoutData;
import app.graph.Node;

class ForwardingLayoutState extends LayoutState {
  final TreeBuilder builder;
  final LayoutData layoutData;
  final Node node;
  final Layouter layouter;

  ForwardingLayoutState(TreeBuilder builder, LayoutData layoutData, Node node, Layouter layouter) {
    this.builder = builder;
    this.layoutData = layoutData;
    this.node = node;
    this.layouter = layouter;
  }
}
