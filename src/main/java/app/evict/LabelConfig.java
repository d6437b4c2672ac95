/*
 * A class with no members, the type of Configuration's label field.
 */
package app.evict;

public class LabelConfig {
}
