/*
 * Keeps a node property in step with an option item: attach looks the key up in the given index,
 * remembers the node found and applies the value at once, and update reapplies to every remembered
 * node. Subclasses change only valueFor, reusing the same attach and update path.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Sets the key's property on the keyed node of that key under each attached root to the item's
 * value, and again whenever the item changes.
 */
class PropertyBinding implements Binding, PropertyChangeListener {
   private final PropertyKey key;
   private final OptionItem item;
   /**
    * Linked set, so update visits nodes in attach order and a node attached twice is stored once.
    */
   private final Set nodes = new LinkedHashSet();

   PropertyBinding(BindingContext context, PropertyKey key, OptionItem item) {
      this.key = key;
      this.item = item;
      // With a null item no listener is added and valueFor must be overridden, since the base
      // version reads the item.
      if (item != null) {
         item.addPropertyChangeListener(this);
      }
   }

   Object valueFor(KeyedNode node) {
      return this.item.getValue();
   }

   public void attach(Node root, Map keyIndex) {
      KeyedNode node = (KeyedNode)keyIndex.get(this.key);
      if (node != null) {
         this.nodes.add(node);
         this.key.apply(node, this.valueFor(node));
      }
   }

   public void register(KeyedNode node) {
   }

   public void update() {
      for (Iterator it = this.nodes.iterator(); it.hasNext(); ) {
         KeyedNode node = (KeyedNode)it.next();
         this.key.apply(node, this.valueFor(node));
      }
   }

   /**
    * Any event from the item, whatever its property name, reapplies values to all nodes.
    */
   public void propertyChange(PropertyChangeEvent e) {
      this.update();
   }
}
