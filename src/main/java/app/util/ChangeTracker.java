package app.util;

import app.core.LayoutData;
import app.graph.ChildLink;
import app.graph.LayoutEvent;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.RecordStream;

import java.util.ArrayList;
import java.util.List;

/** Hides nodes and links, and marks nodes, recording each change so that it can be undone. */
public class ChangeTracker {
  private final LayoutData graph;
  private final List nodes = new ArrayList();
  private final List links = new ArrayList();
  private final List marks = new ArrayList();

  public ChangeTracker(LayoutData graph) {
    this.graph = graph;
  }

  /** Hides the nodes and their visible links. */
  public void track(NodeList list) {
    for (int i = 0; i < list.size(); i++) {
      Node node = (Node) list.get(i);
      for (RecordStream all = node.getAllLinks(); all.hasNext(); all.advance()) {
        track((ChildLink) all.current());
      }
      node.setHidden(true);
      nodes.add(node);
    }
  }

  /** Hides the links. */
  public void track(LayoutEvent list) {
    for (int i = 0; i < list.size(); i++) {
      track((ChildLink) list.get(i));
    }
  }

  /** Restores those of the links that this tracker hid. */
  public void untrack(LayoutEvent list) {
    for (int i = 0; i < list.size(); i++) {
      if (links.remove(list.get(i))) {
        ((ChildLink) list.get(i)).setHidden(false);
      }
    }
  }

  /** Hides one link, if visible, and records it. */
  public void track(ChildLink link) {
    if (!link.isHidden()) {
      link.setHidden(true);
      links.add(link);
    }
  }

  public void mark(Node node) {
    if (!graph.isMarked(node)) {
      graph.setMarked(node, true);
      marks.add(node);
    }
  }

  /** Reverts everything recorded. */
  public void finish() {
    for (int i = 0; i < nodes.size(); i++) ((Node) nodes.get(i)).setHidden(false);
    for (int i = 0; i < links.size(); i++) ((ChildLink) links.get(i)).setHidden(false);
    for (int i = 0; i < marks.size(); i++) graph.setMarked((Node) marks.get(i), false);
    nodes.clear();
    links.clear();
    marks.clear();
  }
}
