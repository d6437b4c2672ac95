package a.f;

import java.util.List;

/**
 * A fresh cursor over a list of nodes or edges.
 */
class ListCursor implements f, a_2 {
    private final List items;
    private int index;

    ListCursor(List items) {
        this.items = items;
    }

    public boolean e() {
        return this.index < this.items.size();
    }

    public B a_5() {
        return (B)this.items.get(this.index);
    }

    public A c_3() {
        return (A)this.items.get(this.index);
    }

    public void c() {
        ++this.index;
    }
}
