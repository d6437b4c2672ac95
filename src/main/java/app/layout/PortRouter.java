package app.layout;

import app.core.LayoutData;
import app.core.PortLabel;
import app.core.StageKeys;
import app.geom.Bounds;
import app.geom.Offset;
import app.graph.ChildLink;
import app.graph.DataMap;
import app.graph.Node;
import app.graph.NodeMap;
import app.graph.NodeStream;
import app.graph.RecordStream;
import app.util.ChangeTracker;

import java.util.Set;

/** Places ported nodes: the map under PORTS_KEY gives each ported node its port Offset. */
public class PortRouter {
  public static final Object PORTS_KEY = "PortRouter#PORTS";
  private final DataMap ports;

  public PortRouter(LayoutData layoutData) {
    ports = layoutData.getData(PORTS_KEY);
  }

  boolean isPorted(Node node) {
    return ports != null && ports.get(node) != null;
  }

  Offset getOffset(Node node) {
    return isPorted(node) ? (Offset) ports.get(node) : Offset.ZERO;
  }

  ChildLink getLink(Node node) {
    return node.getParentLink();
  }

  /**
   * The node's box at its port, in the virtual root's frame, grown by its labels if expand and by
   * the labels of its links into the subtree if compact.
   */
  Bounds layoutPort(LayoutData layoutData, Node node, Node virtualRoot, LayoutNode layoutNode,
      boolean expand, boolean compact, Set subtree, NodeMap nodes) {
    Offset o = Offset.add(ReductionPlacer.computeOffset(node, virtualRoot, layoutData, layoutNode, nodes, this),
        getOffset(node));
    double[] box = {o.getX(), o.getY(), o.getX() + layoutData.getNodeWidth(node),
        o.getY() + layoutData.getNodeHeight(node)};
    double cx = (box[0] + box[2]) / 2;
    double cy = (box[1] + box[3]) / 2;
    DataMap labels = layoutData.getData(StageKeys.NODE_LABEL_KEY);
    if (expand && labels != null) {
      grow(box, (PortLabel[]) labels.get(node), cx, cy);
    }
    labels = layoutData.getData(StageKeys.EDGE_LABEL_KEY);
    for (RecordStream links = node.getChildLinks(); compact && labels != null && links.hasNext(); links.advance()) {
      ChildLink link = links.current();
      if (subtree.contains(link.getTarget())) {
        grow(box, (PortLabel[]) labels.get(link), cx, cy);
      }
    }
    return new Bounds(box[0], box[1], box[2] - box[0], box[3] - box[1]);
  }

  private static void grow(double[] box, PortLabel[] labels, double cx, double cy) {
    for (int i = 0; labels != null && i < labels.length; i++) {
      if (labels[i].getLength() <= 0 || labels[i].getThickness() <= 0) continue;
      Bounds b = labels[i].getLabelShape().getBounds();
      box[0] = Math.min(box[0], cx + b.x);
      box[1] = Math.min(box[1], cy + b.y);
      box[2] = Math.max(box[2], cx + b.right);
      box[3] = Math.max(box[3], cy + b.bottom);
    }
  }

  /** Marks the ported nodes through the tracker, and puts them into the map if one is given. */
  static void markPortedNodes(LayoutData layoutData, ChangeTracker tracker, NodeMap marked) {
    PortRouter router = new PortRouter(layoutData);
    for (NodeStream all = layoutData.getNodes(); all.hasNext(); all.advance()) {
      if (router.isPorted(all.current())) {
        tracker.mark(all.current());
        if (marked != null) marked.put(all.current(), Boolean.TRUE);
      }
    }
  }
}
