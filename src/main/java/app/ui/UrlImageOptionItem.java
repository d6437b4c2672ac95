/*
 * Option item whose value is a bl built from an image and an optional URL, with a ResourceHolder
 * that collects entries. setValue wraps an Image with a null URL, reads a URL through ImageIO, and
 * passes any other object through. It then stores the result with the inherited setter, which can
 * be vetoed. When the auto-update attribute is TRUE, a bl value is also added to the holder. One
 * constructor takes the holder; the other builds a DefaultOptionValue around a new Placement. Both
 * set the same default attributes.
 */
package app.ui;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.imageio.ImageIO;

import a.layout.Placement;

public class UrlImageOptionItem extends ObjectOptionItem {
   public static final String RENDERER_KEY = "ImageOptionItem.renderer";
   public static final String ALLOW_BROWSE_KEY = "ImageOptionItem.allowBrowse";
   public static final String ALLOW_EMPTY_IMAGE_KEY = "ImageOptionItem.allowEmptyImage";
   public static final String AUTO_UPDATE_LIST_KEY = "ImageOptionItem.autoUpdateImageList";
   /**
    * Also kept in a field; the same 24-by-24 instance is stored under both renderer keys.
    */
   private ThumbnailRenderer renderer;
   private ResourceHolder target;
   static Class imageValueClass;
   private static final long seed3 = com.jetbrains.python.psi.c.a(5137032229948228453L, -7555242915690980448L, null)
      .a(47306791776590L);

   public void setTarget(ResourceHolder target) {
      this.target = target;
   }

   public String getType() {
      return "URLImage";
   }

   public ResourceHolder getTarget() {
      return this.target;
   }

   /**
    * Adds the pair to the holder without changing this item's value.
    */
   void setImageAndUrl(Image value, URL url) {
      bl imageValue = new bl(value, url);
      this.applyImage(imageValue);
   }

   private void applyImage(bl value) {
      this.target.addEntry(value);
   }

   public UrlImageOptionItem(String id, ResourceHolder target, Object defaultValue) {
      super(id, defaultValue);
      // Switches the value class to bl, loaded by name once and cached.
      this.setValueClass(imageValueClass != null ? imageValueClass : (imageValueClass = class$("app.ui.bl")));
      this.target = target;
      this.setAttribute("ImageOptionItem.allowBrowse", Boolean.TRUE);
      this.setAttribute("ImageOptionItem.allowEmptyImage", Boolean.TRUE);
      // Auto-update starts off, so setValue adds nothing to the holder until this attribute is set
      // to TRUE.
      this.setAttribute("ImageOptionItem.autoUpdateImageList", Boolean.FALSE);
      this.renderer = new ThumbnailRenderer(null, 24, 24);
      this.setAttribute("ImageOptionItem.renderer", this.renderer);
      this.setAttribute(OptionKeys.RENDERER, this.renderer);
      this.setAttribute(OptionKeys.LISTENER, new OptionChangeListener(this, null));
   }

   public UrlImageOptionItem(String id, Object defaultValue) {
      super(id, defaultValue);
      this.setValueClass(imageValueClass != null ? imageValueClass : (imageValueClass = class$("app.ui.bl")));
      // Without a holder argument, entries go to a DefaultOptionValue wrapped around a new
      // Placement.
      this.target = new DefaultOptionValue(new Placement());
      this.setAttribute("ImageOptionItem.allowBrowse", Boolean.TRUE);
      this.setAttribute("ImageOptionItem.allowEmptyImage", Boolean.TRUE);
      this.setAttribute("ImageOptionItem.autoUpdateImageList", Boolean.FALSE);
      this.renderer = new ThumbnailRenderer(null, 24, 24);
      this.setAttribute("ImageOptionItem.renderer", this.renderer);
      this.setAttribute(OptionKeys.RENDERER, this.renderer);
      this.setAttribute(OptionKeys.LISTENER, new OptionChangeListener(this, null));
   }

   public void setValue(Object obj) {
      Object value = null;
      if (obj instanceof Image) {
         value = new bl((Image)obj, null);
      } else if (obj instanceof URL) {
         BufferedImage result = null;

         try {
            // ImageIO.read fetches the URL on the calling thread and returns null when no
            // registered reader recognises the data.
            result = ImageIO.read((URL)obj);
         } catch (IOException e) {
            // an unreadable image leaves the value without an image
            result = null;
         }

         // The URL is kept even when no image could be read.
         value = new bl(result, (URL)obj);
      } else {
         value = obj;
      }

      super.setValue(value);
      // Unboxing needs a non-null Boolean attribute; only bl values are added to the holder.
      if ((Boolean)this.getAttribute("ImageOptionItem.autoUpdateImageList")) {
         if (value instanceof bl) {
            this.applyImage((bl)value);
         }
      }

   }

   public Object getValue() {
      return super.getValue();
   }

   /**
    * Accepts either a raw Image or a bl; any other value, including null, yields null.
    */
   public Image getImage() {
      Object val = this.getValue();
      if (val instanceof Image) {
         return (Image)val;
      } else {
         return val instanceof bl ? ((bl)val).getImage() : null;
      }
   }

   /**
    * Both markers clear the value. A malformed URL is printed and ignored. A valid one is loaded
    * by setValue, so this call can block on I/O.
    */
   public void setFromText(String text) {
      if ("<NONE>".equals(text)) {
         this.setValue(null);
      } else if ("<null/>".equals(text)) {
         this.setValue(null);
      } else {
         try {
            URL url = new URL(text);
            this.setValue(url);
         } catch (MalformedURLException e) {
            e.printStackTrace();
         }

      }
   }

   // "<NONE>" stands for no value, "<null/>" for an image without a URL
   public String getText() {
      if (this.value == null) {
         return "<NONE>";
      } else if (this.value instanceof bl) {
         URL url = ((bl)this.value).getUrl();
         return url != null ? url.toString() : "<null/>";
      } else {
         // Values that are neither null nor a bl have no text form.
         return "";
      }
   }

   public boolean isEmpty() {
      // Empty when the value is null or a bl that reports itself empty; any other object is not
      // empty.
      return this.value == null || this.value instanceof bl && ((bl)this.value).isEmpty();
   }

   /**
    * Loads a class by name and turns a missing class into NoClassDefFoundError.
    */
   static Class class$(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
