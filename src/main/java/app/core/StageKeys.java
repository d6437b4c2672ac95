package app.core;

/** Keys of the label maps (PortLabel[] by node or by link). */
public final class StageKeys {
  public static final Object NODE_LABEL_KEY = "StageKeys#NODE_LABEL";
  public static final Object EDGE_LABEL_KEY = "StageKeys#EDGE_LABEL";

  private StageKeys() {
  }
}
