/*
 * Forwards native progress values straight to the BPM worker's dialog progress bar, on the calling
 * thread.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;

final class BpmProgressSetter extends NativeSwingSetter {

    private BpmAnalysisWorker worker;

    BpmProgressSetter(final BpmAnalysisWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void setValue(final int value) {
        this.worker.progressDialog.getProgressBar().setValue(value);
    }
}
