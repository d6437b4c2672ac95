package app.layout;

import app.graph.ChildLink;
import app.graph.DataMap;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.graph.NodeStream;
import app.graph.RecordStream;
import app.graph.Visitor;
import app.core.LayoutData;
import app.core.Margins;
import app.core.NodeGeometry;
import app.core.PortLabel;
import app.core.StageKeys;
import app.geom.Bounds;
import app.geom.Insets;
import app.geom.Offset;

import java.util.HashSet;
import java.util.Set;

/**
 * Layouter that delegates to another layouter and enlarges the bounds of
 * each placed node so that they include the subtree nodes, their margins
 * and, optionally, their labels.
 */
class ReductionPlacer implements Layouter
{
  /**
   * The innermost wrapped layouter, shared by chains of ReductionPlacer wrappers.
   */
  private Layouter baseLayouter;

  /**
   * The actual wrapped layouter.
   */
  private Layouter delegate;

  /**
   * The layout nodes by node.
   */
  private NodeMap nodes;

  /**
   * Maps a root to the node that was placed for it.
   */
  private NodeMap placedNodes;

  /**
   * Flag indicating whether to include the node labels in the bounds.
   */
  private boolean expandEnabled;

  /**
   * Flag indicating whether to include the edge labels in the bounds.
   */
  private boolean compactEnabled;

  /**
   * The root node whose bounds is to be computed.
   */
  private Node root;

  /**
   * The nodes of the subtree whose bounds are computed.
   */
  private NodeList subtreeNodes;

  /**
   * The additional margins to assign to each node that we place.
   */
  private Insets margins;

  /// The port router instance or null if none is active.
  private final PortRouter portRouter;

  /**
   * Initializes this layouter to delegate to the given delegation layouter.
   * @param delegate the delegation layouter instance to be called.
   * @param root the node for which this layouter is set to calculate
   * node reduction bounds for.
   */
  public ReductionPlacer (final Layouter delegate,
			  final Node root,
			  final NodeList subtreeNodes,
			  final NodeMap nodes,
			  final NodeMap placedNodes,
			  final Insets margins)
  {
    this(delegate, root, subtreeNodes, nodes, placedNodes, margins,
	 false, false, null);
  }

  /**
   * Initializes this layouter to delegate to the given delegation layouter.
   * @param delegate the delegation layouter instance to be called.
   * @param root the node for which this layouter is set to calculate
   * node reduction bounds for.
   */
  public ReductionPlacer (final Layouter delegate,
			  final Node root,
			  final NodeList subtreeNodes,
			  final NodeMap nodes,
			  final NodeMap placedNodes,
			  final Insets margins,
			  final boolean expandEnabled,
			  final boolean compactEnabled,
                                final PortRouter portRouter)
  {
    this.delegate = delegate;
    this.root = root;
    this.nodes = nodes;
    this.subtreeNodes = subtreeNodes;
    this.placedNodes = placedNodes;
    this.portRouter = portRouter;

    // Takes the base of a wrapped ReductionPlacer, so baseLayouter is the first delegate in the
    // chain that is not a ReductionPlacer.
    if (delegate instanceof ReductionPlacer)
    {
      final ReductionPlacer details = (ReductionPlacer)delegate;
      this.baseLayouter = details.getBaseLayouter();
    }
    else
    {
      this.baseLayouter = delegate;
    }

    // A null argument becomes zero insets so computeBounds can read the margins without checks.
    if (margins == null)
    {
      this.margins = new Insets(0.0, 0.0, 0.0, 0.0);
    }
    else
    {
      this.margins = margins;
    }

    this.expandEnabled = expandEnabled;
    this.compactEnabled = compactEnabled;
  }

  /**
   * Returns the actual basic layouter instance.
   * @return the basic layouter instance we delegate to.
   */
  public Layouter getBaseLayouter ()
  {
    return baseLayouter;
  }

  /**
   * Assigns the given visitor to the given node.
   * This simply delegates to the underlying delegate layouter.
   * @param node
   * @param visitor
   */
  public void visitChildren (final Node node, final Visitor visitor)
  {
    // Passed through unchanged.
    delegate.visitChildren(node, visitor);
  }

  /**
   * @see Layouter#layoutNode(NodeMap, NodeMap, LayoutData, Node, byte)
   */
  public LayoutNode layoutNode (final NodeMap own, final NodeMap children,
                               final LayoutData context, final Node node, final byte orientation)
  {
    // The delegate places the node first. The bounds are then grown around that placement.
    final LayoutNode layoutNode = delegate.layoutNode(own, children,
        context, node, orientation);

    // add the bounds of the subtree
    final Bounds subtree =
	computeBounds(context, node, layoutNode);

    // enlarge the node and provide the bounds
    layoutNode.setBounds(subtree.getX(), subtree.getY(), subtree.getWidth(),
        subtree.getHeight());

    // One entry per root; a later placement for the same root replaces it.
    placedNodes.put(root, node); // remember the node placed for the root

    context.setPosition(root, subtree.x, subtree.y);
    context.setOffset(root, subtree.right - layoutNode.getWidth(),
        subtree.bottom - layoutNode.getHeight());

    return layoutNode;
  }

