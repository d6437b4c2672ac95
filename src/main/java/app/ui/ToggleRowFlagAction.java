/*
 * Action that sets the flag of the selected RowTable row to a fixed true or false. Events from
 * other sources are ignored. Nothing happens when no row is selected, when the row has no flag, or
 * when its flag already matches.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ToggleRowFlagAction extends AbstractAction {
   final boolean flag;

   public ToggleRowFlagAction(boolean flag) {
      this.flag = flag;
   }

   public void actionPerformed(ActionEvent e) {
      Object src = e.getSource();
      if (src instanceof RowTable) {
         this.toggleRow((RowTable)src);
      }

   }

   private void toggleRow(RowTable table) {
      int row = table.getSelectedRow();
      if (row >= 0) {
         // Column 0 holds the row object; a row whose hasFlag returns true is cast to
         // CheckableRow.
         Row entry = (Row)table.getValueAt(row, 0);
         if (entry.hasFlag()) {
            CheckableRow checkable = (CheckableRow)entry;
            if (checkable.getFlag() == this.flag) {
               return;
            }

            checkable.setFlag(this.flag);
            ((RowTableModel)table.getModel()).fireTableStructureChanged();
            // Keeps the edited row selected after the model reports a structure change.
            table.getSelectionModel().setSelectionInterval(row, row);
         }

      }
   }
}
