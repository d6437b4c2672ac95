package a.b.seriesparallel;

/**
 * Keeps the label's axis-parallel box where it is and as large as it is.
 */
class DefaultLabelPlacer implements LabelPlacer {
    public void a(a.b.s graph, a.b.al label, a.b.bp direction) {
    }
}
