package app.evict;

import app.graph.ChildLink;
import app.graph.GraphNode;
import app.graph.GraphPart;
import app.layout.RouteConfig;

import java.util.List;

/**
 * Places the nodes and links a layer could not map straight into the target part.
 */
class Router {

    Router(final Collector collector, final RouteConfig config, final Mapper mapper) {
    }

    void route(final Graph graph, final List nodes, final List links, final GraphPart target,
            final GraphPart subPart, final Object hint) {

        for (int i = 0; i < nodes.size(); i++) {

            target.addNode((GraphNode) nodes.get(i));
        }

        for (int i = 0; i < links.size(); i++) {

            target.addLink((ChildLink) links.get(i));
        }
    }
}
