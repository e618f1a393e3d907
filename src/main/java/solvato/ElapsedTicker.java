package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Timer action that updates the elapsed and remaining time of the progress panel.
 */
final class ElapsedTicker implements ActionListener {

	private final AddFilesProgressPanel panel;

	ElapsedTicker(AddFilesProgressPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		AddFilesProgressPanel.updateTime(panel);
	}
}
