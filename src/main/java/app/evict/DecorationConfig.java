/*
 * A class with no members, the type of Configuration's decoration field.
 */
package app.evict;

public class DecorationConfig {
}
