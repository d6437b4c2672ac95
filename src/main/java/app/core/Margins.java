package app.core;

import app.graph.DataMap;
import app.graph.Node;

/** Space kept around a node; registered by node under KEY. */
public class Margins {
  public static final Object KEY = "Margins#KEY";
  public double left;
  public double top;
  public double right;
  public double bottom;

  public Margins(double left, double top, double right, double bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  /** The node's margins, zeros if it has none. */
  public static Margins forNode(LayoutData layoutData, Node node) {
    DataMap map = layoutData.getData(KEY);
    Margins margins = map == null ? null : (Margins) map.get(node);
    return margins == null ? new Margins(0, 0, 0, 0) : margins;
  }
}
