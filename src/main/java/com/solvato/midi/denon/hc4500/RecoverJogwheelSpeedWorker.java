package com.solvato.midi.denon.hc4500;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import solvato.SoundPlayerPanel;

class RecoverJogwheelSpeedWorker extends SwingWorker {

    final ActionMap_DenonHC4500 this$0;

    final SoundPlayerPanel val$sp;

    final double val$speedOffset1;

    @Override
    protected Object doInBackground() {
        // The worker thread does no work itself. It only queues the speed-offset update onto the
        // event dispatch thread, using the panel and offset captured at construction.
        SwingUtilities.invokeLater(new ApplySpeedOffsetRunnable(this));
        return Boolean.valueOf(true);
    }

    RecoverJogwheelSpeedWorker(ActionMap_DenonHC4500 actionmap_denonhc4500, SoundPlayerPanel soundplayerpanel, double d) {
        this$0 = actionmap_denonhc4500;
        val$sp = soundplayerpanel;
        val$speedOffset1 = d;
    }
}
