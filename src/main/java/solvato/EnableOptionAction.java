/*
 * Action listener tied to a renamer; every action event, whatever its source, leads to the same
 * enabling call, the counterpart of DisableOptionAction.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EnableOptionAction implements ActionListener {

  private FileRenamer renamer;

  EnableOptionAction(FileRenamer renamedialog) {
	  renamer=renamedialog;
	}
	
	/**
	 * Calls back enableDisableElements to enable some elements
	 */
	public final void actionPerformed(ActionEvent actionevent) {
		renamer.enableDisableElements(true);
	}

}
