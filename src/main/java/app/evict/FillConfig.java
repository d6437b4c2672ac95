/*
 * A class with no members, the type of Configuration's fill field.
 */
package app.evict;

public class FillConfig {
}
