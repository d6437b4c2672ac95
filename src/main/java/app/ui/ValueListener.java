package app.ui;

/**
 * Is told a value: an item's value, or a binding's truth value as a Boolean.
 */
public interface ValueListener {
   void valueChanged(Object value);
}
