package layout.edges;

/**
 * Item with a score, ordered by {@link ScoreComparator}.
 */
class ScoredItem {
	double score;

	ScoredItem(final double score) {
		this.score = score;
	}
}
