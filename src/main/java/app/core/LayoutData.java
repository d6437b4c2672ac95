/*
 * Stores the layout graph: nodes and links in lists, plus hash maps keyed by node or link for
 * boxes, offsets, paths, placements and registered data maps, with marks kept in a set. getNodes
 * and getEdges build a new filtered list on each call, so hidden elements are skipped. Hiding an
 * element after one of those calls does not change that stream. Centres are derived from the
 * stored box, and finished paths collect in a list that is handed out directly.
 */
package app.core;

import app.geom.Offset;
import app.geom.Point2;
import app.graph.ChildLink;
import app.graph.DataMap;
import app.graph.FlagMap;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.NodeStream;
import app.graph.Placement;
import app.graph.RecordStream;
import app.layout.Flags;
import app.layout.Matrix2x2;
import app.util.Containers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The layout graph: nodes with their boxes, links, per-link paths and placements, and data maps
 * registered by key. Hidden nodes and links are left out of getNodes and getEdges.
 */
public class LayoutData implements PositionData {
  private final List nodes = new ArrayList();
  private final List edges = new ArrayList();
  private final Map geometry = new HashMap();
  private final Map offsets = new HashMap();
  private final Map registry = new HashMap();
  private final Map channels = new HashMap();
  private final Map placements = new HashMap();
  private final Set marked = new HashSet();
  private final List paths = new ArrayList();

  public Node createNode(double x, double y, double width, double height) {
    // The node's id is its index among all nodes, hidden ones included, so ids run 0, 1, 2 in
    // creation order.
    Node node = new Node(this, nodes.size());
    nodes.add(node);
    geometry.put(node, new NodeGeometry(x, y, width, height));
    return node;
  }

  public ChildLink createEdge(Node source, Node target) {
    ChildLink link = new ChildLink(source, target, null, null);
    edges.add(link);
    return link;
  }

  public NodeStream getNodes() {
    NodeList visible = new NodeList();
    for (int i = 0; i < nodes.size(); i++) {
      if (!((Node) nodes.get(i)).isHidden()) visible.add(nodes.get(i));
    }
    return visible.cursor();
  }

  public RecordStream getEdges() {
    return RecordStream.of(visibleEdges());
  }

  private List visibleEdges() {
    List visible = new ArrayList();
    for (int i = 0; i < edges.size(); i++) {
      if (!((ChildLink) edges.get(i)).isHidden()) visible.add(edges.get(i));
    }
    return visible;
  }

  public Node getFirstNode() {
    NodeStream all = getNodes();
    // Null when there are no nodes or every node is hidden.
    return all.hasNext() ? all.current() : null;
  }

  /** The first visible node without a parent link, else the first node. */
  public Node getRootNode() {
    for (NodeStream all = getNodes(); all.hasNext(); all.advance()) {
      if (all.current().getParentLink() == null) return all.current();
    }
    // Reached only when every visible node has a parent link; null if no node is visible.
    return getFirstNode();
  }

  /** Hides an explicitly marked link. */
  public void hideEdge(ChildLink link) {
    link.setHidden(true);
  }

  public void unhideEdge(ChildLink link) {
    link.setHidden(false);
  }

  /** Takes the link out of the graph. */
  public void removeEdge(ChildLink link) {
    // Unlike hideEdge, this drops the link from the edge list, so unhideEdge cannot bring it back
    // into getEdges.
    edges.remove(link);
    link.remove();
  }

  public boolean isMarked(Node node) {
    return marked.contains(node);
  }

  public void setMarked(Node node, boolean mark) {
    if (mark) marked.add(node); else marked.remove(node);
  }

  public FlagMap createFlags() {
    return Containers.newFlagMap();
  }

  public void disposeFlags(FlagMap flags) {
    // flags from createFlags hold no graph resources
  }

  public DataMap getData(Object key) {
    // Null when nothing is registered under the key; Margins.forNode checks for that.
    return (DataMap) registry.get(key);
  }

  public void setData(Object key, DataMap map) {
    registry.put(key, map);
  }

  public void removeData(Object key) {
    registry.remove(key);
  }

  public NodeGeometry getNodeGeometry(Node node) {
    return (NodeGeometry) geometry.get(node);
  }

  public NodeGeometry getPositionOf(Node node) {
    return getNodeGeometry(node);
  }

  public double getNodeWidth(Node node) {
    // Like the other box readers, this throws NullPointerException for a node that createNode did
    // not make here, since no box is stored for it.
    return getNodeGeometry(node).width;
  }

  public double getNodeHeight(Node node) {
    return getNodeGeometry(node).height;
  }

  public void setPosition(Node node, double x, double y) {
    // Writes into the stored box, so a NodeGeometry handed out earlier sees the move.
    getNodeGeometry(node).x = x;
    getNodeGeometry(node).y = y;
  }

  public void setOffset(Node node, double dx, double dy) {
    offsets.put(node, new Offset(dx, dy));
  }

  public Offset getNodeOffset(Node node) {
    Offset offset = (Offset) offsets.get(node);
    // A node with no offset, or one cleared by initNode, reads as the shared Offset.ZERO.
    return offset == null ? Offset.ZERO : offset;
  }

  /** Clears the offset of an earlier placement. */
  public void initNode(Node node) {
    offsets.remove(node);
  }

  public double getCenter(Node node) {
    NodeGeometry g = getNodeGeometry(node);
    // Horizontal centre: x=10 with width 30 gives 25.
    return g.x + g.width / 2;
  }

  public double getOrderX(Node node) {
    return getCenter(node);
  }

  public double getOrderY(Node node) {
    NodeGeometry g = getNodeGeometry(node);
    return g.y + g.height / 2;
  }

  /** The link's path; the same object on every call. */
  public NodeChannel getChannel(ChildLink link) {
    NodeChannel channel = (NodeChannel) channels.get(link);
    // Created on the first request and then kept, so points added to it stay with the link.
    if (channel == null) {
      channel = new NodeChannel();
      channels.put(link, channel);
    }
    return channel;
  }

  /** The centre of the link's parent. */
  public Point2 getLinkPoint(ChildLink link) {
    Node source = link.getSource();
    // The source's centre: a box at (10, 4) sized 30 by 10 gives (25, 9).
    return new Point2(getCenter(source), getOrderY(source));
  }

  /** The root's position in the frame of the given matrix. */
  public Point2 getNodePosition(Matrix2x2 matrix) {
    // Passes the root's top-left corner to the transform, not its centre.
    NodeGeometry g = getNodeGeometry(getRootNode());
    return Flags.transformPoint(matrix, new Point2(g.x, g.y));
  }

  public void setPlacement(ChildLink link, Placement placement) {
    placements.put(link, placement);
  }

  public Placement getPlacement(ChildLink link) {
    return (Placement) placements.get(link);
  }

  /** Adds a finished edge path. */
  public void add(NodeChannel path) {
    paths.add(path);
  }

  public List getPaths() {
    // The live list, so callers see later additions.
    return paths;
  }
}
