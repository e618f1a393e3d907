/*
 * Starts the shutdown worker; quitApplication hands it to runAfterTransition so it runs after the
 * transition.
 */
package solvato;

final class ShutdownTaskRunner implements Runnable {
	private ShutdownWorker shutdownTask;

	ShutdownTaskRunner(MainFrame mainFrame, ShutdownWorker shutdownScript) {
		this.shutdownTask = shutdownScript;
	}

	@Override
	public void run() {
		shutdownTask.execute();
	}
}
