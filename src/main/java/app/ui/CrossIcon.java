/*
 * Icon of 18 by 18 pixels that paints a 10-pixel square at offset 4 with a plus sign centred at
 * 9,9. It draws in ColorScheme's icon colour and restores the previous graphics colour afterwards.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

final class CrossIcon implements Icon {
   private CrossIcon() {
   }

   public int getIconHeight() {
      return 18;
   }

   public int getIconWidth() {
      return 18;
   }

   public void paintIcon(Component c, Graphics g, int x, int y) {
      Color old = g.getColor();
      g.setColor(ColorScheme.getIconColor());
      g.drawRect(x + 4, y + 4, 10, 10);
      g.drawLine(x + 7, y + 9, x + 11, y + 9);
      g.drawLine(x + 9, y + 7, x + 9, y + 11);
      g.setColor(old);
   }

   /**
    * Package-level constructor that takes a ConstructorTag and only delegates to the private one.
    */
   CrossIcon(ConstructorTag tag) {
      this();
   }
}
