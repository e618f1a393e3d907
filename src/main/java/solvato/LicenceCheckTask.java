/*
 * Timer task that runs the frame's licence check; licenceChecker must be set before it fires.
 */
package solvato;

import java.util.TimerTask;

final class LicenceCheckTask extends TimerTask {
	private MainFrame mainFrame;

	LicenceCheckTask(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override
	public void run() {
		mainFrame.licenceChecker.checkLicence();
	}
}
