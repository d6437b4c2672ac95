/*
 * Unit tests for the eviction package: the shared configuration registry, moving nodes and links
 * into a target part, the link eviction walk, the group and tree cursors, the print command, the
 * live worker state and the collector's iterator. Tests reach package fields of the classes under
 * test directly to set up state and read results. RealizerConfigRegistry is one shared INSTANCE,
 * so each test that registers a name removes it again before it ends.
 */
package app.evict;

import static org.junit.Assert.*;

import app.graph.ChildLink;
import app.graph.GraphNode;
import app.graph.GraphPart;
import app.layout.RouteConfig;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import javax.swing.SwingUtilities;
import org.junit.Test;
import printer.StubPrinterJob;

public class EvictTest {

  private final RealizerConfigRegistry registry = RealizerConfigRegistry.INSTANCE;

  @Test
  public void registryHoldsNamedConfigurations() {
    ArrowConfig arrow = new ArrowConfig();
    Map map = registry.createMap();
    map.put(ArrowConfig.class, arrow);
    registry.putConfiguration("t1", map);
    assertSame(arrow, registry.getConfigurationFor("t1", ArrowConfig.class));
    assertNull(registry.getConfigurationFor("t1", EdgeConfig.class));
    assertNull(registry.getConfigurationFor("t1", Object.class));
    assertNull(registry.getConfigurationFor("none", ArrowConfig.class));

    // Putting a new map under an existing name replaces the whole earlier map, so ArrowConfig is
    // gone.
    registry.putConfiguration("t1", registry.createMap());
    assertNull(registry.getConfigurationFor("t1", ArrowConfig.class));

    assertTrue(registry.getConfigurationNames().contains("t1"));
    registry.removeConfiguration("t1");
    assertFalse(registry.getConfigurationNames().contains("t1"));
    // The returned name set rejects changes with UnsupportedOperationException.
    try {
      registry.getConfigurationNames().add("t2");
      fail();
    } catch (UnsupportedOperationException expected) {
    }
  }

  @Test
  public void setConfigurationRefreshesOnlyOnChange() {
    NodeRealizer[] refreshed = new NodeRealizer[1];
    Map map = registry.createMap();
    map.put(Painting.class, (Painting) r -> refreshed[0] = r);
    registry.putConfiguration("t3", map);
    NodeRealizer realizer = new NodeRealizer();

    // The second call with the same name does not refresh again: the painting ran once, layouts
    // stays 1 and the realizer is marked invalid.
    registry.setConfiguration(realizer, "t3");
    registry.setConfiguration(realizer, "t3");
    assertSame(realizer, refreshed[0]);
    assertEquals(1, realizer.layouts);
    assertTrue(realizer.invalid);

    // The static applyConfiguration with a different name raises the layout count to 2.
    RealizerConfigRegistry.applyConfiguration(realizer, "own", registry.createMap());
    assertEquals(2, realizer.layouts);
    try {
      registry.setConfiguration(realizer, "DEFAULT");
      fail();
    } catch (IllegalArgumentException expected) {
    }
    registry.removeConfiguration("t3");
  }

  @Test
  public void selectionLayerMapsAndRoutes() {
    GraphPart own = new GraphPart(), target = new GraphPart(), other = new GraphPart();
    GraphNode n1 = node(own), n2 = node(own), n3 = node(own), n4 = node(own), outside = node(other);
    GraphNode m1 = new GraphNode(), m2 = node(target), m3 = node(other);
    ChildLink l12 = link(n1, n2), l23 = link(n2, n3), l13 = link(n1, n3), l34 = link(n3, n4),
        lOut = link(n4, outside);
    ChildLink k12 = link(m1, m2), k23 = link(m2, m3), k13 = link(m1, m3);
    target.addLink(k23);
    other.addLink(k13);
    Collector collector = new Collector(new RouteConfig(), new Mapper());
    // counterparts pairs n1 to n3 and l12, l23, l13 with m and k items; n4, l34 and lOut have
    // none.
    collector.counterparts.put(n1, m1);
    collector.counterparts.put(n2, m2);
    collector.counterparts.put(n3, m3);
    collector.counterparts.put(l12, k12);
    collector.counterparts.put(l23, k23);
    collector.counterparts.put(l13, k13);

    new EdgeSelectionLayer(collector, own).collect(target);

    // Items that already had a part (m3, k13) keep it, while those with none (m1, k12) join
    // target.
    assertSame(target, m1.parent());
    assertSame(other, m3.parent());
    assertSame(own, n2.parent());
    assertSame(target, n3.parent());
    assertSame(target, n4.parent());
    assertSame(target, k12.owner());
    assertSame(other, k13.owner());
    assertNull(l12.owner());
    assertNull(l23.owner());
    assertSame(target, l13.owner());
    assertSame(target, l34.owner());
    assertNull(lOut.owner());
  }

