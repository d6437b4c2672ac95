/*
 * Tests the edge-placement layout code of this package through Placer, an AbstractPlacer subclass.
 * Placer records the nodes, degrees and comparators that layout() hands to placeNode and, when
 * move is set, moves every edge end to a point tagged with its node's index. The fields graph and
 * data are shared by the helpers, which build layered nodes, hidden same-layer links and
 * port-constrained edges, so each test's steps all run against one graph. The remaining tests
 * check MergePolicy alignments, LayerSequence renumbering, three comparators, and NodeSpacing's
 * port offsets and overlap test.
 */
package layout.edges;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

import diagram.base.Edge;
import diagram.base.EdgeCursor;
import diagram.base.ListCell;
import diagram.base.Node;
import diagram.geom.Point;
import diagram.layout.LayoutGraph;
import diagram.layout.PortConstraint;

public class EdgesTest {

	/**
	 * Not final because merge() swaps in a new graph so that node indices start again from 0; data
	 * is kept across that swap.
	 */
	private LayoutGraph graph = new LayoutGraph();
	private final LayoutData data = new LayoutData();

	/** Moves each edge end at the placed node to (node index, 7) and gives it the node's constraint. */
	private static class Placer extends AbstractPlacer {
		final List<Node> placed = new ArrayList<>();
		/**
		 * Indexed by node.index() when move is set, so only nodes with index 0 or 1 may be placed
		 * then; pcs[0] holds byte 4 and pcs[1] byte 8.
		 */
		final PortConstraint[] pcs = { new PortConstraint((byte) 4), new PortConstraint((byte) 8) };
		/**
		 * Collects out edges from every placeNode call and is re-sorted with the forward
		 * comparator each time, so it ends up ordered across all placed nodes.
		 */
		final List<Object> sorted = new ArrayList<>();
		int edgesSeen;
		boolean move = true;

		public void placeNodes(LayoutGraph g, Layers l, LayoutData d, PortAssignment p) {
			layout(g, l, d, p);
		}

		protected void placeNode(Node node, Comparator cmp1, Comparator cmp2, LayoutGraph g,
				LayoutData d, PortAssignment p) {
			assertTrue(((BackwardComparator) cmp1).getDelegate() instanceof OrderDecorator);
			assertTrue(((ForwardComparator) cmp2).getDelegate() instanceof OrderDecorator);
			placed.add(node);
			// Counts degrees at call time; the first test expects 4 from a and b even though their
			// links are hidden, so these degrees come from the temporary edges layout builds for
			// those links.
			edgesSeen += node.outDegree() + node.inDegree();
			for (EdgeCursor e = node.outEdges(); e.ok(); e.next()) {
				sorted.add(e.edge());
			}
			sorted.sort(cmp2);
			// With move off, the tests observe only layout's own handling of edge points and
			// constraints.
			if (!move) {
				return;
			}
			// x holds the node index, so tests can read back which node an edge end was moved to;
			// y is fixed at 7.
			final Point at = new Point(node.index(), 7);
			for (EdgeCursor e = node.outEdges(); e.ok(); e.next()) {
				g.setSourcePoint(e.edge(), at);
				// true marks the source end; the in-edge loop below sets the target end.
				p.setPortConstraint(e.edge(), true, pcs[node.index()]);
			}
			for (EdgeCursor e = node.inEdges(); e.ok(); e.next()) {
				g.setTargetPoint(e.edge(), at);
				p.setPortConstraint(e.edge(), false, pcs[node.index()]);
			}
		}
	}

	/**
	 * Builds a same-layer link in the shape layout expects: hidden from the graph, flagged
	 * reversed or not, and listed on both end nodes.
	 */
	private Edge hiddenLink(Node s, Node t, boolean reversed) {
		final Edge e = graph.createEdge(s, t);
		graph.hideEdge(e);
		data.getEdgeData(e).setReversed(reversed);
		data.getNodeData(s).addSameLayerEdge(e);
		data.getNodeData(t).addSameLayerEdge(e);
		return e;
	}

