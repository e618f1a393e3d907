/*
 * Background worker for the checkForUpdates progress dialog: runs runCheck(true) and yields null
 * as its result.
 */
package solvato;

import javax.swing.SwingWorker;

final class UpdateCheckWorker extends SwingWorker {
	UpdateCheckWorker(MainFrame mainFrame) {
	}

	@Override
	protected Object doInBackground() {
		UpdateChecker updateChecker = new UpdateChecker();
		updateChecker.runCheck(true);
		return null;
	}
}
