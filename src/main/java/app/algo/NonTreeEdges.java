/*
 * Finds the connected components of the visible graph with a stack-based depth-first walk, and
 * collects self-loops. countComponents labels every node it reaches with a component index and
 * treats links as undirected. isTreeOnly passes a fresh map and asks whether there is at most one
 * component. collectSelfLoops scans the visible edges for links whose two ends are the same node.
 */
package app.algo;

import app.core.LayoutData;
import app.graph.ChildLink;
import app.graph.LayoutEvent;
import app.graph.Node;
import app.graph.NodeMap;
import app.graph.NodeStream;
import app.graph.RecordStream;
import app.util.Containers;

import java.util.ArrayDeque;
import java.util.Deque;

/** Components of the visible graph, and the links that no tree can hold. */
public final class NonTreeEdges {
  private NonTreeEdges() {
  }

  public static boolean isTreeOnly(LayoutData graph) {
    // The map is new on each call, so an empty graph gives zero components and counts as true.
    return countComponents(graph, Containers.newNodeMap()) <= 1;
  }

  /** Puts each node's component index (an Integer) into the map; returns the component count. */
  public static int countComponents(LayoutData graph, NodeMap components) {
    int count = 0;
    for (NodeStream all = graph.getNodes(); all.hasNext(); all.advance()) {
      // Only unlabelled nodes start a new index; for a-b plus a lone c, a and b get 0 and c gets
      // 1.
      if (components.get(all.current()) != null) continue;
      Integer index = Integer.valueOf(count++);
      Deque open = new ArrayDeque();
      open.push(all.current());
      components.put(all.current(), index);
      while (!open.isEmpty()) {
        Node node = (Node) open.pop();
        for (RecordStream links = node.getAllLinks(); links.hasNext(); links.advance()) {
          ChildLink link = links.current();
          // Links are followed in either direction. A node is labelled before it is pushed, so no
          // node is pushed twice.
          Node other = link.getSource() == node ? link.getTarget() : link.getSource();
          if (!link.isHidden() && components.get(other) == null) {
            components.put(other, index);
            open.push(other);
          }
        }
      }
    }
    return count;
  }

  /** The visible self-loops. */
  public static LayoutEvent collectSelfLoops(LayoutData graph) {
    LayoutEvent loops = new LayoutEvent();
    for (RecordStream edges = graph.getEdges(); edges.hasNext(); edges.advance()) {
      ChildLink link = edges.current();
      if (link.getSource() == link.getTarget()) loops.add(link);
    }
    return loops;
  }
}
