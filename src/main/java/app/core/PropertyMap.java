package app.core;

/** Default edge settings; per-edge ones are registered under EDGE_INFO_KEY. */
public class PropertyMap {
  public static final Object EDGE_INFO_KEY = "PropertyMap#EDGE_INFO";
  private final EdgeInfo defaults = new EdgeInfo(true);

  public EdgeInfo getDefault() {
    return defaults;
  }
}
