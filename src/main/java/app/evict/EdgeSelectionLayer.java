/*
 * Maps the nodes and links of a graph part into a target part through the collector, and passes
 * each node or link that cannot be placed there to a Router. collect maps into a given part with
 * no sub-layer. createSubLayer first builds a new layer over the target part and passes it on, so
 * the router also receives that layer's part. The work runs in two passes: nodes first, then the
 * links between visited nodes, because a link is added only when both of its mapped ends already
 * sit in the target part.
 */
package app.evict;

import app.graph.ChildLink;
import app.graph.GraphNode;
import app.graph.GraphPart;
import app.graph.LayoutEvent;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.RecordStream;
import app.layout.RouteConfig;

import java.util.HashSet;
import java.util.Set;

final class EdgeSelectionLayer extends EdgeLayouter {

    /**
     * Supplies node and link mappings, plus the route configuration and mapper for each target
     * part.
     */
    private final Collector collector;

    EdgeSelectionLayer(final Collector collector, final GraphPart graphPart) {

        super(graphPart);
        this.collector = collector;
    }

    EdgeSelectionLayer(final Collector collector, final GraphPart graphPart, final NodeList edges) {

        super(graphPart, edges);
        this.collector = collector;
    }

    @Override
    public void collect(final GraphPart graphPart) {

        // No sub-layer exists here, so the router gets null as the layer part.
        classifyEdges(graphPart, null);
    }

    @Override
    public Layer createSubLayer(final GraphPart graphPart) {

        final EdgeSelectionLayer layer = new EdgeSelectionLayer(collector, graphPart);

        // The layer is built before classification so that its part can be handed to the router.
        classifyEdges(graphPart, layer);

        return layer;
    }

    /**
     * Maps the nodes and links of this layer's part into the target part and
     * routes those that could not be placed there.
     */
    private void classifyEdges(final GraphPart targetPart, final EdgeSelectionLayer layer) {

        // Records every visited node; the link pass keeps only links whose other end is in this
        // set.
        final Set nodes = new HashSet();
        final NodeList nodesToRoute = new NodeList();
        // Holds links already handled, so a link met from both of its ends is mapped only once.
        Set links = null;

        for (NodeCursor nodeCursor = graphPart.nodeCursor(); nodeCursor.hasNext(); nodeCursor.next()) {

            final GraphNode node = nodeCursor.current();

            if (Flags.flag) {

                links = nodes;

                break;
            }

            nodes.add(node);

            final GraphNode counterpart = Collector.map(collector, graph, node, targetPart);

            if (counterpart != null) {

                // A counterpart with no parent is attached to the target part and needs no
                // routing.
                if (counterpart.parent() == null) {

                    targetPart.addNode(counterpart);

                    if (!Flags.flag) {

                        continue;
                    }
                }

                // A counterpart already owned by another part cannot be used in place, so the
                // original node is queued for routing.
                if (counterpart.parent() != targetPart) {

                    nodesToRoute.add(node);

                    if (Flags.flag) {

                        nodesToRoute.add(node);
                    }
                }
            }
            else {

                // Nodes with no counterpart at all are routed as well.
                nodesToRoute.add(node);
            }
        }

        if (links == null) {

            links = new HashSet();
        }

        final LayoutEvent chain = new LayoutEvent();

        for (NodeCursor nodeCursor = graphPart.nodeCursor(); nodeCursor.hasNext(); nodeCursor.next()) {

            for (final RecordStream iterator = nodeCursor.current().getLinks(); iterator.hasNext(); iterator.advance()) {

                final ChildLink childLink = iterator.current();

                // Skips links already seen from their other end and links whose opposite node was
                // not visited.
                if (links.contains(childLink) || !nodes.contains(childLink.opposite(nodeCursor.current()))) {

                    continue;
                }

                links.add(childLink);

                final ChildLink link = Collector.map(collector, graph, childLink, targetPart);

                if (link != null) {

                    // An unowned mapped link is added only when both ends already sit in the
                    // target part. For example, for a link a-b where a and b both map into the
                    // target part, the link is added; if b maps elsewhere, the original link is
                    // chained for routing instead.
                    if (link.owner() == null) {

                        final GraphNode source = link.source(),
                                target = link.target();

                        if (source != null && source.parent() == targetPart
                                && target != null && target.parent() == targetPart) {

                            targetPart.addLink(link);

                            continue;
                        }

                        chain.add(childLink);

                        continue;
                    }

                    // A mapped link owned by another part is routed; one already owned by the
                    // target part is left as is.
                    if (link.owner() != targetPart) {

                        chain.add(childLink);
                    }
                }
                else {

                    chain.add(childLink);
                }
            }
        }

        // The configuration and mapper are looked up for this target part, and the router then
        // runs on both queues.
        final RouteConfig config = Collector.routeConfig(collector, targetPart);
        final Mapper mapper = Collector.mapper(collector, targetPart);

        (new Router(collector, config, mapper)).route(graph, nodesToRoute.items(), chain.items(),
                targetPart, layer != null ? layer.graphPart : null, null);
    }
}
