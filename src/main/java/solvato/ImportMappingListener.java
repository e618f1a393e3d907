/*
 * Lets the user pick a key mapping file in a FileChooserDialog limited to the UKM filter, then
 * imports it through ActionManager. It then reloads the panel's table model from ActionManager and
 * redraws the table, and stores the file as the last user key mapping. Nothing changes if the
 * dialog returns null or the chosen file does not exist.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileNameExtensionFilter;

final class ImportMappingListener 
  implements ActionListener {
  
	private KeyMappingPanel panel;
	
  ImportMappingListener(KeyMappingPanel kmp) {
    panel = kmp;
  }

  public final void actionPerformed(ActionEvent ev) {
    // show a 'load' file chooser
    TextLookup c = TextLookup.getInstance();
    FileChooserDialog fcd = new FileChooserDialog(
        DialogFrameHelper.getParentFrame(),
        SystemPreferences.getInstance().getLastDirectory(),
        false,
        false);
    
  	fcd.setTitle(c.getText("setup/keymap/fc_import/jlabel[@id='fc_title']/text"));
  	
  	fcd.setFilters(new FileNameExtensionFilter[] {FileFilterType.UKM.filter});
  	fcd.setMode(0);
  	fcd.setApproveButtonText(c.getText("setup/keymap/fc_import/jbutton[@id='import']/text"));
  	fcd.setApproveButtonToolTip(c.getText("setup/keymap/fc_import/jbutton[@id='import']/tt"));
  	File[] fileNames = fcd.showDialog();
  	// file stays null when showDialog returns null, so the import below is skipped.
  	File file = null;
  	if (fileNames != null) {
  		file = fcd.getSelectedFile();
  	}
  	if (file != null && file.exists()) {
      ActionManager am = ActionManager.getInstance();
      am.importMapping(file);
      panel.keyTable.getKeyMappingModel().reloadMappings();
      panel.keyTable.refreshModel();
      SystemPreferences sp = SystemPreferences.getInstance();
      sp.setLastUserKeyMapping(file);
    }
  }
  
}
