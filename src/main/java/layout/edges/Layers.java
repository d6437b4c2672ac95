package layout.edges;

/**
 * Indexable list of layers.
 */
public interface Layers {
	int size();

	Layer getLayer(int index);

	Layer insertLayer(byte layerId, int position);

	void removeLayer(int position);
}
