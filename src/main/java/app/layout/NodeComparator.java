package app.layout;

import java.util.Comparator;

/** Orders child links by their targets' x order. */
class NodeComparator implements Comparator {
  public int compare(Object a, Object b) {
    return new PositionComparator(true).compare(a, b);
  }
}
