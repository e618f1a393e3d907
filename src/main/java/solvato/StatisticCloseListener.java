/*
 * Forwards each action event to the statistic dialog it was built with by calling that dialog's ok
 * method.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the statistic dialog.
 */
final class StatisticCloseListener implements ActionListener {

	private final StatisticDialog dialog;

	StatisticCloseListener(StatisticDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
		dialog.ok();
	}
}
