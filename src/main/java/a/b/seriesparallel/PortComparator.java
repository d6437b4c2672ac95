package a.b.seriesparallel;

import a.b.b2;
import a.d.bC;

import java.util.Comparator;

/**
 * Ranks edges by their b2 data. f() 8 comes first, f() 4 comes last, and everything else sits in
 * between. That middle rank includes data with g() true and missing data. Two edges without data
 * compare equal. Within a rank, edges are ordered by the first coordinate of g_4. In the first and
 * last ranks, ties go by the second coordinate: ascending for the first rank, descending for the
 * last.
 */
public class PortComparator implements Comparator {
    private static final int RANK_NONE = 0;
    private static final int RANK_BEFORE = -1;
    private static final int RANK_AFTER = 1;

    public int compare(Object o1, Object o2) {
        a.f.A edge1 = (a.f.A)o1;
        a.f.A edge2 = (a.f.A)o2;
        a.b.s graph = (a.b.s)edge1.i();
        b2 portData1 = b2.b(graph, edge1);
        b2 portData2 = b2.b(graph, edge2);
        if(portData1 == null && portData2 == null) {
            return 0;
        } else {
            int channel1 = this.orientationRank(portData1);
            int channel2 = this.orientationRank(portData2);
            if(channel1 != channel2) {
                return bC.a(channel1, channel2);
            } else {
                a.h.x anchor1 = graph.g_4(edge1);
                a.h.x anchor2 = graph.g_4(edge2);
                if(channel1 != 0 && anchor1.a() == anchor2.a()) {
                    return channel1 == -1?bC.a(anchor1.b(), anchor2.b()):-bC.a(anchor1.b(), anchor2.b());
                } else {
                    return bC.a(anchor1.a(), anchor2.a());
                }
            }
        }
    }

    private int orientationRank(b2 portData) {
        return portData != null && !portData.g()?(portData.f() == 4?RANK_AFTER:(portData.f() == 8?-1:0)):0;
    }
}
