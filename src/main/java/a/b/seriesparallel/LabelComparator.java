package a.b.seriesparallel;

import a.b.al;

import java.util.Comparator;

/**
 * Orders labels by their group id d().q(); ties go to next, or stay as they are without it.
 */
class LabelComparator implements Comparator {
    private final Comparator next;

    LabelComparator(Comparator next) {
        this.next = next;
    }

    public int compare(Object o1, Object o2) {
        int result = Integer.compare(((al)o1).d().q(), ((al)o2).d().q());
        return result != 0 || this.next == null?result:this.next.compare(o1, o2);
    }
}