  @Test
  public void subLayerIsOnTheTargetPart() {
    GraphPart own = new GraphPart(), target = new GraphPart();
    GraphNode n = node(own);

    // createSubLayer moves n from own into target as a side effect, as the second assertion shows.
    EdgeLayouter layer = (EdgeLayouter) new EdgeSelectionLayer(collectorOf(), own).createSubLayer(target);

    assertSame(target, layer.graphPart);
    assertSame(target, n.parent());
  }

  @Test
  public void entryCursorEvictsUntilPending() {
    Graph graph = new Graph();
    // Node indices 0 to 3 are a, root, kept and dropped.
    app.graph.Node a = new app.graph.Node(graph, 0), root = new app.graph.Node(graph, 1),
        kept = new app.graph.Node(graph, 2), dropped = new app.graph.Node(graph, 3);
    layoutLink(graph, a, kept);
    ChildLink toRoot = layoutLink(graph, a, root),
        toDropped = layoutLink(graph, a, dropped), marked = layoutLink(graph, a, kept);
    marked.setMarked(true);
    Store store = new Store(graph, root);
    store.retained.set(0, 3);

    // In this run each call queues one link and returns true; the test removes it and clears
    // pending before walking again, so links come out in creation order: toRoot, toDropped,
    // marked.
    assertTrue(store.evictLinks(a));
    assertEquals(Arrays.asList(toRoot), store.pending);
    store.pending.clear();
    toRoot.remove();
    assertTrue(store.evictLinks(a));
    assertEquals(Arrays.asList(toDropped), store.pending);
    store.pending.clear();
    toDropped.remove();
    // The last link is evicted: the walk ends with a link pending.
    assertTrue(store.evictLinks(a));
    assertEquals(Arrays.asList(marked), store.pending);
    // Work is pending, so the walk stops at once.
    assertTrue(store.evictLinks(a));
    assertEquals(1, store.pending.size());
    store.pending.clear();
    marked.remove();
    // With only the first, unmarked link to kept left, the walk queues nothing and returns false.
    assertFalse(store.evictLinks(a));
    assertTrue(store.pending.isEmpty());
  }

  @Test
  public void filteredCursorWalksNonEmptyGroups() {
    Graph graph = new Graph();
    Node x = new Node(), y = new Node(), z = new Node();
    // Groups a and c are empty, so the cursor starts at x and crosses from y straight to z.
    graph.groups.put("a", group());
    graph.groups.put("b", group(x, y));
    graph.groups.put("c", group());
    graph.groups.put("d", group(z));
    Cursor cursor = graph.cursor();

    assertSame(x, cursor.getCurrent());
    cursor.advanceInner();
    assertSame(y, cursor.getCurrentObject());
    cursor.advanceInner();
    assertSame(z, cursor.getCurrent());
    cursor.advanceInner();
    assertFalse(cursor.hasCurrent());

    // retreat from past the end lands on the last element, z; retreatInner then walks back through
    // y and x and off the front, and advance returns to x.
    cursor.retreat();
    assertSame(z, cursor.getCurrent());
    cursor.retreatInner();
    assertSame(y, cursor.getCurrent());
    cursor.retreatInner();
    assertSame(x, cursor.getCurrent());
    cursor.retreatInner();
    assertFalse(cursor.hasCurrent());
    cursor.advance();
    assertSame(x, cursor.getCurrent());
    try {
      cursor.count();
      fail();
    } catch (UnsupportedOperationException expected) {
    }
  }

  @Test
  public void filteredCursorOverEmptyGroupsHasNoCurrent() {
    Graph graph = new Graph();
    graph.groups.put("a", group());
    Cursor cursor = graph.cursor();
    assertFalse(cursor.hasCurrent());
    cursor.retreat();
    assertFalse(cursor.hasCurrent());
  }

