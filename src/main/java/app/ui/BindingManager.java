/*
 * Keeps a list of bindings that connect option items, values, listeners and property keys, and
 * applies them to the nodes of a BindingContext. Each bind overload builds one binding, appends it
 * to the list and dispatches it at once to the context's current nodes. propagate later replays
 * every stored binding against a given node and then calls update on it. Dispatching a binding
 * first indexes the node's keyed descendants by key into a read-only map for attach, then walks
 * the tree again to call register on keyed nodes.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BindingManager {
   /**
    * Bindings in the order they were added. propagate replays them in this order, and binding the
    * same thing twice stores two entries.
    */
   final List bindings;
   final BindingContext context;

   public BindingManager(BindingContext context) {
      this.context = context;
      // Adds a handler that holds this manager to the context's listener list.
      this.context.addListener(new BindingHandler(this));
      this.bindings = new ArrayList();
   }

   public BindingContext getContext() {
      return this.context;
   }

   public void bind(String propertyName, Object trigger, String targetPropertyName) {
      this.bind(propertyName, trigger, targetPropertyName, false);
   }

   /**
    * Resolves both names through the context and hands the items to the item overload. That
    * overload ignores the call only when the target is null; a null source is passed through.
    */
   public void bind(String propertyName, Object trigger, String targetPropertyName, boolean weak) {
      OptionItem source = this.context.getItem(propertyName);
      OptionItem target = this.context.getItem(targetPropertyName);
      this.bind(source, trigger, target, weak);
   }

   /**
    * Uses the private overload with propagate set to true.
    */
   public void bind(BindingValue value, OptionItem target) {
      this.bind(value, true, target);
   }

   /**
    * Ignored when either argument is null. Otherwise the entry is stored and applied at once to
    * the context's current nodes.
    */
   public void bind(BindingValue v, ValueListener listener) {
      if (v != null && listener != null) {
         BindingEntry b = new BindingEntry(v, true, listener);
         this.bindings.add(b);
         List nodes = this.context.getNodes();
         if (!nodes.isEmpty()) {
            Iterator it = nodes.iterator();

            // Visits nodes until the iterator runs out. If OptionItem.flag is set, it stops after
            // the current node.
            do {
               if (!it.hasNext()) {
                  break;
               }

               Node node = (Node)it.next();
               dispatch(b, node);
            } while(!OptionItem.flag);
         }

      }
   }

   /**
    * Shared by the value-to-item overload; propagate is forwarded into the BindingEntry.
    */
   private void bind(BindingValue v, boolean propagate, OptionItem target) {
      if (v != null && target != null) {
         BindingEntry b = new BindingEntry(v, propagate, target);
         this.bindings.add(b);
         List nodes = this.context.getNodes();
         if (!nodes.isEmpty()) {
            Iterator it = nodes.iterator();

            do {
               if (!it.hasNext()) {
                  break;
               }

               Node node = (Node)it.next();
               dispatch(b, node);
            } while(!OptionItem.flag);
         }

      }
   }

   public BindingValue createValue(String propertyName, Object constraintValue) {
      OptionItem property = this.getContext().getItem(propertyName);
      return this.createValue(property, constraintValue, false);
   }

   public BindingValue createValue(OptionItem property, Object constraintValue) {
      return this.createValue(property, constraintValue, false);
   }

   /**
    * Wraps an ObjectBinding for the property and constraint in a BindingValue. The overloads
    * without the flag pass false for addPropertyListeners.
    */
   public BindingValue createValue(OptionItem property, Object constraintValue, boolean addPropertyListeners) {
      return new BindingValue(new ObjectBinding(this, addPropertyListeners, property, constraintValue));
   }

   public BindingValue createValue(String propertyName, Collection constraintValue) {
      OptionItem property = this.getContext().getItem(propertyName);
      return this.createValue(property, constraintValue, false);
   }

   public BindingValue createValue(OptionItem property, Collection constraintValue) {
      return this.createValue(property, constraintValue, false);
   }

   public BindingValue createValue(String propertyName, Object[] constraintValues) {
      OptionItem property = this.getContext().getItem(propertyName);
      return this.createValue(property, constraintValues);
   }

   /**
    * The array is copied into a HashSet, so duplicates collapse and order is lost: {"a","b","a"}
    * becomes a set of two values. A null array makes Arrays.asList throw NullPointerException.
    */
   public BindingValue createValue(OptionItem property, Object[] constraintValues) {
      return this.createValue(property, new HashSet(Arrays.asList(constraintValues)), false);
   }

   public BindingValue createValue(OptionItem property, Collection constraintValue, boolean addPropertyListeners) {
      return new BindingValue(new CollectionBinding(this, addPropertyListeners, property, constraintValue));
   }

   /**
    * Descriptor-based values take no addPropertyListeners flag.
    */
   public BindingValue createValue(OptionItem property, Transform descriptor) {
      return new BindingValue(new DescriptorBinding(this, property, descriptor));
   }

   public void bind(OptionItem source, Object trigger, OptionItem target) {
      this.bind(source, trigger, target, false);
   }

   /**
    * Only the target is checked; source may be null.
    */
   public void bind(OptionItem source, Object trigger, OptionItem target, boolean weak) {
      if (target == null) {
         return;
      }

      // The trigger and the weak flag travel inside the ItemBinding.
      Binding b = new ItemBinding(trigger, source, target, weak);
      this.bindings.add(b);
      List nodes = this.context.getNodes();
      if (!nodes.isEmpty()) {
         Iterator it = nodes.iterator();

         do {
            if (!it.hasNext()) {
               break;
            }

            Node node = (Node)it.next();
            dispatch(b, node);
         } while(!OptionItem.flag);
      }

   }

   public void bind(String propertyName, Object trigger, ValueListener listener) {
      this.bind(propertyName, trigger, listener, false);
   }

   /**
    * Resolves the name through the context. The item overload ignores the call when the resolved
    * source or the listener is null.
    */
   public void bind(String propertyName, Object trigger, ValueListener listener, boolean weak) {
      OptionItem source = this.context.getItem(propertyName);
      this.bind(source, trigger, listener, weak);
   }

   public void bind(OptionItem source, Object trigger, ValueListener listener) {
      this.bind(source, trigger, listener, false);
   }

   public void bind(OptionItem source, Object trigger, ValueListener listener, boolean weak) {
      // Unlike the item-to-item overload, this one also requires a non-null source.
      if (source != null && listener != null) {
         Binding b = new ListenerBinding(trigger, source, listener, weak);
         this.bindings.add(b);
         List nodes = this.context.getNodes();
         if (!nodes.isEmpty()) {
            Iterator it = nodes.iterator();

            do {
               if (!it.hasNext()) {
                  break;
               }

               Node node = (Node)it.next();
               dispatch(b, node);
            } while(!OptionItem.flag);
         }

      }
   }

   public void bind(PropertyKey key, OptionItem property) {
      if (key != null && property != null) {
         // Property bindings capture the context at creation, not the manager.
         Binding b = new PropertyBinding(this.getContext(), key, property);
         this.bindings.add(b);
         List nodes = this.context.getNodes();
         if (!nodes.isEmpty()) {
            Iterator it = nodes.iterator();

            do {
               if (!it.hasNext()) {
                  break;
               }

               Node node = (Node)it.next();
               dispatch(b, node);
            } while(!OptionItem.flag);
         }

      }
   }

   public void bind(PropertyKey key, BindingValue value) {
      if (key != null && value != null) {
         Binding b = new PropertyValueBinding(this.getContext(), key, value);
         this.bindings.add(b);
         List nodes = this.context.getNodes();
         if (!nodes.isEmpty()) {
            Iterator it = nodes.iterator();

            do {
               if (!it.hasNext()) {
                  break;
               }

               Node node = (Node)it.next();
               dispatch(b, node);
            } while(!OptionItem.flag);
         }

      }
   }

   /**
    * Replays each stored binding against one node: dispatch attaches and registers it first, then
    * update runs. With OptionItem.flag set, the loop ends after the first binding.
    */
   protected void propagate(Node node) {
      Iterator it = this.bindings.iterator();

      while(it.hasNext()) {
         Binding b = (Binding)it.next();
         dispatch(b, node);
         b.update();
         if (OptionItem.flag) {
            break;
         }
      }

   }

   /**
    * Builds a fresh key-to-node index of the subtree on each call, so attach sees the tree as it
    * is now. The index is passed wrapped as unmodifiable.
    */
   private static void dispatch(Binding b, Node node) {
      HashMap keyedNodes = new HashMap();
      indexByKey(node, keyedNodes);
      b.attach(node, Collections.unmodifiableMap(keyedNodes));
      dispatchChildren(b, node);
   }

   /**
    * Calls register on keyed nodes. Unless OptionItem.flag is set, a keyed node's children are not
    * visited, so only the outermost keyed node on each path is registered.
    */
   private static void dispatchChildren(Binding b, Node node) {
      if (node instanceof KeyedNode) {
         b.register((KeyedNode)node);
         if (!OptionItem.flag) {
            return;
         }
      }

      if (node instanceof ParentNode) {
         ParentNode parentNode = (ParentNode)node;
         Iterator it = parentNode.children();

         do {
            if (!it.hasNext()) {
               break;
            }

            Node child = (Node)it.next();
            dispatchChildren(b, child);
         } while(!OptionItem.flag);
      }

   }

   /**
    * Follows the same walk as dispatchChildren but records each keyed node under getKey(). A later
    * node with an equal key replaces the earlier entry.
    */
   private static void indexByKey(Node node, Map map) {
      if (node instanceof KeyedNode) {
         KeyedNode keyedNode = (KeyedNode)node;
         map.put(keyedNode.getKey(), node);
         if (!OptionItem.flag) {
            return;
         }
      }

      if (node instanceof ParentNode) {
         ParentNode parentNode = (ParentNode)node;
         Iterator it = parentNode.children();

         do {
            if (!it.hasNext()) {
               break;
            }

            Node child = (Node)it.next();
            indexByKey(child, map);
         } while(!OptionItem.flag);
      }

   }
}
