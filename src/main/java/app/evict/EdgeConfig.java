/*
 * A class with no members, the type of Configuration's edge field.
 */
package app.evict;

public class EdgeConfig {
}
