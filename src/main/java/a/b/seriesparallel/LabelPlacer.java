package a.b.seriesparallel;

/**
 * Gives a label its box for the given direction, ready to be moved.
 */
interface LabelPlacer {
    void place(a.b.LayoutGraph graph, a.b.Label label, a.b.LabelDirection direction);
}
