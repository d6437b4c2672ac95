package app.core;

/** A layout step run on a graph. */
public interface Model {
  void doLayout(LayoutData layoutData);
}
