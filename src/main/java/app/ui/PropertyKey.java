package app.ui;

/**
 * Names a property of keyed nodes.
 */
public interface PropertyKey {
   /**
    * Sets the named property on the node.
    */
   void apply(KeyedNode node, Object value);
}
