package app.layout;

/** State a layouter keeps for one node during a layout. */
public class LayoutState {
}
