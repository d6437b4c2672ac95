package app.evict;

/**
 * A group of a graph: a tree model walked by a fresh cursor.
 */
class Group {

    final TreeModel elements;

    Group(final TreeModel elements) {

        this.elements = elements;
    }

    int size() {

        return elements.size();
    }

    Cursor cursor() {

        return new TreeCursor(elements);
    }
}
