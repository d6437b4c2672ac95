/*
 * Adds side tables to the base graph: edge end points and data providers live in hash maps keyed
 * by edge or key object, not on the edges. An edge with no stored point reports one shared origin
 * point, so the getters never return null for it.
 */
package diagram.layout;

import java.util.HashMap;
import java.util.Map;

import diagram.base.DataProvider;
import diagram.base.Edge;
import diagram.base.Graph;
import diagram.geom.Point;

/**
 * Graph with end points per edge and data providers per key.
 */
public class LayoutGraph extends Graph {
	private static final Point ORIGIN = new Point(0, 0);

	private final Map sourcePoints = new HashMap();
	private final Map targetPoints = new HashMap();
	private final Map providers = new HashMap();

	public Point getSourcePoint(final Edge edge) {
		// Edge does not override equals, so lookups go by identity and a hidden then reinserted
		// edge keeps its points.
		return (Point) sourcePoints.getOrDefault(edge, ORIGIN);
	}

	public Point getTargetPoint(final Edge edge) {
		return (Point) targetPoints.getOrDefault(edge, ORIGIN);
	}

	public void setSourcePoint(final Edge edge, final Point point) {
		sourcePoints.put(edge, point);
	}

	public void setTargetPoint(final Edge edge, final Point point) {
		targetPoints.put(edge, point);
	}

	/** The provider registered under {@code key}, or null. */
	public DataProvider getDataProvider(final Object key) {
		// A later addDataProvider under an equal key replaces the earlier provider.
		return (DataProvider) providers.get(key);
	}

	public void addDataProvider(final Object key, final DataProvider provider) {
		providers.put(key, provider);
	}
}
