package app.core;

import app.geom.Point2;

import java.util.ArrayList;
import java.util.List;

/** An edge path: its bend points in order. */
public class NodeChannel {
  private final List points = new ArrayList();

  /** Starts the path afresh. */
  public void begin() {
    points.clear();
  }

  public void addEdge(double x, double y) {
    points.add(new Point2(x, y));
  }

  public List getPoints() {
    return points;
  }
}
