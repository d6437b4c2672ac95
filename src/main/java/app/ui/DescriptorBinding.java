package app.ui;

/**
 * Holds while the transform turns the item's value into Boolean.TRUE.
 */
class DescriptorBinding extends ItemFilter {
   private final Transform descriptor;

   DescriptorBinding(BindingManager manager, OptionItem item, Transform descriptor) {
      super(manager, false, item);
      this.descriptor = descriptor;
   }

   boolean holds(Object value) {
      return Boolean.TRUE.equals(this.descriptor.transform(value));
   }
}
