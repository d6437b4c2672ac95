/*
 * A class with no members, the type of Configuration's clip field.
 */
package app.evict;

public class ClipConfig {
}
