/*
 * A class with no members, the type of Configuration's node field.
 */
package app.evict;

public class NodeConfig {
}
