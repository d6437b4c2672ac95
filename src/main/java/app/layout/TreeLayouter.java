/*
 * Places a parent relative to its children, which already have layout nodes in nodeMap2, while the
 * parent's own node comes from nodeMap. Each child subtree is shifted along a running outline so
 * siblings sit apart by levelSpacing, and its x is recorded in a Placement stored in LayoutData.
 * The parent is then centred over a chosen child or over the middle of the children's span.
 * Finally, every child gets the recorded x and a shared y, and orientations 1, 2 and 3 reposition
 * the parent.
 */
package app.layout;

import app.geom.Outline;
import app.graph.ChildLink;
import app.graph.Node;
import app.graph.NodeMap;
import app.graph.Placement;
import app.graph.Visitor;
import app.core.LayoutData;
import java.util.Comparator;

public class TreeLayouter implements LayoutConfig {
  /**
   * Both spacings default to 30, and the setters reject negative values.
   */
  private double levelSpacing = 30;
  private double nodeSpacing = 30;

  public double getNodeSpacing() {
    return nodeSpacing;
  }

  public void setNodeSpacing(double nodeSpacing) {
    if (nodeSpacing < 0) {
      throw new IllegalArgumentException();
    }
    this.nodeSpacing = nodeSpacing;
  }

  public double getLevelSpacing() {
    return levelSpacing;
  }

  public void setLevelSpacing(double levelSpacing) {
    if (levelSpacing < 0) {
      throw new IllegalArgumentException();
    }
    this.levelSpacing = levelSpacing;
  }

  /**
   * Visits each direct child in link order, always with 0 as the second argument.
   */
  public void visitChildren(Node node, Visitor visitor) {
    for (ChildLink childLink = node.getFirstLink(); childLink != null; childLink = childLink.getNext()) {
      visitor.visit(childLink.getTarget(), 0);
    }
  }

  /**
   * Returns a fresh comparator on each call via createComparator, so overriding createComparator
   * changes this too.
   */
  public Comparator getComparator() {
    return createComparator();
  }

  public Comparator createComparator() {
    return new NodeComparator();
  }

  public LayoutNode layoutNode(NodeMap nodeMap, NodeMap nodeMap2, LayoutData layoutData, Node node, byte orientation) {
    LayoutNode left = (LayoutNode)nodeMap.get(node);
    // A leaf is returned as stored, with no placement work.
    if (node.getChildCount() == 0) {
      return left;
    }

    // Running outline of the children placed so far. Each new child is measured against it and
    // then added to it.
    Outline subTreeBoundsR = new Outline(0.0);

    Outline lastSubTreePos = new Outline(0.0);
    // Start values let the first child set them: lastMaxY becomes the smallest child bottom, minX
    // and maxX the span of the children's subtree contours.
    double lastMaxY = Double.MAX_VALUE;
    double minX = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE;

    double subTreeSeparation = levelSpacing;

    for (ChildLink childLink = node.getFirstLink(); childLink != null; childLink = childLink.getNext()) {
      Node child = childLink.getTarget();
      Placement placement = new Placement();
      layoutData.setPlacement(childLink, placement);
      LayoutNode childNode = (LayoutNode)nodeMap2.get(child);

      childNode.moveBy(0, childNode.offset(2).subtract(lastSubTreePos));

      Outline subTreeOffset = childNode.offset(3).toVector(false, false);
      subTreeOffset.set(subTreeSeparation, subTreeSeparation, false);

      // The delta is the smaller of the outline gap and the child's distance from the outline's x,
      // minus the separation. For example, gap 50, distance 80 and separation 30 give 20, so the
      // child moves 20 left.
      double subTreeRightHeight = subTreeBoundsR.subtract(subTreeOffset);
      double overlapSpace = childNode.getX() - subTreeBoundsR.getX();
      double subTreeDelta = Math.min(subTreeRightHeight, overlapSpace) - subTreeSeparation;

      childNode.moveBy(-subTreeDelta, 0);
      // The shifted x is kept in the placement because the second loop uses it as the child's
      // final x.
      placement.x = childNode.getX();

      subTreeBoundsR.include(childNode.offset(1));
      subTreeBoundsR.include(
          new Outline(
              -Double.MAX_VALUE,
              20.0,
              childNode.getX()
          ));

      lastMaxY = Math.min(lastMaxY, childNode.getBottom());
      Contour subtreeContour = childNode.getSubtreeContour();
      minX = Math.min(minX, subtreeContour.getMin());
      maxX = Math.max(maxX, subtreeContour.getMax());
    }

    double nextCenterX;
    // With a link from findNext, the parent centres on that child. Otherwise it centres on the
    // children's contour span, e.g. minX 0 and maxX 200 give 100.
    ChildLink nextLink = TreeBuilder.findNext(left.getOwnContour(), layoutData);
    if (nextLink != null) {
      nextCenterX = layoutData.getCenter(nextLink.getTarget());
    } else {
      nextCenterX = (minX + maxX) * 0.5;
    }

    double centerX = layoutData.getCenter(node);
    double oldHeight = left.getHeight();
    left.moveBy(nextCenterX - centerX, lastMaxY - oldHeight - nodeSpacing);
    // Children share a y halfway into the spacing, e.g. lastMaxY 100 and nodeSpacing 30 give 85.
    double dy = lastMaxY - nodeSpacing * 0.5;

    // Runs after the parent has moved. It sets each child to its recorded placement x and the
    // shared y, attaches its link data and adds it under the parent.
    for (ChildLink childLink = node.getFirstLink(); childLink != null; childLink = childLink.getNext()) {
      LayoutNode child = (LayoutNode)nodeMap2.get(childLink.getTarget());
      child.setBounds(child.getX(), child.getY(), child.getX(), dy);
      child.setPosition(child.getX(), dy);
      child.setBounds(child.getX(), child.getY(), layoutData.getPlacement(childLink).x, dy);
      child.setPosition(layoutData.getPlacement(childLink).x, dy);
      child.setLayoutData(layoutData.getData(childLink));
      left.addChild(child);
    }

    // Each orientation case first sets y to the parent's bottom minus levelSpacing, then sets x
    // and normalizes. Any other orientation value leaves the parent unchanged.
    if (node.degree() > 0) {
      switch (orientation) {
        case 2: {
          left.setPosition(left.getX(), left.getBottom() - getLevelSpacing());
          left.setPosition(left.getLeft() - getLevelSpacing(), left.getY());
          left.setPosition(left.getX(), left.getHeight());
          left.normalize();
          break;
        }
        case 1: {
          left.setPosition(left.getX(), left.getBottom() - getLevelSpacing());
          left.setPosition(left.getRight(), left.getY());
          left.normalize();
          break;
        }
        case 3: {
          left.setPosition(left.getX(), left.getBottom() - getLevelSpacing());
          left.setPosition(left.getLeft(), left.getY());
          left.normalize();
          break;
        }
      }
    }
    return left;
  }

  /**
   * This layouter creates no layout state.
   */
  public LayoutState createState(TreeBuilder tree, LayoutData layoutData, Node node) {
    return null;
  }
}
