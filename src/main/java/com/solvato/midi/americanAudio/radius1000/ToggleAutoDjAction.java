package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.MidiAction;

/**
 * Only data2 above data2CenterValue toggles the auto DJ. Lower values, such as a
 * release, are ignored.
 */
class ToggleAutoDjAction
extends MidiAction {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    ToggleAutoDjAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int playerId) {
        if (midiStroke.getData2() > this.actionMap.data2CenterValue) {
            MixerContext.getInstance().getMixer().getAutoMixButton().doClick();
        }
    }
}
