/*
 * Lets a tree node hand out its child nodes through an iterator.
 */
package app.ui;

import java.util.Iterator;

public interface ParentNode extends Node {
   Iterator children();
}
