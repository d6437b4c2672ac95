package app.layout;

import app.geom.Point2;

/**
 * Holds the state of a node.
 */
final class NodeState
{
  /**
   * Package-private fields with no accessors; code in the package reads and writes them directly.
   */
  double x;
  double y;
  double right;
  double bottom;

  Point2 point;

  boolean visited;

  int depth;
}
