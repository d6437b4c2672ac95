/*
 * Unit tests for the series-parallel layout helpers: bounds calculation, label placement around a
 * single node by PartitionLayouter, bounds collection, and several edge comparators. Each test
 * builds a small LayoutGraph by hand, registers label and other data through HashDataMap providers
 * keyed on the graph, runs one helper and checks exact coordinates or a sorted order. In the
 * layoutNode tests, asserted label positions read as offsets from the node's top-left corner,
 * while the collector limits are absolute, as the worked numbers below show.
 */
package a.b.seriesparallel;

import a.b.Label;
import a.b.LabelKeys;
import a.b.LabelPreferences;
import a.b.LayoutGraph;
import a.b.NodeBox;
import a.b.NodeInsets;
import a.b.PortData;
import a.d.DataMaps;
import a.d.HashDataMap;
import a.f.Edge;
import a.f.Node;
import a.h.LabelBox;
import a.h.Path;
import a.h.Point;
import org.junit.Test;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class SeriesParallelTest {

    /**
     * Creates an empty HashDataMap and registers it on the graph under key, so the test can fill
     * the map afterwards and the code under test reads that same map.
     */
    private static HashDataMap provider(a.f.Graph graph, Object key) {
        HashDataMap map = new HashDataMap();
        graph.addDataProvider(key, map);
        return map;
    }

    // flags: k bundle, B in-side, z out-side, s centered, and r w l i e; "q" puts the label in
    // group 1, "m" asks for a gap of 4
    private static Label label(double x, double y, double w, double h, String flags) {
        LabelPreferences prefs = new LabelPreferences();
        prefs.setBundleLabel(flags.contains("k"));
        prefs.setInSideLabel(flags.contains("B"));
        prefs.setOutSideLabel(flags.contains("z"));
        prefs.setR(flags.contains("r"));
        prefs.setW(flags.contains("w"));
        prefs.setL(flags.contains("l"));
        prefs.setI(flags.contains("i"));
        prefs.setE(flags.contains("e"));
        prefs.setCentered(flags.contains("s"));
        prefs.setGroupId(flags.contains("q")?1:0);
        prefs.setGap(flags.contains("m")?4:0);
        return new Label(new LabelBox(x, y, w, h), prefs);
    }

    /**
     * Compares both coordinates with a tolerance of 1e-9, since label positions come out of double
     * arithmetic.
     */
    private static void assertAt(Label label, double x, double y) {
        assertEquals(x, label.getX(), 1e-9);
        assertEquals(y, label.getY(), 1e-9);
    }

    private static void assertLimits(BoundsCollector collector, double upper, double lower) {
        assertEquals(upper, collector.getUpperLimit(), 1e-9);
        assertEquals(lower, collector.getLowerLimit(), 1e-9);
    }

    @Test
    public void boundsCoverNodeAndEdgeLabelsOnlyWhenLabelingIsOn() {
        LayoutGraph g = new LayoutGraph();
        Node n0 = g.createNode(), n1 = g.createNode();
        g.setBox(n0, new NodeBox(0, 0, 10, 10));
        g.setBox(n1, new NodeBox(0, 20, 10, 10));
        Edge e = g.createEdge(n0, n1);
        HashDataMap nodeLabels = provider(g, LabelKeys.NODE_LABELS);
        nodeLabels.put(n0, new Label[]{label(50, 50, 10, 10, "")});
        nodeLabels.put(n1, new Label[]{label(-100, -100, 5, 5, "")});
        provider(g, LabelKeys.EDGE_LABELS).put(e, new Label[]{label(-30, 0, 4, 2, "")});
        LayoutContext context = new LayoutContext();
        // n1 is in the set handed to the calculator, and its label at (-100, -100) appears in
        // neither expected rectangle; with labeling off the result is just the two node boxes, y
        // from 0 to 20 + 10 = 30.
        BoundsCalculator calculator = new BoundsCalculator(new LayoutEngine(), context, new HashSet(Arrays.asList(n1)));
        assertEquals(new Rectangle2D.Double(0, 0, 10, 30), calculator.calculateBounds(g, n0, new a.f.NodeList()));
        context.setNodeLabelingEnabled(true);
        context.setEdgeLabelingEnabled(true);
        // With labeling on, n0's label reaches (60, 60) and the edge label starts at x -30, so the
        // union spans x -30 to 60 and y 0 to 60, giving width 90 and height 60.
        assertEquals(new Rectangle2D.Double(-30, 0, 90, 60), calculator.calculateBounds(g, n0, new a.f.NodeList()));
    }

    @Test
    public void edgeLabelBoxesFollowThePartitionOrientation() {
        // the box (10, 20, 8, 4) joined with the origin, for codes 0 to 3, horizontal then vertical
        double[][] expected = {{0, 0, 18, 24}, {-24, 0, 24, 18}, {-18, -24, 18, 24}, {0, -18, 24, 18},
                {-18, 0, 18, 24}, {0, 0, 24, 18}, {0, -24, 18, 24}, {-24, -18, 24, 18}};
        for(int i = 0; i < expected.length; ++i) {
            LayoutGraph g = new LayoutGraph();
            Edge e = g.createEdge(g.createNode(), g.createNode());
            provider(g, LabelKeys.EDGE_LABELS).put(e, new Label[]{label(10, 20, 8, 4, "")});
            // i % 4 picks orientation code 0 to 3 and i >= 4 sets the flag, so the eight cases run
            // the four codes with false and then again with true.
            provider(g, "PARTITION_ORIENTATION_DPKEY").put(g, new a.b.PartitionOrientation((byte)(i % 4), i >= 4));
            LayoutContext context = new LayoutContext();
            context.setEdgeLabelingEnabled(true);
            Rectangle2D bounds = new BoundsCalculator(new LayoutEngine(), context, new HashSet()).calculateBounds(g, null, null);
            double[] r = expected[i];
            assertEquals("case " + i, new Rectangle2D.Double(r[0], r[1], r[2], r[3]), bounds);
        }
    }

    @Test
    public void layoutNodeStacksInLabelsAboveAndOutLabelsBelow() {
        LayoutGraph g = new LayoutGraph();
        HashDataMap labels = provider(g, LabelKeys.EDGE_LABELS);
        Node u = g.createNode(), n = g.createNode(), v = g.createNode();
        g.setBox(n, new NodeBox(100, 100, 40, 20));
        Edge in = g.createEdge(u, n), out = g.createEdge(n, v);
        g.setPath(in, new Path(new Point(120, 0), new Point(120, 100)));
        g.setPath(out, new Path(new Point(110, 120), new Point(110, 200)));
        Label in1 = label(0, 0, 10, 4, "Biw"), in2 = label(0, 0, 10, 4, "Bew"), outLabel = label(0, 0, 6, 2, "z");
        labels.put(in, new Label[]{in1, in2});
        labels.put(out, new Label[]{outLabel});
        BoundsCollector collector = new BoundsCollector();
        collector.addArea(100, 100, 40, 20);
        LayoutContext context = new LayoutContext();
        context.setLabelSpacing(2);
        new PartitionLayouter(n, g, context.getNodeHolderMap(), DataMaps.createBooleanMap()).layoutNode(collector, context, null, null);
        // Offsets from the node corner (100, 100): with label spacing 2, in1 (height 4) sits at y
        // -6 so its bottom is 2 above the node, and in2 stacks a further 4 + 2 higher at -12.
        assertAt(in1, 10, -6);
        assertAt(in2, 10, -12);
        // The out label starts 2 below the node bottom (20 + 2 = 22); x 7 centres its width 6 on
        // the out-edge start at x 110, which is 10 from the node corner.
        assertAt(outLabel, 7, 22);
        // Upper limit 88 is the top of in2 (100 - 12); lower limit 124 is the bottom of the out
        // label (100 + 22 + 2).
        assertLimits(collector, 88, 124);
    }

    @Test
    public void bundledNodeCentresItsHeldEdgeLabelsOnTheNode() {
        LayoutGraph g = new LayoutGraph();
        Node n = g.createNode();
        g.setBox(n, new NodeBox(40, 40, 20, 20));
        Edge held = g.createEdge(n, g.createNode());
        Label bundle = label(0, 0, 8, 4, "k"), other = label(0, 0, 8, 4, "z");
        provider(g, LabelKeys.EDGE_LABELS).put(held, new Label[]{bundle, other});
        HashDataMap holders = new HashDataMap();
        holders.put(n, new NodeHolder(held));
        BoundsCollector collector = new BoundsCollector();
        new PartitionLayouter(n, g, holders, DataMaps.createBooleanMap()).layoutNode(collector, new LayoutContext(), null, null);
        // The bundled label is centred in the 20 x 20 node, (20 - 8) / 2 = 6 and (20 - 4) / 2 = 8,
        // while the non-bundle label on the same edge stays where it was.
        assertAt(bundle, 6, 8);
        assertAt(other, 0, 0);
        // The limits span only the centred label, 40 + 8 = 48 down to 48 + 4 = 52.
        assertLimits(collector, 48, 52);
    }

    @Test
    public void distributedNodeAnchorsLabelsAtTheScannedEntriesOutsideTheNode() {
        LayoutGraph g = new LayoutGraph();
        Node u1 = g.createNode(), u2 = g.createNode(), n = g.createNode();
        g.setBox(n, new NodeBox(100, 100, 40, 20));
        Edge e1 = g.createEdge(u1, n), e2 = g.createEdge(u2, n), held = g.createEdge(n, u2);
        g.setPath(e1, new Path(new Point(130, 0), new Point(130, 100)));
        g.setPath(held, new Path(new Point(0, 0), new Point(110, 100)));
        Label l1 = label(0, 0, 10, 4, "B"), l2 = label(0, 0, 10, 4, "B");
        HashDataMap labels = provider(g, LabelKeys.EDGE_LABELS);
        labels.put(e1, new Label[]{l1});
        labels.put(held, new Label[]{l2});
        HashDataMap holders = new HashDataMap();
        holders.put(u2, new NodeHolder(held));
        LayoutContext context = new LayoutContext();
        context.setNodeHolderMap(holders);
        context.setDistributed(n, true);
        context.setEdgeOffsets(e1, new EdgeOffsets(5, 0));
        context.setEdgeOffsets(held, new EdgeOffsets(5, 0));
        List entries = Arrays.asList(new EdgeEntry(e1, new Point(120, 60)), new EdgeEntry(e2, new Point(120, 60)));
        BoundsCollector collector = new BoundsCollector();
        collector.addArea(100, 100, 40, 20);
        new PartitionLayouter(n, g, holders, DataMaps.createBooleanMap()).layoutNode(collector, context, entries, null);
        // l1 ends exactly at the node's left side (-10 + width 10 = 0) and l2 starts at its right
        // side (width 40); both bottoms touch the node top (-4 + height 4 = 0).
        assertAt(l1, -10, -4);
        assertAt(l2, 40, -4);
    }

    @Test
    public void outSideLabelsObeyCanPlaceClassesAndGroupResets() {
        LayoutGraph g = new LayoutGraph();
        Node n = g.createNode();
        g.setBox(n, new NodeBox(0, 0, 10, 10));
        Edge first = g.createEdge(n, g.createNode()), left = g.createEdge(n, g.createNode());
        Edge right = g.createEdge(n, g.createNode()), empty = g.createEdge(n, g.createNode());
        Edge in = g.createEdge(g.createNode(), n);
        g.setPath(left, new Path(new Point(50, 10), new Point(50, 90)));
        g.setPath(right, new Path(new Point(200, 10), new Point(200, 90)));
        Label[] placed = {label(-1000, -1000, 10, 4, "k"), label(-1000, -1000, 10, 4, "krlm"),
                label(-1000, -1000, 10, 4, "zrwmq"), label(-1000, -1000, 0, 4, "z"), label(-1000, -1000, 10, 4, "z")};
        HashDataMap labels = provider(g, LabelKeys.EDGE_LABELS);
        Edge[] edges = {first, left, right, empty, in};
        for(int i = 0; i < edges.length; ++i) {
            labels.put(edges[i], new Label[]{placed[i]});
        }
        HashDataMap branches = new HashDataMap();
        branches.put(first, new BranchPair(true, first, left));
        branches.put(left, new BranchPair(false, first, left));
        BoundsCollector collector = new BoundsCollector();
        collector.addArea(0, 0, 10, 10);
        new PartitionLayouter(n, g, DataMaps.createDoubleMap(), branches).layoutNode(collector, new LayoutContext(), null, null);
        // The bundle-flagged label on first, the zero-width label on empty and the label on the
        // in-edge all keep their start position at -1000.
        assertAt(placed[0], -1000, -1000);
        // The krlm label on left ends 4 short of that edge's path at x 50 (50 - 4 - 10 = 36),
        // matching its gap of 4, and starts at the path's first y, 10.
        assertAt(placed[1], 36, 10);
        // The zrwmq label on right starts 4 past that edge's path at x 200.
        assertAt(placed[2], 204, 14);
        assertAt(placed[3], -1000, -1000);
        assertAt(placed[4], -1000, -1000);
    }

    @Test
    public void nodeLabelsAndInsetsGrowTheCollector() {
        LayoutGraph g = new LayoutGraph();
        Node n = g.createNode();
        g.setBox(n, new NodeBox(100, 100, 40, 20));
        provider(g, LabelKeys.NODE_LABELS).put(n, new Label[]{label(-5, -15, 10, 10, "")});
        provider(g, NodeInsets.KEY).put(n, new NodeInsets(1, 2, 3, 4));
        PartitionLayouter layouter = new PartitionLayouter(n, g, DataMaps.createDoubleMap(), DataMaps.createBooleanMap());
        BoundsCollector collector = new BoundsCollector();
        layouter.addNodeLabelBoxes(collector);
        // The label box gives limits 95 and 105; adding the insets then keeps the upper limit and
        // moves only the lower one, to 124.
        assertLimits(collector, 95, 105);
        layouter.addInsetBounds(collector);
        assertLimits(collector, 95, 124);
    }

    @Test
    public void nodeResolverGivesTheContextsCollector() {
        LayoutContext context = new LayoutContext();
        Node n = new LayoutGraph().createNode();
        BoundsCollector collector = new BoundsCollector();
        context.setBounds(n, collector);
        // assertSame checks that boundsFor returns the very collector given to setBounds.
        assertSame(collector, new NodeResolver().boundsFor(n, context));
    }

    @Test
    public void portComparatorRanksBySideThenPosition() {
        LayoutGraph g = new LayoutGraph();
        Node s = g.createNode(), t = g.createNode();
        HashDataMap ports = provider(g, PortData.KEY);
        double[][] starts = {{5, 9}, {5, 3}, {0, 1}, {0, 7}, {3, 0}, {1, 0}};
        PortData[] data = {new PortData(8, false), new PortData(8, false), new PortData(4, false), new PortData(4, false), null, new PortData(8, true)};
        List<Edge> edges = new ArrayList<>();
        for(int i = 0; i < starts.length; ++i) {
            Edge e = g.createEdge(s, t);
            g.setPath(e, new Path(new Point(starts[i][0], starts[i][1]), new Point(0, 50)));
            ports.put(e, data[i]);
            edges.add(e);
        }
        List<Edge> sorted = new ArrayList<>(edges);
        Collections.sort(sorted, new PortComparator());
        // Of the two edges with PortData(8, false), edge 1 (start y 3) precedes edge 0 (y 9); of
        // the two with PortData(4, false), edge 3 (y 7) precedes edge 2 (y 1). Edge 5, with 8 and
        // true, and edge 4, with no port data, fall between the pairs.
        assertEquals(Arrays.asList(edges.get(1), edges.get(0), edges.get(5), edges.get(4), edges.get(3), edges.get(2)), sorted);
    }

    @Test
    public void nodeOrderComparatorRanksBySourceIndexThenBySourceComparator() {
        LayoutGraph g = new LayoutGraph();
        Node s0 = g.createNode(), s1 = g.createNode(), t = g.createNode(), u = g.createNode();
        Edge a = g.createEdge(s1, t), b = g.createEdge(s0, t), c = g.createEdge(s0, u);
        HashMap byGroup = new HashMap();
        // Registered only for s0, this comparator sorts by descending target index.
        byGroup.put(s0, (Comparator<Edge>)(e1, e2) -> e2.target().index() - e1.target().index());
        List<Edge> sorted = new ArrayList<>(Arrays.asList(a, b, c));
        Collections.sort(sorted, new NodeOrderComparator(new LayoutEngine(), byGroup));
        // b and c come from s0 (index 0) and a from s1 (index 1), so a is last; within s0 the
        // registered comparator puts c (target u, index 3) before b (target t, index 2).
        assertEquals(Arrays.asList(c, b, a), sorted);
    }

    @Test
    public void valueComparatorUsesPathCrossingsForTypeTwoEdges() {
        HashDataMap decomposition = new HashDataMap();
        // Sends only a key ending in DECOMPOSITION_NODES_DPKEY to the local map; every other key
        // goes to the normal providers.
        LayoutGraph g = new LayoutGraph() {
            public a.f.DataProvider getDataProvider(Object key) {
                return key.toString().endsWith("DECOMPOSITION_NODES_DPKEY")?decomposition:super.getDataProvider(key);
            }
        };
        Node root = g.createNode();
        Node[] targets = {g.createNode(), g.createNode(), g.createNode(), g.createNode()};
        // centres (10, 100), (210, 200), (100, 300), (180, 300)
        double[][] boxes = {{0, 90}, {200, 190}, {90, 290}, {170, 290}};
        List<Edge> edges = new ArrayList<>();
        for(int i = 0; i < targets.length; ++i) {
            g.setBox(targets[i], new NodeBox(boxes[i][0], boxes[i][1], 20, 20));
            edges.add(g.createEdge(root, targets[i]));
        }
        // Only this edge gets a path; its segment from (110, 50) to (210, 150) reaches y 100
        // halfway, at x 160.
        g.setPath(edges.get(1), new Path(new Point(110, 10), new Point(110, 50), new Point(210, 150), new Point(210, 200)));
        // The type-2 info naming root and targets[1] marks edge 1 for the path-based value.
        decomposition.put(root, new DecompositionInfo(2, root, targets[1]));
        List<Edge> sorted = new ArrayList<>(edges);
        // The other edges rank by their target centre x (10, 100, 180), so the flagged edge at 160
        // lands third.
        Collections.sort(sorted, new ValueComparator(g, g));
        // the flagged edge crosses y 100 at x 160
        assertEquals(Arrays.asList(edges.get(0), edges.get(2), edges.get(1), edges.get(3)), sorted);
    }
}
