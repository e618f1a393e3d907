/*
 * Runnable that, each time it runs, has the shared CueRegistry save its pending changes.
 */
package solvato;

final class BackgroundTaskRunnable implements Runnable {

	BackgroundTaskRunnable(BackgroundTaskSingleton backgroundTaskSingleton) {

		
	}

	@Override
	public final void run() {

		final CueRegistry cueRegistry = CueRegistry.getInstance();
		cueRegistry.saveChanges();
	}
}
