package app.ui;

/**
 * Sets the key's property to whether the condition holds for the node.
 */
class PropertyValueBinding extends PropertyBinding {
   private final BindingValue value;

   PropertyValueBinding(BindingContext context, PropertyKey key, BindingValue value) {
      super(context, key, null);
      this.value = value;
   }

   Object valueFor(KeyedNode node) {
      return Boolean.valueOf(this.value.filter.accept(node));
   }
}
