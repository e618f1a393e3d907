/*
 * Action listener that forwards every action event to the renamer's ok method, whatever triggered
 * it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkAction implements ActionListener {

	private FileRenamer renamer;

	OkAction(FileRenamer renamedialog) {
	  renamer=renamedialog;
	}
	
	/**
	 * Calls back ok()
	 */
	public final void actionPerformed(ActionEvent actionevent) {
		renamer.ok();
	}

}
