package layout.edges;

/**
 * Owner of a {@link LayerIdComparator}.
 */
class LayerOrderer {
}
