package app.evict;

/**
 * An element of a tree model; it has no members.
 */
class Node {
}
