/*
 * Base for listeners bound to one model at construction; subclasses react to each change through
 * onChange, which receives the layout data and the event.
 */
package app.layout.listener;

import app.core.LayoutData;
import app.graph.LayoutEvent;
import app.layout.Model;

/** Hears the changes of a model. */
public abstract class Listener {
  protected final Model model;

  protected Listener(Model model) {
    this.model = model;
  }

  protected abstract void onChange(LayoutData layoutData, LayoutEvent event);
}
