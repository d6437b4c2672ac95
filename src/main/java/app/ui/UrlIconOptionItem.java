/*
 * Option item whose value is an aH built from an icon and an optional URL, backed by an
 * IconSource. setValue wraps an Icon with a null URL, looks up a URL through the IconSource, and
 * passes any other object through unchanged. It then stores the result with the inherited setter,
 * which can be vetoed. When the auto-update attribute is TRUE, an aH value is also added to the
 * IconSource. getText and setFromText translate the value to and from text.
 */
package app.ui;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;

public class UrlIconOptionItem extends ObjectOptionItem {
   public static final String LISTCELL_RENDERER_KEY = "IconOptionItem.ATTRIBUTE_LISTCELL_RENDERER";
   public static final String ALLOW_BROWSE_KEY = "IconOptionItem.ALLOW_BROWSE";
   public static final String ALLOW_EMPTY_ICON_KEY = "IconOptionItem.ALLOW_EMPTY_ICON";
   public static final String EMPTY_ICON_VALUE_KEY = "IconOptionItem.EMPTY_ICON_VALUE";
   public static final String AUTOUPDATE_ICONLIST_KEY = "IconOptionItem.AUTOUPDATE_ICONLIST";
   public static final String CUSTOM_FILE_FILTER_KEY = "IconOptionItem.CUSTOM_FILE_FILTER";
   /**
    * Receives entries from setIconAndUrl and from setValue when auto-update is on; setIconSource
    * can replace it.
    */
   private IconSource iconSource;
   static Class iconValueClass;
   private static final long seed4 = com.jetbrains.python.psi.c.a(-4153040555967430123L, -2876940879542375159L, null)
      .a(21921382661208L);

   public void setIconSource(IconSource iconSource) {
      this.iconSource = iconSource;
   }

   public String getType() {
      return "URLIcon";
   }

   public IconSource getIconSource() {
      return this.iconSource;
   }

   /**
    * Adds the pair to the icon source without changing this item's value.
    */
   public void setIconAndUrl(Icon value, URL url) {
      aH iconValue = new aH(value, url);
      this.applyIcon(iconValue);
   }

   private void applyIcon(aH iconValue) {
      this.iconSource.addIcon(iconValue);
   }

   public UrlIconOptionItem(String id, IconSource iconSource, Object defaultValue) {
      super(id, defaultValue);
      // Switches the value class from Object to aH, loaded by name once and cached.
      this.setValueClass(iconValueClass != null ? iconValueClass : (iconValueClass = class$("app.ui.aH")));
      this.iconSource = iconSource;
      this.setAttribute("IconOptionItem.ALLOW_BROWSE", Boolean.TRUE);
      this.setAttribute("IconOptionItem.ALLOW_EMPTY_ICON", Boolean.TRUE);
      // The empty-icon attribute holds an aH built with neither icon nor URL.
      this.setAttribute("IconOptionItem.EMPTY_ICON_VALUE", new aH(null, null));
      // Auto-update starts off, so setValue adds nothing to the icon source until this attribute
      // is set to TRUE.
      this.setAttribute("IconOptionItem.AUTOUPDATE_ICONLIST", Boolean.FALSE);
      // One 24-by-24 renderer instance is stored under both the icon-list key and the general
      // renderer key.
      IconListCellRenderer renderer = new IconListCellRenderer(null, 24, 24);
      this.setAttribute("IconOptionItem.ATTRIBUTE_LISTCELL_RENDERER", renderer);
      this.setAttribute(OptionKeys.RENDERER, renderer);
      this.setAttribute(OptionKeys.LISTENER, new IconListener(this, null));
   }

   public void setValue(Object obj) {
      Object value = null;
      if (obj instanceof Icon) {
         value = new aH((Icon)obj, null);
      } else if (obj instanceof URL) {
         // The URL is resolved through the icon source, so a null source throws
         // NullPointerException here.
         value = this.getIconSource().getIcon((URL)obj);
      } else {
         value = obj;
      }

      super.setValue(value);
      // The attribute is unboxed, so it must hold a non-null Boolean. A null value or one that is
      // not an aH skips the add.
      if ((Boolean)this.getAttribute("IconOptionItem.AUTOUPDATE_ICONLIST") && value instanceof aH) {
         this.applyIcon((aH)value);
      }

   }

   public Object getValue() {
      return super.getValue();
   }

   /**
    * Accepts either a raw Icon or an aH; any other value, including null, yields null.
    */
   public Icon getIcon() {
      Object val = this.getValue();
      if (val instanceof Icon) {
         return (Icon)val;
      } else {
         return val instanceof aH ? ((aH)val).getIcon() : null;
      }
   }

   /**
    * Both markers clear the value. Any other text must be a URL; a malformed one is printed and
    * leaves the value as it was. After "<null/>" is read, getText returns "<NONE>", because the
    * value is then null.
    */
   public void setFromText(String text) {
      if ("<NONE>".equals(text)) {
         this.setValue(null);
      } else if ("<null/>".equals(text)) {
         this.setValue(null);
      } else {
         try {
            this.setValue(new URL(text));
         } catch (MalformedURLException e) {
            e.printStackTrace();
         }

      }
   }

   // "<NONE>" stands for no value, "<null/>" for an icon without a URL
   public String getText() {
      if (this.value == null) {
         return "<NONE>";
      } else if (this.value instanceof aH) {
         URL url = ((aH)this.value).getUrl();
         return url != null ? url.toString() : "<null/>";
      } else {
         // Values that are neither null nor an aH have no text form.
         return "";
      }
   }

   public boolean isEmpty() {
      // Empty when the value is null or an aH that reports itself empty; any other object is not
      // empty.
      return this.value == null || this.value instanceof aH && ((aH)this.value).isEmpty();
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
