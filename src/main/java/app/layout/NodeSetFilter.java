/*
 * A read-only DataMap over links: each value is computed on demand by checking the link's ends
 * against the marked-node map, and it is returned as a Boolean, as 1 or 0, or as a boolean.
 */
package app.layout;

import app.graph.ChildLink;
import app.graph.DataMap;
import app.graph.NodeMap;

/** Flags the links with an end among the marked nodes. */
class NodeSetFilter implements DataMap {
  private final NodeMap marked;

  NodeSetFilter(NodeMap marked) {
    this.marked = marked;
  }

  /**
   * Keys must be ChildLinks, because getBool casts them.
   */
  public Object get(Object link) {
    return Boolean.valueOf(getBool(link));
  }

  public int getInt(Object link) {
    return getBool(link) ? 1 : 0;
  }

  public boolean getBool(Object link) {
    return TreeReductionStage.checkMarkedEnd((ChildLink) link, marked);
  }
}
