package app.core;

/** A node's box. */
public class NodeGeometry {
  double x;
  double y;
  double width;
  double height;

  NodeGeometry(double x, double y, double width, double height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }
}
