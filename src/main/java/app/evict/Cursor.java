package app.evict;

/**
 * Two-way navigation over nodes: advance() and retreat() go to the first and last element, the
 * inner moves step and run off at either end.
 */
interface Cursor {

    Object getCurrentObject();

    Node getCurrent();

    boolean hasCurrent();

    int count();

    void advance();

    void retreat();

    void advanceInner();

    void retreatInner();
}
