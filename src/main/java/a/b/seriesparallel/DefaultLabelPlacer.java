package a.b.seriesparallel;

/**
 * Keeps the label's axis-parallel box where it is and as large as it is.
 */
class DefaultLabelPlacer implements LabelPlacer {
    public void place(a.b.LayoutGraph graph, a.b.Label label, a.b.LabelDirection direction) {
    }
}
