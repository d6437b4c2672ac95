package app.graph;

/** A forward cursor over nodes; next() reads the current node without moving. */
public interface NodeStream {
  boolean hasNext();

  void advance();

  Node next();
}
