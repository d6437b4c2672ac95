package app.ui;

/**
 * Passes the nodes a context creates on to its manager.
 */
public class BindingHandler {
   private final BindingManager manager;

   BindingHandler(BindingManager manager) {
      this.manager = manager;
   }

   public void nodeAdded(Node node) {
      this.manager.propagate(node);
   }
}
