/*
 * Runs on the event thread and writes one progress value into the progress bar of the worker's
 * dialog.
 */
package solvato;

final class ReplayGainProgressTask implements Runnable {
    private int value;
    private ReplayGainProgressSetter setter;

    ReplayGainProgressTask(ReplayGainProgressSetter setter, int value) {
        this.setter = setter;
        this.value = value;
    }

    @Override
    public final void run() {
        this.setter.worker.progressDialog.getProgressBar().setValue(this.value);
    }
}
