package a.b.seriesparallel;

/**
 * Always-false flag read by the layout loops.
 */
final class LayoutFlags {
    public static boolean interrupted;
}