  /**
   * Computes the bounds of the subtree nodes, including their margins, the
   * margins of this layouter and, if enabled, their labels.
   */
  private Bounds computeBounds (
    final LayoutData layoutData,
    final Node currentNode,
    final LayoutNode layoutNode)
  {
    final DataMap nodeLabels = layoutData.getData(StageKeys.NODE_LABEL_KEY);
    final DataMap edgeLabels = layoutData.getData(StageKeys.EDGE_LABEL_KEY);

    // Sentinels, so the first measured node sets both extremes.
    double minX = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE;

    double minY = Double.MAX_VALUE;
    double maxY = -Double.MAX_VALUE;

    // A set copy gives constant-time membership tests in the edge-label loop.
    final Set targetSubTree = new HashSet(subtreeNodes);

    for (final NodeStream ni = subtreeNodes.cursor(); ni.hasNext();
        ni.advance())
    {
      final Node nextNode = ni.current();
      // The root itself is skipped; its margins are added once at the end.
      if (nextNode != root) {

	// compute the node position
	final Offset o;
	// A node without a parent link is placed relative to the node recorded for it, plus its own
	// offset.
	if (nextNode.getParentLink() == null) {

	  // a node without parent link lies relative to the node placed for it
	  o = Offset.add(getOffset((Node) placedNodes.get(nextNode),
				   currentNode, layoutData, layoutNode, nodes),
			 layoutData.getNodeOffset(nextNode));
	} else {
	  o = getOffset(nextNode, currentNode, layoutData, layoutNode, nodes);
	}

	// Ported nodes take their bounds from the port router, which replaces the margin and label
	// steps.
	if (portRouter != null && portRouter.isPorted(nextNode)) {
	  final Bounds bounds =
	      portRouter.layoutPort(layoutData,
				    nextNode,
				    currentNode,
				    layoutNode,
				    isExpandEnabled(),
				    isCompactEnabled(),
				    targetSubTree,
				    nodes);

	  minX = Math.min(minX, bounds.getX());
	  maxX = Math.max(maxX, bounds.getX() + bounds.getWidth());

	  minY = Math.min(minY, bounds.getY());
	  maxY = Math.max(maxY, bounds.getY() + bounds.getHeight());
	} else {

	  // expand using margins
	  final Margins margins = Margins.forNode(layoutData, nextNode);

	  minX = Math.min(minX,
			  o.getX() - margins.left);
	  // Example: x 10, width 30 and left and right margins of 5 each give minX 5 and maxX 45.
	  maxX = Math.max(maxX,
			  o.getX() + layoutData.getNodeWidth(nextNode) +
			  margins.right);

	  minY = Math.min(minY,
			  o.getY() - margins.top);
	  maxY = Math.max(maxY,
			  o.getY() + layoutData.getNodeHeight(nextNode) +
			  margins.bottom);

	  if (isExpandEnabled() && nodeLabels != null) {
	    final PortLabel[] labels = (PortLabel[]) nodeLabels.get(nextNode);
	    if (labels != null) {
	      for (int i = 0; i < labels.length; i++) {
		final PortLabel pl = labels[i];
		if ((pl.getLength() > 0) && (pl.getThickness() > 0)) {

		  // node label
		  final Bounds glyphBounds =
		      pl.getLabelShape().getBounds();

		  final NodeGeometry ng = layoutData.getNodeGeometry(nextNode);
		  // Label bounds are relative to the node centre. Example: x 10 and width 30 give rx 25.
		  final double rx = o.getX() + ng.getWidth() * 0.5;
		  final double ry = o.getY() + ng.getHeight() * 0.5;
		  minX = Math.min(minX, glyphBounds.getX() + rx);
		  maxX = Math.max(maxX,
				  glyphBounds.getX() + rx + glyphBounds.getWidth());
		  minY = Math.min(minY, glyphBounds.getY() + ry);
		  maxY = Math.max(maxY,
				  glyphBounds.getY() + ry + glyphBounds.getHeight());
		}
	      }
	    }
	  }

	  // the edge labels of edges into the subtree
	  if (isCompactEnabled() && edgeLabels != null) {
	    for (final RecordStream lme = nextNode.getChildLinks();
		 lme.hasNext();
		 lme.advance()) {
	  	final ChildLink nextLink = lme.current();

	  	// Only labels of links that lead into the subtree are counted.
	  	if (targetSubTree.contains(nextLink.getTarget())) {
	  	  final PortLabel[] labels = (PortLabel[]) edgeLabels.get(nextLink);
	  	  if (labels != null) {
		    for (int i = 0; i < labels.length; i++) {
		      final PortLabel pl = labels[i];
		      if ((pl.getLength() > 0) && (pl.getThickness() > 0)) {

		  	final Bounds glyphBounds =
			    pl.getLabelShape().getBounds();


		  	final Offset target =
			    getOffset(nextLink.getTarget(), currentNode, layoutData, layoutNode, nodes);
		  	// The port offset of the target, or zero without a port router.
		  	final Offset to = (portRouter == null) ? Offset.ZERO :
			    portRouter.getOffset(nextLink.getTarget());

		  	final double rx = target.getX() + to.getX();
		  	final double ry = target.getY() + to.getY();
		  	minX = Math.min(minX, glyphBounds.getX() + rx);
		  	maxX =
			    Math.max(maxX, glyphBounds.getX() + rx +
				     glyphBounds.getWidth());
		  	minY = Math.min(minY, glyphBounds.getY() + ry);
		  	maxY =
			    Math.max(maxY, glyphBounds.getY() + ry +
				     glyphBounds.getHeight());
		      }
		    }
	  	  }
	  	}
	    }
	  }
	}
      }
    }

    // The layouter's margins and the root's margins widen the box on every side. Example: minX 5,
    // maxX 50, left margins of 2 each and right margins of 3 each give x 1 and width 55.
    final Margins myMargins = Margins.forNode(layoutData, root);
    // the bounds of the subtree
    return new Bounds(minX - this.margins.left - myMargins.left,
		      minY - this.margins.top - myMargins.top,
		      maxX - minX + this.margins.left + this.margins.right +
		      myMargins.left + myMargins.right,
		      maxY - minY + this.margins.top + this.margins.bottom +
		      myMargins.top + myMargins.bottom);
  }

