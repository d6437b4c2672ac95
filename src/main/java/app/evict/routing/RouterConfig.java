package app.evict.routing;

/**
 * The router part of a realizer configuration; it has no members yet.
 */
public class RouterConfig {
}
