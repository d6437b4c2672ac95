/*
 * Holds the settings and per-node and per-edge state of one layout run. Unset keys still give an
 * answer: getBounds gives null, isDistributed false, and getEdgeOffsets a shared pair of zero
 * offsets. The flags, the spacing and the edge offsets stay at their defaults until set, and a
 * later set for the same key replaces the earlier value.
 */
package a.b.seriesparallel;

import a.d.DataMaps;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings and per-node state of one layout run.
 */
class LayoutContext {
    /**
     * EdgeOffsets has only final fields, so this one instance can be returned for every edge that
     * has no offsets of its own.
     */
    private static final EdgeOffsets NO_OFFSETS = new EdgeOffsets(0.0D, 0.0D);
    private boolean nodeLabelingEnabled;
    private boolean edgeLabelingEnabled;
    /**
     * Node to BoundsCollector; a node without a collector stays absent, so callers of getBounds
     * must handle null.
     */
    private final Map bounds = new HashMap();
    private final LabelPlacer labelPlacer = new DefaultLabelPlacer();
    /**
     * A HashDataMap, so isDistributed is true only after setDistributed(node, true).
     */
    private final a.f.BooleanMap distributed = DataMaps.createBooleanMap();
    /**
     * This field is not final, so setNodeHolderMap swaps in a new map; anyone still holding the
     * old one keeps reading the old entries.
     */
    private a.f.DoubleMap nodeHolderMap = DataMaps.createDoubleMap();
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

    BoundsCollector getBounds(a.f.Node node) {
        return (BoundsCollector)this.bounds.get(node);
    }

    void setBounds(a.f.Node node, BoundsCollector collector) {
        this.bounds.put(node, collector);
    }

    LabelPlacer getLabelPlacer() {
        return this.labelPlacer;
    }

    boolean isDistributed(a.f.Node node) {
        return this.distributed.getBool(node);
    }

    void setDistributed(a.f.Node node, boolean value) {
        this.distributed.setBool(node, value);
    }

    /** Node to NodeHolder; never null. */
    a.f.DoubleMap getNodeHolderMap() {
        return this.nodeHolderMap;
    }

    void setNodeHolderMap(a.f.DoubleMap nodeHolderMap) {
        this.nodeHolderMap = nodeHolderMap;
    }

    /** The offsets set for the edge, else zero offsets. */
    EdgeOffsets getEdgeOffsets(a.f.Edge edge) {
        EdgeOffsets offsets = (EdgeOffsets)this.edgeOffsets.get(edge);
        return offsets != null?offsets:NO_OFFSETS;
    }

    void setEdgeOffsets(a.f.Edge edge, EdgeOffsets offsets) {
        this.edgeOffsets.put(edge, offsets);
    }

    double getLabelSpacing() {
        return this.labelSpacing;
    }

    void setLabelSpacing(double labelSpacing) {
        this.labelSpacing = labelSpacing;
    }
}
