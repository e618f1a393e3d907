/*
 * Runs a startup update check off the calling thread, passing false to runCheck.
 */
package solvato;

final class StartupUpdateCheckThread extends Thread {

	StartupUpdateCheckThread(MainFrame mainFrame) {
	}

	@Override
	public void run() {
		UpdateChecker updateChecker = new UpdateChecker();
		updateChecker.runCheck(false);
	}
}
