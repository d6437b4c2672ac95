package layout.edges;

import java.util.ArrayList;
import java.util.List;

/**
 * Default implementation of the {@link Layers} interface.
 */
final class LayerSequence implements Layers {

	final List layers;
	final LayoutData owner;
	
	/**
	 * Set when an insert or removal shifts later layers, which leaves their stored index stale.
	 * updateIndices renumbers the layers and clears the flag.
	 */
	boolean dirty;

	/** Instantiates a new, empty layer sequence. */
	LayerSequence(final LayoutData owner) {
		super();
		this.layers = new ArrayList();
		this.owner = owner;
	}
	
	/**
	 * Creates a new, empty sequence with the same owner.
	 * 
	 * @return the new sequence
	 */
	public Layers copy() {
		// The new sequence starts empty and does not take over any layers.
		return new LayerSequence(owner);
	}

	/**
	 * @see Layers#getLayer(int)
	 */
	public Layer getLayer(final int index) {
		return (Layer) layers.get(index);
	}

	/**
	 * @see Layers#insertLayer(byte, int)
	 */
	public Layer insertLayer(final byte type, final int position) {
		// Inserting before the end shifts the later layers, so indices go stale. Appending at the
		// end does not.
		if (layers.size() > position) {
			final Layer layer = new SequenceLayer(this, type,
					position);
			layers.add(position, layer);
			dirty = true;
			return layer;
		} else if (layers.size() == position) {
			final Layer layer = new SequenceLayer(this, type,
					position);
			layers.add(layer);
			return layer;
		} else {
			// A position past the end would leave a gap.
			throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * @see Layers#removeLayer(int)
	 */
	public void removeLayer(final int position) {
		try {
			// Removing the last layer leaves the other indices correct. An out-of-range position
			// makes the remove below throw.
			if (position < (layers.size() - 1)) {
				dirty = true;
			}
		} catch (IndexOutOfBoundsException e) {
			throw e;
		}
		final SequenceLayer layer = (SequenceLayer) layers
				.remove(position);
		// Marks the detached layer as belonging to no position.
		layer.index = -1;
	}

	/**
	 * @see Layers#size()
	 */
	public int size() {
		return layers.size();
	}
	
	void updateIndices() {
		final boolean z0 = Flags.debug;
		if (dirty) {
			for (int i = 0; i < layers.size(); i = (z0 ? 1 : i+1)) {
				((SequenceLayer) layers.get(i)).index = i;
				if (z0) {
					return;
				}
			}
			dirty = false;
		}
	}
	
}
