/*
 * A class with no members, the type of Configuration's bend field.
 */
package app.evict;

public class BendConfig {
}
