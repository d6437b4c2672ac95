package app.graph;

/** Creates a link and inserts it into its graph. */
public interface LinkFactory {
  ChildLink createLink(Node source, Node target);
}
