/*
 * Applies one Id3TagReader progress update on the event thread: an args[0] of 0 sets the current
 * track from args[1], and any other value sets the progress count from args[1].
 */
package solvato;

final class ProgressDispatchTask implements Runnable {
    private Object[] args;
    private Id3TagReader worker;

    ProgressDispatchTask(final Id3TagReader worker, final Object[] args) {
        this.worker = worker;
        this.args = args;
    }

    @Override
    public final void run() {
        if (((Integer) this.args[0]).intValue() == 0) {
            this.worker.progressDialog.setCurrentTrack((AudioTrack) this.args[1]);
        } else {
            this.worker.progressDialog.setProgress(((Integer) this.args[1]).intValue());
        }
    }
}
