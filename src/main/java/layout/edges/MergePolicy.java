package layout.edges;

import diagram.base.ListCell;
import diagram.base.Node;
import diagram.base.NodeList;
import diagram.layout.LayoutGraph;

/**
 * A simple {@link SequenceMerger} implementation that always merges the two layer
 * sequences in the same manner.
 */
public class MergePolicy implements SequenceMerger {

	/**
	 * Places the layers of the first sequence after those of the second one.
	 */
	public static final byte ALIGN_NONE = 0;

	/**
	 * Places the layers of the first sequence before those of the second one.
	 */
	public static final byte ALIGN_FIRST = 1;

	/**
	 * Aligns the first layers of both sequences; nodes are appended.
	 */
	public static final byte ALIGN_TOP = 18;

	/**
	 * Aligns the first layers of both sequences; nodes are put in front.
	 */
	public static final byte ALIGN_TOP_END = 19;

	/**
	 * Aligns the last layers of both sequences; nodes are appended.
	 */
	public static final byte ALIGN_BOTTOM = 34;

	/**
	 * Centers the first sequence on the second one; nodes are appended.
	 */
	public static final byte ALIGN_CENTER = 66;

	/**
	 * Centers the first sequence on the second one; nodes are put in front.
	 */
	public static final byte ALIGN_MIDDLE = 67;

	/**
	 * Aligns the last layers of both sequences; nodes are put in front.
	 */
	public static final byte ALIGN_BOTTOM_END = 35;

	/** {@link #ALIGN_TOP} is the default policy. */
	private static final byte DEFAULT_POLICY = ALIGN_TOP;

	/**
	 * Always one of the ALIGN constants, because setPolicy accepts nothing else.
	 */
	private byte policy;
	
	private static final long gCheck = com.jetbrains.python.psi.c
			.a(-8319537886565038535L, 4946774466022496955L, null)
			.a(89291681911628L);
	
	/**
	 * Instantiates a new merge policy object with the default policy.
	 */
	public MergePolicy() {
		this(DEFAULT_POLICY);
	}

	/**
	 * Instantiates a new merge policy object that uses the specified policy.
	 * 
	 * @param policy
	 *            the policy to use
	 */
	public MergePolicy(final byte policy) {
		super();
		setPolicy(policy);
	}

	/**
	 * Returns the current policy this merge is configured to use.
	 * 
	 * @return the current policy
	 */
	public byte getPolicy() {
		return policy;
	}

	/**
	 * Sets the current policy. This must be one of the
	 * <code>ALIGN_<i>x</i></code> constants of this class.
	 * 
	 * @param policy
	 *            the new alignment
	 */
	public void setPolicy(final byte policy) {
		final long lCheck = gCheck ^ 0x695200ef1a20L;

		// Any value outside the listed constants throws IllegalArgumentException and leaves the
		// current policy in place.
		switch (policy) {
			case ALIGN_NONE:
			case ALIGN_FIRST:
			case ALIGN_TOP:
			case ALIGN_CENTER:
			case ALIGN_TOP_END:
			case ALIGN_MIDDLE:
			case ALIGN_BOTTOM:
			case ALIGN_BOTTOM_END:
				this.policy = policy;
				if (!Flags.debug) {
					return;
				}
				break;

			default:
				break;
		}
		throw new IllegalArgumentException(new StringBuffer()
				.append("Invalid merging policy: ")
				.append(policy).toString());
	}

