/*
 * A class with no members; Collector keeps one and returns it from mapper.
 */
package app.evict;

class Mapper {
}
