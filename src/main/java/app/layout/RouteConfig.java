package app.layout;

/**
 * Routing settings a collector hands to its router; it has no members yet.
 */
public class RouteConfig {
}
