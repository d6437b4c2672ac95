package layout.edges;

import java.util.Comparator;

import diagram.base.Edge;
import diagram.base.ListCell;
import diagram.base.Node;
import diagram.base.NodeCursor;
import diagram.layout.LayoutGraph;
import diagram.layout.LayoutKeys;

/**
 * Base class for placers that sort the edges of a layered graph and place
 * them node by node.
 */
public abstract class AbstractPlacer implements Placer {

	/** Spacing handed to the edge order comparators. */
	private int spacing = 4;

	/**
	 * Direction handed to the edge order comparators.
	 */
	private byte direction = 0;
	
	/**
	 * Default constructor.
	 */
	protected AbstractPlacer() {
		this.direction = 0;
		this.spacing = 4;
	}

	/**
	 * Returns the spacing.
	 * 
	 * @return the spacing
	 */
	public int getSpacing() {
		return spacing;
	}

	/**
	 * Sets the spacing.
	 * 
	 * @param spacing
	 *            the spacing
	 */
	public void setSpacing(final int spacing) {
		this.spacing = spacing;
	}

	/**
	 * Sets the direction of the final layout.
	 * 
	 * @param dir
	 *            the direction
	 */
	public void setDirection(final byte dir) {
		this.direction = dir;
	}

	/**
	 * Returns the direction of the final layout.
	 * 
	 * @return the direction
	 */
	public byte getDirection() {
		return direction;
	}

	/**
	 * Abstract interface method that must be implemented in order to provide
	 * an actual placement algorithm.
	 * 
	 * @param graph
	 *            the graph
	 * @param layers
	 *            the layer structure
	 * @param lookup
	 *            a lookup
	 * @param ports
	 *            port information
	 */
	public abstract void placeNodes(final LayoutGraph graph,
			final Layers layers, final LayoutData lookup,
			final PortAssignment ports);


	/**
	 * The order matters. Same-layer edges are replaced by dummy nodes first, so the comparators
	 * can mark the dummies. Placement runs next, and only then are the results copied back to the
	 * original edges and the dummies removed.
	 */
	public void layout(final LayoutGraph graph, final Layers layers,
			final LayoutData lookup, final PortAssignment ports) {
		final DummyEdgeMap nodeInfo = buildNodeInfo(graph, layers, lookup, ports);
		final Comparator[] cmp = createComparators(nodeInfo, graph, layers,
				lookup);
		// cmp[0] is the backward comparator and cmp[1] the forward one, as createComparators
		// returns them.
		sortAndPlace(cmp[0], cmp[1], graph, layers, lookup, ports);
		applyPlacement(nodeInfo, graph, lookup, ports);
	}

	protected void sortAndPlace(final Comparator cmp1,
			final Comparator cmp2, final LayoutGraph graph,
			final Layers layers, final LayoutData lookup,
			final PortAssignment ports) {
		final boolean z0 = Flags.debug;
		/* place every node of type 0, layer by layer */
		for (int i = 0; i < layers.size();) {
			for (ListCell n = layers.getLayer(i).getNodes().firstCell(); n != null;) {
				final Node node = (Node) n.getInfo();
				final int type = lookup.getNodeData(node).getType();
				if(z0) break;
				if (type == 0) {
					this.placeNode(node, cmp1, cmp2, graph, lookup, ports);
				}
				n = n.next();
			}
			i++;
			if(z0) return;
		}
	}
	
	/**
	 * Abstract method called to place the outgoing edges of a single node.
	 * 
	 * @param node
	 *            the node
	 * @param cmp1
	 *            the first comparator
	 * @param cmp2
	 *            the second comparator
	 * @param graph
	 *            the graph
	 * @param lookup
	 *            a lookup
	 * @param ports
	 *            port information
	 */
	protected abstract void placeNode(final Node node,
			final Comparator cmp1, final Comparator cmp2,
			final LayoutGraph graph, final LayoutData lookup,
			final PortAssignment ports);

