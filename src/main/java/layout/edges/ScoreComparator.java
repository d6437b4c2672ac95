package layout.edges;

import java.util.Comparator;

import diagram.util.Comparisons;

/**
 * Orders ScoredItem objects by ascending score.
 */
class ScoreComparator implements Comparator {

	private final CandidateSorter owner;
	
	ScoreComparator(final CandidateSorter owner) {
		super();
		this.owner = owner;
	}

	/**
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(final Object node1, final Object node2) {
		return Comparisons.compare(((ScoredItem) node1).score, ((ScoredItem) node2).score);
	}
}
