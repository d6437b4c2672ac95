package a.b.seriesparallel;

import a.b.aN;
import a.b.al;
import a.b.bM;
import a.b.bT;
import a.b.bp;
import a.b.bu;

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

    private final a.f.B node;
    private final a.b.s graph;
    private final a.f.c nodeMap;
    private final a.f.s edgeMap;

    PartitionLayouter(a.f.B node, a.b.s data, a.f.c nodeMap, a.f.s edgeMap) {
        this.node = node;
        this.graph = data;
        this.nodeMap = nodeMap;
        this.edgeMap = edgeMap;
    }

    /**
     * Does nothing when the graph has no map under bT.a_3 or node.a_4() is zero. A bundled node is
     * placed in one pass and then returns. Otherwise the op-true pass runs when node.e() is
     * positive, then the op-false pass when node.c() is positive.
     */
    void layoutNode(BoundsCollector result, LayoutContext context, List placedTop, List placedBottom) {
        boolean flag = LayoutFlags.interrupted;
        a.f.c portMap = this.graph.a(bT.a_3);
        if(portMap == null || this.node.a_4() == 0) {
            return;
        } else {
            if(isBundled()) {
                layoutBundle(result, portMap, context);
                if(!flag) {
                    return;
                }
            }

            if(this.node.e() > 0) {
                layoutChildren(result, portMap, placedTop, placedBottom, context, true);
            }

            if(this.node.c() > 0) {
                layoutChildren(result, portMap, placedTop, placedBottom, context, false);
            }

        }
    }

    private boolean isBundled() {
        return this.nodeMap.get(this.node) instanceof NodeHolder;
    }

    /**
     * Only labels whose data provider's k() holds and whose box has positive i() and j() are kept.
     * Each is anchored at graph.c_7(node). Phase 2 then centers the run on graph.b_9(node). If the
     * edge has no labels or none qualifies, nothing is placed.
     */
    private void layoutBundle(BoundsCollector result, a.f.c portMap, LayoutContext context) {
        boolean flag = LayoutFlags.interrupted;
        a.f.A childLink = ((NodeHolder)this.nodeMap.get(this.node)).getNode();
        Map positionMap = new HashMap();
        ArrayList portList = new ArrayList();
        al[] ports = (al[])portMap.get(childLink);
        boolean place;
        collect: {
            if(ports != null) {
                int i = 0;

                do {
                    if(i >= ports.length) {
                        break;
                    }

                    al port = ports[i];
                    a.h.C base = port.e();
                    // Every label goes through the label placer with bp.c_2 before it is tested,
                    // whether or not it is kept.
                    context.getLabelPlacer().a(this.graph, port, bp.c_2);
                    place = port.d().k();
                    if(flag) {
                        break collect;
                    }

                    if(place && base.i() > 0.0D && base.j() > 0.0D) {
                        portList.add(port);
                        positionMap.put(port, this.graph.c_7(this.node));
                    }

                    ++i;
                } while(!flag);
            }

            place = portList.isEmpty();
        }

        if(!place) {
            placeSequence(result, portList, positionMap, 2, context);
        }
    }

    /**
     * Builds one side. op true uses placedTop, node.e(), cursor node.n() and phase 3. op false
     * uses placedBottom, node.c(), cursor node.k() and phase 1.
     */
    private void layoutChildren(BoundsCollector result, a.f.c portMap, List placedTop, List placedBottom, LayoutContext context, boolean op) {
        boolean flag = LayoutFlags.interrupted;
        HashMap positionMap = new HashMap();
        ArrayList portList = new ArrayList();
        List phaseList = op?placedTop:placedBottom;
        double edgeCount = op?(double)this.node.e():this.node.c();
        collect: {
            // The EdgeEntry list drives placement only when the context distributes this node, a
            // list is given and the side has more than one edge. Otherwise every edge from the
            // side cursor is used at its getPosition anchor.
            if(context.isDistributed(this.node) && phaseList != null && edgeCount > 1.0D) {
                a.f.L nodeToNodeHolderMap = context.getNodeHolderMap();
                Iterator it = phaseList.iterator();

                entries:
                while(true) {
                    boolean place = it.hasNext();

                    entryLoop:
                    while(place) {
                        EdgeEntry edgeInformation = (EdgeEntry)it.next();
                        a.f.A placedChildLink = edgeInformation.getEdge();
                        place = op;

                        resolve:
                        while(true) {
                            a.f.B placedNode = place?placedChildLink.j():placedChildLink.d();
                            // When the end node found on this side is mapped to a NodeHolder, the
                            // held edge's labels are used instead of the entry's own edge.
                            if(nodeToNodeHolderMap.get(placedNode) instanceof NodeHolder) {
                                placedChildLink = ((NodeHolder)nodeToNodeHolderMap.get(placedNode)).getNode();
                            }

                            al[] ports = (al[])portMap.get(placedChildLink);
                            // An entry whose edge has no labels is skipped, and the scan moves to
                            // the next entry.
                            if(ports == null) {
                                continue entries;
                            }

                            int i = 0;

                            do {
                                if(i >= ports.length) {
                                    continue entries;
                                }

                                al port = ports[i];
                                a.h.C base = port.e();
                                context.getLabelPlacer().a(this.graph, port, bp.c_2);
                                place = this.canPlace(base, port.d(), placedChildLink, op);
                                if(flag) {
                                    continue resolve;
                                }

                                if(flag) {
                                    continue entryLoop;
                                }

                                position: {
                                    if(place) {
                                        portList.add(port);
                                        a.h.x placedPosition = this.getPosition(placedChildLink, op);
                                        a.h.x scanPosition = edgeInformation.getLocation();
                                        EdgeOffsets nodeLayout = context.getEdgeOffsets(placedChildLink);
                                        double nodeOffset = op?nodeLayout.getLeadingOffset():nodeLayout.getTrailingOffset();
                                        bu nodeBounds = this.graph.b_4(this.node);
                                        // keep the label outside the node's extent on the side it comes from
                                        if(placedPosition.a() > scanPosition.a()) {
                                            // Example: nodeBounds.c() = 100, offset 5, b_6() = 40,
                                            // scan x = 120. An anchor at 130 yields min(95, 120) =
                                            // 95. An anchor at 110 yields max(145, 120) = 145.
                                            positionMap.put(port, new a.h.x(Math.min(nodeBounds.c() - nodeOffset, scanPosition.a()), scanPosition.b()));
                                            if(!flag) {
                                                break position;
                                            }
                                        }

                                        if(placedPosition.a() < scanPosition.a()) {
                                            positionMap.put(port, new a.h.x(Math.max(nodeBounds.c() + nodeBounds.b_6() + nodeOffset, scanPosition.a()), scanPosition.b()));
                                            if(flag) {
                                                positionMap.put(port, scanPosition);
                                            }
                                        } else {
                                            // When the anchor and the scanned location share the
                                            // same x, the scanned location is kept unchanged.
                                            positionMap.put(port, scanPosition);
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
            a.f.a_2 cursor = this.getPortCursor(op);

            edges:
            while(true) {
                boolean place = cursor.e();

                edgeLoop:
                while(place) {
                    a.f.A edge = cursor.c_3();
                    al[] ports = (al[])portMap.get(edge);
                    if(flag) {
                        return;
                    }

                    if(ports != null) {
                        int i = 0;

                        do {
                            if(i >= ports.length) {
                                break;
                            }

                            al port = ports[i];
                            a.h.C base = port.e();
                            context.getLabelPlacer().a(this.graph, port, bp.c_2);
                            place = this.canPlace(base, port.d(), edge, op);
                            if(flag) {
                                continue edgeLoop;
                            }

                            if(place) {
                                portList.add(port);
                                positionMap.put(port, this.getPosition(edge, op));
                            }

                            ++i;
                        } while(!flag);
                    }

                    cursor.c();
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
        if(portList.isEmpty() != true) {
            placeSequence(result, portList, positionMap, op?3:1, context);
        }

    }

    /**
     * A label qualifies only when its box has positive i() and j(). On the op side it also needs
     * B(). Otherwise it needs z(), or k() when the edge's edgeMap value is not a BranchPair with
     * isFirst() true; a missing value counts as not.
     */
    private boolean canPlace(a.h.C base, bM dataProvider, a.f.A port, boolean op) {
        if(base.i() > 0.0D && base.j() > 0.0D) {
            if(op) {
                return dataProvider.B();
            } else {
                Object value = this.edgeMap.get(port);
                boolean miniNode = value instanceof BranchPair && ((BranchPair)value).isFirst() == true?false:true;
                return dataProvider.z() || miniNode && dataProvider.k();
            }
        } else {
            return false;
        }
    }

    private a.f.a_2 getPortCursor(boolean op) {
        return op?this.node.n():this.node.k();
    }

    private a.h.x getPosition(a.f.A port, boolean op) {
        return op?this.graph.d_4(port):this.graph.g_4(port);
    }

    /**
     * Stacks the labels in LabelComparator order, each separated from the last by
     * getLabelSpacing(). Phases 1 and 2 start at the collector's lower limit and grow the stack
     * one way. Other phases start at the upper limit and grow it the other way.
     */
    private void placeSequence(BoundsCollector result, List portList, Map positionMap, int phase, LayoutContext context) {
        boolean flag = LayoutFlags.interrupted;
        bu nodeBounds = this.graph.b_4(this.node);
        bp orientation = bp.c_2;
        Collections.sort(portList, new LabelComparator(null));
        boolean dimension = phase == 1 || phase == 2;
        double bMaxX = Double.MAX_VALUE;
        double bMinX = -1.7976931348623157E308D;
        a.h.f box;
        start: {
            if(dimension) {
                box = new a.h.f(-1.7976931348623157E308D, Double.MAX_VALUE, result.getLowerLimit());
                bMaxX = result.getLowerLimit();
                if(!flag) {
                    break start;
                }
            }

            box = new a.h.f(-1.7976931348623157E308D, Double.MAX_VALUE, result.getUpperLimit());
            bMinX = result.getUpperLimit();
        }

        double epsilon = context.getLabelSpacing();
        bM prevChannel = null;
        Iterator it = portList.iterator();
        double shift;

        while(true) {
            next: {
                if(it.hasNext()) {
                    al port = (al)it.next();
                    double placePosition = ((a.h.x)positionMap.get(port)).a();
                    bM dataProvider = port.d();
                    if(flag) {
                        break next;
                    }

                    // When the q() value changes between consecutive labels, the box becomes a
                    // line spanning every x at its current edge. The new group therefore clears
                    // the whole earlier stack, not only the labels it overlaps.
                    if(prevChannel != null && prevChannel.q() != dataProvider.q()) {
                        if(dimension) {
                            box.b(-1.7976931348623157E308D, Double.MAX_VALUE, box.d());
                            if(flag) {
                                box.b(-1.7976931348623157E308D, Double.MAX_VALUE, box.f());
                            }
                        } else {
                            box.b(-1.7976931348623157E308D, Double.MAX_VALUE, box.f());
                        }
                    }

                    // A negative m() is treated as no gap.
                    double gap = Math.max(0.0D, dataProvider.m());
                    // Example: anchor 50, width 20, gap 4. Result 3 starts the label at 26, ending
                    // before the anchor. Result 2 starts it at 54. Any other result centers it at
                    // 40.
                    int liftUp = this.classifyPlacement(port, orientation);
                    double labelWidth = port.h();
                    shifted: {
                        if(liftUp == 3) {
                            port.a(placePosition - labelWidth - gap, port.a());
                            if(!flag) {
                                break shifted;
                            }
                        }

                        if(liftUp == 2) {
                            port.a(placePosition + gap, port.a());
                            if(flag) {
                                port.a(placePosition - labelWidth * 0.5D, port.a());
                            }
                        } else {
                            port.a(placePosition - labelWidth * 0.5D, port.a());
                        }
                    }

                    // move the label past the labels already stacked in the box
                    a.h.C portRect = port.e();
                    double offset;
                    if(dimension) {
                        offset = -box.c(LabelGeometry.bottomSide(portRect)) + epsilon;
                        if(flag) {
                            offset = LabelGeometry.topSide(portRect).c(box) - epsilon;
                        }
                    } else {
                        offset = LabelGeometry.topSide(portRect).c(box) - epsilon;
                    }

                    port.a(port.c(), port.a() + offset);
                    if(dimension) {
                        box.b(LabelGeometry.topSide(portRect));
                        bMinX = box.d();
                        if(flag) {
                            box.e(LabelGeometry.bottomSide(portRect));
                            bMaxX = box.f();
                        }
                    } else {
                        box.e(LabelGeometry.bottomSide(portRect));
                        bMaxX = box.f();
                    }

                    prevChannel = dataProvider;
                    if(!flag) {
                        continue;
                    }
                }

                // Only phase 2 moves the whole run so its stacked extent is centered on
                // graph.b_9(node). Example: extent 10 to 30 and b_9 = 50 give a shift of 30.
                if(phase == 2) {
                    shift = this.graph.b_9(this.node) - (bMinX + bMaxX) * 0.5D;
                    break;
                }
            }

            shift = 0.0D;
            break;
        }

        // The collector receives each box in absolute coordinates first. Only afterwards is the
        // label made relative to nodeBounds c() and a_5(). Swapping these steps would record
        // relative boxes.
        for(al placed : (List<al>)portList) {
            placed.a(placed.c(), placed.a() + shift);
            result.addBox(placed.e());
            placed.a(placed.c() - nodeBounds.c(), placed.a() - nodeBounds.a_5());
            if(flag) {
                break;
            }
        }

    }

    /**
     * s() wins and gives 4. Otherwise the r(), i() or e() flags combine with the orientation and
     * w() or l() to give 3, 2, 0 or 1, falling back to 4. placeSequence treats only 3 and 2
     * specially and always passes bp.c_2.
     */
    private int classifyPlacement(al port, bp orientation) {
        bM dataProvider = port.d();
        if(dataProvider.s()) {
            return 4;
        } else {
            boolean concerningWest = orientation == bp.e || orientation == bp.d;
            boolean concerningEast = orientation == bp.b || orientation == bp.c_2;
            return dataProvider.r() && orientation == bp.b && dataProvider.w() || dataProvider.r() && orientation == bp.c_2 && dataProvider.l() || dataProvider.i() && concerningEast && dataProvider.w() || dataProvider.e() && concerningEast && dataProvider.w()?3:((!dataProvider.r() || orientation != bp.b || !dataProvider.l()) && (!dataProvider.r() || orientation != bp.c_2 || !dataProvider.w()) && (!dataProvider.i() || !concerningEast || !dataProvider.l()) && (!dataProvider.e() || !concerningEast || !dataProvider.l())?(dataProvider.r() && orientation == bp.e && dataProvider.l() || dataProvider.r() && orientation == bp.d && dataProvider.w() || dataProvider.i() && concerningWest && dataProvider.w() || dataProvider.e() && concerningWest && dataProvider.l()?0:(dataProvider.r() && orientation == bp.e && dataProvider.w() || dataProvider.r() && orientation == bp.d && dataProvider.l() || dataProvider.i() && concerningWest && dataProvider.l() || dataProvider.e() && concerningWest && dataProvider.w()?1:4)):2);
        }
    }

    /**
     * Label boxes stored under bT.b are offset by the middle of the node's layout box. Example:
     * c() = 100 and b_6() = 40 shift x by 120. Nothing is added when the map or the node's entry
     * is absent.
     */
    void drawPortMarkers(BoundsCollector result) {
        boolean flag = LayoutFlags.interrupted;
        bu layout = this.graph.b_4(this.node);
        a.f.c portMap = this.graph.a(bT.b);
        if(portMap != null) {
            Object obj = portMap.get(this.node);
            if(obj != null) {
                al[] ports = (al[])obj;
                double markerOffsetX = layout.c() + layout.b_6() / 2.0D;
                double markerOffsetY = layout.a_5() + layout.d() / 2.0D;
                int i = 0;

                do {
                    if(i >= ports.length) {
                        return;
                    }

                    a.h.h portMarkerBounds = ports[i].e().a();
                    result.addArea(portMarkerBounds.d() + markerOffsetX, portMarkerBounds.c() + markerOffsetY, portMarkerBounds.b(), portMarkerBounds.a_4());
                    ++i;
                } while(!flag);

            }
        }
    }

    /**
     * When aN.b returns a value, the node's bounds are grown by e and d on one axis and by c and f
     * on the other, then added.
     */
    void paintNodeHighlight(BoundsCollector result) {
        aN nodeStyle = aN.b(this.graph, this.node);
        if(nodeStyle != null) {
            a.h.h nodeBounds = this.graph.i_4(this.node);
            result.addArea(nodeBounds.d() - nodeStyle.e, nodeBounds.c() - nodeStyle.c, nodeBounds.b() + nodeStyle.e + nodeStyle.d, nodeBounds.a_4() + nodeStyle.c + nodeStyle.f);
        }
    }
}
