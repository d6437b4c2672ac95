/*
 * For one node, gathers the x coordinates of its side-constrained ports into two sorted arrays,
 * one for the left side and one for the right. It also records an EdgeSlot for each such edge.
 * Out-edges whose source constraint is at side 2 go to the left array. In-edges whose target
 * constraint is at side 1 go to the right array. Same-layer edges are split by isLeftSide and
 * isRightSide. overlaps then uses the sorted arrays to test whether a dummy's extent keeps at
 * least the spacing from its neighbouring offsets.
 */
package layout.edges;

import java.util.Arrays;

import diagram.base.DataMap;
import diagram.base.Edge;
import diagram.base.EdgeCursor;
import diagram.base.ListCell;
import diagram.base.Node;
import diagram.layout.LayoutGraph;
import diagram.layout.PortConstraint;
import diagram.util.Maps;

/**
 * Simple helper class that represents the spacing of a node.
 */
class NodeSpacing {
	
	private final Node node;
	private final DataMap entries;
	private double[] leftSpacings;
	private double[] rightSpacings;
	
	private final double spacing;
	
	NodeSpacing(final Node node,
			final LayoutData lookup,
			final LayoutGraph graph,
			final double spacing) {
		final boolean z = Flags.debug;
		this.node = node;
		this.spacing = spacing;
		this.entries = Maps.createMap();
		
		final NodeData nodeInfo = lookup.getNodeData(node);
		int lcount = 0;
		int rcount = 0;
		// Each scratch array is sized for the most entries that can reach it: the out-edges or
		// in-edges plus every same-layer edge.
		final double[] left = new double[node.outDegree()
		        + nodeInfo.sameLayerEdgeCount()];
		for (EdgeCursor e = node.outEdges(); e.ok(); e.next()) {
			final Edge link = e.edge();
			final boolean atSide = DummyNodeData.isAtSide(
					lookup.getEdgeData(link).getSourcePortConstraint(), (byte) 2);
			if (z) {
				rcount = atSide ? 1 : 0;
				break;
			}
			if (atSide) {
				final double offset = graph.getSourcePoint(link).getX();
				entries.set(link, new EdgeSlot(node, false, offset));
				left[lcount++] = offset;
			}
		}
		final double[] right = new double[node.inDegree()
		        + nodeInfo.sameLayerEdgeCount()];
		for (EdgeCursor e = node.inEdges(); e.ok(); e.next()) {
			final Edge link = e.edge();
			if (DummyNodeData.isAtSide(lookup.getEdgeData(link).getTargetPortConstraint(),
				    (byte) 1)) {
		    final double offset = graph.getTargetPoint(link).getX();
			entries.set(link, new EdgeSlot(node, true, offset));
			right[rcount++] = offset;
			}
			if (z) break;
		}
		for (ListCell p = nodeInfo.firstSameLayerEdgeCell(); p != null; p = p.next()) {
			final Edge link = (Edge) p.getInfo();
			final EdgeData lInfo = lookup.getEdgeData(link);
			if (z) return;
			{
			    // For a self-loop, atSource wins, so the source constraint is the one used.
			    // Same-layer edges at which this node is neither end are skipped.
			    final boolean atSource = link.source() == node;
			    final PortConstraint constraint;
			    double offset;
			    if ((atSource)
			            || (link.target() == node)) {
			        constraint = atSource ? lInfo.getSourcePortConstraint() : lInfo.getTargetPortConstraint();
			        if (constraint != null) {
			            offset = atSource
			                    ? graph.getSourcePoint(link).getX()
			                    : graph.getTargetPoint(link).getX();
			            if (constraint.isLeftSide()) {
			                entries.set(link, new EdgeSlot(node, false, offset));
			                left[lcount++] = offset;
			            } else if (constraint.isRightSide()) {
			                entries.set(link, new EdgeSlot(node, true, offset));
			                right[rcount++] = offset;
			            }
			        }
			    }
			}
		}
		
		// The arrays are trimmed to the filled count and then sorted, because overlaps relies on
		// binarySearch, which needs sorted input.
		this.leftSpacings = new double[lcount];
		System.arraycopy(left, 0, this.leftSpacings, 0, lcount);
		this.rightSpacings = new double[rcount];
		System.arraycopy(right, 0, this.rightSpacings, 0, rcount);

		Arrays.sort(this.leftSpacings);
		Arrays.sort(this.rightSpacings);
	}
	
	public boolean overlaps(final DummyNodeData dummyInfo) {
		final EdgeSlot entry = dummyInfo.getSlot();
		final double[] spacings = entry.isRightSide()
				? getRightSpacings() : getLeftSpacings();
		final int index =
			Arrays.binarySearch(spacings,
			    entry.getOffset());
		// An offset that is not found exactly in the array counts as an overlap.
		if (index < 0) {
			return true;
		}
		// The slot overlaps if it comes too close to either neighbour. Example: spacings {0, 10,
		// 30}, spacing 4, offset 10, extents 3 and 5. The left test is 4 > 7 and the right test is
		// 26 < 15, so the result is false. With a right extent of 17 the right test becomes 26 <
		// 27, and the result is true.
		return (((index > 0) && (spacings[index
		    - 1]
		    + spacing > entry.getOffset()
		    - dummyInfo.getLeftExtent())) || (((index + 1) < spacings.length)
		    && (spacings[index + 1]
		        - spacing < entry.getOffset()
		        + dummyInfo.getRightExtent())));
	}
	
	/**
	 * Returns the slot that the constructor recorded for this edge.
	 */
	public EdgeSlot getEntry(final Edge link) {
		return (EdgeSlot) entries.get(link);
	}
	
	/**
	 * The returned array is the internal sorted one, so any change made by a caller alters later
	 * overlaps results.
	 */
	public double[] getLeftSpacings() {
		return leftSpacings;
	}
	
	public Node getNode() {
		return node;
	}

	public double[] getRightSpacings() {
		return rightSpacings;
	}

}
