package a.b.seriesparallel;

import a.b.Label;

import java.util.Comparator;

/**
 * Orders labels by the group id of their preferences; ties go to next, or stay as they are without
 * it.
 */
class LabelComparator implements Comparator {
    private final Comparator next;

    LabelComparator(Comparator next) {
        this.next = next;
    }

    public int compare(Object o1, Object o2) {
        int result = Integer.compare(((Label)o1).getPreferences().getGroupId(), ((Label)o2).getPreferences().getGroupId());
        return result != 0 || this.next == null?result:this.next.compare(o1, o2);
    }
}
