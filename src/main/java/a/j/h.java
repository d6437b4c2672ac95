package a.j;

import a.f.K;
import a.f.b_2;
import a.f.f;

/**
 * Node selection helpers.
 */
public class h {
    /** All of po's nodes, in n() order. */
    public static K a(b_2 po, boolean flag) {
        K result = new K();
        for(f cursor = po.n(); cursor.e(); cursor.c()) {
            result.add(cursor.a_5());
        }
        return result;
    }
}
