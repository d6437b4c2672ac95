/*
 * A binding that evaluates its value's filter against the root it stores on attach; apply then
 * drives either the target item or the listener with the result.
 */
package app.ui;

import java.util.Map;

/**
 * Applies a condition, evaluated on the root it was attached to.
 */
class BindingEntry extends AbstractBinding {
   private final BindingValue value;
   private final boolean propagate;
   private Node root;

   BindingEntry(BindingValue value, boolean propagate, ValueListener listener) {
      super(null, listener);
      this.value = value;
      this.propagate = propagate;
   }

   BindingEntry(BindingValue value, boolean propagate, OptionItem target) {
      super(target, null);
      this.value = value;
      this.propagate = propagate;
   }

   /**
    * Unlike the base attach, it updates at once only when propagate is set; otherwise the result
    * is applied on the next update.
    */
   public void attach(Node root, Map keyIndex) {
      this.root = root;
      if (this.propagate) {
         this.update();
      }
   }

   /**
    * Before any attach, root is still null and is passed to the filter as such.
    */
   public void update() {
      this.apply(this.value.filter.accept(this.root));
   }
}
