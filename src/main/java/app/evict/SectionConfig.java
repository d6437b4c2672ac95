/*
 * A class with no members, the type of Configuration's section field.
 */
package app.evict;

public class SectionConfig {
}