	/**
	 * For each same-layer edge, a dummy node is created at the edge's source node and the edge's
	 * ends are connected through it. The returned map links each dummy to its edge for
	 * applyPlacement.
	 */
	protected DummyEdgeMap buildNodeInfo(final LayoutGraph graph, final Layers layers,
			final LayoutData lookup, final PortAssignment ports) {
		final boolean z0 = Flags.debug;
		final DummyEdgeMap info = new DummyEdgeMap();
		for (int i = 0; i < layers.size();i++) {
			for (ListCell n = layers.getLayer(i).getNodes()
					.firstCell(); n != null; n = n.next()) {
				final Node node = (Node) n.getInfo();
				final NodeData nodeInfo = lookup.getNodeData(node);
				final int count = nodeInfo.sameLayerEdgeCount();
				if (z0) {
					return info;
				}
				if (count > 0) {
					for (ListCell p = nodeInfo.firstSameLayerEdgeCell(); p != null; p = p.next()) {
						final Edge link = (Edge) p.getInfo();
						// Handling an edge only at the node where it starts gives it a single
						// dummy even if it is listed at both of its ends.
						final boolean startsHere = (link.source()
								.equals(node));

						if (!startsHere) {
							continue;
						}
						/* one dummy node per edge that starts at this node */
						final Node dummy = graph.createNode();
						info.put(dummy, link);

						// Reversed edges are joined with the dummy on the source side, and the
						// others with the dummy on the target side. The two trailing flags are
						// swapped accordingly.
						if (lookup.getEdgeData(link).isReversed()) {
							ports.connectSource(dummy, node, link, false, true);

							ports.connectTarget(dummy, link.target(), link,
									false, true);
				if (z0) {
					ports.connectTarget(node, dummy, link, true, false);
					ports
							.connectSource(link.target(), dummy, link, true,
									false);
				}
						} else {
							ports.connectTarget(node, dummy, link, true, false);
							ports
									.connectSource(link.target(), dummy, link, true, false);
						}
					}
				}
			}
			if (z0) {
				return info;
			}
		}
		return info;
	}
	
	/**
	 * For each dummy, the original edge is reinserted and given the port constraints and end
	 * points of the edges placed at the dummy, then hidden again. The dummies are removed only
	 * after every edge has been handled.
	 */
	protected void applyPlacement(final DummyEdgeMap info, final LayoutGraph graph,
			final LayoutData lookup, final PortAssignment ports) {
		final boolean z0 = Flags.debug;
		/* restore the original edges from their dummy nodes */
		for (NodeCursor dummies = info.getDummies().nodes(); dummies
				.ok();) {
			final Node dummy = dummies.node();
			final Edge link = info.getEdge(dummy);
			
			graph.reinsertEdge(link);

			final EdgeData linkInfo = lookup.getEdgeData(link);
			final int outDegree = dummy.outDegree();
			if (z0) {
				if (outDegree != 0) {
					graph.removeNode(dummies.node());
					dummies.next();
				}
				return;
			}

			// With outgoing edges at the dummy, their target ends give the points, and otherwise
			// the source ends of its incoming edges do. The edge that touches the original source
			// supplies the source point.
			if (outDegree > 0) {
				/*
				 * copy the end points of the dummy's first and last
				 * outgoing edge.
				 */
				final Edge p1 = dummy.firstOutEdge();
				final Edge p2 = dummy.lastOutEdge();
				final EdgeData ainfo = lookup
						.getEdgeData(p1);
				final EdgeData binfo = lookup
						.getEdgeData(p2);
				if (p1.target() == link.source()) {
					// A constraint is set only when it is a different object from the edge's
					// current one.
					if (ainfo.getTargetPortConstraint() != linkInfo.getSourcePortConstraint()) {
						ports.setPortConstraint(link, true, ainfo.getTargetPortConstraint());
					}
					if (binfo.getTargetPortConstraint() != linkInfo.getTargetPortConstraint()) {
						ports.setPortConstraint(link,false,binfo.getTargetPortConstraint());
					}
					graph.setSourcePoint(link, graph.getTargetPoint(p1));
					graph.setTargetPoint(link, graph.getTargetPoint(p2));
				} else {
					if (binfo.getTargetPortConstraint() != linkInfo.getSourcePortConstraint()) {
						ports.setPortConstraint(link,true,binfo.getTargetPortConstraint());
					}
					if (ainfo.getTargetPortConstraint() != linkInfo.getTargetPortConstraint()) {
						ports.setPortConstraint(link,false,ainfo.getTargetPortConstraint());
					}
					
					graph.setSourcePoint(link, graph.getTargetPoint(p2));
					graph.setTargetPoint(link, graph.getTargetPoint(p1));
				}
			} else {
				/*
				 * copy the end points of the dummy's first and last
				 * incoming edge.
				 */
				final Edge p1 = dummy.firstInEdge();
				final Edge p2 = dummy.lastInEdge();
				final EdgeData ainfo = lookup
						.getEdgeData(p1);
				final EdgeData binfo = lookup
						.getEdgeData(p2);
				if (p1.source() == link.source()) {
					if (ainfo.getSourcePortConstraint() != linkInfo.getSourcePortConstraint()) {
						ports.setPortConstraint(link,true, ainfo.getSourcePortConstraint());
					}
					if (binfo.getSourcePortConstraint() != linkInfo.getTargetPortConstraint()) {
						ports.setPortConstraint(link,false,binfo.getSourcePortConstraint());
					}
					graph.setSourcePoint(link, graph.getSourcePoint(p1));
					graph.setTargetPoint(link, graph.getSourcePoint(p2));
				} else {
					if (binfo.getSourcePortConstraint() != linkInfo.getSourcePortConstraint()) {
						ports.setPortConstraint(link, true, binfo.getSourcePortConstraint());
					}
					if (ainfo.getSourcePortConstraint() != linkInfo.getTargetPortConstraint()) {
						ports.setPortConstraint(link, false, ainfo.getSourcePortConstraint());
					}
					graph.setSourcePoint(link, graph.getSourcePoint(p2));
					graph.setTargetPoint(link, graph.getSourcePoint(p1));
				}
			}
			
			// The edge goes back to hidden once its points and constraints are set.
			graph.hideEdge(link);
			dummies.next();
		}

		/*
		 * Remove all dummy nodes.
		 */
		for (NodeCursor dummies = info.getDummies().nodes(); dummies.ok(); dummies.next()) {
			graph.removeNode(dummies.node());
		}
	}

