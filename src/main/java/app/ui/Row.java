package app.ui;

/**
 * A row of a RowTable; hasFlag is true only for a CheckableRow.
 */
interface Row {
   boolean hasFlag();
}
