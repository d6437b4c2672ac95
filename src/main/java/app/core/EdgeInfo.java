package app.core;

/** Per-edge settings: whether the edge is selected for reduction. */
public class EdgeInfo {
  private boolean selected;

  public EdgeInfo(boolean selected) {
    this.selected = selected;
  }

  public EdgeInfo(EdgeInfo other) {
    this(other.selected);
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
