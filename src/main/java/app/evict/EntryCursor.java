package app.evict;

import app.graph.ChildLink;
import app.graph.Node;
import app.graph.RecordStream;

final class EntryCursor
{
    private final RecordStream source;

    EntryCursor(Store owner, Node node)
    {
        this.store = owner;

		this.source = node.links();
        // Rewinds the stream so the walk always starts from the first link, whatever position it
        // was left at.
        source.rewind();
    }

    public boolean hasNext()
    {
        // Walk the links while nothing is pending, evicting those whose target is the root,
        // not retained, or marked.
        while (source.hasNext() && store.pending.isEmpty())
        {
            ChildLink link = source.current();
            Node target = store.graph.nodeOf(link.target());
            if (target == Store.rootOf(store) || !store.retained.get(target.index()) || link.isMarked())
            {
                store.evict(link);
            }
            // Advances even after an eviction, so each link is examined once.
            source.advance();
        }
        return !store.pending.isEmpty();
    }

	private final Store store;
}
