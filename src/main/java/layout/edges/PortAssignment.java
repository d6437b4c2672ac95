package layout.edges;

import diagram.base.Edge;
import diagram.base.Node;
import diagram.geom.Point;
import diagram.layout.LayoutGraph;
import diagram.layout.PortConstraint;

/**
 * Creates the helper edges of same-layer edges and sets port constraints.
 */
public class PortAssignment {
	private final LayoutGraph graph;
	private final LayoutData lookup;

	public PortAssignment(final LayoutGraph graph, final LayoutData lookup) {
		this.graph = graph;
		this.lookup = lookup;
	}

	/** Same as {@link #connectTarget}. */
	public Edge connectSource(final Node a, final Node b, final Edge link,
			final boolean aReal, final boolean bReal) {
		return connect(a, b, link, aReal);
	}

	/**
	 * Creates an edge from a to b. Its end at the real node (a if aReal, else b) takes the
	 * port constraint and point of the link's end at that node.
	 */
	public Edge connectTarget(final Node a, final Node b, final Edge link,
			final boolean aReal, final boolean bReal) {
		return connect(a, b, link, aReal);
	}

	private Edge connect(final Node a, final Node b, final Edge link, final boolean aReal) {
		final Edge edge = graph.createEdge(a, b);
		final EdgeData linkInfo = lookup.getEdgeData(link);
		final boolean atSource = link.source() == (aReal ? a : b);
		final Point point = atSource ? graph.getSourcePoint(link) : graph.getTargetPoint(link);
		setPortConstraint(edge, aReal, atSource ? linkInfo.getSourcePortConstraint()
				: linkInfo.getTargetPortConstraint());
		if (aReal) {
			graph.setSourcePoint(edge, point);
		} else {
			graph.setTargetPoint(edge, point);
		}
		return edge;
	}

	public void setPortConstraint(final Edge edge, final boolean atSource, final PortConstraint pc) {
		final EdgeData info = lookup.getEdgeData(edge);
		if (atSource) {
			info.setSourcePortConstraint(pc);
		} else {
			info.setTargetPortConstraint(pc);
		}
	}
}