	/**
	 * Creates the two edge comparators. The dummy nodes of {@code nodeInfo}
	 * are marked with -1 before.
	 * 
	 * @param nodeInfo
	 *            the dummy nodes
	 * @param graph
	 *            the graph
	 * @param layers
	 *            the layer structure
	 * @param lookup
	 *            the lookup
	 * @return an array of comparators, with first the comparator for
	 *         {@code false} and then the one for {@code true}.
	 */
	private Comparator[] createComparators(final DummyEdgeMap nodeInfo,
			final LayoutGraph graph,
			final Layers layers, final LayoutData lookup) {
		final boolean z0 = Flags.debug;
		// Sized after buildNodeInfo, so the indices of the dummy nodes fit.
		final int[] x = new int[graph.nodeCount()];
		final DualComparator cmpObj = DualComparator
				.create(graph, layers, lookup, x, new int[graph.nodeCount()],
						new byte[graph.edgeCount()], new int[graph
								.edgeCount()], new byte[graph.edgeCount()],
						new int[graph.edgeCount()],
						(byte) 1,
						(byte) 0);

		for (NodeCursor i = nodeInfo.getDummies()
				.nodes(); i.ok();) {
			// Dummy nodes are marked with -1 in the array handed to create as x.
			x[i.node().index()] = -1;
			i.next();
			if(z0) break;
		}
		
		final Comparator forward = cmpObj.getComparator(true);
		// Only a ForwardComparator gets its delegate wrapped in the forward order decorator. Any
		// other comparator is used as returned.
		if (forward instanceof ForwardComparator) {
			final ForwardComparator cmp = (ForwardComparator) forward;
			cmp
					.setDelegate(new OrderDecorator(graph
							.getDataProvider(LayoutKeys.FORWARD_ORDER_KEY), cmp.getDelegate(),
							this.direction, this.spacing));
		}
		final Comparator backward = cmpObj.getComparator(false);
		if (backward instanceof BackwardComparator) {
			final BackwardComparator cmp = (BackwardComparator) backward;
			cmp
					.setDelegate(new OrderDecorator(graph
							.getDataProvider(LayoutKeys.BACKWARD_ORDER_KEY), cmp.getDelegate(),
							this.direction, this.spacing));
		}
		// Backward comparator first, matching the cmp1 and cmp2 order that sortAndPlace receives.
		return new Comparator[] { backward, forward };
	}
	
}
