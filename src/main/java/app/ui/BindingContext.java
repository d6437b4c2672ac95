package app.ui;

import java.util.List;

/**
 * The caller's side of a BindingManager: its items by name and its current root nodes. It keeps
 * the handler given to addListener and tells it about every node it creates later.
 */
public interface BindingContext {
   void addListener(BindingHandler handler);

   /**
    * The item of that name, or null.
    */
   OptionItem getItem(String name);

   List getNodes();
}
