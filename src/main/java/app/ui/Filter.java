package app.ui;

import java.util.Collection;

interface Filter {
   boolean accept(Node node);

   /**
    * Conditions add themselves; composites forward.
    */
   void collect(Collection possibleFilters);
}
