package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

/**
 * A rule that drives a target item's enabled state, or tells a listener, whether it holds. It
 * applies on attach and on update.
 */
abstract class AbstractBinding implements Binding, PropertyChangeListener {
   private final OptionItem target;
   private final ValueListener listener;

   AbstractBinding(OptionItem target, ValueListener listener) {
      this.target = target;
      this.listener = listener;
   }

   void apply(boolean holds) {
      if (this.target != null) {
         this.target.setEnabled(holds);
      } else {
         this.listener.valueChanged(Boolean.valueOf(holds));
      }
   }

   public void attach(Node root, Map keyIndex) {
      this.update();
   }

   public void register(KeyedNode node) {
   }

   public void propertyChange(PropertyChangeEvent e) {
      this.update();
   }
}
