package a.b.seriesparallel;

/**
 * Gives a label its box for the given direction, ready to be moved.
 */
interface LabelPlacer {
    void a(a.b.s graph, a.b.al label, a.b.bp direction);
}
