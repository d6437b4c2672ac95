/*
 * Swing action that calls clear(null) on the owner it was built with; the name becomes the
 * action's NAME property.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearAction extends AbstractAction {
   private final ClearableOwner owner;

   ClearAction(ClearableOwner owner, String name) {
      super(name);
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.clear(null);
   }
}
