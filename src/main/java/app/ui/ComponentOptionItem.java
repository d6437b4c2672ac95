/*
 * Option item whose value is a fixed Swing component. getValue returns that component, setValue
 * and reset do nothing, and isEnabled always returns true.
 */
package app.ui;

import javax.swing.JComponent;

public class ComponentOptionItem extends OptionItem {
   JComponent component;
   private static final long seed = com.jetbrains.python.psi.c.a(8917314171928555813L, 7184583127181253287L, null)
      .a(110768143565655L);

   /**
    * The component is stored as given; null is not rejected.
    */
   public ComponentOptionItem(String id, JComponent component) {
      super(id);
      this.component = component;
   }

   public String getType() {
      return "Component";
   }

   public Object getValue() {
      return this.component;
   }

   public void setValue(Object obj) {
   }

   public boolean isEnabled() {
      return true;
   }

   public void reset() {
   }

   public JComponent getComponent() {
      return this.component;
   }
}
