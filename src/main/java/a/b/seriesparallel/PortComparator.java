package a.b.seriesparallel;

import a.b.PortData;
import a.d.Comparisons;

import java.util.Comparator;

/**
 * Ranks edges by their PortData. Side 8 comes first, side 4 comes last, and everything else sits in
 * between. That middle rank includes data with isMiddle() true and missing data. Two edges without
 * data compare equal. Within a rank, edges are ordered by the x of the source point. In the first
 * and last ranks, ties go by its y: ascending for the first rank, descending for the last.
 */
public class PortComparator implements Comparator {
    private static final int RANK_NONE = 0;
    private static final int RANK_BEFORE = -1;
    private static final int RANK_AFTER = 1;

    public int compare(Object o1, Object o2) {
        a.f.Edge edge1 = (a.f.Edge)o1;
        a.f.Edge edge2 = (a.f.Edge)o2;
        a.b.LayoutGraph graph = (a.b.LayoutGraph)edge1.graph();
        PortData portData1 = PortData.get(graph, edge1);
        PortData portData2 = PortData.get(graph, edge2);
        if(portData1 == null && portData2 == null) {
            return 0;
        } else {
            int rank1 = this.sideRank(portData1);
            int rank2 = this.sideRank(portData2);
            if(rank1 != rank2) {
                return Comparisons.compare(rank1, rank2);
            } else {
                a.h.Point anchor1 = graph.getSourcePoint(edge1);
                a.h.Point anchor2 = graph.getSourcePoint(edge2);
                if(rank1 != RANK_NONE && anchor1.getX() == anchor2.getX()) {
                    return rank1 == RANK_BEFORE?Comparisons.compare(anchor1.getY(), anchor2.getY()):-Comparisons.compare(anchor1.getY(), anchor2.getY());
                } else {
                    return Comparisons.compare(anchor1.getX(), anchor2.getX());
                }
            }
        }
    }

    private int sideRank(PortData portData) {
        return portData != null && !portData.isMiddle()?(portData.getSide() == 4?RANK_AFTER:(portData.getSide() == 8?RANK_BEFORE:RANK_NONE)):RANK_NONE;
    }
}
