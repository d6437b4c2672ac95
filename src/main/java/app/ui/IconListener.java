package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Adds an icon chosen in the item's editor, with its URL, to the item's icon source.
 */
class IconListener implements PropertyChangeListener {
   private final UrlIconOptionItem item;

   IconListener(UrlIconOptionItem item, ConstructorTag tag) {
      this.item = item;
   }

   public void propertyChange(PropertyChangeEvent e) {
      Object value = e.getNewValue();
      if (value instanceof aH && ((aH)value).getUrl() != null) {
         this.item.setIconAndUrl(((aH)value).getIcon(), ((aH)value).getUrl());
      }
   }
}
