/*
 * Walks the nodes of a Graph group by group. An outer RecordStream runs over the graph's groups,
 * and an inner Cursor runs over the nodes of the current group, with empty groups skipped. advance
 * and retreat restart at the first or last non-empty group. advanceInner and retreatInner step
 * within the group and move to the next or previous non-empty group when it runs out. current
 * becomes null once no group remains, which hasCurrent reports.
 */
package app.evict;

import app.graph.RecordStream;

class FilteredCursor implements Cursor {

    RecordStream iterator;
    Cursor innerCursor;
    Node current;
    Graph source;

    FilteredCursor(final Graph source) {

        this.source = source;
        iterator = source.groupStream();
        // The constructor positions on the first node at once, so current is ready before any
        // call.
        advance();
    }

    @Override
    public Object getCurrentObject() {

        return current;
    }

    @Override
    public Node getCurrent() {

        return current;
    }

    @Override
    public void advance() {

        // Rewinding first makes advance restart at the first non-empty group instead of moving on
        // from the present one.
        iterator.rewind();

        while (iterator.hasNext()) {

            final Group group = source.groupOf(iterator.current());

            if (group.size() > 0) {

                innerCursor = group.cursor();
                current = innerCursor.getCurrent();

                return;
            }

            current = null;
            iterator.advance();

            if (Flags.flag) {

                break;
            }
        }
    }

    @Override
    public void retreat() {

        // Starts at the end and walks backward, moving the inner cursor to its last node through
        // retreat.
        iterator.rewindToEnd();

        while (iterator.hasNext()) {

            final Group group = source.groupOf(iterator.current());

            if (group.size() > 0) {

                innerCursor = group.cursor();
                innerCursor.retreat();
                current = innerCursor.getCurrent();

                return;
            }

            current = null;
            iterator.previous();

            if (Flags.flag) {

                break;
            }
        }
    }

    @Override
    public void advanceInner() {

        // Needs an earlier call that found a non-empty group, since innerCursor is otherwise null.
        innerCursor.advanceInner();

        if (innerCursor.hasCurrent()) {

            current = innerCursor.getCurrent();

            if (!Flags.flag) {

                return;
            }
        }

        // The current group is used up, so the stream steps past it before searching for a later
        // non-empty group.
        iterator.advance();

        while (iterator.hasNext()) {

            final Group group = source.groupOf(iterator.current());

            if (Flags.flag) {

                return;
            }

            if (group.size() > 0) {

                innerCursor = group.cursor();
                current = innerCursor.getCurrent();

                return;
            }

            iterator.advance();

            if (Flags.flag) {

                break;
            }
        }

        // Reached when no later non-empty group exists, leaving the cursor with no current node.
        current = null;
    }

    @Override
    public void retreatInner() {

        innerCursor.retreatInner();

        if (innerCursor.hasCurrent()) {

            current = innerCursor.getCurrent();

            if (!Flags.flag) {

                return;
            }
        }

        iterator.previous();

        while (iterator.hasNext()) {

            final Group group = source.groupOf(iterator.current());

            if (Flags.flag) {

                return;
            }

            if (group.size() > 0) {

                innerCursor = group.cursor();
                // The new group's cursor is moved to its last node so that backward stepping
                // continues from there.
                innerCursor.retreat();

                current = innerCursor.getCurrent();

                return;
            }

            iterator.previous();

            if (Flags.flag) {

                break;
            }
        }

        current = null;
    }

    @Override
    public boolean hasCurrent() {

        return current != null;
    }

    @Override
    public int count() {

        // No total is computed; counting is refused.
        throw new UnsupportedOperationException();
    }
}
