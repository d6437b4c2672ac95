package app.evict;

import app.evict.routing.RouterConfig;

/**
 * A named set of parts for a node realizer; a part the configuration lacks is null.
 */
class Configuration {

    ArrowConfig arrow;
    EdgeConfig edge;
    LabelConfig label;
    PortConfig port;
    BendConfig bend;
    SectionConfig section;
    ShapeConfig shape;
    StyleConfig style;
    TextConfig text;
    ImageConfig image;
    FillConfig fill;
    RouterConfig routerConfig;
    NodeConfig node;
    Painting painting;
    HighlightConfig highlight;
    ClipConfig clip;
    DecorationConfig decoration;

    Configuration(final String name) {
    }
}
