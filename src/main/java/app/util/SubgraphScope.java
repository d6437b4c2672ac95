package app.util;

import app.core.LayoutData;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.graph.NodeStream;

/** Restricts a graph to the nodes whose map value equals a given value. */
public class SubgraphScope {
  private final LayoutData graph;
  private final NodeMap values;
  private ChangeTracker hidden;

  public SubgraphScope(LayoutData graph, NodeMap values) {
    this.graph = graph;
    this.values = values;
  }

  /** Switches to the nodes of the value, ending any earlier restriction. */
  public void enter(Object value) {
    exit();
    NodeList others = new NodeList();
    for (NodeStream all = graph.getNodes(); all.hasNext(); all.advance()) {
      Node node = all.current();
      if (!value.equals(values.get(node))) others.add(node);
    }
    hidden = new ChangeTracker(graph);
    hidden.track(others);
  }

  public void exit() {
    if (hidden != null) {
      hidden.finish();
      hidden = null;
    }
  }
}
