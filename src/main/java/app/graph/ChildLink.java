package app.graph;

import java.util.List;

/**
 * A directed link. Layout links join two Nodes; part links join two GraphNodes. A link may carry
 * both pairs; each given end lists the link.
 */
public class ChildLink {
  private final Node source;
  private final Node target;
  private final GraphNode from;
  private final GraphNode to;
  GraphPart owner;
  private boolean hidden;
  private boolean marked;
  private boolean set;

  public ChildLink(Node source, Node target, GraphNode from, GraphNode to) {
    this.source = source;
    this.target = target;
    this.from = from;
    this.to = to;
    if (source != null) source.links.add(this);
    if (target != null && target != source) target.links.add(this);
    if (from != null) from.links.add(this);
    if (to != null && to != from) to.links.add(this);
  }

  public Node getSource() {
    return source;
  }

  public Node getTarget() {
    return target;
  }

  /** The graph that owns this link. */
  public Object getData() {
    return source.getData();
  }

  /** The next visible sibling link, or null. */
  public ChildLink getNext() {
    List siblings = source.visible(true);
    int i = siblings.indexOf(this) + 1;
    return i > 0 && i < siblings.size() ? (ChildLink) siblings.get(i) : null;
  }

  public boolean isHidden() {
    return hidden;
  }

  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  public boolean isSet() {
    return set;
  }

  public void setSet(boolean set) {
    this.set = set;
  }

  /** Takes this link out of its end nodes for good. */
  public void remove() {
    if (source != null) source.links.remove(this);
    if (target != null) target.links.remove(this);
  }

  public GraphNode source() {
    return from;
  }

  public GraphNode target() {
    return to;
  }

  public GraphPart owner() {
    return owner;
  }

  public GraphNode opposite(GraphNode node) {
    return node == from ? to : from;
  }

  public boolean isMarked() {
    return marked;
  }

  public void setMarked(boolean marked) {
    this.marked = marked;
  }
}
