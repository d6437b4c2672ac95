package a.b.seriesparallel;

import a.b.aN;
import a.b.al;
import a.b.b2;
import a.b.bM;
import a.b.bT;
import a.b.bu;
import a.d.HashDataMap;
import a.d.bX;
import a.f.A;
import a.f.B;
import a.h.C;
import a.h.N;
import a.h.x;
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

    private static HashDataMap provider(a.f.b_2 graph, Object key) {
        HashDataMap map = new HashDataMap();
        graph.addDataProvider(key, map);
        return map;
    }

    // flags: k B z r w l s i e; "q" puts the label in group 1, "m" asks for a gap of 4
    private static al label(double x, double y, double w, double h, String flags) {
        bM prefs = new bM();
        prefs.setK(flags.contains("k"));
        prefs.setB(flags.contains("B"));
        prefs.setZ(flags.contains("z"));
        prefs.setR(flags.contains("r"));
        prefs.setW(flags.contains("w"));
        prefs.setL(flags.contains("l"));
        prefs.setI(flags.contains("i"));
        prefs.setE(flags.contains("e"));
        prefs.setS(flags.contains("s"));
        prefs.setQ(flags.contains("q")?1:0);
        prefs.setM(flags.contains("m")?4:0);
        return new al(new C(x, y, w, h), prefs);
    }

    private static void assertAt(al label, double x, double y) {
        assertEquals(x, label.c(), 1e-9);
        assertEquals(y, label.a(), 1e-9);
    }

    private static void assertLimits(BoundsCollector collector, double upper, double lower) {
        assertEquals(upper, collector.getUpperLimit(), 1e-9);
        assertEquals(lower, collector.getLowerLimit(), 1e-9);
    }

    @Test
    public void boundsCoverNodeAndEdgeLabelsOnlyWhenLabelingIsOn() {
        a.b.s g = new a.b.s();
        B n0 = g.createNode(), n1 = g.createNode();
        g.setBox(n0, new bu(0, 0, 10, 10));
        g.setBox(n1, new bu(0, 20, 10, 10));
        A e = g.createEdge(n0, n1);
        HashDataMap nodeLabels = provider(g, bT.b);
        nodeLabels.put(n0, new al[]{label(50, 50, 10, 10, "")});
        nodeLabels.put(n1, new al[]{label(-100, -100, 5, 5, "")});
        provider(g, bT.a_3).put(e, new al[]{label(-30, 0, 4, 2, "")});
        LayoutContext context = new LayoutContext();
        BoundsCalculator calculator = new BoundsCalculator(new LayoutEngine(), context, new HashSet(Arrays.asList(n1)));
        assertEquals(new Rectangle2D.Double(0, 0, 10, 30), calculator.a(g, n0, new a.f.K()));
        context.setNodeLabelingEnabled(true);
        context.setEdgeLabelingEnabled(true);
        assertEquals(new Rectangle2D.Double(-30, 0, 90, 60), calculator.a(g, n0, new a.f.K()));
    }

    @Test
    public void edgeLabelBoxesFollowThePartitionOrientation() {
        // the box (10, 20, 8, 4) joined with the origin, for codes 0 to 3, horizontal then vertical
        double[][] expected = {{0, 0, 18, 24}, {-24, 0, 24, 18}, {-18, -24, 18, 24}, {0, -18, 24, 18},
                {-18, 0, 18, 24}, {0, 0, 24, 18}, {0, -24, 18, 24}, {-24, -18, 24, 18}};
        for(int i = 0; i < expected.length; ++i) {
            a.b.s g = new a.b.s();
            A e = g.createEdge(g.createNode(), g.createNode());
            provider(g, bT.a_3).put(e, new al[]{label(10, 20, 8, 4, "")});
            provider(g, "PARTITION_ORIENTATION_DPKEY").put(g, new a.b.K((byte)(i % 4), i >= 4));
            LayoutContext context = new LayoutContext();
            context.setEdgeLabelingEnabled(true);
            Rectangle2D bounds = new BoundsCalculator(new LayoutEngine(), context, new HashSet()).a(g, null, null);
            double[] r = expected[i];
            assertEquals("case " + i, new Rectangle2D.Double(r[0], r[1], r[2], r[3]), bounds);
        }
    }

    @Test
    public void layoutNodeStacksInLabelsAboveAndOutLabelsBelow() {
        a.b.s g = new a.b.s();
        HashDataMap labels = provider(g, bT.a_3);
        B u = g.createNode(), n = g.createNode(), v = g.createNode();
        g.setBox(n, new bu(100, 100, 40, 20));
        A in = g.createEdge(u, n), out = g.createEdge(n, v);
        g.setPath(in, new N(new x(120, 0), new x(120, 100)));
        g.setPath(out, new N(new x(110, 120), new x(110, 200)));
        al in1 = label(0, 0, 10, 4, "Biw"), in2 = label(0, 0, 10, 4, "Bew"), outLabel = label(0, 0, 6, 2, "z");
        labels.put(in, new al[]{in1, in2});
        labels.put(out, new al[]{outLabel});
        BoundsCollector collector = new BoundsCollector();
        collector.addArea(100, 100, 40, 20);
        LayoutContext context = new LayoutContext();
        context.setLabelSpacing(2);
        new PartitionLayouter(n, g, context.getNodeHolderMap(), bX.c()).layoutNode(collector, context, null, null);
        assertAt(in1, 10, -6);
        assertAt(in2, 10, -12);
        assertAt(outLabel, 7, 22);
        assertLimits(collector, 88, 124);
    }

    @Test
    public void bundledNodeCentresItsHeldEdgeLabelsOnTheNode() {
        a.b.s g = new a.b.s();
        B n = g.createNode();
        g.setBox(n, new bu(40, 40, 20, 20));
        A held = g.createEdge(n, g.createNode());
        al bundle = label(0, 0, 8, 4, "k"), other = label(0, 0, 8, 4, "z");
        provider(g, bT.a_3).put(held, new al[]{bundle, other});
        HashDataMap holders = new HashDataMap();
        holders.put(n, new NodeHolder(held));
        BoundsCollector collector = new BoundsCollector();
        new PartitionLayouter(n, g, holders, bX.c()).layoutNode(collector, new LayoutContext(), null, null);
        assertAt(bundle, 6, 8);
        assertAt(other, 0, 0);
        assertLimits(collector, 48, 52);
    }

    @Test
    public void distributedNodeAnchorsLabelsAtTheScannedEntriesOutsideTheNode() {
        a.b.s g = new a.b.s();
        B u1 = g.createNode(), u2 = g.createNode(), n = g.createNode();
        g.setBox(n, new bu(100, 100, 40, 20));
        A e1 = g.createEdge(u1, n), e2 = g.createEdge(u2, n), held = g.createEdge(n, u2);
        g.setPath(e1, new N(new x(130, 0), new x(130, 100)));
        g.setPath(held, new N(new x(0, 0), new x(110, 100)));
        al l1 = label(0, 0, 10, 4, "B"), l2 = label(0, 0, 10, 4, "B");
        HashDataMap labels = provider(g, bT.a_3);
        labels.put(e1, new al[]{l1});
        labels.put(held, new al[]{l2});
        HashDataMap holders = new HashDataMap();
        holders.put(u2, new NodeHolder(held));
        LayoutContext context = new LayoutContext();
        context.setNodeHolderMap(holders);
        context.setDistributed(n, true);
        context.setEdgeOffsets(e1, new EdgeOffsets(5, 0));
        context.setEdgeOffsets(held, new EdgeOffsets(5, 0));
        List entries = Arrays.asList(new EdgeEntry(e1, new x(120, 60)), new EdgeEntry(e2, new x(120, 60)));
        BoundsCollector collector = new BoundsCollector();
        collector.addArea(100, 100, 40, 20);
        new PartitionLayouter(n, g, holders, bX.c()).layoutNode(collector, context, entries, null);
        assertAt(l1, -10, -4);
        assertAt(l2, 40, -4);
    }

    @Test
    public void outSideLabelsObeyCanPlaceClassesAndGroupResets() {
        a.b.s g = new a.b.s();
        B n = g.createNode();
        g.setBox(n, new bu(0, 0, 10, 10));
        A first = g.createEdge(n, g.createNode()), left = g.createEdge(n, g.createNode());
        A right = g.createEdge(n, g.createNode()), empty = g.createEdge(n, g.createNode());
        A in = g.createEdge(g.createNode(), n);
        g.setPath(left, new N(new x(50, 10), new x(50, 90)));
        g.setPath(right, new N(new x(200, 10), new x(200, 90)));
        al[] placed = {label(-1000, -1000, 10, 4, "k"), label(-1000, -1000, 10, 4, "krlm"),
                label(-1000, -1000, 10, 4, "zrwmq"), label(-1000, -1000, 0, 4, "z"), label(-1000, -1000, 10, 4, "z")};
        HashDataMap labels = provider(g, bT.a_3);
        A[] edges = {first, left, right, empty, in};
        for(int i = 0; i < edges.length; ++i) {
            labels.put(edges[i], new al[]{placed[i]});
        }
        HashDataMap branches = new HashDataMap();
        branches.put(first, new BranchPair(true, first, left));
        branches.put(left, new BranchPair(false, first, left));
        BoundsCollector collector = new BoundsCollector();
        collector.addArea(0, 0, 10, 10);
        new PartitionLayouter(n, g, bX.b(), branches).layoutNode(collector, new LayoutContext(), null, null);
        assertAt(placed[0], -1000, -1000);
        assertAt(placed[1], 36, 10);
        assertAt(placed[2], 204, 14);
        assertAt(placed[3], -1000, -1000);
        assertAt(placed[4], -1000, -1000);
    }

    @Test
    public void markersAndHighlightGrowTheCollector() {
        a.b.s g = new a.b.s();
        B n = g.createNode();
        g.setBox(n, new bu(100, 100, 40, 20));
        provider(g, bT.b).put(n, new al[]{label(-5, -15, 10, 10, "")});
        provider(g, aN.KEY).put(n, new aN(1, 2, 3, 4));
        PartitionLayouter layouter = new PartitionLayouter(n, g, bX.b(), bX.c());
        BoundsCollector collector = new BoundsCollector();
        layouter.drawPortMarkers(collector);
        assertLimits(collector, 95, 105);
        layouter.paintNodeHighlight(collector);
        assertLimits(collector, 95, 124);
    }

    @Test
    public void nodeResolverGivesTheContextsCollector() {
        LayoutContext context = new LayoutContext();
        B n = new a.b.s().createNode();
        BoundsCollector collector = new BoundsCollector();
        context.setBounds(n, collector);
        assertSame(collector, new NodeResolver().boundsFor(n, context));
    }

    @Test
    public void portComparatorRanksBySideThenPosition() {
        a.b.s g = new a.b.s();
        B s = g.createNode(), t = g.createNode();
        HashDataMap ports = provider(g, b2.KEY);
        double[][] starts = {{5, 9}, {5, 3}, {0, 1}, {0, 7}, {3, 0}, {1, 0}};
        b2[] data = {new b2(8, false), new b2(8, false), new b2(4, false), new b2(4, false), null, new b2(8, true)};
        List<A> edges = new ArrayList<>();
        for(int i = 0; i < starts.length; ++i) {
            A e = g.createEdge(s, t);
            g.setPath(e, new N(new x(starts[i][0], starts[i][1]), new x(0, 50)));
            ports.put(e, data[i]);
            edges.add(e);
        }
        List<A> sorted = new ArrayList<>(edges);
        Collections.sort(sorted, new PortComparator());
        assertEquals(Arrays.asList(edges.get(1), edges.get(0), edges.get(5), edges.get(4), edges.get(3), edges.get(2)), sorted);
    }

    @Test
    public void nodeOrderComparatorRanksBySourceIndexThenBySourceComparator() {
        a.b.s g = new a.b.s();
        B s0 = g.createNode(), s1 = g.createNode(), t = g.createNode(), u = g.createNode();
        A a = g.createEdge(s1, t), b = g.createEdge(s0, t), c = g.createEdge(s0, u);
        HashMap byGroup = new HashMap();
        byGroup.put(s0, (Comparator<A>)(e1, e2) -> e2.d().f() - e1.d().f());
        List<A> sorted = new ArrayList<>(Arrays.asList(a, b, c));
        Collections.sort(sorted, new NodeOrderComparator(new LayoutEngine(), byGroup));
        assertEquals(Arrays.asList(c, b, a), sorted);
    }

    @Test
    public void valueComparatorUsesPathCrossingsForTypeTwoEdges() {
        HashDataMap decomposition = new HashDataMap();
        a.b.s g = new a.b.s() {
            public a.f.c a(Object key) {
                return key.toString().endsWith("DECOMPOSITION_NODES_DPKEY")?decomposition:super.a(key);
            }
        };
        B root = g.createNode();
        B[] targets = {g.createNode(), g.createNode(), g.createNode(), g.createNode()};
        // centres (10, 100), (210, 200), (100, 300), (180, 300)
        double[][] boxes = {{0, 90}, {200, 190}, {90, 290}, {170, 290}};
        List<A> edges = new ArrayList<>();
        for(int i = 0; i < targets.length; ++i) {
            g.setBox(targets[i], new bu(boxes[i][0], boxes[i][1], 20, 20));
            edges.add(g.createEdge(root, targets[i]));
        }
        g.setPath(edges.get(1), new N(new x(110, 10), new x(110, 50), new x(210, 150), new x(210, 200)));
        decomposition.put(root, new DecompositionInfo(2, root, targets[1]));
        List<A> sorted = new ArrayList<>(edges);
        Collections.sort(sorted, new ValueComparator(g, g));
        // the flagged edge crosses y 100 at x 160
        assertEquals(Arrays.asList(edges.get(0), edges.get(2), edges.get(1), edges.get(3)), sorted);
    }
}
