/*
 * Exports the key mapping currently held in the panel's table model to a file from
 * LastKeyMappingLocator, then records that file in SystemPreferences as the last user key mapping.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class ExportMappingListener 
  implements ActionListener {
  
	private KeyMappingPanel panel;
	
  ExportMappingListener(KeyMappingPanel kmp) {
    panel = kmp;
  }

  public final void actionPerformed(ActionEvent ev) {
  	LastKeyMappingLocator loc = LastKeyMappingLocator.getInstance();
  	File file = loc.getExportFile();
  	// A null file skips both the export and the preference update.
  	if (file != null) {
  		ActionManager.getInstance().exportMapping(panel.getTableModel().getMapping(), file);
  		SystemPreferences sp = SystemPreferences.getInstance();
  		sp.setLastUserKeyMapping(file);
  	}
  }
  
}
