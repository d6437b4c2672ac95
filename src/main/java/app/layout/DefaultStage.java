/*
 * doLayout walks the edges of the layout data once and hands each link that the flag map marks to
 * the static route, which the subclass SubStage also reuses.
 */
package app.layout;

import app.core.LayoutData;
import app.core.Model;
import app.core.NodeChannel;
import app.graph.ChildLink;
import app.graph.FlagMap;
import app.graph.RecordStream;

/** Routes the flagged links straight from the centre of their source to that of their target. */
class DefaultStage implements Model {
  /**
   * Only links whose flag is true get routed; while it is null, doLayout routes nothing. It is
   * package-visible so that subclasses can set it.
   */
  FlagMap flags;

  public void doLayout(LayoutData layoutData) {
    for (RecordStream edges = layoutData.getEdges(); edges.hasNext(); edges.advance()) {
      ChildLink link = edges.current();
      if (flags != null && flags.getBool(link)) {
        route(layoutData, link);
      }
    }
  }

  static void route(LayoutData layoutData, ChildLink link) {
    NodeChannel channel = layoutData.getChannel(link);
    channel.begin();
    // Each point pairs a node's centre with its y order; the source is added before the target, so
    // the route runs from source to target.
    channel.addEdge(layoutData.getCenter(link.getSource()), layoutData.getOrderY(link.getSource()));
    channel.addEdge(layoutData.getCenter(link.getTarget()), layoutData.getOrderY(link.getTarget()));
  }
}
