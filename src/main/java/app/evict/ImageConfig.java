/*
 * A class with no members, the type of Configuration's image field.
 */
package app.evict;

public class ImageConfig {
}
