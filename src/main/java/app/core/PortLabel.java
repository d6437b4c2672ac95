package app.core;

import app.geom.Bounds;

/** A label; its shape is relative to the centre of what it labels. */
public class PortLabel {
  private final double length;
  private final double thickness;
  private final Bounds shape;

  public PortLabel(double length, double thickness, Bounds shape) {
    this.length = length;
    this.thickness = thickness;
    this.shape = shape;
  }

  public double getLength() {
    return length;
  }

  public double getThickness() {
    return thickness;
  }

  public Bounds getLabelShape() {
    return shape;
  }
}
