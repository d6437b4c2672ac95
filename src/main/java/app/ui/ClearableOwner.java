package app.ui;

interface ClearableOwner {
   /**
    * Clears the item, or everything for null.
    */
   void clear(Object item);
}
