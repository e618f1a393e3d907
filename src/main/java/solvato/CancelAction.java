/*
 * Action listener that forwards every action event to the renamer's cancel method, ignoring the
 * event's details.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelAction implements ActionListener {

	private FileRenamer renamer;

	CancelAction(FileRenamer renamedialog) {
	  renamer=renamedialog;
	}
	
	/**
	 * Calls back cancel()
	 */
	public final void actionPerformed(ActionEvent actionevent) {
		renamer.cancel();
	}

}
