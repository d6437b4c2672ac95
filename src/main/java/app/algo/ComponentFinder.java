/*
 * The forest is built with a union-find over a parent map: find follows parent links up to a root,
 * and a link is kept only when its ends have different roots. For links A-B, B-C and A-C, the
 * first two are kept and A-C is skipped, because both of its ends reach the same root.
 */
package app.algo;

import app.core.LayoutData;
import app.graph.ChildLink;
import app.graph.DataMap;
import app.graph.LayoutEvent;
import app.graph.RecordStream;

import java.util.HashMap;
import java.util.Map;

/** Spanning forests of the visible graph, its links taken as undirected. */
public final class ComponentFinder {
  private ComponentFinder() {
  }

  public static LayoutEvent spanningForest(LayoutData graph) {
    return spanningForest(graph, null);
  }

  /** The forest's links; the links the map flags true are taken first. */
  public static LayoutEvent spanningForest(LayoutData graph, DataMap preferred) {
    Map parents = new HashMap();
    LayoutEvent forest = new LayoutEvent();
    // Without a map, the loop starts at pass 1 and tries each link once; with a map, pass 0 takes
    // only the flagged links and pass 1 then tries all of them.
    for (int pass = preferred == null ? 1 : 0; pass < 2; pass++) {
      for (RecordStream edges = graph.getEdges(); edges.hasNext(); edges.advance()) {
        ChildLink link = edges.current();
        if (pass == 0 && !preferred.getBool(link)) continue;
        Object a = find(parents, link.getSource());
        Object b = find(parents, link.getTarget());
        // Equal roots mean the ends are already joined, so the link would close a cycle; a
        // self-loop always lands here.
        if (a != b) {
          // Hangs a's root under b's root; without path compression, later finds walk the whole
          // chain.
          parents.put(a, b);
          forest.add(link);
        }
      }
    }
    return forest;
  }

  private static Object find(Map parents, Object node) {
    while (parents.containsKey(node)) node = parents.get(node);
    return node;
  }
}
