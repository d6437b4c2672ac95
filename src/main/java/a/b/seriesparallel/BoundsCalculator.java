package a.b.seriesparallel;

import a.b.a4;
import a.b.al;
import a.b.bT;

import java.awt.geom.Rectangle2D;
import java.util.HashSet;

/**
 * Computes graph bounds that also cover node labels of non-group nodes and edge labels. Edge
 * labels are mapped through the partition orientation.
 */
class BoundsCalculator extends a.b.l.j {
    private final LayoutContext context;
    private final HashSet groupNodeSet;
    private final LayoutEngine owner;
    private static final long seed = com.jetbrains.python.psi.c.a(5049285535525209641L, -7861924603478927189L, null)
            .a(210410173259102L);

    BoundsCalculator(LayoutEngine dpKeyHandler, LayoutContext context, HashSet groupNodeSet) {
        this.owner = dpKeyHandler;
        this.context = context;
        this.groupNodeSet = groupNodeSet;
    }

    /**
     * Starts from the a4.a rectangle and only grows it. Node labels count only when node labeling
     * is enabled and a bT.b map exists. Nodes in groupNodeSet are skipped. Edge labels count only
     * when edge labeling is enabled and a bT.a_3 map exists.
     */
    public Rectangle2D a(a.b.s graph, a.f.B owner, a.f.K edgeFilter) {
        boolean flag = LayoutFlags.interrupted;
        Rectangle2D result = a4.a(graph, graph.n(), graph.e(), false, false, true);
        boolean contains;
        nodeLabels: {
            if(this.context.isNodeLabelingEnabled()) {
                a.f.c portMap = graph.a(bT.b);
                if(portMap != null) {
                    a.f.f nodeCursor = graph.n();

                    nodes:
                    do {
                        if(!nodeCursor.e()) {
                            break;
                        }

                        a.f.B node = nodeCursor.a_5();
                        contains = this.groupNodeSet.contains(node);
                        if(flag) {
                            break nodeLabels;
                        }

                        if(!contains) {
                            al[] labels = (al[])portMap.get(node);
                            if(labels != null) {
                                int index = 0;

                                do {
                                    if(index >= labels.length) {
                                        break;
                                    }

                                    a.h.h bounds = labels[index].e().a();
                                    result.add(bounds.d(), bounds.c());
                                    result.add(bounds.d() + bounds.b(), bounds.c() + bounds.a_4());
                                    ++index;
                                    if(flag) {
                                        continue nodes;
                                    }
                                } while(!flag);
                            }
                        }

                        nodeCursor.c();
                    } while(!flag);
                }
            }

            contains = this.context.isEdgeLabelingEnabled();
        }

        if(contains) {
            a.f.c edgeLabelMap = graph.a(bT.a_3);
            if(edgeLabelMap != null) {
                a.f.a_2 edgeCursor = graph.e();

                edges:
                while(true) {
                    boolean vertical = edgeCursor.e();

                    edgeLoop:
                    while(vertical) {
                        al[] labels = (al[])edgeLabelMap.get(edgeCursor.c_3());
                        if(labels != null) {
                            int index = 0;

                            do {
                                if(index >= labels.length) {
                                    break;
                                }

                                a.h.h bounds = labels[index].e().a();
                                // Each box becomes a center and half sizes so it can be mirrored
                                // or have its axes swapped. Example: a box at (10, 20) of size 8
                                // by 4 gives center (14, 22), half sizes 4 and 2.
                                double halfWidth = bounds.b() * 0.5D;
                                double portHeight = bounds.a_4() * 0.5D;
                                double centerX = bounds.d() + halfWidth;
                                double centerY = bounds.c() + portHeight;
                                vertical = this.isVerticalPartition(graph);
                                if(flag) {
                                    continue edgeLoop;
                                }

                                // mirror or rotate the label box according to the partition orientation
                                added: {
                                    if(vertical) {
                                        verticalDone: {
                                            verticalCase3: {
                                                verticalCase1: {
                                                    // Vertical case: 0 negates x, 1 swaps the axes, 2
                                                    // negates y, and 3 swaps the axes and negates both.
                                                    // Any other value adds nothing for this label.
                                                    switch(this.getPartitionOrientation(graph)) {
                                                    case 0:
                                                        result.add(-centerX - halfWidth, centerY - portHeight);
                                                        result.add(-centerX + halfWidth, centerY + portHeight);
                                                        if(flag) {
                                                            break;
                                                        }
                                                        break verticalDone;
                                                    case 1:
                                                        break verticalCase1;
                                                    case 2:
                                                        break;
                                                    case 3:
                                                        break verticalCase3;
                                                    default:
                                                        break verticalDone;
                                                    }

                                                    result.add(centerX - halfWidth, -centerY - portHeight);
                                                    result.add(centerX + halfWidth, -centerY + portHeight);
                                                    if(!flag) {
                                                        break verticalDone;
                                                    }
                                                }

                                                result.add(centerY - portHeight, centerX - halfWidth);
                                                result.add(centerY + portHeight, centerX + halfWidth);
                                                if(!flag) {
                                                    break verticalDone;
                                                }
                                            }

                                            result.add(-centerY - portHeight, -centerX - halfWidth);
                                            result.add(-centerY + portHeight, -centerX + halfWidth);
                                        }

                                        if(!flag) {
                                            break added;
                                        }
                                    }

                                    horizontalCase3: {
                                        horizontalCase1: {
                                            // Horizontal case: 0 keeps the box, 1 maps (x, y) to
                                            // (-y, x), 2 negates both, and 3 maps to (y, -x).
                                            // Example: center (14, 22) under 1 becomes (-22, 14).
                                            // Any other value adds nothing.
                                            switch(this.getPartitionOrientation(graph)) {
                                            case 0:
                                                result.add(centerX - halfWidth, centerY - portHeight);
                                                result.add(centerX + halfWidth, centerY + portHeight);
                                                if(flag) {
                                                    break;
                                                }
                                                break added;
                                            case 1:
                                                break horizontalCase1;
                                            case 2:
                                                break;
                                            case 3:
                                                break horizontalCase3;
                                            default:
                                                break added;
                                            }

                                            result.add(-centerX - halfWidth, -centerY - portHeight);
                                            result.add(-centerX + halfWidth, -centerY + portHeight);
                                            if(!flag) {
                                                break added;
                                            }
                                        }

                                        result.add(-centerY - portHeight, centerX - halfWidth);
                                        result.add(-centerY + portHeight, centerX + halfWidth);
                                        if(!flag) {
                                            break added;
                                        }
                                    }

                                    result.add(centerY - portHeight, -centerX - halfWidth);
                                    result.add(centerY + portHeight, -centerX + halfWidth);
                                }

                                ++index;
                            } while(!flag);
                        }

                        edgeCursor.c();
                        if(flag) {
                            break;
                        }

                        continue edges;
                    }

                    break;
                }
            }
        }

        return this.a(graph, owner, edgeFilter, result);
    }

    /**
     * Looks up the orientation stored under the graph itself in the PARTITION_ORIENTATION_DPKEY
     * map. Without that map the partition counts as not vertical.
     */
    private boolean isVerticalPartition(a.f.b_2 po) {
        long tmp = seed ^ 0x1e9d49b18c39L;
        a.f.c orientationMap = po.a("PARTITION_ORIENTATION_DPKEY");
        if(orientationMap != null) {
            a.b.K orientation = (a.b.K)orientationMap.get(po);
            return orientation.b(orientation.d());
        } else {
            return false;
        }
    }

    /**
     * Returns 0 when the map is absent, so the label box is then used unchanged.
     */
    private byte getPartitionOrientation(a.f.b_2 po) {
        long tmp = seed ^ 0x4aed8547014cL;
        a.f.c orientationMap = po.a("PARTITION_ORIENTATION_DPKEY");
        return orientationMap != null? ((a.b.K)orientationMap.get(po)).d():0;
    }
}
