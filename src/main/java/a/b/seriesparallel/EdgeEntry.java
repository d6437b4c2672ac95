package a.b.seriesparallel;

/**
 * A placed edge and the anchor point found for it by the scan.
 */
class EdgeEntry {
    private final a.f.Edge edge;
    private final a.h.Point location;

    EdgeEntry(a.f.Edge edge, a.h.Point location) {
        this.edge = edge;
        this.location = location;
    }

    a.f.Edge getEdge() {
        return this.edge;
    }

    a.h.Point getLocation() {
        return this.location;
    }
}
