package app.ui;

/**
 * A condition on an item's value holds when the result is Boolean.TRUE.
 */
public interface Transform {
   Object transform(Object value);
}
