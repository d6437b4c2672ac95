/*
 * Gives ItemFilter its value test by comparing against one fixed constraint through
 * ValueUtil.differ, so a null constraint matches only a null value.
 */
package app.ui;

/**
 * Holds while the item's value equals the constraint.
 */
class ObjectBinding extends ItemFilter {
   private final Object constraint;

   ObjectBinding(BindingManager manager, boolean addPropertyListeners, OptionItem item, Object constraint) {
      super(manager, addPropertyListeners, item);
      this.constraint = constraint;
   }

   boolean holds(Object value) {
      return !ValueUtil.differ(value, this.constraint);
   }
}
