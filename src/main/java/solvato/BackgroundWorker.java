package solvato;

import javax.swing.SwingWorker;

/**
 * Starts the background task that saves the file archive's pending changes.
 */
final class BackgroundWorker extends SwingWorker {

    BackgroundWorker() {
    }

    @Override
    protected Object doInBackground() {
        BackgroundTaskSingleton.getInstance().start();
        return null;
    }
}
