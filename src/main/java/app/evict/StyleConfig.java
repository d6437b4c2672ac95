/*
 * A class with no members, the type of Configuration's style field.
 */
package app.evict;

public class StyleConfig {
}