  Offset getOffset (
    final Node root,
    final Node virtualRoot,
    final LayoutData layoutData,
    final LayoutNode layoutNode,
    final DataMap nodeIndex)
  {
    return computeOffset(root, virtualRoot, layoutData, layoutNode, nodeIndex,
			 portRouter);
  }

  private static ChildLink getLinkOf (final Node node,
				      final PortRouter portRouter)
  {
    // With a port router the link comes from the router. Otherwise it is the parent link, which
    // may be null.
    return (portRouter == null) ?
	node.getParentLink() :
	portRouter.getLink(node);
  }

  /**
   * Computes the position of the given node relative to the virtual root.
   */
  static Offset computeOffset (
    final Node root,
    final Node virtualRoot,
    final LayoutData layoutData,
    final LayoutNode layoutNode,
    final DataMap nodeIndex,
    final PortRouter portRouter)
  {
    // The virtual root's offset is the size of the layout node.
    if (root == virtualRoot)
    {
      return new Offset(layoutNode.getWidth(), layoutNode.getHeight());
    }

    // we gather all nodes that lead upstream to the virtual root (exclusively)
    double x = 0.0;
    double y = 0.0;

    final ChildLink rootLink = getLinkOf(root, portRouter);

    // The walk ends only at virtualRoot, so virtualRoot must be reached by following links up from
    // root.
    Node parentNode = rootLink.getSource();
    while (parentNode != virtualRoot)
    {
      final Node nextParentNode =
	  getLinkOf(parentNode, portRouter).getSource();

      final LayoutNode nextNode = getLayoutNode(parentNode, nodeIndex);

      // The node right below virtualRoot adds its size minus its margin, and every other ancestor
      // adds its margin. Example: parents p1 then p2 below virtualRoot give x = p1.leftMargin +
      // p2.width - p2.leftMargin.
      if (nextParentNode == virtualRoot)
      {
        x += nextNode.getWidth() - nextNode.leftMargin;
        y += nextNode.getHeight() - nextNode.topMargin;
      }
      else
      {
        x += nextNode.leftMargin;
        y += nextNode.topMargin;
      }

      // handle next node
      parentNode = nextParentNode;
    }

    // apply the position of the node itself as well
    final NodeGeometry ng = layoutData.getNodeGeometry(root);
    // The summed ancestor shifts are added to the node's own geometry position.
    return new Offset(ng.getX() + x, ng.getY() + y);
  }

  private static LayoutNode getLayoutNode (
    final Node root,
    final DataMap nodeIndex)
  {
    return (LayoutNode)nodeIndex.get(root);
  }

  /**
   * @see Layouter#createState(TreeBuilder, LayoutData, Node)
   */
  public LayoutState createState (
    final TreeBuilder layouter,
    final LayoutData layoutData,
    final Node childNode)
  {
    // Passed through unchanged.
    return delegate.createState(layouter, layoutData, childNode);
  }

  /**
   * Returns true if the compact layout extension is enabled, false otherwise.
   * If true is returned, the edge label offsets are incorporated into the bounds
   * calculation.
   */
  public boolean isCompactEnabled ()
  {
    return compactEnabled;
  }

  /**
   * Takes effect on the next computeBounds call.
   */
  public void setCompactEnabled (final boolean compactEnabled)
  {
    this.compactEnabled = compactEnabled;
  }

  /**
   * Returns true if the expand layout extension is enabled, false otherwise.
   * If true is returned, the node label offsets are incorporated into the bounds
   * calculation.
   */
  public boolean isExpandEnabled ()
  {
    return this.expandEnabled;
  }

  /**
   * Takes effect on the next computeBounds call.
   */
  public void setExpandEnabled (final boolean expandEnabled)
  {
    this.expandEnabled = expandEnabled;
  }

}