	/**
	 * Layer i gets type i+1, and node indices follow creation order, so layers(1, 2, 1) on a fresh
	 * graph gives 1:0|2:12|3:3.
	 */
	private LayerSequence layers(int... sizes) {
		final LayerSequence seq = new LayerSequence(data);
		for (int i = 0; i < sizes.length; i++) {
			final Layer layer = seq.insertLayer((byte) (i + 1), i);
			for (int k = 0; k < sizes[i]; k++) {
				layer.add(graph.createNode());
			}
		}
		return seq;
	}

	/**
	 * Prints each layer as its type, a colon and its node indices, with layers joined by |, e.g.
	 * 9:40|2:12|3:3.
	 */
	private static String describe(Layers seq) {
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < seq.size(); i++) {
			sb.append(i > 0 ? "|" : "").append(seq.getLayer(i).getType()).append(':');
			for (ListCell c = seq.getLayer(i).getNodes().firstCell(); c != null; c = c.next()) {
				sb.append(((Node) c.getInfo()).index());
			}
		}
		return sb.toString();
	}

	@Test
	public void layoutPlacesSameLayerEdgesThroughDummies() {
		final LayerSequence seq = layers(3);
		final Node a = (Node) seq.getLayer(0).getNodes().firstCell().getInfo();
		final Node b = (Node) seq.getLayer(0).getNodes().firstCell().next().getInfo();
		final Node c = (Node) seq.getLayer(0).getNodes().lastCell().getInfo();
		// c has no links and is typed 1; the test expects it never to reach placeNode.
		data.getNodeData(c).setType(1);
		final Edge ab = hiddenLink(a, b, false);
		final Edge ba = hiddenLink(b, a, true);
		final Placer placer = new Placer();
		placer.layout(graph, seq, data, new PortAssignment(graph, data));

		// Each placed node saw two edges. After layout the counts are back to 3 nodes and 0 edges,
		// and a and b have no visible edges, so the temporary elements are gone. The hidden edges
		// take their points from the placer: ab runs from a (x 0) to b (x 1) and ba from b to a,
		// whatever the reversed flag.
		assertEquals(Arrays.asList(a, b), placer.placed);
		assertEquals(4, placer.edgesSeen);
		assertEquals(3, graph.nodeCount());
		assertEquals(0, graph.edgeCount());
		assertEquals(0, a.outDegree() + a.inDegree() + b.outDegree() + b.inDegree());
		assertEquals(0, graph.getSourcePoint(ab).x, 0);
		assertEquals(1, graph.getTargetPoint(ab).x, 0);
		assertEquals(1, graph.getSourcePoint(ba).x, 0);
		assertEquals(0, graph.getTargetPoint(ba).x, 0);
		// Constraints follow the end node as well: a's ends get pcs[0] and b's ends pcs[1].
		assertSame(placer.pcs[0], data.getEdgeData(ab).getSourcePortConstraint());
		assertSame(placer.pcs[1], data.getEdgeData(ab).getTargetPortConstraint());
		assertSame(placer.pcs[1], data.getEdgeData(ba).getSourcePortConstraint());
		assertSame(placer.pcs[0], data.getEdgeData(ba).getTargetPortConstraint());
	}

	@Test
	public void layoutGivesUnplacedEdgesTheirOwnPointsAndConstraints() {
		final LayerSequence seq = layers(2);
		final Node a = (Node) seq.getLayer(0).getNodes().firstCell().getInfo();
		final Node b = (Node) seq.getLayer(0).getNodes().lastCell().getInfo();
		final PortConstraint right = new PortConstraint((byte) 4);
		final PortConstraint left = new PortConstraint((byte) 8);
		// One plain and one reversed link, each with set points and constraints, to check that
		// layout keeps them when the placer moves nothing.
		for (boolean reversed : new boolean[] { false, true }) {
			final Edge e = hiddenLink(a, b, reversed);
			graph.setSourcePoint(e, new Point(1, 2));
			graph.setTargetPoint(e, new Point(3, 4));
			data.getEdgeData(e).setSourcePortConstraint(right);
			data.getEdgeData(e).setTargetPortConstraint(left);
		}
		final Placer placer = new Placer();
		placer.move = false;
		placer.layout(graph, seq, data, new PortAssignment(graph, data));
		for (ListCell c = data.getNodeData(a).firstSameLayerEdgeCell(); c != null; c = c.next()) {
			final Edge e = (Edge) c.getInfo();
			assertEquals(1, graph.getSourcePoint(e).x, 0);
			assertEquals(3, graph.getTargetPoint(e).x, 0);
			assertSame(right, data.getEdgeData(e).getSourcePortConstraint());
			assertSame(left, data.getEdgeData(e).getTargetPortConstraint());
		}
		// No extra nodes remain after layout.
		assertEquals(2, graph.nodeCount());
	}

	@Test
	public void forwardComparatorOrdersByTargetPositionThenOrderThenIndex() {
		final LayerSequence seq = layers(2, 2);
		final Node u = (Node) seq.getLayer(0).getNodes().firstCell().getInfo();
		final Node v = (Node) seq.getLayer(0).getNodes().lastCell().getInfo();
		final Node w1 = (Node) seq.getLayer(1).getNodes().firstCell().getInfo();
		final Node w2 = (Node) seq.getLayer(1).getNodes().lastCell().getInfo();
		data.getNodeData(v).setType(1);
		data.getNodeData(w1).setType(1);
		data.getNodeData(w2).setType(1);
		final Edge toW2 = graph.createEdge(u, w2);
		final Edge toW1 = graph.createEdge(u, w1);
		final Edge toW1b = graph.createEdge(u, w1);
		final Edge toW1c = graph.createEdge(u, w1);
		hiddenLink(u, v, false);
		// Gives toW1c order -1 and the others 0, so it sorts ahead of toW1 and toW1b. Those two
		// share a target and an order, so they fall back to creation order, and toW2 comes last
		// because w2 follows w1 in its layer.
		graph.addDataProvider(diagram.layout.LayoutKeys.FORWARD_ORDER_KEY, e -> e == toW1c ? -1 : 0);
		final Placer placer = new Placer();
		placer.move = false;
		placer.layout(graph, seq, data, new PortAssignment(graph, data));
		// the edge to the dummy (position -1) comes first
		assertEquals(5, placer.sorted.size());
		assertEquals(Arrays.asList(toW1c, toW1, toW1b, toW2), placer.sorted.subList(1, 5));
	}

	/**
	 * main holds 1:0|2:12|3:3 and sub holds one type-9 layer with node 4; the merge must leave
	 * main unchanged and build its result in sub.
	 */
	private String merge(byte policy) {
		graph = new LayoutGraph();
		final LayerSequence main = layers(1, 2, 1);
		final LayerSequence sub = new LayerSequence(data);
		sub.insertLayer((byte) 9, 0).add(graph.createNode());
		new MergePolicy(policy).merge(graph, data, main, sub);
		assertEquals("1:0|2:12|3:3", describe(main));
		return describe(sub);
	}

	@Test
	public void mergeUnderEachPolicy() {
		// ALIGN_NONE and ALIGN_FIRST keep node 4 in its own layer, before or after main's layers.
		// The other policies merge it into the first (TOP), last (BOTTOM) or middle (CENTER,
		// MIDDLE) layer, which then takes type 9; TOP, BOTTOM and CENTER put node 4 before the
		// existing nodes, while the _END variants and MIDDLE put it after them.
		assertEquals("9:4|1:0|2:12|3:3", merge(MergePolicy.ALIGN_NONE));
		assertEquals("1:0|2:12|3:3|9:4", merge(MergePolicy.ALIGN_FIRST));
		assertEquals("9:40|2:12|3:3", merge(MergePolicy.ALIGN_TOP));
		assertEquals("9:04|2:12|3:3", merge(MergePolicy.ALIGN_TOP_END));
		assertEquals("1:0|2:12|9:43", merge(MergePolicy.ALIGN_BOTTOM));
		assertEquals("1:0|2:12|9:34", merge(MergePolicy.ALIGN_BOTTOM_END));
		assertEquals("1:0|9:412|3:3", merge(MergePolicy.ALIGN_CENTER));
		assertEquals("1:0|9:124|3:3", merge(MergePolicy.ALIGN_MIDDLE));
	}

	@Test
	public void setPolicyRejectsOtherValues() {
		// ALIGN_TOP is the default; a rejected setPolicy leaves the old value in place, and the
		// constructor also throws for an unknown byte.
		assertEquals(MergePolicy.ALIGN_TOP, new MergePolicy().getPolicy());
		final MergePolicy policy = new MergePolicy(MergePolicy.ALIGN_BOTTOM);
		assertThrows(IllegalArgumentException.class, () -> policy.setPolicy((byte) 2));
		assertEquals(MergePolicy.ALIGN_BOTTOM, policy.getPolicy());
		assertThrows(IllegalArgumentException.class, () -> new MergePolicy((byte) 20));
	}

	@Test
	public void layerSequenceInsertsRemovesAndRenumbers() {
		final LayerSequence seq = new LayerSequence(data);
		final Layer first = seq.insertLayer((byte) 1, 0);
		final Layer last = seq.insertLayer((byte) 3, 1);
		// Appending layers in order leaves the sequence clean.
		assertFalse(seq.dirty);
		final Layer mid = seq.insertLayer((byte) 2, 1);
		assertSame(mid, seq.getLayer(1));
		// Inserting mid shifts last to position 2, but its stored index stays 1 until
		// updateIndices runs, which also clears dirty.
		assertEquals(1, ((SequenceLayer) last).index);
		seq.updateIndices();
		assertEquals(2, ((SequenceLayer) last).index);
		assertFalse(seq.dirty);
		// Inserting at a position beyond the size (3 here) throws.
		assertThrows(IndexOutOfBoundsException.class, () -> seq.insertLayer((byte) 4, 4));
		seq.removeLayer(0);
		// A removed layer's index becomes -1.
		assertEquals(-1, ((SequenceLayer) first).index);
		assertEquals(2, seq.size());
		assertSame(mid, seq.getLayer(0));
		// copy() yields an empty sequence with the same owner and none of the layers.
		final LayerSequence copy = (LayerSequence) seq.copy();
		assertEquals(0, copy.size());
		assertSame(data, copy.owner);
	}

	private Edge edge(Node s, Node t, int side, double x, double y) {
		final Edge e = graph.createEdge(s, t);
		// A negative side means no source constraint at all.
		data.getEdgeData(e).setSourcePortConstraint(side < 0 ? null : new PortConstraint((byte) side));
		graph.setSourcePoint(e, new Point(x, y));
		return e;
	}

	@Test
	public void comparatorsOrder() {
		final LayerSequence seq = layers(2, 1);
		final Node u = (Node) seq.getLayer(0).getNodes().firstCell().getInfo();
		final Node v = (Node) seq.getLayer(0).getNodes().lastCell().getInfo();
		final Node w = (Node) seq.getLayer(1).getNodes().firstCell().getInfo();
		final Edge right = edge(v, w, 4, 0, 1000);
		final Edge any = edge(v, w, 0, 1000, 0);
		final Edge left = edge(v, w, 8, 0, 1000);
		final Edge plain = edge(u, w, -1, 500, 0);
		final Edge unreached = edge(graph.createNode(), w, -1, 900, 0);
		final List<Object> edges = new ArrayList<>(Arrays.asList(right, any, left, plain, unreached));
		// Expected order: first the edge from a node outside every layer, then plain because u
		// precedes v, then v's edges by side: left (8), unconstrained side (0), right (4). By x
		// alone, any would come last.
		edges.sort(new NodeOffsetComparator(graph, seq, data));
		assertEquals(Arrays.asList(unreached, plain, left, any, right), edges);

		final List<Object> nodes = new ArrayList<>(Arrays.asList(u, v, w));
		// Ranks the nodes by the supplied values -1, 3 and 5, giving v, w, u.
		nodes.sort(new LayerIdComparator(new LayerOrderer(), n -> n == u ? 5 : n == v ? -1 : 3));
		assertEquals(Arrays.asList(v, w, u), nodes);

		final ScoredItem a = new ScoredItem(2.5), b = new ScoredItem(-1), c = new ScoredItem(0.5);
		final List<Object> items = new ArrayList<>(Arrays.asList(a, b, c));
		// Ascending by score: -1, 0.5, 2.5.
		items.sort(new ScoreComparator(new CandidateSorter()));
		assertEquals(Arrays.asList(b, c, a), items);
	}

	/**
	 * Surrounds n with edge ends at varied sides and offsets: visible out edges with constraint 2
	 * at 20 and none at 99; a visible in edge with target constraint 1 at 5; and hidden same-layer
	 * edges with 8 at 10, target 4 at -2 and 0 at 40. edges receives the side-2 edge, the target-4
	 * edge and the side-0 edge.
	 */
	private NodeSpacing spacing(Node n, Edge... edges) {
		final Node o = graph.createNode();
		final Edge out = edge(n, o, 2, 20, 0);
		edges[0] = out;
		edge(n, o, -1, 99, 0);
		final Edge in = graph.createEdge(o, n);
		data.getEdgeData(in).setTargetPortConstraint(new PortConstraint((byte) 1));
		graph.setTargetPoint(in, new Point(5, 0));
		final Edge sameLeft = edge(n, o, 8, 10, 0);
		final Edge sameRight = graph.createEdge(o, n);
		data.getEdgeData(sameRight).setTargetPortConstraint(new PortConstraint((byte) 4));
		graph.setTargetPoint(sameRight, new Point(-2, 0));
		edges[1] = sameRight;
		final Edge sameNone = edge(n, o, 0, 40, 0);
		edges[2] = sameNone;
		for (Edge e : new Edge[] { sameLeft, sameRight, sameNone }) {
			graph.hideEdge(e);
			data.getNodeData(n).addSameLayerEdge(e);
		}
		return new NodeSpacing(n, data, graph, 4);
	}

	@Test
	public void nodeSpacingCollectsSortedPortOffsets() {
		final Node n = graph.createNode();
		final Edge[] edges = new Edge[3];
		final NodeSpacing ns = spacing(n, edges);
		// Constraints 2 and 8 land on the left list and 1 and 4 on the right, each sorted. Edges
		// with no constraint or side 0 are left out, so getEntry gives null for sameNone.
		assertArrayEquals(new double[] { 10, 20 }, ns.getLeftSpacings(), 0);
		assertArrayEquals(new double[] { -2, 5 }, ns.getRightSpacings(), 0);
		assertFalse(ns.getEntry(edges[0]).isRightSide());
		assertEquals(20, ns.getEntry(edges[0]).getOffset(), 0);
		assertTrue(ns.getEntry(edges[1]).isRightSide());
		assertNull(ns.getEntry(edges[2]));
	}

	@Test
	public void nodeSpacingOverlaps() {
		final Node n = graph.createNode();
		final NodeSpacing ns = spacing(n, new Edge[3]);
		final EdgeSlot at20 = new EdgeSlot(n, false, 20);
		final EdgeSlot at10 = new EdgeSlot(n, false, 10);
		// With left offsets of 10 and 20, a slot at 20 overlaps with (7, 0) but not (5, 100), and
		// a slot at 10 overlaps with (0, 7) but not (100, 5). A right-side slot at 10 overlaps
		// even with (0, 0).
		assertTrue(ns.overlaps(new DummyNodeData(at20, 7, 0)));
		assertFalse(ns.overlaps(new DummyNodeData(at20, 5, 100)));
		assertTrue(ns.overlaps(new DummyNodeData(at10, 0, 7)));
		assertFalse(ns.overlaps(new DummyNodeData(at10, 100, 5)));
		assertTrue(ns.overlaps(new DummyNodeData(new EdgeSlot(n, true, 10), 0, 0)));
	}
}
