/*
 * Sorts edges by a horizontal key. The constructor fills two maps once through assignPositions.
 * Edges flagged there sort by an x value taken from their own path. All other edges sort by their
 * target's current center x. The path value is the x at which the edge reaches the smallest center
 * y among the targets of its source's unflagged out-edges, which makes flagged and unflagged
 * siblings comparable at one common height.
 */
package a.b.seriesparallel;

import a.d.Comparisons;
import a.d.DataMaps;

import java.util.Comparator;
import java.util.HashSet;

/**
 * Sort key: for edges flagged in assignPositions, the value computed there. For all other edges,
 * the center x of the edge's target node.
 */
class ValueComparator implements Comparator {
    private final a.b.LayoutGraph graph;
    /**
     * Per-edge x values written by assignPositions.
     */
    private final a.f.DoubleMap values;
    /**
     * Marks the edges whose stored value is used; any unmarked edge falls back to its target's
     * center x.
     */
    private final a.f.BooleanMap flags;
    private static final long seed = com.jetbrains.python.psi.c.a(2211506512405568575L, 4063199622656442146L, null)
            .a(149248169217937L);

    public ValueComparator(a.b.LayoutGraph graph, a.f.Graph decomposition) {
        this.graph = graph;
        this.flags = DataMaps.createBooleanMap();
        this.values = DataMaps.createDoubleMap();
        // Flagged keys are fixed at construction, while unflagged keys are read live from the
        // graph on every comparison, so later node moves affect only those.
        this.assignPositions(graph, decomposition);
    }

    public int compare(Object o1, Object o2) {
        a.f.Edge edge1 = (a.f.Edge)o1;
        a.f.Edge edge2 = (a.f.Edge)o2;
        // Equal keys compare as 0.
        return Comparisons.compare(this.sortKey(edge1), this.sortKey(edge2));
    }

    private double sortKey(a.f.Edge edge) {
        return this.flags.getBool(edge)?this.values.getDouble(edge):this.graph.getCenterX(edge.target());
    }

