/*
 * Keeps named Configuration bundles and attaches them to NodeRealizer objects. Each bundle is a
 * fixed set of typed settings read from a map keyed by Class. Callers fill a map from createMap,
 * register it under a name with putConfiguration, and then look it up by name. getConfigurationFor
 * returns one setting by its class, while setConfiguration assigns the whole bundle to a realizer
 * and refreshes it. A refresh lets the bundle's Painting update the realizer before its layout is
 * updated and it is invalidated. Registering a name again replaces the earlier bundle.
 */
package app.evict;

import app.evict.routing.RouterConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RealizerConfigRegistry {

    private final static long key = com.jetbrains.python.psi.c.a(1621720950044420916L, -2394201486516654026L, null)
            .a(105937325142248L);
    /**
     * Single shared instance; the constructor is private.
     */
    public static final RealizerConfigRegistry INSTANCE = new RealizerConfigRegistry();

    /**
     * Named DEFAULT but never stored in configurations, so lookups by name do not find it.
     */
    private final Configuration defaultConfig;
    Map configurations;
    Set configurationNames;

    private RealizerConfigRegistry() {

        final long mask = 0x158c2681bd3fL,
                ofs = key ^ mask;

        defaultConfig = new Configuration("DEFAULT");
        configurations = new HashMap<>();
        // A read-only live view of the map's keys, so it follows later puts and removals without
        // being rebuilt.
        configurationNames = Collections.unmodifiableSet(configurations.keySet());
    }

    /**
     * Returns an empty map for callers to fill with setting objects keyed by their class, which is
     * how createConfiguration reads them.
     */
    public Map createMap() {

        return new HashMap<>();
    }

    public void putConfiguration(final String name, final Map map) {

        final Configuration configuration = createConfiguration(name, map);

        // The put replaces any bundle already registered under the same name.
        configurations.put(name, configuration);
    }

    public Object getConfigurationFor(final String name, final Class configClass) {

        final long mask = 0x77961276cd8dL,
                ofs = key ^ mask;

        Configuration configuration = (Configuration) configurations.get(name);

        // Unknown names yield null here, unlike getConfiguration, which throws.
        if (configuration == null) {

            return null;
        }

        // Classes are compared by identity, so a subclass of a setting type matches no branch and
        // falls through to null.
        if (configClass == ArrowConfig.class) {

            return configuration.arrow;
        }

        if (configClass == EdgeConfig.class) {

            return configuration.edge;
        }

        if (configClass == LabelConfig.class) {

            return configuration.label;
        }

        if (configClass == PortConfig.class) {

            return configuration.port;
        }

        if (configClass == BendConfig.class) {

            return configuration.bend;
        }

        if (configClass == SectionConfig.class) {

            return configuration.section;
        }

        if (configClass == ShapeConfig.class) {

            return configuration.shape;
        }

        if (configClass == StyleConfig.class) {

            return configuration.style;
        }

        if (configClass == TextConfig.class) {

            return configuration.text;
        }

        if (configClass == ImageConfig.class) {

            return configuration.image;
        }

        if (configClass == FillConfig.class) {

            return configuration.fill;
        }

        if (configClass == RouterConfig.class) {

            return configuration.routerConfig;
        }

        if (configClass == NodeConfig.class) {

            return configuration.node;
        }

        if (configClass == Painting.class) {

            return configuration.painting;
        }

        if (configClass == HighlightConfig.class) {

            return configuration.highlight;
        }

        if (configClass == ClipConfig.class) {

            return configuration.clip;
        }

        if (configClass == DecorationConfig.class) {

            return configuration.decoration;
        }

        return null;
    }

    Configuration getDefaultConfiguration() {

        return defaultConfig;
    }

    Configuration getConfiguration(final String name) {

        final long mask = 0x38d7486872baL,
                ofs = key ^ mask;

        final Configuration configuration = (Configuration) configurations.get(name);

        if (configuration == null) {

            // For the name x, the message reads: Given configuration for GenericNodeRealizer does
            // not exist: "x".
            throw new IllegalArgumentException((new StringBuffer())
                    .append("Given configuration for GenericNodeRealizer does not exist: \"")
                    .append(name).append("\"").toString());
        }
        else {

            return configuration;
        }
    }

    public void setConfiguration(final NodeRealizer realizer, final String name) {

        final Configuration configuration = getConfiguration(name);

        // Assigning the same bundle again skips the refresh, so repeated calls do no extra work.
        if (realizer.configuration != configuration) {

            realizer.configuration = configuration;

            refresh(realizer);
        }
    }

    public Set getConfigurationNames() {

        return configurationNames;
    }

    public void removeConfiguration(final String name) {

        // Realizers that already hold the removed bundle keep it; only later lookups by this name
        // fail.
        configurations.remove(name);
    }

    static void refresh(final NodeRealizer realizer) {

        // Requires realizer.configuration to be set. When painting is absent, only the layout
        // update and invalidation run, and painting, when present, is always refreshed before
        // them.
        final Painting painting = realizer.configuration.painting;

        if (painting != null) {

            painting.refresh(realizer);
        }

        realizer.updateLayout();
        realizer.invalidate();
    }

    static void applyConfiguration(final NodeRealizer realizer, final String name, final Map map) {

        // Builds a bundle for this realizer alone; the name is not added to configurations.
        realizer.configuration = createConfiguration(name, map);

        refresh(realizer);
    }

    private static Configuration createConfiguration(final String name, final Map map) {

        final long mask = 0x6de54d782011L,
                ofs = key ^ mask;

        final Configuration configuration = new Configuration(name);

        // Each setting is read by its class. A missing key leaves that field null, and a value of
        // the wrong type makes the cast throw ClassCastException.
        configuration.arrow = (ArrowConfig) map.get(ArrowConfig.class);

        configuration.edge = (EdgeConfig) map.get(EdgeConfig.class);

        configuration.label = (LabelConfig) map.get(LabelConfig.class);

        configuration.port = (PortConfig) map.get(PortConfig.class);

        configuration.bend = (BendConfig) map.get(BendConfig.class);

        configuration.section = (SectionConfig) map.get(SectionConfig.class);

        configuration.shape = (ShapeConfig) map.get(ShapeConfig.class);

        configuration.style = (StyleConfig) map.get(StyleConfig.class);

        configuration.text = (TextConfig) map.get(TextConfig.class);

        configuration.image = (ImageConfig) map.get(ImageConfig.class);

        configuration.fill = (FillConfig) map.get(FillConfig.class);

        configuration.routerConfig = (RouterConfig) map.get(RouterConfig.class);

        configuration.node = (NodeConfig) map.get(NodeConfig.class);

        configuration.painting = (Painting) map.get(Painting.class);

        configuration.highlight = (HighlightConfig) map.get(HighlightConfig.class);

        configuration.clip = (ClipConfig) map.get(ClipConfig.class);

        configuration.decoration = (DecorationConfig) map.get(DecorationConfig.class);

        return configuration;
    }
}
