package layout.edges;

/**
 * Owner of a {@link ScoreComparator}.
 */
class CandidateSorter {
}