  @Test
  public void treeCursorWraps() {
    Node a = new Node(), b = new Node();
    TreeCursor cursor = new TreeCursor(group(a, b).elements);

    // From the first element, retreatCyclic wraps to the last, b, and advanceCyclic from b wraps
    // back to a.
    cursor.retreatCyclic();
    assertSame(b, cursor.getCurrent());
    cursor.advanceCyclic();
    assertSame(a, cursor.getCurrent());
    cursor.advanceCyclic();
    assertSame(b, cursor.getCurrent());
  }

  @Test
  public void printCommandPrintsThenCompletes() throws Exception {
    ViewPanel panel = new ViewPanel();
    PrintPreview preview = new PrintPreview();
    StubPrinterJob job = (StubPrinterJob) PrintPreview.jobOf(preview);

    print(new PrintCommand(panel, preview));

    // One page reaches the stub job and the preview records the panel as printed.
    assertEquals(1, job.pages);
    assertSame(panel, preview.printed);
  }

  @Test
  public void refusedDialogOrFailedPrintSkipsCompletion() throws Exception {
    PrintPreview preview = new PrintPreview();
    StubPrinterJob job = (StubPrinterJob) PrintPreview.jobOf(preview);
    PrintCommand command = new PrintCommand(new ViewPanel(), preview);
    // With the dialog refused nothing prints; with a null printable the print fails, and in both
    // cases preview.printed stays null.
    job.accept = false;
    print(command);
    assertEquals(0, job.pages);
    assertNull(preview.printed);

    job.accept = true;
    job.setPrintable(null);
    print(command);
    assertNull(preview.printed);
  }

  @Test
  public void workerStateReadsLive() {
    Worker worker = new Worker();
    WorkerState state = worker.getState();
    assertTrue(state.isActive());
    Throwable error = new Throwable();
    // The state reads the worker's fields on each call, so values set after getState are seen.
    worker.error = error;
    worker.thread = Thread.currentThread();
    assertSame(error, state.getError());
    assertSame(Thread.currentThread(), state.getThread());

    state.stop();
    // stop interrupts the current thread; Thread.interrupted both checks and clears the flag, so
    // the JUnit thread is not left interrupted for later tests.
    assertTrue(Thread.interrupted());
    assertFalse(state.isActive());
  }

  @Test
  public void collectorIteratesReadOnly() {
    Collector collector = collectorOf();
    Object first = new Object(), second = new Object();
    collector.counterparts.put("a", first);
    collector.counterparts.put("b", second);
    // The iterator yields the counterparts' values in insertion order, a then b, and refuses
    // remove.
    Iterator iterator = collector.iterator();

    assertSame(first, iterator.next());
    assertSame(second, iterator.next());
    assertFalse(iterator.hasNext());
    try {
      iterator.remove();
      fail();
    } catch (UnsupportedOperationException expected) {
    }
  }

  private static void print(PrintCommand command) throws Exception {
    // join waits for what execute started; the empty invokeAndWait then waits until the event
    // thread has run everything queued before it, so results posted there are visible to the
    // assertions.
    command.execute().join();
    SwingUtilities.invokeAndWait(() -> { });
  }

  private static Collector collectorOf() {
    // Null config and mapper suffice for tests that only use counterparts, the iterator or
    // createSubLayer.
    return new Collector(null, null);
  }

  private static GraphNode node(GraphPart part) {
    GraphNode node = new GraphNode();
    part.addNode(node);
    return node;
  }

  private static ChildLink link(GraphNode from, GraphNode to) {
    // Builds a link between two GraphNodes, with null for the first two constructor arguments.
    return new ChildLink(null, null, from, to);
  }

  private static ChildLink layoutLink(Graph graph, app.graph.Node source, app.graph.Node target) {
    // Each call makes a fresh GraphNode mapped to target in graph.nodes, so several links to one
    // target, like the two to kept, get separate end nodes.
    GraphNode to = new GraphNode();
    graph.nodes.put(to, target);
    return new ChildLink(source, target, null, to);
  }

  private static Group group(Node... nodes) {
    // Wraps the nodes, in the given order, in a TreeModel held by a new Group.
    TreeModel model = new TreeModel();
    model.addAll(Arrays.asList(nodes));
    return new Group(model);
  }
}
