package app.graph;

/** Where a child link ends at its parent. */
public class Placement {
  public double x;
}
