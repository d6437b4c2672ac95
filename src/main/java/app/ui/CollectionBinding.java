package app.ui;

import java.util.Collection;

/**
 * Holds while the item's value is in the collection.
 */
class CollectionBinding extends ItemFilter {
   private final Collection constraints;

   CollectionBinding(BindingManager manager, boolean addPropertyListeners, OptionItem item, Collection constraints) {
      super(manager, addPropertyListeners, item);
      this.constraints = constraints;
   }

   boolean holds(Object value) {
      return this.constraints.contains(value);
   }
}
