package app.layout;

import app.core.LayoutData;
import app.graph.ChildLink;
import app.graph.Node;
import app.graph.RecordStream;

/** Picks the links a parent is centred on. */
public class TreeBuilder {

  /** The root's middle child link. */
  static ChildLink mirrorOf(Node root, LayoutData layoutData) {
    ChildLink link = root.getFirstLink();
    for (int i = root.getChildCount() / 2; i > 0; i--) {
      link = link.getNext();
    }
    return link;
  }

  /** The first link whose target is centred within the contour's x span and below it, or null. */
  static ChildLink findNext(Contour contour, LayoutData layoutData) {
    for (RecordStream edges = layoutData.getEdges(); edges.hasNext(); edges.advance()) {
      ChildLink link = edges.current();
      double center = layoutData.getCenter(link.getTarget());
      if (center >= contour.getMin() && center <= contour.getMax()
          && layoutData.getOrderY(link.getTarget()) > contour.getBottom()) {
        return link;
      }
    }
    return null;
  }
}
