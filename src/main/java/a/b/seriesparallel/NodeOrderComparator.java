package a.b.seriesparallel;

import a.d.Comparisons;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders by the index() of the resolved edges' source nodes. When both edges share that node, the
 * comparator stored for it in orderByGroup decides. That map must hold an entry for every such
 * node.
 */
class NodeOrderComparator implements Comparator {
    private final Map orderByGroup;
    private final LayoutEngine engine;

    public NodeOrderComparator(LayoutEngine engine, Map orderByGroup) {
        this.engine = engine;
        this.orderByGroup = orderByGroup;
    }

    public int compare(Object o1, Object o2) {
        a.f.Edge edge1 = this.engine.resolveEdge((a.f.Edge)o1);
        a.f.Edge edge2 = this.engine.resolveEdge((a.f.Edge)o2);
        a.f.Node source1 = edge1.source();
        a.f.Node source2 = edge2.source();
        if(source1 != source2) {
            return Comparisons.compare(source1.index(), source2.index());
        } else {
            Comparator comparator = (Comparator)this.orderByGroup.get(source1);
            return comparator.compare(edge1, edge2);
        }
    }
}
