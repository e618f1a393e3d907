/*
 * Clears the selected row's shortcut by passing null to the table model, then reselects the row,
 * since the model's data-changed event can drop the selection.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoShortcutListener 
  implements ActionListener {
	
  private KeyMappingPanel panel;
  
  NoShortcutListener(KeyMappingPanel kmp) {
    panel = kmp;
  }

  public final void actionPerformed(ActionEvent ev) {
    int row, col, selectedRow;
    
    row = panel.keyTable.getSelectedModelRow();
    col = panel.keyTable.getSelectedModelColumn();
    selectedRow = panel.keyTable.getSelectedRow();
    panel.keyTable.getKeyMappingModel().setValueAt(null, row, col);
    panel.keyTable.setRowSelectionInterval(selectedRow, selectedRow);
  }
  
}
