package app.ui;

import javax.swing.table.AbstractTableModel;

/**
 * Column 0 holds the Row of each row.
 */
abstract class RowTableModel extends AbstractTableModel {
}
