package app.layout;

import app.graph.LayoutEvent;
import app.core.LayoutData;
import app.layout.Model;
import app.layout.listener.Listener;

/**
 * A model listener belonging to a {@link TreeBuilder}.
 */
class LayoutAdapter extends Listener {

  private final TreeBuilder treeBuilder;

  LayoutAdapter(TreeBuilder treeBuilder, Model model) {
    super(model);
    this.treeBuilder = treeBuilder;
  }

  /**
   * Does nothing, so model events never reach treeBuilder through this listener.
   */
  protected void onChange(LayoutData layoutData, LayoutEvent layoutEvent) {
    // ignores all changes
  }
}
