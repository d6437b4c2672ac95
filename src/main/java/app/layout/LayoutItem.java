/*
 * Tracks a shape's position in a graph along with its matrix and contour; the min, max and centre
 * getters add the position to the contour's relative edges. commit snapshots the current position,
 * and flush restores that snapshot, so moves can be tried and then undone.
 */
package app.layout;

import app.core.LayoutData;
import app.geom.Point2;

/** A positioned shape in a graph; its contour is relative to its position. */
public class LayoutItem {
  private final LayoutData graph;
  private final Matrix2x2 matrix;
  private final Contour contour;
  private double x;
  private double y;
  /**
   * Stays null until the first commit, and flush does nothing while it is null.
   */
  Point2 committed;

  public LayoutItem(LayoutData graph, Matrix2x2 matrix, Contour contour) {
    this.graph = graph;
    this.matrix = matrix;
    this.contour = contour;
  }

  public LayoutData getGraph() {
    return graph;
  }

  public Matrix2x2 getMatrix() {
    return matrix;
  }

  public Contour getContour() {
    return contour;
  }

  public void setX(double x) {
    this.x = x;
  }

  public void setPosition(double x, double y) {
    this.x = x;
    this.y = y;
  }

  /**
   * The position plus the contour's relative left edge; for example, x 5 with a left of -2 gives
   * 3.
   */
  public double getMinX() {
    return x + contour.getLeft();
  }

  public double getMaxX() {
    return x + contour.getRight();
  }

  public double getMinY() {
    return y + contour.getTop();
  }

  public double getMaxY() {
    return y + contour.getBottom();
  }

  public double getCenterX() {
    return x + contour.getCenter();
  }

  /**
   * Comes from the contour alone, so it does not depend on y.
   */
  public double getHeight() {
    return contour.getBottom() - contour.getTop();
  }

  /** Applies the current position. */
  public void commit() {
    committed = new Point2(x, y);
  }

  /** Drops moves made since the last commit. */
  public void flush() {
    if (committed != null) {
      x = committed.x;
      y = committed.y;
    }
  }
}
