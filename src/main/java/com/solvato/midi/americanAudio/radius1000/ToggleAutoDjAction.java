package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.AppContext2;
import solvato.MidiAction;

/**
 * Only data2 above data2CenterValue toggles the auto DJ. Lower values, such as a
 * release, are ignored.
 */
class ToggleAutoDjAction
extends MidiAction {
    final ActionMap_AmericanAudio_Radius1000 this$0;

    ToggleAutoDjAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.this$0 = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int playerId) {
        if (midiStroke.getData2() > this.this$0.data2CenterValue) {
            AppContext2.getInstance().getMixer().getAutoMixButton().doClick();
        }
    }
}
