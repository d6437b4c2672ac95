package a.b.seriesparallel;

import a.b.Label;
import a.b.LabelDirection;
import a.b.LabelKeys;
import a.b.LabelPreferences;
import a.b.NodeBox;
import a.b.NodeInsets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Places the labels of one node's edges and adds their boxes to a BoundsCollector. A node that
 * nodeMap maps to a NodeHolder is handled as a bundle and uses the edge the holder keeps.
 */
class PartitionLayouter {
    private static final int PHASE_NONE = 0;
    private static final int PHASE_FIRST = 1;
    private static final int PHASE_SECOND = 2;
    private static final int PHASE_THIRD = 3;
    private static final int PHASE_FOURTH = 4;

    private static final int ROLE_START = 1;
    private static final int ROLE_MIDDLE = 2;
    private static final int ROLE_END = 3;

    private final a.f.Node node;
    private final a.b.LayoutGraph graph;
    private final a.f.DataProvider nodeMap;
    private final a.f.BooleanMap edgeMap;

    PartitionLayouter(a.f.Node node, a.b.LayoutGraph graph, a.f.DataProvider nodeMap, a.f.BooleanMap edgeMap) {
        this.node = node;
        this.graph = graph;
        this.nodeMap = nodeMap;
        this.edgeMap = edgeMap;
    }

    /**
     * Does nothing when the graph has no edge label map or the node has no edges. A bundled node is
     * placed in one pass and then returns. Otherwise the in-side pass runs when the node has
     * in-edges, then the out-side pass when it has out-edges.
     */
    void layoutNode(BoundsCollector result, LayoutContext context, List placedTop, List placedBottom) {
        boolean flag = LayoutFlags.interrupted;
        a.f.DataProvider labelMap = this.graph.getDataProvider(LabelKeys.EDGE_LABELS);
        if(labelMap == null || this.node.degree() == 0) {
            return;
        } else {
            if(isBundled()) {
                layoutBundle(result, labelMap, context);
                if(!flag) {
                    return;
                }
            }

            if(this.node.inDegree() > 0) {
                layoutChildren(result, labelMap, placedTop, placedBottom, context, true);
            }

            if(this.node.outDegree() > 0) {
                layoutChildren(result, labelMap, placedTop, placedBottom, context, false);
            }

        }
    }

    private boolean isBundled() {
        return this.nodeMap.get(this.node) instanceof NodeHolder;
    }

    /**
     * Only bundle labels whose box has a positive width and height are kept. Each is anchored at
     * the node's center. Phase 2 then centers the run on the node's center y. If the edge has no
     * labels or none qualifies, nothing is placed.
     */
    private void layoutBundle(BoundsCollector result, a.f.DataProvider labelMap, LayoutContext context) {
        boolean flag = LayoutFlags.interrupted;
        a.f.Edge heldEdge = ((NodeHolder)this.nodeMap.get(this.node)).getEdge();
        Map positionMap = new HashMap();
        ArrayList labelList = new ArrayList();
        Label[] labels = (Label[])labelMap.get(heldEdge);
        boolean place;
        collect: {
            if(labels != null) {
                int i = 0;

                do {
                    if(i >= labels.length) {
                        break;
                    }

                    Label label = labels[i];
                    a.h.LabelBox box = label.getBox();
                    // Every label goes through the label placer with LabelDirection.c_2 before it
                    // is tested, whether or not it is kept.
                    context.getLabelPlacer().place(this.graph, label, LabelDirection.c_2);
                    place = label.getPreferences().isBundleLabel();
                    if(flag) {
                        break collect;
                    }

                    if(place && box.getWidth() > 0.0D && box.getHeight() > 0.0D) {
                        labelList.add(label);
                        positionMap.put(label, this.graph.getCenter(this.node));
                    }

                    ++i;
                } while(!flag);
            }

            place = labelList.isEmpty();
        }

        if(!place) {
            placeSequence(result, labelList, positionMap, PHASE_SECOND, context);
        }
    }

