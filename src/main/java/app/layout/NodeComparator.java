package app.layout;

import app.core.LayoutData;
import app.graph.ChildLink;
import app.util.ValueComparator;

import java.util.Comparator;

/** Orders child links by their targets' x order. */
class NodeComparator implements Comparator {
  public int compare(Object a, Object b) {
    ChildLink first = (ChildLink) a;
    LayoutData layoutData = (LayoutData) first.getData();
    return ValueComparator.compare(layoutData.getOrderX(first.getTarget()),
        layoutData.getOrderX(((ChildLink) b).getTarget()));
  }
}
