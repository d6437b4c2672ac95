/*
 * Disposes the hidden component's window; the event source must be a Window or the cast throws.
 */
package app.ui;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DisposeOnHideAdapter extends ComponentAdapter {
   public void componentHidden(ComponentEvent e) {
      ((Window)e.getComponent()).dispose();
   }
}
