package app.evict;

import app.graph.GraphPart;
import app.graph.NodeList;

/**
 * A layer over a graph part. The creator sets graph; sub-layers leave it null.
 */
abstract class EdgeLayouter implements Layer {

    GraphPart graphPart;
    Graph graph;

    EdgeLayouter(final GraphPart graphPart) {

        this.graphPart = graphPart;
    }

    EdgeLayouter(final GraphPart graphPart, final NodeList nodes) {

        this(graphPart);
    }
}
