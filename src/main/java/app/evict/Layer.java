/*
 * A layer collects from a graph part and creates sub-layers for given parts.
 */
package app.evict;

import app.graph.GraphPart;

interface Layer {

    void collect(GraphPart graphPart);

    Layer createSubLayer(GraphPart graphPart);
}
