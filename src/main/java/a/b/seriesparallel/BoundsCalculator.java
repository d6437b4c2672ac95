/*
 * Computes a bounding rectangle for a layout graph that also covers node and edge labels.
 * calculateBounds starts from GraphBounds and widens it with the raw label boxes of nodes outside
 * groupNodeSet. It then widens it with edge label boxes, mirrored or rotated by the partition
 * orientation read from the graph's PARTITION_ORIENTATION_DPKEY provider, and finally passes the
 * rectangle to the four-argument calculateBounds. Both private helpers read that provider on each
 * call; when it is absent the partition counts as horizontal with code 0, which leaves edge label
 * boxes unchanged. LayoutContext decides whether each kind of label is considered at all.
 */
package a.b.seriesparallel;

import a.b.GraphBounds;
import a.b.Label;
import a.b.LabelKeys;

import java.awt.geom.Rectangle2D;
import java.util.HashSet;

class BoundsCalculator extends a.b.l.GraphBoundsCalculator {
    /**
     * Supplies the node and edge labeling switches that gate the two label passes.
     */
    private final LayoutContext context;
    /**
     * Nodes whose labels are left out of the node label pass; edge labels are added whatever this
     * set holds. The caller's set is kept by reference, so later changes to it change which nodes
     * are skipped.
     */
    private final HashSet groupNodeSet;
    private final LayoutEngine engine;
    private static final long seed = com.jetbrains.python.psi.c.a(5049285535525209641L, -7861924603478927189L, null)
            .a(210410173259102L);

    BoundsCalculator(LayoutEngine engine, LayoutContext context, HashSet groupNodeSet) {
        this.engine = engine;
        this.context = context;
        this.groupNodeSet = groupNodeSet;
    }

