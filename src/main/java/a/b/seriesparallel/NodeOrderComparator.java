package a.b.seriesparallel;

import a.d.bC;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders by bC.a on f() of the resolved edges' j() nodes. When both edges share that node, the
 * comparator stored for it in orderByGroup decides. That map must hold an entry for every such
 * node.
 */
class NodeOrderComparator implements Comparator {
    private final Map orderByGroup;
    private final LayoutEngine owner;

    public NodeOrderComparator(LayoutEngine dpKeyHandler, Map orderByGroup) {
        this.owner = dpKeyHandler;
        this.orderByGroup = orderByGroup;
    }

    public int compare(Object o1, Object o2) {
        a.f.A mEdge1 = this.owner.resolveEdge((a.f.A)o1);
        a.f.A mEdge2 = this.owner.resolveEdge((a.f.A)o2);
        a.f.B group1 = mEdge1.j();
        a.f.B group2 = mEdge2.j();
        if(group1 != group2) {
            return bC.a(group1.f(), group2.f());
        } else {
            Comparator comparator = (Comparator)this.orderByGroup.get(group1);
            return comparator.compare(mEdge1, mEdge2);
        }
    }
}
