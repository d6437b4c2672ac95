package layout.edges;

/**
 * Debug switch; off.
 */
final class Flags {
	public static boolean debug;
}