    /**
     * First pass: visits the nodes from NodeSelection.allNodes(decomposition, true). For
     * DecompositionInfo of type 2, it flags the edge from getNode() to getOtherNode() and records
     * getNode(). Second pass: for each recorded node, computes a value for every out-edge.
     */
    private void assignPositions(a.b.LayoutGraph graph, a.f.Graph decomposition) {
        long tmp = seed ^ 0x231b8be8660L;
        boolean flag = LayoutFlags.interrupted;
        // Precondition: every visited decomposition node must have a first edge whose source has a
        // DecompositionInfo in this provider.
        a.f.DataProvider decompositionNodeMap = decomposition.getDataProvider("y.layout.seriesparallel.SeriesParallelGraph.DECOMPOSITION_NODES_DPKEY");
        a.f.NodeList decompositionNodes = new a.f.NodeList();
        HashSet nodeSet = new HashSet();
        a.f.NodeCursor nodeCursor = a.j.NodeSelection.allNodes(decomposition, true).nodes();
        // In the second loop, state records whether the node cursor still holds a node, and ready
        // records whether that check has been made.
        int state = 0;
        int ready;

        while(true) {
            if(nodeCursor.ok()) {
                // The info is looked up on the source of the visited node's first edge, not on the
                // node itself.
                DecompositionInfo groupInfo = (DecompositionInfo)decompositionNodeMap.get(nodeCursor.node().firstEdge().source());
                state = groupInfo.getType();
                if(flag) {
                    ready = 1;
                    break;
                }

                // Only type 2 is acted on; the set keeps a node that several entries share from
                // being listed twice.
                if(state == 2) {
                    a.f.Edge edge = groupInfo.getNode().edgeTo(groupInfo.getOtherNode());
                    this.flags.setBool(edge, true);
                    if(nodeSet.add(groupInfo.getNode())) {
                        decompositionNodes.add(groupInfo.getNode());
                    }
                }

                nodeCursor.next();
                if(!flag) {
                    continue;
                }
            }

            // The value pass walks only the recorded nodes, in the order they were first recorded.
            nodeCursor = decompositionNodes.nodes();
            ready = 0;
            break;
        }

        nodes:
        while(true) {
            if(ready != 0) {
                // state is 0 once the recorded list is exhausted, which ends the method.
                if(state != 0) {
                    a.f.Node groupNode = nodeCursor.node();
                    // Becomes the smallest center y of the targets of unflagged edges. It stays
                    // Double.MAX_VALUE when every edge is flagged.
                    double targetLevel = Double.MAX_VALUE;
                    a.f.EdgeCursor edgeCursor = groupNode.outEdges();
                    // isBend is reused: first it marks whether the out-edge is flagged, then
                    // whether the edge cursor still has an edge, then how a path point compares to
                    // targetLevel.
                    int isBend = 0;
                    int edgeReady;

                    while(true) {
                        if(edgeCursor.ok()) {
                            a.f.Edge outEdge = edgeCursor.edge();
                            isBend = this.flags.getBool(outEdge) ? 1 : 0;
                            if(flag) {
                                edgeReady = 1;
                                break;
                            }

                            // Only unflagged edges set the level; flagged ones are measured
                            // against it below.
                            if(isBend == 0) {
                                targetLevel = Math.min(targetLevel, graph.getCenterY(outEdge.target()));
                            }

                            edgeCursor.next();
                            if(!flag) {
                                continue;
                            }
                        }

                        // The out-edges are walked a second time to compute a value for each of
                        // them.
                        edgeCursor = groupNode.outEdges();
                        edgeReady = 0;
                        break;
                    }

                    edgesLoop:
                    while(true) {
                        if(edgeReady != 0) {
                            // isBend is 1 here while the cursor still has an edge; 0 moves on to
                            // the next recorded node.
                            if(isBend != 0) {
                                a.f.Edge current = edgeCursor.edge();
                                a.h.Path points = graph.getPath(current);
                                // Defaults to the center x of the target. This value is kept when
                                // no point of the edge reaches targetLevel.
                                double value = graph.getCenterX(current.target());
                                a.h.Point previousPoint = null;
                                if(!flag) {
                                    a.h.PointCursor it = points.points();

                                    while(it.ok()) {
                                        a.h.Point currentPoint = it.point();
                                        double currentY = currentPoint.getY();
                                        // A point lying exactly at targetLevel supplies its own
                                        // x as the value.
                                        isBend = currentY > targetLevel ? 1 : currentY == targetLevel ? 0 : -1;
                                        if(flag) {
                                            edgeReady = 1;
                                            continue edgesLoop;
                                        }

                                        if(isBend == 0) {
                                            value = currentPoint.getX();
                                        }

                                        if(previousPoint != null) {
                                            // The endpoints are ordered by y so the crossing test
                                            // works whichever way the path runs; with equal y,
                                            // both names refer to currentPoint and no crossing is
                                            // found.
                                            a.h.Point lowerPoint = previousPoint.getY() < currentPoint.getY()?previousPoint:currentPoint;
                                            a.h.Point upperPoint = previousPoint.getY() > currentPoint.getY()?previousPoint:currentPoint;
                                            double x1 = lowerPoint.getX();
                                            double y1 = lowerPoint.getY();
                                            double x2 = upperPoint.getX();
                                            double y2 = upperPoint.getY();
                                            // x where the segment crosses the height targetLevel
                                            if(y1 < targetLevel && y2 > targetLevel) {
                                                if(x2 != x1) {
                                                    // Linear interpolation: x1 plus the rise to
                                                    // targetLevel divided by the slope. Example: (0, 0)
                                                    // to (10, 20) with targetLevel 5 gives 0 + 5 / 2 =
                                                    // 2.5.
                                                    value = x1 + (targetLevel - y1) / ((y2 - y1) / (x2 - x1));
                                                    if(!flag) {
                                                        // The first crossing segment ends the point walk, so
                                                        // later points cannot override its value.
                                                        break;
                                                    }
                                                }

                                                // A vertical segment crosses at its own x.
                                                value = x1;
                                                if(!flag) {
                                                    break;
                                                }
                                            }
                                        }

                                        previousPoint = currentPoint;
                                        it.next();
                                        if(flag) {
                                            break;
                                        }
                                    }

                                    // Every out-edge gets an entry here, unflagged ones included,
                                    // but sortKey consults it only for edges flagged in the first
                                    // pass.
                                    this.values.setDouble(current, value);
                                    edgeCursor.next();
                                    if(!flag) {
                                        edgeReady = 0;
                                        continue;
                                    }

                                    nodeCursor.next();
                                }
                            } else {
                                nodeCursor.next();
                            }

                            if(flag) {
                                return;
                            }

                            ready = 0;
                            continue nodes;
                        }

                        isBend = edgeCursor.ok() ? 1 : 0;
                        edgeReady = 1;
                    }
                }

                return;
            }

            state = nodeCursor.ok() ? 1 : 0;
            ready = 1;
        }
    }
}
