/*
 * Turns a released non-modifier key into the shortcut of the selected table row while learn mode
 * has this adapter attached, then leaves learn mode.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyCaptureAdapter 
  extends KeyAdapter {
  
	private KeyMappingPanel panel;
	
  KeyCaptureAdapter(KeyMappingPanel kmp) {
    panel = kmp;
  }

  public final void keyReleased(KeyEvent ev) {
    // modifier keys alone do not make a shortcut
    if (!(ev.getKeyCode() == KeyEvent.VK_CONTROL ||
    		ev.getKeyCode() == KeyEvent.VK_ALT ||
    		ev.getKeyCode() == KeyEvent.VK_SHIFT ||
    		ev.getKeyCode() == KeyEvent.VK_ALT_GRAPH)) {
      int row, col, selectedRow;
	    row = panel.keyTable.getSelectedModelRow();
	    col = panel.keyTable.getSelectedModelColumn();
	    selectedRow = panel.keyTable.getSelectedRow();
	    panel.keyTable.getKeyMappingModel().setValueAt(ev, row, col);
      // setValueAt rebuilds the rows and fires a data change, which can drop the selection, so the
      // view row read beforehand is selected again.
      panel.keyTable.setRowSelectionInterval(selectedRow, selectedRow);

	    // Deselecting makes LearnModeListener detach this adapter, so one key is captured per
	    // learn session.
	    panel.learnButton.setSelected(false);
    }
  }
}
