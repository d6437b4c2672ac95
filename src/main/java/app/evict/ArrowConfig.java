/*
 * A class with no members, the type of Configuration's arrow field.
 */
package app.evict;

public class ArrowConfig {
}
