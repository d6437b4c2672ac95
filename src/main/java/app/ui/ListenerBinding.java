package app.ui;

/**
 * Tells the listener whether the source item's value equals the trigger.
 */
class ListenerBinding extends ItemBinding {
   ListenerBinding(Object trigger, OptionItem source, ValueListener listener, boolean weak) {
      super(trigger, source, null, listener);
   }
}