    /**
     * Builds one side. inSide true uses placedTop, the in-degree, the in-edges and phase 3. inSide
     * false uses placedBottom, the out-degree, the out-edges and phase 1.
     */
    private void layoutChildren(BoundsCollector result, a.f.DataProvider labelMap, List placedTop, List placedBottom, LayoutContext context, boolean inSide) {
        boolean flag = LayoutFlags.interrupted;
        HashMap positionMap = new HashMap();
        ArrayList labelList = new ArrayList();
        List phaseList = inSide?placedTop:placedBottom;
        double edgeCount = inSide?this.node.inDegree():this.node.outDegree();
        collect: {
            // The EdgeEntry list drives placement only when the context distributes this node, a
            // list is given and the side has more than one edge. Otherwise every edge from the
            // side cursor is used at its getPosition anchor.
            if(context.isDistributed(this.node) && phaseList != null && edgeCount > 1.0D) {
                a.f.DoubleMap nodeToNodeHolderMap = context.getNodeHolderMap();
                Iterator it = phaseList.iterator();

                entries:
                while(true) {
                    boolean place = it.hasNext();

                    entryLoop:
                    while(place) {
                        EdgeEntry edgeInformation = (EdgeEntry)it.next();
                        a.f.Edge placedEdge = edgeInformation.getEdge();
                        place = inSide;

                        resolve:
                        while(true) {
                            a.f.Node placedNode = place?placedEdge.source():placedEdge.target();
                            // When the end node found on this side is mapped to a NodeHolder, the
                            // held edge's labels are used instead of the entry's own edge.
                            if(nodeToNodeHolderMap.get(placedNode) instanceof NodeHolder) {
                                placedEdge = ((NodeHolder)nodeToNodeHolderMap.get(placedNode)).getEdge();
                            }

                            Label[] labels = (Label[])labelMap.get(placedEdge);
                            // An entry whose edge has no labels is skipped, and the scan moves to
                            // the next entry.
                            if(labels == null) {
                                continue entries;
                            }

                            int i = 0;

                            do {
                                if(i >= labels.length) {
                                    continue entries;
                                }

                                Label label = labels[i];
                                a.h.LabelBox box = label.getBox();
                                context.getLabelPlacer().place(this.graph, label, LabelDirection.c_2);
                                place = this.canPlace(box, label.getPreferences(), placedEdge, inSide);
                                if(flag) {
                                    continue resolve;
                                }

                                if(flag) {
                                    continue entryLoop;
                                }

                                position: {
                                    if(place) {
                                        labelList.add(label);
                                        a.h.Point placedPosition = this.getPosition(placedEdge, inSide);
                                        a.h.Point scanPosition = edgeInformation.getLocation();
                                        EdgeOffsets offsets = context.getEdgeOffsets(placedEdge);
                                        double nodeOffset = inSide?offsets.getLeadingOffset():offsets.getTrailingOffset();
                                        NodeBox nodeBounds = this.graph.getBox(this.node);
                                        // keep the label outside the node's extent on the side it comes from
                                        if(placedPosition.getX() > scanPosition.getX()) {
                                            // Example: node x = 100, offset 5, width = 40, scan x
                                            // = 120. An anchor at 130 yields min(95, 120) = 95. An
                                            // anchor at 110 yields max(145, 120) = 145.
                                            positionMap.put(label, new a.h.Point(Math.min(nodeBounds.getX() - nodeOffset, scanPosition.getX()), scanPosition.getY()));
                                            if(!flag) {
                                                break position;
                                            }
                                        }

                                        if(placedPosition.getX() < scanPosition.getX()) {
                                            positionMap.put(label, new a.h.Point(Math.max(nodeBounds.getX() + nodeBounds.getWidth() + nodeOffset, scanPosition.getX()), scanPosition.getY()));
                                            if(flag) {
                                                positionMap.put(label, scanPosition);
                                            }
                                        } else {
                                            // When the anchor and the scanned location share the
                                            // same x, the scanned location is kept unchanged.
                                            positionMap.put(label, scanPosition);
                                        }
                                    }
                                }

                                ++i;
                            } while(!flag);

                            break entries;
                        }
                    }

                    break collect;
                }
            }

            // Fallback: each edge from the side cursor is anchored at its own getPosition point,
            // in cursor order.
            a.f.EdgeCursor cursor = this.getEdgeCursor(inSide);

            edges:
            while(true) {
                boolean place = cursor.ok();

                edgeLoop:
                while(place) {
                    a.f.Edge edge = cursor.edge();
                    Label[] labels = (Label[])labelMap.get(edge);
                    if(flag) {
                        return;
                    }

                    if(labels != null) {
                        int i = 0;

                        do {
                            if(i >= labels.length) {
                                break;
                            }

                            Label label = labels[i];
                            a.h.LabelBox box = label.getBox();
                            context.getLabelPlacer().place(this.graph, label, LabelDirection.c_2);
                            place = this.canPlace(box, label.getPreferences(), edge, inSide);
                            if(flag) {
                                continue edgeLoop;
                            }

                            if(place) {
                                labelList.add(label);
                                positionMap.put(label, this.getPosition(edge, inSide));
                            }

                            ++i;
                        } while(!flag);
                    }

                    cursor.next();
                    if(flag) {
                        break;
                    }

                    continue edges;
                }

                break;
            }
        }

        // If no label on this side qualified, nothing is placed and the collector is left
        // unchanged.
        if(!labelList.isEmpty()) {
            placeSequence(result, labelList, positionMap, inSide?PHASE_THIRD:PHASE_FIRST, context);
        }

    }

