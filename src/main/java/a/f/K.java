package a.f;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of nodes.
 */
public class K {
    private final List nodes = new ArrayList();

    public void add(B node) {
        this.nodes.add(node);
    }

    public f c_3() {
        return new ListCursor(this.nodes);
    }
}
