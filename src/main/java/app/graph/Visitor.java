/*
 * Callback that receives a node together with an int side value.
 */
package app.graph;

public interface Visitor {
  void visit(Node node, int side);
}