	/**
	 * @see SequenceMerger#merge(LayoutGraph, LayoutData, Layers, Layers)
	 */
	public void merge(final LayoutGraph graph,
			final LayoutData lookup, final Layers mainSequence,
			final Layers subSequence) {
		final boolean z0 = Flags.debug;
		try {
			try {
				// Each branch passes mergeLayer the index in subSequence that receives the first
				// main layer. ALIGN_NONE reaches the default branch. With 2 main and 5 sub layers,
				// bottom gives offset 3 and center gives (5-2)/2 = 1. With 5 main and 2 sub
				// layers, center gives -3/2 = -1, because integer division truncates toward zero.
				switch (getPolicy()) {
					/*
					 * first sequence after the second one
					 */
					default: {
						// An offset equal to the sub size maps every main layer past the existing
						// ones, so each lands in a newly appended layer.
						this.mergeLayer(mainSequence, subSequence,
								subSequence.size(), true);
						if (!z0) {
							break;
						}
					}
					/*
					 * first sequence before the second one
					 */
					case ALIGN_FIRST: {
						// Offset minus the main size makes mergeLayer insert that many empty
						// layers at the front, which then take the main nodes.
						this.mergeLayer(mainSequence, subSequence,
								-mainSequence.size(), true);
						if (!z0) {
							break;
						}
					}
					/*
					 * merge layer by layer, starting at the first layer
					 */
					case ALIGN_TOP: {
						this.mergeLayer(mainSequence, subSequence, 0, true);
						if (!z0) {
							break;
						}
					}
					case ALIGN_TOP_END: {
						this.mergeLayer(mainSequence, subSequence, 0, false);
						if (!z0) {
							break;
						}
					}
					/*
					 * merge layer by layer, both sequences end at the same layer
					 */
					case ALIGN_BOTTOM:
						this.mergeLayer(mainSequence, subSequence,
								subSequence.size() - mainSequence.size(), true);
						if (!z0) {
							break;
						}
					case ALIGN_BOTTOM_END: {
						this.mergeLayer(mainSequence, subSequence, subSequence
								.size()
								- mainSequence.size(), false);
						if (!z0) {
							break;
						}
					}
					/*
					 * merge layer by layer, first sequence centered
					 */
					case ALIGN_CENTER: {
						final int offset = (subSequence.size() - mainSequence
								.size()) / 2;

						this.mergeLayer(mainSequence, subSequence, offset,
								true);
						if (!z0) {
							break;
						}
					}
					case ALIGN_MIDDLE:
						this.mergeLayer(mainSequence, subSequence,
								(subSequence.size() - mainSequence
										.size()) / 2,
								false);
				}
			} catch (IllegalArgumentException ie) {
				throw ie;
			}
		} catch (IllegalArgumentException ie) {
			throw ie;
		}
	}

	/**
	 * Moves the nodes of each layer of the first sequence into the layer of the
	 * second sequence that lies {@code offset} layers further; missing layers
	 * are created. With {@code append} the nodes are appended, otherwise they
	 * are put in front of the existing ones.
	 */
	private void mergeLayer(final Layers mainSequence,
			final Layers subSequence, int offset, final boolean append) {
		final boolean z0 = Flags.debug;
		// A negative offset inserts -offset new layers at the front of subSequence, with types
		// taken from the leading main layers. It ends with offset 0, so later indices start at the
		// front.
		for (int inserted = 0; offset < 0;) {
			subSequence.insertLayer(mainSequence.getLayer(inserted)
					.getType(), inserted);
			inserted++;
			offset++;
			if (z0) {
				break;
			}
		}
		for (int i = 0; i < mainSequence.size();) {
			final Layer layer1 = mainSequence.getLayer(i);
			final int i2 = i + offset;
			while(true) {
				// Layers are appended until index i2 exists, and each appended layer takes the
				// type of the current main layer.
				if (subSequence.size() <= i2) {
					subSequence.insertLayer(layer1.getType(),
							subSequence.size());
					if (z0) {
						break;
					}
					continue;
				}
				final Layer layer2 = subSequence
						.getLayer(i2);
				if (append) {
					for (ListCell it = layer1.getNodes()
							.firstCell(); it != null;) {
						layer2.add((Node) it.getInfo());
						it = it.next();
						if (z0) {
							return;
						}
					}
				} else {
					// Each node is added at the end and its cell is then moved to the front.
					// Walking the main layer backwards keeps the added nodes in their order, ahead
					// of the existing ones. For example, [a] with main [x, y] gives [y, a] and
					// then [x, y, a].
					final NodeList seq = layer2.getNodes();
					for (ListCell it = layer1.getNodes()
							.lastCell(); it != null;) {
						layer2.add((Node) it
								.getInfo());
						final ListCell cell = seq
								.lastCell();
						seq.removeCell(cell);
						seq.addFirstCell(cell);
						it = it.previous();
						if (z0) {
							return;
						}
					}
				}
				i++;
				if (z0) {
					return;
				}
				break;
			}
		}
	}
}
