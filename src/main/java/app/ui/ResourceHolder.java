package app.ui;

/**
 * The image list of an image item.
 */
public interface ResourceHolder {
   void addEntry(bl entry);
}
