package a.b.seriesparallel;

/**
 * Gives the bounds collector of a node.
 */
interface BoundsSource {
    BoundsCollector boundsFor(a.f.Node node, LayoutContext context);
}
