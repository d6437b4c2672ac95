package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Iterator;

/**
 * A condition on an item's value. It is false when there is no item. When asked to, it follows
 * the item and updates every binding of the manager on each change.
 */
abstract class ItemFilter implements Filter, PropertyChangeListener {
   private final BindingManager manager;
   private final OptionItem item;

   ItemFilter(BindingManager manager, boolean addPropertyListeners, OptionItem item) {
      this.manager = manager;
      this.item = item;
      if (addPropertyListeners && item != null) {
         item.addPropertyChangeListener(this);
      }
   }

   abstract boolean holds(Object value);

   public boolean accept(Node node) {
      return this.item != null && this.holds(this.item.getValue());
   }

   public void collect(Collection possibleFilters) {
      possibleFilters.add(this);
   }

   public void propertyChange(PropertyChangeEvent e) {
      for (Iterator it = this.manager.bindings.iterator(); it.hasNext(); ) {
         ((Binding)it.next()).update();
      }
   }
}
