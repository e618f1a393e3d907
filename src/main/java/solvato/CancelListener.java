package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Asks the file adding shown in the progress panel to stop.
 */
final class CancelListener implements ActionListener {

	private final AddFilesProgressPanel panel;

	CancelListener(AddFilesProgressPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		AddFilesProgressPanel.cancelAdding(panel);
	}
}
