package app.ui;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.ListCellRenderer;

/**
 * Shows an image pair as its image scaled to the cell size, without text.
 */
class ThumbnailRenderer extends IconListCellRenderer {
   ThumbnailRenderer(ListCellRenderer base, int width, int height) {
      super(base, width, height);
   }

   Object shown(Object value) {
      if (!(value instanceof bl)) {
         return value;
      }

      Image image = ((bl)value).getImage();
      return image != null ? new ImageIcon(image.getScaledInstance(this.width, this.height, Image.SCALE_SMOOTH)) : null;
   }
}
