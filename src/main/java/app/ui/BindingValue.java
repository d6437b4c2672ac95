package app.ui;

/**
 * A condition made by BindingManager.createValue.
 */
public class BindingValue {
   final Filter filter;

   BindingValue(Filter filter) {
      this.filter = filter;
   }
}