    /**
     * A label qualifies only when its box has a positive width and height. On the in side it also
     * needs to be an in-side label. Otherwise it needs to be an out-side label, or a bundle label
     * when the edge's edgeMap value is not a BranchPair with isFirst() true; a missing value counts
     * as not.
     */
    private boolean canPlace(a.h.LabelBox box, LabelPreferences prefs, a.f.Edge edge, boolean inSide) {
        if(box.getWidth() > 0.0D && box.getHeight() > 0.0D) {
            if(inSide) {
                return prefs.isInSideLabel();
            } else {
                Object value = this.edgeMap.get(edge);
                boolean notFirst = !(value instanceof BranchPair && ((BranchPair)value).isFirst());
                return prefs.isOutSideLabel() || notFirst && prefs.isBundleLabel();
            }
        } else {
            return false;
        }
    }

    private a.f.EdgeCursor getEdgeCursor(boolean inSide) {
        return inSide?this.node.inEdges():this.node.outEdges();
    }

    private a.h.Point getPosition(a.f.Edge edge, boolean inSide) {
        return inSide?this.graph.getTargetPoint(edge):this.graph.getSourcePoint(edge);
    }

    /**
     * Stacks the labels in LabelComparator order, each separated from the last by
     * getLabelSpacing(). Phases 1 and 2 start at the collector's lower limit and grow the stack
     * one way. Other phases start at the upper limit and grow it the other way.
     */
    private void placeSequence(BoundsCollector result, List labelList, Map positionMap, int phase, LayoutContext context) {
        boolean flag = LayoutFlags.interrupted;
        NodeBox nodeBounds = this.graph.getBox(this.node);
        LabelDirection orientation = LabelDirection.c_2;
        Collections.sort(labelList, new LabelComparator(null));
        boolean dimension = phase == PHASE_FIRST || phase == PHASE_SECOND;
        double maxY = Double.MAX_VALUE;
        double minY = -Double.MAX_VALUE;
        a.h.Profile box;
        start: {
            if(dimension) {
                box = new a.h.Profile(-Double.MAX_VALUE, Double.MAX_VALUE, result.getLowerLimit());
                maxY = result.getLowerLimit();
                if(!flag) {
                    break start;
                }
            }

            box = new a.h.Profile(-Double.MAX_VALUE, Double.MAX_VALUE, result.getUpperLimit());
            minY = result.getUpperLimit();
        }

        double spacing = context.getLabelSpacing();
        LabelPreferences previousPrefs = null;
        Iterator it = labelList.iterator();
        double shift;

        while(true) {
            next: {
                if(it.hasNext()) {
                    Label label = (Label)it.next();
                    double anchorX = ((a.h.Point)positionMap.get(label)).getX();
                    LabelPreferences prefs = label.getPreferences();
                    if(flag) {
                        break next;
                    }

                    // When the group id changes between consecutive labels, the box becomes a line
                    // spanning every x at its current edge. The new group therefore clears the
                    // whole earlier stack, not only the labels it overlaps.
                    if(previousPrefs != null && previousPrefs.getGroupId() != prefs.getGroupId()) {
                        if(dimension) {
                            box.reset(-Double.MAX_VALUE, Double.MAX_VALUE, box.max());
                            if(flag) {
                                box.reset(-Double.MAX_VALUE, Double.MAX_VALUE, box.min());
                            }
                        } else {
                            box.reset(-Double.MAX_VALUE, Double.MAX_VALUE, box.min());
                        }
                    }

                    // A negative gap is treated as no gap.
                    double gap = Math.max(0.0D, prefs.getGap());
                    // Example: anchor 50, width 20, gap 4. Result 3 starts the label at 26, ending
                    // before the anchor. Result 2 starts it at 54. Any other result centers it at
                    // 40.
                    int placementClass = this.classifyPlacement(label, orientation);
                    double labelWidth = label.getWidth();
                    shifted: {
                        if(placementClass == 3) {
                            label.setLocation(anchorX - labelWidth - gap, label.getY());
                            if(!flag) {
                                break shifted;
                            }
                        }

                        if(placementClass == 2) {
                            label.setLocation(anchorX + gap, label.getY());
                            if(flag) {
                                label.setLocation(anchorX - labelWidth * 0.5D, label.getY());
                            }
                        } else {
                            label.setLocation(anchorX - labelWidth * 0.5D, label.getY());
                        }
                    }

                    // move the label past the labels already stacked in the box
                    a.h.LabelBox labelBox = label.getBox();
                    double offset;
                    if(dimension) {
                        offset = -box.minDistanceTo(LabelGeometry.bottomSide(labelBox)) + spacing;
                        if(flag) {
                            offset = LabelGeometry.topSide(labelBox).minDistanceTo(box) - spacing;
                        }
                    } else {
                        offset = LabelGeometry.topSide(labelBox).minDistanceTo(box) - spacing;
                    }

                    label.setLocation(label.getX(), label.getY() + offset);
                    if(dimension) {
                        box.mergeMax(LabelGeometry.topSide(labelBox));
                        minY = box.max();
                        if(flag) {
                            box.mergeMin(LabelGeometry.bottomSide(labelBox));
                            maxY = box.min();
                        }
                    } else {
                        box.mergeMin(LabelGeometry.bottomSide(labelBox));
                        maxY = box.min();
                    }

                    previousPrefs = prefs;
                    if(!flag) {
                        continue;
                    }
                }

                // Only phase 2 moves the whole run so its stacked extent is centered on the node's
                // center y. Example: extent 10 to 30 and center y 50 give a shift of 30.
                if(phase == PHASE_SECOND) {
                    shift = this.graph.getCenterY(this.node) - (minY + maxY) * 0.5D;
                    break;
                }
            }

            shift = 0.0D;
            break;
        }

        // The collector receives each box in absolute coordinates first. Only afterwards is the
        // label made relative to the x and y of nodeBounds. Swapping these steps would record
        // relative boxes.
        for(Label placed : (List<Label>)labelList) {
            placed.setLocation(placed.getX(), placed.getY() + shift);
            result.addBox(placed.getBox());
            placed.setLocation(placed.getX() - nodeBounds.getX(), placed.getY() - nodeBounds.getY());
            if(flag) {
                break;
            }
        }

    }

