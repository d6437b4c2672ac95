package diagram.layout;

/**
 * Keys of the data providers a {@link LayoutGraph} holds.
 */
public final class LayoutKeys {

	/** Key of the provider that orders out-edges. */
	public static final Object FORWARD_ORDER_KEY = "FORWARD_ORDER_KEY";

	/** Key of the provider that orders in-edges. */
	public static final Object BACKWARD_ORDER_KEY = "BACKWARD_ORDER_KEY";

	private LayoutKeys() {
	}
}
