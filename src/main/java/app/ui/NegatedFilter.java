/*
 * Filter that accepts exactly the nodes its owner's filter rejects and forwards collect to that
 * filter. owner.filter is read on every call, so a later change to it takes effect.
 */
package app.ui;

import java.util.Collection;

class NegatedFilter implements Filter {
   private final BindingValue owner;

   NegatedFilter(BindingValue owner) {
      this.owner = owner;
   }

   public boolean accept(Node node) {
      return !this.owner.filter.accept(node);
   }

   public void collect(Collection possibleFilters) {
      this.owner.filter.collect(possibleFilters);
   }
}
