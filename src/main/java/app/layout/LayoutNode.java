package app.layout;

import app.core.LayoutData;
import app.core.NodeChannel;
import app.core.NodeGeometry;
import app.geom.Outline;
import app.graph.ChildLink;
import app.graph.DataMap;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The shape of a subtree: the node's own box, the bounds of the whole subtree, the child shapes,
 * and the channel of the link from the parent.
 */
public class LayoutNode extends NodeGeometry {
  private final Rectangle2D.Double bounds;
  private final List children = new ArrayList();
  NodeChannel channel;
  LayoutData layoutData;
  ChildLink link;
  DataMap data;
  public double leftMargin;
  public double topMargin;

  public LayoutNode(double x, double y, double width, double height) {
    super(x, y, width, height);
    bounds = new Rectangle2D.Double(x, y, width, height);
  }

  /** The subtree's bounds. */
  public Rectangle2D getBounds() {
    return bounds;
  }

  /** Sets the subtree's bounds. */
  public void setBounds(double x, double y, double width, double height) {
    bounds.setRect(x, y, width, height);
  }

  /** Moves the node and its subtree. */
  public void moveBy(double dx, double dy) {
    x += dx;
    y += dy;
    bounds.x += dx;
    bounds.y += dy;
    for (int i = 0; i < children.size(); i++) {
      ((LayoutNode) children.get(i)).moveBy(dx, dy);
    }
  }

  /** Places the node's own box and fits the bounds to it and the child shapes. */
  public void setPosition(double x, double y) {
    this.x = x;
    this.y = y;
    update();
  }

  /** Fits the bounds to the own box and the child shapes. */
  public void update() {
    bounds.setRect(x, y, width, height);
    for (int i = 0; i < children.size(); i++) {
      bounds.add(((LayoutNode) children.get(i)).getBounds());
    }
  }

  public void normalize() {
    update();
  }

  public void addChild(LayoutNode child) {
    children.add(child);
    bounds.add(child.getBounds());
  }

  /** The border of the bounds on one side: 0 north, 1 east, 2 south, 3 west. */
  public Outline offset(int side) {
    switch (side) {
      case 0: return new Outline(bounds.x, bounds.getMaxX(), bounds.y);
      case 1: return new Outline(bounds.y, bounds.getMaxY(), bounds.getMaxX());
      case 2: return new Outline(bounds.x, bounds.getMaxX(), bounds.getMaxY());
      default: return new Outline(bounds.y, bounds.getMaxY(), bounds.x);
    }
  }

  /** The own box. */
  public Contour getOwnContour() {
    return new Contour(x, y, getRight(), getBottom());
  }

  /** The subtree's bounds. */
  public Contour getSubtreeContour() {
    return new Contour(bounds.x, bounds.y, bounds.getMaxX(), bounds.getMaxY());
  }

  public void setChannel(NodeChannel channel) {
    this.channel = channel;
  }

  public void assignData(LayoutData layoutData, ChildLink link) {
    this.layoutData = layoutData;
    this.link = link;
  }

  public void setLayoutData(DataMap data) {
    this.data = data;
  }

  public double getMidX() {
    return x + width / 2;
  }

  public double getMidY() {
    return y + height / 2;
  }

  public double getLeft() {
    return x;
  }

  public double getRight() {
    return x + width;
  }

  public double getBottom() {
    return y + height;
  }
}