    /**
     * isCentered() wins and gives 4. Otherwise the r(), i() or e() flags combine with the
     * orientation and w() or l() to give 3, 2, 0 or 1, falling back to 4. placeSequence treats only
     * 3 and 2 specially and always passes LabelDirection.c_2.
     */
    private int classifyPlacement(Label label, LabelDirection orientation) {
        LabelPreferences prefs = label.getPreferences();
        if(prefs.isCentered()) {
            return 4;
        } else {
            boolean concerningWest = orientation == LabelDirection.e || orientation == LabelDirection.d;
            boolean concerningEast = orientation == LabelDirection.b || orientation == LabelDirection.c_2;
            return prefs.r() && orientation == LabelDirection.b && prefs.w() || prefs.r() && orientation == LabelDirection.c_2 && prefs.l() || prefs.i() && concerningEast && prefs.w() || prefs.e() && concerningEast && prefs.w()?3:((!prefs.r() || orientation != LabelDirection.b || !prefs.l()) && (!prefs.r() || orientation != LabelDirection.c_2 || !prefs.w()) && (!prefs.i() || !concerningEast || !prefs.l()) && (!prefs.e() || !concerningEast || !prefs.l())?(prefs.r() && orientation == LabelDirection.e && prefs.l() || prefs.r() && orientation == LabelDirection.d && prefs.w() || prefs.i() && concerningWest && prefs.w() || prefs.e() && concerningWest && prefs.l()?0:(prefs.r() && orientation == LabelDirection.e && prefs.w() || prefs.r() && orientation == LabelDirection.d && prefs.l() || prefs.i() && concerningWest && prefs.l() || prefs.e() && concerningWest && prefs.w()?1:4)):2);
        }
    }

