package app.graph;

/** A forward cursor over nodes; current() reads the current node without moving. */
public interface NodeStream {
  boolean hasNext();

  void advance();

  Node current();
}
