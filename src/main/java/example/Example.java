/*
 * Drives several layout and option parts from one main method, each block building its own small
 * input and printing one summary line. Seq implements Layers on an ArrayList and Placer extends
 * AbstractPlacer with a per-node step that writes source points, so the layout.edges block needs
 * no other layer or placer classes. Each block makes its own graph or items, so blocks share no
 * state apart from the registry singleton used last.
 */
package example;

import a.f.Edge;
import app.evict.Painting;
import app.evict.RealizerConfigRegistry;
import app.layout.LayoutNode;
import app.layout.Matrix2x2;
import app.ui.ObjectOptionItem;
import app.util.Containers;
import diagram.base.Node;
import diagram.base.NodeList;
import diagram.layout.LayoutGraph;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import layout.edges.AbstractPlacer;
import layout.edges.Layer;
import layout.edges.Layers;
import layout.edges.LayoutData;
import layout.edges.MergePolicy;
import layout.edges.PortAssignment;

/** Runs each part once on a small input it builds and prints what comes back. */
public class Example {

  /** Layers as a list (the library's own sequence is package-private). */
  static class Seq extends ArrayList implements Layers {
    /**
     * Plain list indexing, so an index out of range throws IndexOutOfBoundsException.
     */
    public Layer getLayer(int i) { return (Layer) get(i); }
    public void removeLayer(int i) { remove(i); }

    /**
     * Inserts at position at, shifting later layers up, and returns the new layer by reading that
     * position back; each layer captures its own fresh NodeList and type.
     */
    public Layer insertLayer(byte type, int at) {
      NodeList nodes = new NodeList();
      add(at, new Layer() {
        public NodeList getNodes() { return nodes; }
        public byte getType() { return type; }
        public void add(Node n) { nodes.add(n); }
      });
      return (Layer) get(at);
    }

    /**
     * Appends a layer of the given type with nodes in argument order and returns this for
     * chaining; new Seq().with(1, n0).with(2, n1, n2) gives layers 1 holding node 0 and 2 holding
     * nodes 1 and 2.
     */
    Seq with(int type, Node... nodes) {
      Layer l = insertLayer((byte) type, size());
      for (int i = 0; i < nodes.length; i++) l.add(nodes[i]);
      return this;
    }

    public String toString() {
      // Each layer adds " | type:" and its node indices with no separator, and substring(3) drops
      // the first " | "; layers 1:[0] and 2:[1,2] print "1:0 | 2:12". An empty Seq makes
      // substring(3) throw.
      String s = "";
      for (int i = 0; i < size(); i++) {
        Layer l = (Layer) get(i);
        s += " | " + l.getType() + ":";
        for (diagram.base.ListCell c = l.getNodes().firstCell(); c != null; c = c.next()) {
          s += ((Node) c.getInfo()).index();
        }
      }
      return s.substring(3);
    }
  }

  /** Puts the source end of each out-edge at (10 * node index, 0). */
  static class Placer extends AbstractPlacer {
    public void placeNodes(LayoutGraph g, Layers l, LayoutData d, PortAssignment p) {
      layout(g, l, d, p);
    }

    /**
     * Both comparators, the layout data and the port assignment are ignored; node 2's out-edges
     * get source point (20, 0). Hidden edges are not in the out-list, so they are skipped.
     */
    protected void placeNode(Node n, Comparator c1, Comparator c2, LayoutGraph g, LayoutData d, PortAssignment p) {
      for (diagram.base.EdgeCursor e = n.outEdges(); e.ok(); e.next()) {
        g.setSourcePoint(e.edge(), new diagram.geom.Point(10 * n.index(), 0));
      }
    }
  }

