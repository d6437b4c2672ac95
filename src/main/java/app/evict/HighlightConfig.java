/*
 * A class with no members, the type of Configuration's highlight field.
 */
package app.evict;

public class HighlightConfig {
}
