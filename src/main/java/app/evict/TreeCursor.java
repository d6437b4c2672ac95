package app.evict;

import app.graph.BaseCursor;

/**
 * A cursor over a tree model with wrapping moves that turn around at either end instead of
 * stopping.
 */
class TreeCursor extends BaseCursor implements Cursor {

    private final TreeModel model;

    TreeCursor(final TreeModel model) {

        super(model);
        this.model = model;
    }

    @Override
    public Node getCurrent() {

        return (Node) getCurrentObject();
    }

    // Moves on; past the end it wraps around to the first element.
    public void advanceCyclic() {

        advanceInner();

        // The outer advance() runs only when the inner step left no current element.
        if (!hasCurrent()) {

            advance();
        }
    }

    // Moves back; before the start it wraps around to the last element.
    public void retreatCyclic() {

        retreatInner();

        if (!hasCurrent()) {

            retreat();
        }
    }
}
