package app.graph;

import java.util.ArrayList;
import java.util.List;

/** A node of a graph part; it lists its incoming and outgoing links. */
public class GraphNode {
  GraphPart parent;
  final List links = new ArrayList();

  public GraphPart parent() {
    return parent;
  }

  public RecordStream getLinks() {
    return RecordStream.of(links);
  }
}