    /**
     * Node label boxes are offset by the middle of the node's layout box. Example: x = 100 and
     * width = 40 shift x by 120. Nothing is added when the map or the node's entry is absent.
     */
    void addNodeLabelBoxes(BoundsCollector result) {
        boolean flag = LayoutFlags.interrupted;
        NodeBox layout = this.graph.getBox(this.node);
        a.f.DataProvider nodeLabelMap = this.graph.getDataProvider(LabelKeys.NODE_LABELS);
        if(nodeLabelMap != null) {
            Object obj = nodeLabelMap.get(this.node);
            if(obj != null) {
                Label[] labels = (Label[])obj;
                double centerX = layout.getX() + layout.getWidth() / 2.0D;
                double centerY = layout.getY() + layout.getHeight() / 2.0D;
                int i = 0;

                do {
                    if(i >= labels.length) {
                        return;
                    }

                    a.h.Rectangle labelBounds = labels[i].getBox().getBounds();
                    result.addArea(labelBounds.getX() + centerX, labelBounds.getY() + centerY, labelBounds.getWidth(), labelBounds.getHeight());
                    ++i;
                } while(!flag);

            }
        }
    }

    /**
     * When the node has NodeInsets, the node's bounds are grown by the left and right insets on one
     * axis and by the top and bottom insets on the other, then added.
     */
    void addInsetBounds(BoundsCollector result) {
        NodeInsets insets = NodeInsets.get(this.graph, this.node);
        if(insets != null) {
            a.h.Rectangle nodeBounds = this.graph.getRectangle(this.node);
            result.addArea(nodeBounds.getX() - insets.left, nodeBounds.getY() - insets.top, nodeBounds.getWidth() + insets.left + insets.right, nodeBounds.getHeight() + insets.top + insets.bottom);
        }
    }
}
