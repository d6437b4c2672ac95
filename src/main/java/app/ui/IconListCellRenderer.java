package app.ui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows a pair as its icon, without text, in a cell of the given size. Other values are shown as
 * the base renderer shows them.
 */
class IconListCellRenderer implements ListCellRenderer {
   private final ListCellRenderer base;
   final int width;
   final int height;

   IconListCellRenderer(ListCellRenderer base, int width, int height) {
      this.base = base != null ? base : new DefaultListCellRenderer();
      this.width = width;
      this.height = height;
   }

   public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
      Object shown = this.shown(value);
      Component c = this.base.getListCellRendererComponent(list, shown, index, selected, focus);
      c.setPreferredSize(shown != value ? new Dimension(this.width, this.height) : null);
      return c;
   }

   /**
    * The icon of a pair, or the value itself when it is not a pair.
    */
   Object shown(Object value) {
      return value instanceof aH ? ((aH)value).getIcon() : value;
   }
}
