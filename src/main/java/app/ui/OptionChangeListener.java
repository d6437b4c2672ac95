package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Adds an image chosen in the item's editor, with its URL, to the item's target.
 */
class OptionChangeListener implements PropertyChangeListener {
   private final UrlImageOptionItem item;

   OptionChangeListener(UrlImageOptionItem item, ConstructorTag tag) {
      this.item = item;
   }

   public void propertyChange(PropertyChangeEvent e) {
      Object value = e.getNewValue();
      if (value instanceof bl && ((bl)value).getUrl() != null) {
         this.item.setImageAndUrl(((bl)value).getImage(), ((bl)value).getUrl());
      }
   }
}
