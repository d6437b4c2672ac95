/*
 * Option item that holds an arbitrary object together with a default. setValue does nothing unless
 * ValueUtil reports a difference. A change first goes to vetoable listeners; on a veto the old
 * value stays, otherwise the new value is stored, a property change is fired and notifyValue runs.
 * reset restores the default without asking vetoable listeners.
 */
package app.ui;

import java.beans.PropertyVetoException;

public class ObjectOptionItem extends OptionItem implements OptionListener {
   Object value;
   Object defaultValue;
   static Class objectClass;
   private static final long seed = com.jetbrains.python.psi.c.a(-2865258472898107188L, -7601906307642267640L, null)
      .a(150923895436220L);

   public ObjectOptionItem(String id, Object defaultValue) {
      // The value class is Object, loaded by name once and cached in the static field.
      super(objectClass != null ? objectClass : (objectClass = class$("java.lang.Object")), id);
      this.value = defaultValue;
      this.defaultValue = defaultValue;
   }

   public String getType() {
      return "Object";
   }

   public Object getValue() {
      return this.value;
   }

   public void setValue(Object object) {
      Object oldValue = this.value;
      if (ValueUtil.differ(oldValue, object)) {
         try {
            this.fireVetoableChange(this.name, oldValue, object);
         } catch (PropertyVetoException e) {
            // The kept old value is sent through notifyValue again, even though nothing changed.
            this.notifyValue(oldValue);
            return;
         }

         // The field is written only after the veto check passes, and the property change fires
         // before notifyValue.
         this.value = object;
         this.firePropertyChange(this.name, oldValue, this.value);
         this.notifyValue(this.value);
      }
   }

   public void reset() {
      Object oldValue = this.value;
      if (ValueUtil.differ(oldValue, this.defaultValue)) {
         this.value = this.defaultValue;
         this.firePropertyChange(this.name, oldValue, this.value);
         this.notifyValue(this.value);
      }
   }

   public Object getDefaultValue() {
      return this.defaultValue;
   }

   /**
    * Loads a class by name and turns a missing class into NoClassDefFoundError.
    */
   static Class class$(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
