package app.ui;

import javax.swing.JTable;

/**
 * A table whose model is a RowTableModel.
 */
class RowTable extends JTable {
}
