package layout.edges;

import diagram.layout.LayoutGraph;

/**
 * Places the edges of a layered graph.
 */
public interface Placer {
	void layout(LayoutGraph graph, Layers layers, LayoutData lookup, PortAssignment ports);
}