    /**
     * Starts from the GraphBounds rectangle and only grows it. Node labels count only when node
     * labeling is enabled and a node label map exists. Nodes in groupNodeSet are skipped. Edge
     * labels count only when edge labeling is enabled and an edge label map exists.
     */
    public Rectangle2D calculateBounds(a.b.LayoutGraph graph, a.f.Node owner, a.f.NodeList edgeFilter) {
        // The interruption flag is read once on entry; with it false, every loop below runs to its
        // natural end.
        boolean flag = LayoutFlags.interrupted;
        // Base rectangle over all nodes and edges; Rectangle2D.add below can only enlarge it,
        // never shrink it.
        Rectangle2D result = GraphBounds.calculate(graph, graph.nodes(), graph.edges(), false, false, true);
        boolean contains;
        nodeLabels: {
            if(this.context.isNodeLabelingEnabled()) {
                a.f.DataProvider nodeLabelMap = graph.getDataProvider(LabelKeys.NODE_LABELS);
                if(nodeLabelMap != null) {
                    a.f.NodeCursor nodeCursor = graph.nodes();

                    nodes:
                    do {
                        if(!nodeCursor.ok()) {
                            break;
                        }

                        a.f.Node node = nodeCursor.node();
                        contains = this.groupNodeSet.contains(node);
                        if(flag) {
                            break nodeLabels;
                        }

                        // Labels of nodes in groupNodeSet are skipped, but the cursor still
                        // advances past those nodes.
                        if(!contains) {
                            Label[] labels = (Label[])nodeLabelMap.get(node);
                            if(labels != null) {
                                int index = 0;

                                do {
                                    if(index >= labels.length) {
                                        break;
                                    }

                                    // Node label boxes are added corner to corner as they stand,
                                    // with no orientation transform, unlike the edge labels below.
                                    a.h.Rectangle bounds = labels[index].getBox().getBounds();
                                    result.add(bounds.getX(), bounds.getY());
                                    result.add(bounds.getX() + bounds.getWidth(), bounds.getY() + bounds.getHeight());
                                    ++index;
                                    if(flag) {
                                        continue nodes;
                                    }
                                } while(!flag);
                            }
                        }

                        nodeCursor.next();
                    } while(!flag);
                }
            }

            // Evaluated even when node labeling is off, so the edge pass does not depend on the
            // node pass having run.
            contains = this.context.isEdgeLabelingEnabled();
        }

        if(contains) {
            a.f.DataProvider edgeLabelMap = graph.getDataProvider(LabelKeys.EDGE_LABELS);
            if(edgeLabelMap != null) {
                a.f.EdgeCursor edgeCursor = graph.edges();

                edges:
                while(true) {
                    boolean vertical = edgeCursor.ok();

                    edgeLoop:
                    while(vertical) {
                        // A null label array means the edge has no labels, and it is stepped over.
                        Label[] labels = (Label[])edgeLabelMap.get(edgeCursor.edge());
                        if(labels != null) {
                            int index = 0;

                            do {
                                if(index >= labels.length) {
                                    break;
                                }

                                a.h.Rectangle bounds = labels[index].getBox().getBounds();
                                // Center and half extents let the box be rebuilt around a moved
                                // center; in the swapping cases the half width and half height
                                // trade axes. Example: box x 10, y 20, width 6, height 4 gives
                                // half extents 3 and 2 and center (13, 22).
                                double halfWidth = bounds.getWidth() * 0.5D;
                                double halfHeight = bounds.getHeight() * 0.5D;
                                double centerX = bounds.getX() + halfWidth;
                                double centerY = bounds.getY() + halfHeight;
                                // The orientation is read from the graph again for every label.
                                vertical = this.isVerticalPartition(graph);
                                if(flag) {
                                    continue edgeLoop;
                                }

                                // mirror or rotate the label box according to the partition orientation
                                added: {
                                    // Vertical partitions: code 0 mirrors x, 1 swaps x and y, 2
                                    // mirrors y, and 3 swaps and mirrors both; any other code adds
                                    // nothing for this label.
                                    if(vertical) {
                                        verticalDone: {
                                            verticalCase3: {
                                                verticalCase1: {
                                                    switch(this.getPartitionOrientation(graph)) {
                                                    case 0:
                                                        // Case 0 example with center (13, 22) and half
                                                        // extents 3 and 2: adds the corners (-16, 20) and
                                                        // (-10, 24).
                                                        result.add(-centerX - halfWidth, centerY - halfHeight);
                                                        result.add(-centerX + halfWidth, centerY + halfHeight);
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

                                                    // Reached by case 2 falling out of the switch.
                                                    result.add(centerX - halfWidth, -centerY - halfHeight);
                                                    result.add(centerX + halfWidth, -centerY + halfHeight);
                                                    if(!flag) {
                                                        break verticalDone;
                                                    }
                                                }

                                                // Reached by case 1: x and y trade places, so the
                                                // box's height now spans the x axis.
                                                result.add(centerY - halfHeight, centerX - halfWidth);
                                                result.add(centerY + halfHeight, centerX + halfWidth);
                                                if(!flag) {
                                                    break verticalDone;
                                                }
                                            }

                                            // Reached by case 3.
                                            result.add(-centerY - halfHeight, -centerX - halfWidth);
                                            result.add(-centerY + halfHeight, -centerX + halfWidth);
                                        }

                                        // Ends the vertical branch so that the horizontal switch
                                        // below is not applied as well.
                                        if(!flag) {
                                            break added;
                                        }
                                    }

                                    horizontalCase3: {
                                        horizontalCase1: {
                                            // Horizontal partitions: code 0 keeps the box, 1 maps
                                            // it to (-y, x), 2 mirrors both axes, and 3 maps it to
                                            // (y, -x); other codes add nothing.
                                            switch(this.getPartitionOrientation(graph)) {
                                            case 0:
                                                result.add(centerX - halfWidth, centerY - halfHeight);
                                                result.add(centerX + halfWidth, centerY + halfHeight);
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

                                            result.add(-centerX - halfWidth, -centerY - halfHeight);
                                            result.add(-centerX + halfWidth, -centerY + halfHeight);
                                            if(!flag) {
                                                break added;
                                            }
                                        }

                                        // Case 1 example with center (13, 22) and half extents 3
                                        // and 2: adds (-24, 10) and (-20, 16).
                                        result.add(-centerY - halfHeight, centerX - halfWidth);
                                        result.add(-centerY + halfHeight, centerX + halfWidth);
                                        if(!flag) {
                                            break added;
                                        }
                                    }

                                    // Reached by case 3.
                                    result.add(centerY - halfHeight, -centerX - halfWidth);
                                    result.add(centerY + halfHeight, -centerX + halfWidth);
                                }

                                ++index;
                            } while(!flag);
                        }

                        edgeCursor.next();
                        if(flag) {
                            break;
                        }

                        continue edges;
                    }

                    break;
                }
            }
        }

        // The grown rectangle is handed to the four-argument calculateBounds, whose result is
        // returned.
        return this.calculateBounds(graph, owner, edgeFilter, result);
    }

    /**
     * True only when the graph provides PARTITION_ORIENTATION_DPKEY and the stored
     * PartitionOrientation reports its own code as vertical; false when the provider is absent.
     */
    private boolean isVerticalPartition(a.f.Graph graph) {
        long tmp = seed ^ 0x1e9d49b18c39L;
        a.f.DataProvider orientationMap = graph.getDataProvider("PARTITION_ORIENTATION_DPKEY");
        if(orientationMap != null) {
            a.b.PartitionOrientation orientation = (a.b.PartitionOrientation)orientationMap.get(graph);
            return orientation.isVertical(orientation.getCode());
        } else {
            return false;
        }
    }

    /**
     * Returns the stored orientation's code, or 0 when the provider is absent; in the horizontal
     * case, 0 leaves edge label boxes untransformed.
     */
    private byte getPartitionOrientation(a.f.Graph graph) {
        long tmp = seed ^ 0x4aed8547014cL;
        a.f.DataProvider orientationMap = graph.getDataProvider("PARTITION_ORIENTATION_DPKEY");
        return orientationMap != null? ((a.b.PartitionOrientation)orientationMap.get(graph)).getCode():0;
    }
}
