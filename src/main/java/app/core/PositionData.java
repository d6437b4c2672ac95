/*
 * Looks up a node's box; LayoutData returns the stored geometry object.
 */
package app.core;

import app.graph.Node;

public interface PositionData {
  NodeGeometry getPositionOf(Node node);
}
