/*
 * Installs a null input map through ActionManager, then reloads the table model from
 * ActionManager's mapping, which drops unsaved edits in the table.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComponentInputMap;

final class ResetMappingListener 
  implements ActionListener {
  
	private KeyMappingPanel panel;
	
  ResetMappingListener(KeyMappingPanel kmp) {
    panel = kmp;
  }

  public final void actionPerformed(ActionEvent ev) {
    ActionManager am = ActionManager.getInstance();
    am.installInputMap((ComponentInputMap)null);
    panel.getTableModel().reloadMappings();
  }
}
