package app.ui;

import java.util.Map;

interface Binding {
   /**
    * keyIndex maps each key to the outermost keyed node of that key under root; it is read-only.
    */
   void attach(Node root, Map keyIndex);

   void register(KeyedNode node);

   void update();
}
