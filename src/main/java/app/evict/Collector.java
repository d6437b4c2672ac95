/*
 * Maps each original node or link to its counterpart in a LinkedHashMap, and also holds a route
 * configuration and a mapper. Static accessors read this state. items yields the counterparts in
 * insertion order. The two map overloads look up an original and cast the result to a node or a
 * link, giving null when no counterpart is recorded. iterator wraps the collector in a
 * CollectionIterator.
 */
package app.evict;

import app.graph.ChildLink;
import app.graph.GraphNode;
import app.graph.GraphPart;
import app.layout.RouteConfig;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects counterparts: each original node or link maps to its copy, in insertion order.
 */
class Collector {

    final Map counterparts = new LinkedHashMap();
    private final RouteConfig config;
    private final Mapper mapper;

    Collector(final RouteConfig config, final Mapper mapper) {

        this.config = config;
        this.mapper = mapper;
    }

    static Collection items(final Collector collector) {

        // A live view of the map's values, so counterparts put in later also show up here.
        return collector.counterparts.values();
    }

    static GraphNode map(final Collector collector, final Graph graph, final GraphNode node, final GraphPart target) {

        return (GraphNode) collector.counterparts.get(node);
    }

    static ChildLink map(final Collector collector, final Graph graph, final ChildLink link, final GraphPart target) {

        return (ChildLink) collector.counterparts.get(link);
    }

    static RouteConfig routeConfig(final Collector collector, final GraphPart target) {

        return collector.config;
    }

    static Mapper mapper(final Collector collector, final GraphPart target) {

        return collector.mapper;
    }

    Iterator iterator() {

        return new CollectionIterator(this);
    }
}
