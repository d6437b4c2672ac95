package app.ui;

/**
 * A node that stands for one property; a property node's key is its PropertyKey.
 */
public interface KeyedNode extends Node {
   Object getKey();
}
