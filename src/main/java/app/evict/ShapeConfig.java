/*
 * A class with no members, the type of Configuration's shape field.
 */
package app.evict;

public class ShapeConfig {
}
