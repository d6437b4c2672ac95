package app.ui;

/**
 * Holds while the source item's value equals the trigger, and follows the source's changes.
 * Without a source it does nothing.
 */
class ItemBinding extends AbstractBinding {
   private final Object trigger;
   private final OptionItem source;

   ItemBinding(Object trigger, OptionItem source, OptionItem target, boolean weak) {
      this(trigger, source, target, null);
   }

   ItemBinding(Object trigger, OptionItem source, OptionItem target, ValueListener listener) {
      super(target, listener);
      this.trigger = trigger;
      this.source = source;
      if (source != null) {
         source.addPropertyChangeListener(this);
      }
   }

   public void update() {
      if (this.source != null) {
         this.apply(!ValueUtil.differ(this.source.getValue(), this.trigger));
      }
   }
}
