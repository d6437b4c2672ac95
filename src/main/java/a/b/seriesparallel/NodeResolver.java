/*
 * Delegates the bounds lookup for a node to the given LayoutContext.
 */
package a.b.seriesparallel;

class NodeResolver implements BoundsSource {
    public BoundsCollector boundsFor(a.f.Node node, LayoutContext context) {
        return context.getBounds(node);
    }
}