  public static void main(String[] args) {
    // layout.edges
    LayoutGraph g = new LayoutGraph();
    LayoutData data = new LayoutData();
    Node n0 = g.createNode(), n1 = g.createNode(), n2 = g.createNode();
    // createNode hands out indices in call order, so main holds layers of types 1, 2 and 3 with
    // nodes 0, then 1 and 2, then 3, and sub one type-9 layer with node 4.
    Seq main = new Seq().with(1, n0).with(2, n1, n2).with(3, g.createNode());
    Seq sub = new Seq().with(9, g.createNode());
    new MergePolicy(MergePolicy.ALIGN_CENTER).merge(g, data, main, sub);
    System.out.println("merged layers: " + sub);
    // The first edge gets index 0 and is hidden at once, leaving n1's out-list and n2's in-list
    // while keeping its ends; the visible edge count drops back to 0.
    diagram.base.Edge e12 = g.createEdge(n1, n2);
    g.hideEdge(e12);
    data.getNodeData(n1).addSameLayerEdge(e12);
    new Placer().layout(g, main, data, new PortAssignment(g, data));
    // Placer never reaches the hidden e12, so unless other layout code sets its points, both ends
    // read the shared origin and print 0.0.
    System.out.println("edge 1->2 placed from x " + g.getSourcePoint(e12).x + " to " + g.getTargetPoint(e12).x);

    // a.b.seriesparallel
    a.b.LayoutGraph sp = new a.b.LayoutGraph();
    a.f.Node s = sp.createNode(), t = sp.createNode();
    a.d.HashDataMap ports = new a.d.HashDataMap();
    sp.addDataProvider(a.b.PortData.KEY, ports);
    List edges = new ArrayList();
    // Four parallel s to t edges get port sides 4, 8, 0 and 8 in order, and edge i a path starting
    // at (i, 10 - i).
    int[] sides = {4, 8, 0, 8};
    for (int i = 0; i < sides.length; i++) {
      Edge e = sp.createEdge(s, t);
      sp.setPath(e, new a.h.Path(new a.h.Point(i, 10 - i), new a.h.Point(0, 50)));
      ports.put(e, new a.b.PortData(sides[i], false));
      edges.add(e);
    }
    // List.sort is stable, so edges the comparator calls equal keep creation order.
    edges.sort(new a.b.seriesparallel.PortComparator());
    String order = "";
    for (int i = 0; i < edges.size(); i++) {
      Edge e = (Edge) edges.get(i);
      // The cast truncates the double x coordinate for printing.
      order += " " + (int) sp.getSourcePoint(e).getX();
    }
    System.out.println("edges 0-3 (port sides 4 8 0 8) ordered:" + order);

    // app.layout
    app.core.LayoutData tree = new app.core.LayoutData();
    app.graph.Node root = tree.createNode(0, 0, 40, 10);
    LayoutNode r = new LayoutNode(0, 0, 40, 10), l[] = new LayoutNode[2];
    // Both maps come from Containers, so a node missing from either reads null.
    app.graph.NodeMap own = Containers.newNodeMap(), kids = Containers.newNodeMap();
    own.put(root, r);
    for (int i = 0; i < 2; i++) {
      app.graph.Node c = tree.createNode(500 + 100 * i, 500, 20, 10);
      tree.createEdge(root, c);
      // l[i] and the map value are the same object, so the print below sees what layoutNode writes
      // into it.
      kids.put(c, l[i] = new LayoutNode(0, 0, 20, 10));
    }
    new app.layout.TreeLayouter().layoutNode(own, kids, tree, root, (byte) 0);
    System.out.println("tree: root at " + r.getX() + "," + r.getY() + ", children at " + l[0].getX() + ","
        + l[0].getY() + " and " + l[1].getX() + "," + l[1].getY());
    // Squares the rotation constant; newlines in its toString become spaces so it prints on one
    // line.
    Matrix2x2 product = Matrix2x2.ROTATE_90.multiply(Matrix2x2.ROTATE_90);
    System.out.println("ROTATE_90 x ROTATE_90 = " + product.toString().replace('\n', ' '));

    // app.ui
    ObjectOptionItem mode = new ObjectOptionItem("mode", "off"), size = new ObjectOptionItem("size", 1);
    // Rejects negative values by throwing PropertyVetoException; the cast assumes every new value
    // is an Integer.
    size.addVetoableChangeListener(new java.beans.VetoableChangeListener() {
      public void vetoableChange(java.beans.PropertyChangeEvent ev) throws java.beans.PropertyVetoException {
        if ((Integer) ev.getNewValue() < 0) throw new java.beans.PropertyVetoException("negative", ev);
      }
    });
    size.setValue(-5);
    // The context offers no items, ignores listeners and lists one empty node; bind links size to
    // mode's value "on".
    new app.ui.BindingManager(new app.ui.BindingContext() {
      public void addListener(app.ui.BindingHandler h) { }
      public app.ui.OptionItem getItem(String name) { return null; }
      public List getNodes() { return List.of(new app.ui.Node() { }); }
    }).bind(mode, "on", size);
    // Read before mode changes to "on", so the print shows the enabled state for both mode values.
    boolean off = size.isEnabled();
    mode.setValue("on");
    System.out.println("size after veto of -5: " + size.getValue() + ", enabled with mode off/on: " + off + "/"
        + size.isEnabled());

    // app.evict
    RealizerConfigRegistry registry = RealizerConfigRegistry.INSTANCE;
    // The Painting entry's refresh prints a line, so the output shows whether setConfiguration
    // applies it to the new realizer.
    Map config = registry.createMap();
    config.put(Painting.class, new Painting() {
      public void refresh(app.evict.NodeRealizer realizer) {
        System.out.println("configuration applied: realizer refreshed");
      }
    });
    registry.putConfiguration("example", config);
    registry.setConfiguration(new app.evict.NodeRealizer(), "example");
  }
}
