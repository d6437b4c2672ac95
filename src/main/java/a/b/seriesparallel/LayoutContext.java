package a.b.seriesparallel;

import a.d.bX;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings and per-node state of one layout run.
 */
class LayoutContext {
    private static final EdgeOffsets NO_OFFSETS = new EdgeOffsets(0.0D, 0.0D);
    private boolean nodeLabelingEnabled;
    private boolean edgeLabelingEnabled;
    private final Map bounds = new HashMap();
    private final LabelPlacer labelPlacer = new DefaultLabelPlacer();
    private final a.f.s distributed = bX.c();
    private a.f.L nodeHolderMap = bX.b();
    private final Map edgeOffsets = new HashMap();
    private double labelSpacing;

    boolean isNodeLabelingEnabled() {
        return this.nodeLabelingEnabled;
    }

    void setNodeLabelingEnabled(boolean enabled) {
        this.nodeLabelingEnabled = enabled;
    }

    boolean isEdgeLabelingEnabled() {
        return this.edgeLabelingEnabled;
    }

    void setEdgeLabelingEnabled(boolean enabled) {
        this.edgeLabelingEnabled = enabled;
    }

    BoundsCollector getBounds(a.f.B node) {
        return (BoundsCollector)this.bounds.get(node);
    }

    void setBounds(a.f.B node, BoundsCollector collector) {
        this.bounds.put(node, collector);
    }

    LabelPlacer getLabelPlacer() {
        return this.labelPlacer;
    }

    boolean isDistributed(a.f.B node) {
        return this.distributed.getBool(node);
    }

    void setDistributed(a.f.B node, boolean value) {
        this.distributed.a(node, value);
    }

    /** Node to NodeHolder; never null. */
    a.f.L getNodeHolderMap() {
        return this.nodeHolderMap;
    }

    void setNodeHolderMap(a.f.L nodeHolderMap) {
        this.nodeHolderMap = nodeHolderMap;
    }

    /** The offsets set for the edge, else zero offsets. */
    EdgeOffsets getEdgeOffsets(a.f.A edge) {
        EdgeOffsets offsets = (EdgeOffsets)this.edgeOffsets.get(edge);
        return offsets != null?offsets:NO_OFFSETS;
    }

    void setEdgeOffsets(a.f.A edge, EdgeOffsets offsets) {
        this.edgeOffsets.put(edge, offsets);
    }

    double getLabelSpacing() {
        return this.labelSpacing;
    }

    void setLabelSpacing(double labelSpacing) {
        this.labelSpacing = labelSpacing;
    }
}
