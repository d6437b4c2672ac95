package layout.edges;

/**
 * Indexable list of layers.
 */
public interface Layers {
	int size();

	Layer getLayer(int index);

	Layer insertLayer(byte type, int position);

	void removeLayer(int position);
}
