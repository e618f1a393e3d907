/*
 * Shows an indeterminate progress bar centred on the owner; its title is the translated
 * add-progress text with "$1 " removed.
 */
package solvato;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

/**
 * Shown while playlist files are imported.
 */
public final class ImportProgressDialog extends JDialog {

	public ImportProgressDialog(Window owner) {
		super(owner, Translator.getInstance().getText("filearchive/table/progress_add").replace("$1 ", ""));
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		add(bar);
		pack();
		setLocationRelativeTo(getOwner());
	}
}
