/*
 * A class with no members, the type of Configuration's text field.
 */
package app.evict;

public class TextConfig {
}
