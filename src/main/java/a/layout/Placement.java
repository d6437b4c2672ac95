package a.layout;

/**
 * Placement that a DefaultOptionValue keeps.
 */
public class Placement {
}
