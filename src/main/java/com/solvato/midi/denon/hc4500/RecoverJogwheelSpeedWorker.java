/*
 * A SwingWorker whose background step only hands an ApplySpeedOffsetRunnable, built from this
 * worker, to the Swing event thread and then finishes with true.
 */
package com.solvato.midi.denon.hc4500;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import solvato.SoundPlayerPanel;

class RecoverJogwheelSpeedWorker extends SwingWorker {

    final ActionMap_DenonHC4500 actionMap;

    final SoundPlayerPanel sp;

    /**
     * The offset passed in as d, kept for the runnable that reads this worker.
     */
    final double speedOffset1;

    @Override
    protected Object doInBackground() {
        // invokeLater returns at once, so the worker finishes before the posted runnable runs.
        SwingUtilities.invokeLater(new ApplySpeedOffsetRunnable(this));
        return Boolean.valueOf(true);
    }

    RecoverJogwheelSpeedWorker(ActionMap_DenonHC4500 actionMap, SoundPlayerPanel soundplayerpanel, double d) {
        this.actionMap = actionMap;
        sp = soundplayerpanel;
        speedOffset1 = d;
    }
}
