package app.ui;

import java.net.URL;

import javax.swing.Icon;

/**
 * An icon together with the URL it came from. Either may be null.
 */
public class aH {
   private final Icon icon;
   private final URL url;

   public aH(Icon icon, URL url) {
      this.icon = icon;
      this.url = url;
   }

   public Icon getIcon() {
      return this.icon;
   }

   public URL getUrl() {
      return this.url;
   }

   public boolean isEmpty() {
      return this.icon == null && this.url == null;
   }
}
