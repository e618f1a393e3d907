/*
 * Action listener that disposes the import dialog it was built with whenever any action reaches
 * it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the import dialog on any action.
 */
final class CloseImportFileArchiveDialogListener implements ActionListener {
	
	private ImportFileArchiveDialog dialog;
	
	CloseImportFileArchiveDialogListener(ImportFileArchiveDialog dialog) {
		
		this.dialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ae) {
		
		// Hides the dialog and frees its window.
		dialog.dispose();
	}
}
