package com.solvato.midi.denon.hc4500;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Pitch1DisplayListener implements ChangeListener {

    final ActionMap_DenonHC4500 this$0;

    Pitch1DisplayListener(ActionMap_DenonHC4500 actionmap_denonhc4500) {
        super();
        this$0 = actionmap_denonhc4500;
    }

    @Override
    public void stateChanged(ChangeEvent changeevent) {
        // Updates deck 1's LCD pitch readout only when the display is not set to show BPM.
        if (!this$0.prefs.isShowBPMInDisplay())
            this$0.showPitchInLCD(1, this$0.f_pitch1.getValue());
    }
}
