package a.b.seriesparallel;

/**
 * A placed edge and the anchor point found for it by the scan.
 */
class EdgeEntry {
    private final a.f.A edge;
    private final a.h.x location;

    EdgeEntry(a.f.A edge, a.h.x location) {
        this.edge = edge;
        this.location = location;
    }

    a.f.A getEdge() {
        return this.edge;
    }

    a.h.x getLocation() {
        return this.location;
    }
}
