package app.evict;

/**
 * The surface a Painter draws; it has no members yet.
 */
public class Canvas {
}
