/*
 * A layouter that can also supply a Comparator through createComparator.
 */
package app.layout;

import java.util.Comparator;

public interface LayoutConfig extends Layouter {
  Comparator createComparator();
}
