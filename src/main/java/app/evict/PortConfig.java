/*
 * A class with no members, the type of Configuration's port field.
 */
package app.evict;

public class PortConfig {
}
