/*
 * Orders ScoredItem objects by their score field, lowest first, using Comparisons.compare. The
 * result depends only on the two items.
 */
package layout.edges;

import java.util.Comparator;

import diagram.util.Comparisons;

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
	public int compare(final Object item1, final Object item2) {
		// An argument that is not a ScoredItem throws ClassCastException.
		return Comparisons.compare(((ScoredItem) item1).score, ((ScoredItem) item2).score);
	}
}
