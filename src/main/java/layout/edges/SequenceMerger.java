package layout.edges;

import diagram.layout.LayoutGraph;

/**
 * Merges one layer sequence into another.
 */
public interface SequenceMerger {
	void merge(LayoutGraph graph, LayoutData lookup, Layers mainSequence, Layers subSequence);
}
