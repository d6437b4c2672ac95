package app.ui;

import java.awt.Image;
import java.net.URL;

/**
 * An image together with the URL it was read from. Either may be null.
 */
public class bl {
   private final Image image;
   private final URL url;

   public bl(Image image, URL url) {
      this.image = image;
      this.url = url;
   }

   public Image getImage() {
      return this.image;
   }

   public URL getUrl() {
      return this.url;
   }

   public boolean isEmpty() {
      return this.image == null && this.url == null;
   }
}
