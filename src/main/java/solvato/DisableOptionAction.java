/*
 * Action listener tied to a renamer; every action event, whatever its source, leads to the same
 * disabling call, the counterpart of EnableOptionAction.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisableOptionAction implements ActionListener {

	private FileRenamer renamer;

	DisableOptionAction(FileRenamer renamedialog) {
	  renamer=renamedialog;
	}
	
	/**
	 * Calls back enableDisableElements to disable some elements
	 */
	public final void actionPerformed(ActionEvent actionevent) {
		renamer.enableDisableElements(false);
	}

}
