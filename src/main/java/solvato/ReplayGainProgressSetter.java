/*
 * Receives progress values from native replay gain analysis and hands each one to the event thread
 * as a ReplayGainProgressTask.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;

import javax.swing.SwingUtilities;

final class ReplayGainProgressSetter extends NativeSwingSetter {
    final ReplayGainWorker worker;

    ReplayGainProgressSetter(ReplayGainWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void setValue(int progress) {
        SwingUtilities.invokeLater(new ReplayGainProgressTask(this, progress));
    }
}
