package a.b.seriesparallel;

import a.d.bC;
import a.d.bX;

import java.util.Comparator;
import java.util.HashSet;

/**
 * Sort key: for edges flagged in assignPositions, the value computed there. For all other edges,
 * graph.f_3 of the edge's d() node.
 */
class ValueComparator implements Comparator {
    private final a.b.s graph;
    private final a.f.L values;
    private final a.f.s flags;
    private static final long seed = com.jetbrains.python.psi.c.a(2211506512405568575L, 4063199622656442146L, null)
            .a(149248169217937L);

    public ValueComparator(a.b.s graph, a.f.b_2 po) {
        this.graph = graph;
        this.flags = bX.c();
        this.values = bX.b();
        this.assignPositions(graph, po);
    }

    public int compare(Object o1, Object o2) {
        a.f.A edge1 = (a.f.A)o1;
        a.f.A edge2 = (a.f.A)o2;
        return bC.a(this.sortKey(edge1), this.sortKey(edge2));
    }

    private double sortKey(a.f.A port) {
        return this.flags.getBool(port)?this.values.getDouble(port):this.graph.f_3(port.d());
    }

    /**
     * First pass: visits the nodes from a.j.h.a(po, true). For DecompositionInfo of type 2, it
     * flags the edge from getNode() to getOtherNode() and records getNode(). Second pass: for each
     * recorded node, computes a value for every edge from its k() cursor.
     */
    private void assignPositions(a.b.s graph, a.f.b_2 po) {
        long tmp = seed ^ 0x231b8be8660L;
        boolean flag = LayoutFlags.interrupted;
        a.f.c decompositionNodeMap = po.a("y.layout.seriesparallel.SeriesParallelGraph.DECOMPOSITION_NODES_DPKEY");
        a.f.K decompositionNodes = new a.f.K();
        HashSet nodeSet = new HashSet();
        a.f.f nodeCursor = a.j.h.a(po, true).c_3();
        int state = 0;
        int ready;

        while(true) {
            if(nodeCursor.e()) {
                DecompositionInfo groupInfo = (DecompositionInfo)decompositionNodeMap.get(nodeCursor.a_5().p().j());
                state = groupInfo.getType();
                if(flag) {
                    ready = 1;
                    break;
                }

                if(state == 2) {
                    a.f.A bend = groupInfo.getNode().c(groupInfo.getOtherNode());
                    this.flags.a(bend, true);
                    // The set keeps each recorded node once, even when several nodes share the
                    // same decomposition entry.
                    if(nodeSet.add(groupInfo.getNode())) {
                        decompositionNodes.add(groupInfo.getNode());
                    }
                }

                nodeCursor.c();
                if(!flag) {
                    continue;
                }
            }

            nodeCursor = decompositionNodes.c_3();
            ready = 0;
            break;
        }

        nodes:
        while(true) {
            if(ready != 0) {
                if(state != 0) {
                    a.f.B groupNode = nodeCursor.a_5();
                    // Becomes the smallest graph.b_9 of the d() ends of unflagged edges. It stays
                    // Double.MAX_VALUE when every edge is flagged.
                    double maxValue = Double.MAX_VALUE;
                    a.f.a_2 portCursor = groupNode.k();
                    int isBend = 0;
                    int edgeReady;

                    while(true) {
                        if(portCursor.e()) {
                            a.f.A outEdge = portCursor.c_3();
                            isBend = this.flags.getBool(outEdge) ? 1 : 0;
                            if(flag) {
                                edgeReady = 1;
                                break;
                            }

                            if(isBend == 0) {
                                maxValue = Math.min(maxValue, graph.b_9(outEdge.d()));
                            }

                            portCursor.c();
                            if(!flag) {
                                continue;
                            }
                        }

                        portCursor = groupNode.k();
                        edgeReady = 0;
                        break;
                    }

                    edgesLoop:
                    while(true) {
                        if(edgeReady != 0) {
                            if(isBend != 0) {
                                a.f.A current = portCursor.c_3();
                                a.h.N points = graph.j(current);
                                // Defaults to graph.f_3 of the d() end. This value is kept when no
                                // point of the edge reaches maxValue.
                                double value = graph.f_3(current.d());
                                a.h.x previousPoint = null;
                                if(!flag) {
                                    a.h.M it = points.b();

                                    while(it.e()) {
                                        a.h.x currentPoint = it.a();
                                        double currentY = currentPoint.b();
                                        // A point lying exactly at maxValue supplies its own first
                                        // coordinate as the value.
                                        isBend = currentY > maxValue ? 1 : currentY == maxValue ? 0 : -1;
                                        if(flag) {
                                            edgeReady = 1;
                                            continue edgesLoop;
                                        }

                                        if(isBend == 0) {
                                            value = currentPoint.a();
                                        }

                                        if(previousPoint != null) {
                                            a.h.x lowerPoint = previousPoint.b() < currentPoint.b()?previousPoint:currentPoint;
                                            a.h.x upperPoint = previousPoint.b() > currentPoint.b()?previousPoint:currentPoint;
                                            double x1 = lowerPoint.a();
                                            double y1 = lowerPoint.b();
                                            double x2 = upperPoint.a();
                                            double y2 = upperPoint.b();
                                            // x where the segment crosses the height maxValue
                                            if(y1 < maxValue && y2 > maxValue) {
                                                if(x2 != x1) {
                                                    value = x1 + (maxValue - y1) / ((y2 - y1) / (x2 - x1));
                                                    if(!flag) {
                                                        break;
                                                    }
                                                }

                                                // A vertical segment takes x1, so no slope is
                                                // divided by zero. The first crossing ends the scan
                                                // of that edge's points.
                                                value = x1;
                                                if(!flag) {
                                                    break;
                                                }
                                            }
                                        }

                                        previousPoint = currentPoint;
                                        it.c();
                                        if(flag) {
                                            break;
                                        }
                                    }

                                    this.values.a(current, value);
                                    portCursor.c();
                                    if(!flag) {
                                        edgeReady = 0;
                                        continue;
                                    }

                                    nodeCursor.c();
                                }
                            } else {
                                nodeCursor.c();
                            }

                            if(flag) {
                                return;
                            }

                            ready = 0;
                            continue nodes;
                        }

                        isBend = portCursor.e() ? 1 : 0;
                        edgeReady = 1;
                    }
                }

                return;
            }

            state = nodeCursor.e() ? 1 : 0;
            ready = 1;
        }
    }
}
