/*
 * Wraps an iterator over the collection that the collector's items method returns, passing hasNext
 * and next straight through.
 */
package app.evict;

import java.util.Iterator;

class CollectionIterator implements Iterator {

    private final Iterator iterator;
    private final Collector collector;

    CollectionIterator(final Collector collector) {

        this.collector = collector;
        this.iterator = collector.items(this.collector).iterator();
    }

    @Override
    public boolean hasNext() {

        return iterator.hasNext();
    }

    @Override
    public Object next() {

        return iterator.next();
    }

    @Override
    public void remove() {

        // Removal is refused, so the items can only be read through this iterator.
        throw new UnsupportedOperationException();
    }
}
