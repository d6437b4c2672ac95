package app.ui;

import java.util.ArrayList;
import java.util.List;

import a.layout.Placement;

/**
 * Keeps added images in the order they came.
 */
class DefaultOptionValue implements ResourceHolder {
   final List entries = new ArrayList();

   DefaultOptionValue(Placement placement) {
   }

   public void addEntry(bl entry) {
      this.entries.add(entry);
   }
}
