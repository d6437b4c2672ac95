/*
 * Exercises the tree layout classes one scenario per test, each building a small graph in a
 * LayoutData and checking exact coordinates, bounds, edge routes and flags. Most tests share the
 * field graph `g`, so nodes and edges from earlier steps of the same test stay in it, while
 * treeLayout and countReducibleEdgesRules build their own. The map, box and assert helpers build
 * the NodeMap pairs and zero-origin shapes that the layouters take and compare positions with a
 * 1e-9 tolerance. Layouters are called node by node, and a parent's call reads its already placed
 * children from a second map.
 */
package app.layout;

import static org.junit.Assert.*;

import app.core.EdgeInfo;
import app.core.LayoutData;
import app.core.Margins;
import app.core.NodeChannel;
import app.core.PortLabel;
import app.core.PropertyMap;
import app.core.StageKeys;
import app.core.analysis.TreeQuery;
import app.geom.Bounds;
import app.geom.Insets;
import app.geom.Offset;
import app.geom.Point2;
import app.graph.ChildLink;
import app.graph.DataMap;
import app.graph.FlagMap;
import app.graph.LayoutEvent;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.graph.NodeStream;
import app.graph.RecordStream;
import app.graph.Visitor;
import app.util.Containers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class TreeLayoutTest {
  /**
   * Recreated for each test method by JUnit, so each test starts with an empty graph.
   */
  private final LayoutData g = new LayoutData();

  /**
   * Arguments alternate key, value; an odd count would index past the end on its last pair.
   */
  private static NodeMap map(Object... pairs) {
    NodeMap m = Containers.newNodeMap();
    for (int i = 0; i < pairs.length; i += 2) m.put(pairs[i], pairs[i + 1]);
    return m;
  }

  /**
   * Every shape starts at the origin, so any position asserted later comes from the layouter.
   */
  private static LayoutNode box(double w, double h) {
    return new LayoutNode(0, 0, w, h);
  }

  private static void assertPoint(double x, double y, Object p) {
    assertEquals(x, ((Point2) p).x, 1e-9);
    assertEquals(y, ((Point2) p).y, 1e-9);
  }

  private static void assertAt(double x, double y, LayoutNode n) {
    assertEquals(x, n.getX(), 1e-9);
    assertEquals(y, n.getY(), 1e-9);
  }

  @Test
  public void alignmentPlacesItemAgainstSiblings() {
    Node root = g.createNode(0, 0, 10, 10);
    g.createEdge(root, g.createNode(0, 0, 20, 10));
    g.createEdge(root, g.createNode(60, 0, 20, 10));
    // The two siblings span x 0 to 100, as boundsOf confirms below, and the item is 10 wide, so
    // CENTER expects (100 - 10) / 2 = 45, LEFT expects 0 - 10 - 5 = -15 with gap 5, RIGHT 100 + 5
    // = 105 and END 100 - 10 = 90.
    LayoutItem[] siblings = {new LayoutItem(g, Matrix2x2.IDENTITY, new Contour(0, 0, 20, 10)),
        new LayoutItem(g, Matrix2x2.IDENTITY, new Contour(40, 0, 100, 10))};
    LayoutItem item = new LayoutItem(g, Matrix2x2.IDENTITY, new Contour(0, 0, 10, 10));
    Alignment[] policies = {Alignment.CENTER, Alignment.MEDIAN, Alignment.LEFT, Alignment.RIGHT,
        Alignment.START, Alignment.END, Alignment.SPAN, Alignment.BETWEEN};
    double[] expected = {45, 35, -15, 105, 0, 90, 35, 65};
    // The same item is realigned on each pass; every expected value is absolute, so no result
    // depends on the one before.
    for (int i = 0; i < policies.length; i++) {
      policies[i].alignItemArray(item, siblings, 5);
      assertEquals(expected[i], item.getMinX(), 1e-9);
    }
    // With only the first sibling, spanning 0 to 20, centring the 10-wide item gives (20 - 10) / 2
    // = 5.
    Alignment.CENTER.alignItem(item, Arrays.asList(siblings[0]), 5);
    assertEquals(5, item.getMinX(), 1e-9);
    // a later item further left keeps the far edge of an earlier one
    assertEquals(new java.awt.geom.Rectangle2D.Double(0, 0, 100, 10),
        Alignment.boundsOf(Arrays.asList(siblings[1], siblings[0])));
    // VALUES holds six entries although eight constants are exercised above.
    assertEquals(6, Alignment.VALUES.length);
  }

  @Test
  public void matrixAlgebraStaysWithinConstants() {
    // assertSame rather than assertEquals: products and inverses must return the shared constants,
    // not new equal matrices.
    assertSame(Matrix2x2.NEGATIVE_IDENTITY, Matrix2x2.ROTATE_90.multiply(Matrix2x2.ROTATE_90));
    assertSame(Matrix2x2.ROTATE_NEG_90, Matrix2x2.ROTATE_90.getInverse());
    for (Object m : Matrix2x2.ALL_MATRICES) {
      assertSame(Matrix2x2.IDENTITY, ((Matrix2x2) m).multiply(((Matrix2x2) m).getInverse()));
    }
    assertTrue(Matrix2x2.FLIP_X.isSameAs(new Matrix2x2(-1, 0, 0, 1)));
    assertFalse(Matrix2x2.FLIP_X.isSameAs(Matrix2x2.FLIP_Y));
    // toString prints a header and then each row with its index and a trailing space.
    assertEquals("Matrix:\n0: 0.0 -1.0 \n1: 1.0 0.0 \n", Matrix2x2.ROTATE_90.toString());
    try {
      new Matrix2x2(2, 0, 0, 2).multiply(Matrix2x2.IDENTITY);
      fail();
    } catch (IllegalArgumentException expectedFailure) {
      // no constant has these values
    }
  }

  @Test
  public void spacingLayoutPacksChildrenIntoCells() {
    Node p = g.createNode(0, 0, 10, 10);
    Node c1 = g.createNode(0, 0, 20, 10);
    Node c2 = g.createNode(0, 0, 20, 10);
    ChildLink l1 = g.createEdge(p, c1);
    ChildLink l2 = g.createEdge(p, c2);
    LayoutNode parent = box(10, 10), n1 = box(20, 10), n2 = box(20, 10);
    NodeMap own = map(p, parent), children = map(c1, n1, c2, n2);
    // Horizontal, scale 4.0, first fill style, gaps of 10 in each direction.
    SpacingLayout horizontal = new SpacingLayout(true, 4.0, SpacingLayout.STYLE_FIRST, 10, 10);
    assertSame(parent, horizontal.layoutNode(own, children, g, p, (byte) 0));
    // The parent box is moved to (-15, -15) and grows to a 70 by 30 box around the children, as
    // the bounds check below confirms.
    assertAt(-15, -15, parent);
    assertAt(5, 5, n1);
    // n2 starts 10 after n1 ends (5 + 20 + 10 = 35), the horizontal gap.
    assertAt(35, 5, n2);
    List path = g.getChannel(l2).getPoints();
    assertPoint(5, 0, path.get(0));
    assertPoint(45, 0, path.get(1));
    // The child shape holds the same channel object the graph returns for l2, so routing written
    // into the shape is the edge's route.
    assertSame(n2.channel, g.getChannel(l2));
    assertEquals(new java.awt.geom.Rectangle2D.Double(-15, -15, 70, 30), parent.getBounds());

    SpacingLayout vertical = new SpacingLayout(false, 0.25, SpacingLayout.STYLE_FIRST, 10, 10);
    vertical.layoutNode(map(p, box(10, 10)), map(c1, n1, c2, n2), g, p, (byte) 0);
    assertAt(5, 5, n1);
    // Vertically the second child sits below the first with the same gap: 5 + 10 + 10 = 25.
    assertAt(5, 25, n2);
    path = g.getChannel(l1).getPoints();
    // The route of l1 is a straight two-point segment.
    assertEquals(2, path.size());
    assertPoint(0, 5, path.get(0));
    assertPoint(0, 10, path.get(1));

    // a positive depth flag snaps to the root's position
    g.setPosition(p, 100, 200);
    Node leaf = g.createNode(0, 0, 10, 10);
    leaf.setDepthFlag(1);
    leaf.setMatrix(Matrix2x2.FLIP_X);
    // Orientation 1 with FLIP_X puts the leaf at x -100, the root's x mirrored, and y -5.
    LayoutNode snapped = vertical.layoutNode(map(leaf, box(10, 10)), map(), g, leaf, (byte) 1);
    assertAt(-100, -5, snapped);
    // Orientation 2 keeps the leaf at x -5 and takes the root's y of 200.
    snapped = vertical.layoutNode(map(leaf, box(10, 10)), map(), g, leaf, (byte) 2);
    assertAt(-5, 200, snapped);
    leaf.setDepthFlag(0);
    // With the flag back at 0 the leaf is left at the origin.
    assertAt(0, 0, vertical.layoutNode(map(leaf, box(10, 10)), map(), g, leaf, (byte) 1));
  }

  @Test
  public void spacingLayoutFillStylesAlignRows() {
    Node p = g.createNode(0, 0, 10, 10);
    Node[] c = {g.createNode(0, 0, 20, 10), g.createNode(0, 0, 20, 10), g.createNode(0, 0, 80, 10)};
    // Rows of expected x for n1 and n2 under styles 1 to 4; n3 is 80 wide and always wraps to a
    // second row at (5, 25). The first row is 20 + 10 + 20 = 50 wide against the widest row of 80,
    // so style 2 ends it at 85 (n1 at 35), style 3 shifts it by 15 (n1 at 20), and style 4 pushes
    // n2 to 85 - 20 = 65.
    double[][] firstRow = {{5, 35}, {35, 65}, {20, 50}, {5, 65}};
    for (int style = 1; style <= 4; style++) {
      LayoutNode n1 = box(20, 10), n2 = box(20, 10), n3 = box(80, 10);
      // Edges are created only on the first pass because `g` is shared across passes; repeating
      // this would give the parent duplicate links.
      if (style == 1) for (Node child : c) g.createEdge(p, child);
      new SpacingLayout(true, 1.0, (byte) style, 10, 10)
          .layoutNode(map(p, box(10, 10)), map(c[0], n1, c[1], n2, c[2], n3), g, p, (byte) 0);
      assertEquals(firstRow[style - 1][0], n1.getX(), 1e-9);
      assertEquals(firstRow[style - 1][1], n2.getX(), 1e-9);
      assertAt(5, 25, n3);
    }
  }

  @Test
  public void spacingLayoutSettersAndComparator() {
    SpacingLayout layout = new SpacingLayout();
    layout.setHorizontalGap(0);
    layout.setVerticalGap(0);
    // Negative gaps, scale 0 and fill styles 0 and 5 must all be rejected.
    Runnable[] bad = {() -> layout.setHorizontalGap(-1), () -> layout.setVerticalGap(-1),
        () -> layout.setScale(0), () -> layout.setFillStyle((byte) 5), () -> layout.setFillStyle((byte) 0)};
    for (Runnable r : bad) {
      try {
        r.run();
        fail();
      } catch (IllegalArgumentException expected) {
        // rejected
      }
    }
    // The rejected calls leave the defaults in place.
    assertEquals(SpacingLayout.STYLE_FIRST, layout.getFillStyle());
    assertEquals(1.0, layout.getScale(), 0);
    Node p = g.createNode(0, 0, 10, 10);
    ChildLink left = g.createEdge(p, g.createNode(0, 50, 10, 10));
    ChildLink right = g.createEdge(p, g.createNode(50, 0, 10, 10));
    // The default comparator puts left (x 0, y 50) before right (x 50, y 0); after
    // setHorizontal(true) the order flips, matching ordering by y.
    assertTrue(layout.createComparator().compare(left, right) < 0);
    layout.setHorizontal(true);
    assertTrue(layout.createComparator().compare(left, right) > 0);
    // SpacingLayout creates no state for a node.
    assertNull(layout.createState(null, g, p));
  }

  /**
   * Lays out a 40-wide parent with two 20-wide children whose stored positions lie far away at y
   * 500, in a private graph so each orientation starts fresh.
   */
  private LayoutNode[] treeLayout(byte orientation) {
    LayoutData data = new LayoutData();
    Node p = data.createNode(0, 0, 40, 10);
    Node c1 = data.createNode(500, 500, 20, 10), c2 = data.createNode(600, 500, 20, 10);
    data.createEdge(p, c1);
    data.createEdge(p, c2);
    LayoutNode parent = box(40, 10), n1 = box(20, 10), n2 = box(20, 10);
    assertSame(parent, new TreeLayouter().layoutNode(map(p, parent), map(c1, n1, c2, n2), data, p, orientation));
    return new LayoutNode[] {parent, n1, n2};
  }

  /** The subtree box is the union of the own box and the children's; a parent is centred on their span. */
  private static void assertUnionCentred(LayoutNode node, LayoutNode... children) {
    java.awt.geom.Rectangle2D union = new java.awt.geom.Rectangle2D.Double(node.getX(), node.getY(), node.getWidth(),
        node.getHeight());
    for (int i = 0; i < children.length; i++) {
      union.add(children[i].getBounds());
    }
    assertEquals(union, node.getBounds());
    // A leaf has no children to centre over, so only the union check applies to it.
    if (children.length > 0) {
      assertEquals(union.getCenterX(), node.getMidX(), 1e-9);
    }
  }

  @Test
  public void treeLayouterPlacesChildrenSideBySideBelowTheNode() {
    LayoutNode[] n = treeLayout((byte) 0);
    // In orientation 0 the children are placed side by side 30 apart at y -15 and the parent above
    // them; the stored 500, 500 positions play no part.
    assertAt(30, -15, n[1]);
    assertAt(80, -15, n[2]);
    assertAt(45, -40, n[0]);
    // Each orientation 1 to 3 moves the parent to a different spot, checked through index 0.
    assertAt(85, -60, treeLayout((byte) 1)[0]);
    assertAt(15, 10, treeLayout((byte) 2)[0]);
    assertAt(45, -60, treeLayout((byte) 3)[0]);

    // three levels, r -> A (-> a1, a2), B, laid out bottom-up; stored boxes lie far to the right
    LayoutData d = new LayoutData();
    Node r = d.createNode(0, 0, 30, 10), a = d.createNode(200, 40, 20, 10), b = d.createNode(300, 40, 20, 10);
    Node a1 = d.createNode(400, 80, 20, 10), a2 = d.createNode(500, 80, 20, 10);
    d.createEdge(r, a);
    d.createEdge(r, b);
    d.createEdge(a, a1);
    d.createEdge(a, a2);
    // Children come before parents so every node's children are already in `done` when the node
    // itself is laid out.
    Node[] order = {a1, a2, a, b, r};
    LayoutNode[] shapes = new LayoutNode[order.length];
    NodeMap own = map(), done = map();
    for (int i = 0; i < order.length; i++) {
      // Shapes start at the stored positions, far to the right, rather than at the origin.
      shapes[i] = new LayoutNode(d.getPositionOf(order[i]).getX(), d.getPositionOf(order[i]).getY(),
          d.getNodeWidth(order[i]), 10);
      own.put(order[i], shapes[i]);
    }
    TreeLayouter spaced = new TreeLayouter();
    spaced.setLevelSpacing(12);
    spaced.setNodeSpacing(18);
    for (int i = 0; i < order.length; i++) {
      // Each result is recorded under its node so its parent's call finds it among the placed
      // children.
      done.put(order[i], spaced.layoutNode(own, done, d, order[i], (byte) 0));
    }
    // The gap between siblings a1 and a2, and between subtree A and B, equals the level spacing
    // 12, not the node spacing 18.
    assertEquals(12, shapes[1].getX() - shapes[0].getRight(), 1e-9);
    assertEquals(12, shapes[3].getX() - shapes[2].getBounds().getMaxX(), 1e-9);
    assertUnionCentred(shapes[0]);
    assertUnionCentred(shapes[3]);
    assertUnionCentred(shapes[2], shapes[0], shapes[1]);
    assertUnionCentred(shapes[4], shapes[2], shapes[3]);

    Node leaf = g.createNode(0, 0, 5, 5);
    LayoutNode single = box(5, 5);
    // A node with no children comes back as the same shape, left unmoved.
    assertSame(single, new TreeLayouter().layoutNode(map(leaf, single), map(), g, leaf, (byte) 1));
    assertAt(0, 0, single);

    TreeLayouter layouter = new TreeLayouter();
    layouter.setNodeSpacing(0);
    layouter.setLevelSpacing(0);
    try {
      layouter.setNodeSpacing(-1);
      fail();
    } catch (IllegalArgumentException expected) {
      // A rejected negative value leaves the previously set 0 in place.
      assertEquals(0, layouter.getNodeSpacing(), 0);
    }
    try {
      layouter.setLevelSpacing(-1);
      fail();
    } catch (IllegalArgumentException expected) {
      assertEquals(0, layouter.getLevelSpacing(), 0);
    }
    // The default comparator is a NodeComparator.
    assertTrue(layouter.getComparator() instanceof NodeComparator);
  }

  @Test
  public void forwardingLayouterAndLayoutBase() {
    Node p = g.createNode(0, 0, 10, 10);
    Node c = g.createNode(0, 0, 20, 10);
    g.createEdge(p, c);
    final SpacingLayout spacing = new SpacingLayout();
    ForwardingLayouter forwarding = new ForwardingLayouter(spacing, null);
    final List seen = new ArrayList();
    // The visitor sees the single child c, side 3, and the spacing layout's context set to the
    // graph while the visit runs.
    forwarding.visitChildren(p, (node, side) -> {
      seen.add(node);
      seen.add(side);
      seen.add(spacing.context);
    });
    assertEquals(Arrays.asList(c, 3, g), seen);
    // The context is cleared once the visit ends.
    assertNull(spacing.context);
    try {
      // The context is cleared even when the visitor throws.
      spacing.visitChildren(p, (node, side) -> { throw new IllegalStateException(); });
      fail();
    } catch (IllegalStateException expected) {
      assertNull(spacing.context);
    }
    LayoutNode parent = box(10, 10), child = box(20, 10);
    // Forwarding hands the layout to the SpacingLayout with its defaults, which moves the parent
    // to (-30, -30).
    assertSame(parent, forwarding.layoutNode(map(p, parent), map(c, child), g, p, (byte) 0));
    assertAt(-30, -30, parent);
    SpacingLayout copy = (SpacingLayout) spacing.clone();
    assertNotSame(spacing, copy);
    // The context set during layoutNode is still present afterwards, and the clone carries it
    // over.
    assertSame(g, copy.context);
    ForwardingLayoutState state = (ForwardingLayoutState) forwarding.createState(null, g, p);
    assertSame(forwarding, state.layouter);
    assertSame(p, state.node);
  }

  /**
   * A stub layouter with no children and no state that returns a node's own shape unchanged, so
   * the placer's result shows only its own growth.
   */
  private static Layouter ownShape() {
    return new Layouter() {
      public void visitChildren(Node node, Visitor visitor) {
      }

      public LayoutNode layoutNode(NodeMap own, NodeMap children, LayoutData data, Node node, byte o) {
        return (LayoutNode) own.get(node);
      }

      public LayoutState createState(TreeBuilder builder, LayoutData data, Node node) {
        return null;
      }
    };
  }

  @Test
  public void reductionPlacerGrowsNodeOverSubtree() {
    Node r = g.createNode(0, 0, 10, 10), a = g.createNode(20, 30, 10, 10), b = g.createNode(60, 30, 10, 10);
    g.createEdge(r, a);
    ChildLink ab = g.createEdge(a, b);
    // Node a gets 2 on every side, a has a node label and edge a-b an edge label.
    g.setData(Margins.KEY, map(a, new Margins(2, 2, 2, 2)));
    g.setData(StageKeys.NODE_LABEL_KEY, map(a, new PortLabel[] {new PortLabel(1, 1, new Bounds(-20, 0, 5, 5))}));
    g.setData(StageKeys.EDGE_LABEL_KEY, map(ab, new PortLabel[] {new PortLabel(1, 1, new Bounds(0, 30, 5, 5))}));
    NodeList subtree = new NodeList();
    subtree.addAll(Arrays.asList(r, a, b));
    NodeMap nodes = map(a, box(10, 10)), placed = map();
    // The placer covers all three nodes of the subtree, with 1 of insets on each side.
    ReductionPlacer placer = new ReductionPlacer(ownShape(), r, subtree, nodes, placed, new Insets(1, 1, 1, 1));
    LayoutNode shape = box(10, 10);
    assertSame(shape, placer.layoutNode(map(r, shape), map(), g, r, (byte) 0));
    // The box starts at a's corner less its margin and the inset: 20 - 2 - 1 = 17 and 30 - 2 - 1 =
    // 27.
    assertEquals(new java.awt.geom.Rectangle2D.Double(17, 27, 64, 24), shape.getBounds());
    // The placer records r as placed under itself.
    assertSame(r, placed.get(r));
    assertEquals(17, g.getPositionOf(r).getX(), 0);
    assertEquals(27, g.getPositionOf(r).getY(), 0);
    // The node offset of r is stored as (71, 41).
    assertEquals(71, g.getNodeOffset(r).getX(), 0);
    assertEquals(41, g.getNodeOffset(r).getY(), 0);
    // a node's margins widen the box once on each side
    g.setData(Margins.KEY, map(a, new Margins(2, 2, 2, 2), b, new Margins(3, 3, 3, 3)));
    placer.layoutNode(map(r, shape), map(), g, r, (byte) 0);
    assertEquals(new java.awt.geom.Rectangle2D.Double(17, 27, 67, 27), shape.getBounds());
    g.setData(Margins.KEY, map(a, new Margins(2, 2, 2, 2)));

    placer.setExpandEnabled(true);
    placer.layoutNode(map(r, shape), map(), g, r, (byte) 0);
    // With expansion enabled the box's left edge moves out to 4.
    assertEquals(4, shape.getBounds().getX(), 0);
    placer.setExpandEnabled(false);
    placer.setCompactEnabled(true);
    placer.layoutNode(map(r, shape), map(), g, r, (byte) 0);
    // With compaction instead, the box height becomes 49.
    assertEquals(49, shape.getBounds().getHeight(), 0);

    // b is given a port offset of (3, 4) for the PortRouter.
    g.setData(PortRouter.PORTS_KEY, map(b, new Offset(3, 4)));
    // The placer from above is wrapped as the base, yet getBaseLayouter still returns the same
    // layouter as the inner placer.
    ReductionPlacer ported = new ReductionPlacer(placer, r, subtree, nodes, placed, new Insets(1, 1, 1, 1),
        false, false, new PortRouter(g));
    assertSame(placer.getBaseLayouter(), ported.getBaseLayouter());
    ported.layoutNode(map(r, shape), map(), g, r, (byte) 0);
    // With the port router, width is 67 and height 28.
    assertEquals(67, shape.getBounds().getWidth(), 0);
    assertEquals(28, shape.getBounds().getHeight(), 0);
    // a ported node's label of length 0 does not grow the box
    ((NodeMap) g.getData(StageKeys.NODE_LABEL_KEY)).put(b, new PortLabel[] {new PortLabel(0, 1, new Bounds(-300, -300, 5, 5))});
    ported.setExpandEnabled(true);
    ported.layoutNode(map(r, shape), map(), g, r, (byte) 0);
    assertEquals(new java.awt.geom.Rectangle2D.Double(4, 27, 80, 28), shape.getBounds());
    // computeOffset for r against itself with a 10 by 20 box gives x 10.
    assertEquals(10, ReductionPlacer.computeOffset(r, r, g, box(10, 20), nodes, null).getX(), 0);
  }

  @Test
  public void treeReductionHidesNonTreeEdgesDuringCoreLayout() {
    Node r = g.createNode(0, 0, 10, 10), a = g.createNode(0, 20, 10, 10), b = g.createNode(20, 20, 10, 10);
    Node c = g.createNode(40, 20, 10, 10);
    // rc is marked as a non-tree edge below; ab is a second route to b besides rb, and loop is a
    // self-loop on c.
    ChildLink ra = g.createEdge(r, a), rb = g.createEdge(r, b), ab = g.createEdge(a, b), rc = g.createEdge(r, c);
    ChildLink loop = g.createEdge(c, c);
    FlagMap marked = Containers.newFlagMap();
    marked.setFlag(rc, true);
    g.setData(TreeReductionStage.NON_TREE_EDGES_KEY, marked);
    DataMap old = Containers.newFlagMap();
    g.setData("path", old);
    final List core = new ArrayList();
    final Object[] published = new Object[1];
    TreeReductionStage stage = new TreeReductionStage();
    // The core layouter only records which edges it sees; the core stage records the map stored
    // under "path" while it runs.
    stage.setCoreLayouter(data -> core.addAll(new LayoutEvent(data.getEdges())));
    stage.setCoreStage(data -> published[0] = data.getData("path"));
    stage.setPathKey("path");
    assertTrue(stage.canLayout(g));
    stage.doLayout(g);
    // Only ra and rb reach the core layout: rc because it is marked, and ab is held back by the
    // reduction too.
    assertEquals(Arrays.asList(ra, rb), core);
    // After the layout the graph has all four edges again, in creation order.
    assertEquals(new LayoutEvent(g.getEdges()), Arrays.asList(ra, rb, ab, rc));
    // The self-loop is no longer among c's links after the layout.
    assertFalse(new LayoutEvent(c.getAllLinks()).contains(loop));
    // The edges held back during the core layout, ab and rc, are flagged; tree edge ra is not.
    assertTrue(ab.isSet() && rc.isSet() && !ra.isSet());
    // During the core stage the path map marks ab.
    assertTrue(((DataMap) published[0]).getBool(ab));
    // The map stored under "path" before the call is back in place afterwards.
    assertSame(old, g.getData("path"));
    // The held-back edge ab ends with a two-point route.
    assertEquals(2, g.getChannel(ab).getPoints().size());
  }

  @Test
  public void treeReductionJoinsGroupMembersAndHidesGroups() {
    Node group = g.createNode(0, 0, 50, 50), m1 = g.createNode(0, 0, 10, 10), m2 = g.createNode(20, 0, 10, 10);
    // m1 and m2 are both assigned to group in the hierarchy map.
    g.setData(TreeQuery.HIERARCHY_KEY, map(m1, group, m2, group));
    final List seen = new ArrayList();
    TreeReductionStage stage = new TreeReductionStage();
    stage.setCoreLayouter(data -> {
      for (NodeStream n = data.getNodes(); n.hasNext(); n.advance()) seen.add(n.current());
      // Reads only the first edge during the core layout, which joins the two members.
      ChildLink join = data.getEdges().current();
      seen.addAll(Arrays.asList(join.getSource(), join.getTarget()));
    });
    stage.doLayout(g);
    // The core sees the group and both members, then a joining edge from m1 to m2.
    assertEquals(Arrays.asList(group, m1, m2, m1, m2), seen);
    // The joining edge is gone afterwards and the group is not left hidden.
    assertFalse(g.getEdges().hasNext() || group.isHidden());
  }

  /**
   * Builds a root with three children, selects all three edges, and returns a stage using the
   * default core stage.
   */
  private TreeReductionStage rules(LayoutData data, FlagMap selection) {
    Node r = data.createNode(0, 0, 10, 10);
    for (int i = 0; i < 3; i++) {
      selection.setFlag(data.createEdge(r, data.createNode(20 * i, 20, 10, 10)), true);
    }
    TreeReductionStage stage = new TreeReductionStage();
    stage.setCoreStage(stage.newDefaultStage());
    return stage;
  }

  @Test
  public void countReducibleEdgesRules() {
    // one selected edge: no sub stage, the core stage gets the selection
    LayoutData one = new LayoutData();
    FlagMap selection = Containers.newFlagMap();
    TreeReductionStage stage = rules(one, selection);
    RecordStream edges = one.getEdges();
    ChildLink first = edges.current();
    edges.advance();
    // Deselects the second and third edges, leaving only `first` selected.
    selection.setFlag(edges.current(), false);
    edges.advance();
    selection.setFlag(edges.current(), false);
    stage.layoutWithReduction(one, selection);
    assertFalse(first.isSet());
    assertEquals(2, one.getChannel(first).getPoints().size());

    // stored info wins over the default; the edge it deselects still reaches the core stage
    LayoutData stored = new LayoutData();
    selection = Containers.newFlagMap();
    stage = rules(stored, selection);
    List links = new LayoutEvent(stored.getEdges());
    // Stored info for the first edge says not selected.
    stored.setData(PropertyMap.EDGE_INFO_KEY, map(links.get(0), new EdgeInfo(false)));
    stage.layoutWithReduction(stored, selection);
    assertFalse(((ChildLink) links.get(0)).isSet());
    assertTrue(((ChildLink) links.get(1)).isSet() && ((ChildLink) links.get(2)).isSet());
    assertEquals(2, stored.getChannel((ChildLink) links.get(0)).getPoints().size());

    // no info and an unselected default: nothing is reducible
    LayoutData none = new LayoutData();
    selection = Containers.newFlagMap();
    stage = rules(none, selection);
    // With no stored info, turning off the default selection leaves no edge flagged.
    stage.getReductionInfo().getDefault().setSelected(false);
    stage.layoutWithReduction(none, selection);
    for (RecordStream s = none.getEdges(); s.hasNext(); s.advance()) {
      assertFalse(((ChildLink) s.current()).isSet());
    }
  }

  @Test
  public void positionComparatorOrdersByXOrY() {
    Node p = g.createNode(0, 0, 10, 10);
    ChildLink l1 = g.createEdge(p, g.createNode(0, 50, 20, 10));
    ChildLink l2 = g.createEdge(p, g.createNode(20, 10, 20, 10));
    PositionComparator byX = new PositionComparator(true);
    // l1's target is at (0, 50) and l2's at (20, 10): by x l1 comes first, by y it comes second.
    assertTrue(byX.compare(l1, l2) < 0);
    assertTrue(new PositionComparator(false).compare(l1, l2) > 0);
    // Direction -1 reverses the order; direction 0 makes every pair compare equal.
    byX.setDirection(-1);
    assertTrue(byX.compare(l1, l2) > 0);
    byX.setDirection(0);
    assertEquals(0, byX.compare(l1, l2));
  }

  @Test
  public void routingPathsMoveTheirOwner() {
    LayoutItem source = new LayoutItem(g, Matrix2x2.IDENTITY, new Contour(0, 0, 10, 10));
    LayoutItem target = new LayoutItem(g, Matrix2x2.IDENTITY, new Contour(0, 0, 20, 20));
    // The target is 20 by 20 at (100, 50), so rect 1 starts at x 100 + 20 = 120.
    target.setPosition(100, 50);
    SegmentRouting segment = new SegmentRouting(source, target);
    assertEquals(2, segment.size());
    assertEquals(120, segment.getRect(1).x, 0);
    assertEquals(110, segment.getRectFromEnd(0).z, 0);
    // Moving along segment 0 puts the target at minX 10, and the offset variant at 30.
    segment.moveByX(0);
    assertEquals(10, target.getMinX(), 0);
    segment.moveByXOffset(0, true);
    assertEquals(30, target.getMinX(), 0);
    try {
      // A RoutingBound is rejected and the segment keeps its two entries.
      segment.addPoint(new RoutingBound());
      fail();
    } catch (IllegalArgumentException expected) {
      assertEquals(2, segment.size());
    }

    Node p = g.createNode(0, 0, 10, 20);
    ChildLink link = g.createEdge(p, g.createNode(0, 50, 10, 10));
    LayoutItem label = new LayoutItem(g, Matrix2x2.ROTATE_90, new Contour(0, 0, 4, 4));
    TargetRouting routing = new TargetRouting(Matrix2x2.ROTATE_90, g, link, label);
    // Finishing places the rotated label at (-10, 5) and commits that point.
    routing.finish();
    assertEquals(-10, label.getMinX(), 0);
    assertEquals(5, label.getMinY(), 0);
    assertPoint(-10, 5, label.committed);
    // Finishing registers the edge's channel as the graph's only path.
    assertEquals(Arrays.asList(g.getChannel(link)), g.getPaths());
    try {
      // A second append after finish fails and adds no path.
      routing.appendTargets();
      fail();
    } catch (IllegalStateException expected) {
      assertEquals(1, g.getPaths().size());
    }
  }

  @Test
  public void layoutAdapterIgnoresChanges() {
    Node p = g.createNode(0, 0, 10, 10);
    g.createEdge(p, g.createNode(0, 0, 10, 10));
    // The anonymous Model overrides nothing.
    LayoutAdapter adapter = new LayoutAdapter(new TreeBuilder(), new Model() { });
    adapter.onChange(g, new LayoutEvent(g.getEdges()));
    // The change event leaves the single edge and p's one child in place.
    assertEquals(1, new LayoutEvent(g.getEdges()).size());
    assertEquals(1, p.getChildCount());
  }
}
