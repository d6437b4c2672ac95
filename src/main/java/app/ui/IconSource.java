package app.ui;

import java.net.URL;

/**
 * The icon pool of an icon item.
 */
public interface IconSource {
   void addIcon(aH icon);

   /**
    * The pair for the URL; may be null.
    */
   aH getIcon(URL url);
}
