/*
 * Non-instantiable holder of a single fixed icon color that is shared as one constant.
 */
package app.ui;

import java.awt.Color;

final class ColorScheme {
   private static final Color ICON_COLOR = new Color(0x40, 0x40, 0x40);

   private ColorScheme() {
   }

   static Color getIconColor() {
      return ICON_COLOR;
   }
}
