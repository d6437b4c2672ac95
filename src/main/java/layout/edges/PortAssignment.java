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
	public Edge connectSource(final Node source, final Node target, final Edge link,
			final boolean sourceReal, final boolean targetReal) {
		return connect(source, target, link, sourceReal);
	}

	/**
	 * Creates an edge from source to target. Its end at the real node (source if sourceReal, else
	 * target) takes the port constraint and point of the link's end at that node.
	 */
	public Edge connectTarget(final Node source, final Node target, final Edge link,
			final boolean sourceReal, final boolean targetReal) {
		return connect(source, target, link, sourceReal);
	}

	private Edge connect(final Node source, final Node target, final Edge link, final boolean sourceReal) {
		final Edge edge = graph.createEdge(source, target);
		final EdgeData linkInfo = lookup.getEdgeData(link);
		final boolean atSource = link.source() == (sourceReal ? source : target);
		final Point point = atSource ? graph.getSourcePoint(link) : graph.getTargetPoint(link);
		setPortConstraint(edge, sourceReal, atSource ? linkInfo.getSourcePortConstraint()
				: linkInfo.getTargetPortConstraint());
		if (sourceReal) {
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
