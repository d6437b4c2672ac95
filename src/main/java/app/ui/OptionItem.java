/*
 * Base for named options: subclasses supply the value, its type and reset, while this class keeps
 * the enabled flag, a string-keyed attribute map and three separate listener lists. Property and
 * vetoable events go through the java.beans support objects built with the item as source, so
 * every event names this item. Value listeners are a plain list told only through notifyValue,
 * apart from both java.beans channels.
 */
package app.ui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A named option with a value, attributes, an enabled state and change listeners. The name is
 * the property name of its events.
 */
public abstract class OptionItem {
   public static boolean flag;
   String name;
   Class valueClass;
   private boolean enabled = true;
   /**
    * A later put with the same key replaces the earlier value, and a key never set reads null.
    */
   private final Map attributes = new HashMap();
   private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
   private final VetoableChangeSupport vetoes = new VetoableChangeSupport(this);
   /**
    * Kept as a list, so a listener added twice is told twice per notifyValue.
    */
   private final List valueListeners = new ArrayList();

   protected OptionItem(String name) {
      this.name = name;
   }

   protected OptionItem(Class valueClass, String name) {
      this.valueClass = valueClass;
      this.name = name;
   }

   public abstract String getType();

   public abstract Object getValue();

   public abstract void setValue(Object value);

   public abstract void reset();

   public boolean isEnabled() {
      return this.enabled;
   }

   /**
    * Fires no event, so listeners on this item are not told of enable changes.
    */
   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void setValueClass(Class valueClass) {
      this.valueClass = valueClass;
   }

   public void setAttribute(String key, Object value) {
      this.attributes.put(key, value);
   }

   public Object getAttribute(String key) {
      return this.attributes.get(key);
   }

   public void addPropertyChangeListener(PropertyChangeListener listener) {
      this.changes.addPropertyChangeListener(listener);
   }

   public void addVetoableChangeListener(VetoableChangeListener listener) {
      this.vetoes.addVetoableChangeListener(listener);
   }

   public void addValueListener(ValueListener listener) {
      this.valueListeners.add(listener);
   }

   /**
    * VetoableChangeSupport stops at the first listener that throws, tells those already asked of
    * the reversal, and rethrows; callers that catch the exception can leave the value unchanged.
    * Equal non-null old and new values fire nothing.
    */
   void fireVetoableChange(String name, Object oldValue, Object newValue) throws PropertyVetoException {
      this.vetoes.fireVetoableChange(name, oldValue, newValue);
   }

   /**
    * PropertyChangeSupport skips the event when old and new values are equal and non-null.
    */
   void firePropertyChange(String name, Object oldValue, Object newValue) {
      this.changes.firePropertyChange(name, oldValue, newValue);
   }

   /**
    * Tells every value listener the value.
    */
   void notifyValue(Object value) {
      // The list is walked directly, so a value listener that adds another during this loop makes
      // the iterator throw ConcurrentModificationException.
      for (Iterator it = this.valueListeners.iterator(); it.hasNext(); ) {
         ((ValueListener)it.next()).valueChanged(value);
      }
   }
}
