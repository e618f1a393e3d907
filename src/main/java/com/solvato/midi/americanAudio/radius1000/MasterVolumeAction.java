/*
 * Sets the audio engine's mixer channel straight to each stroke's data2 value, with no scaling and
 * no check on the value; the player id is not used.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.MidiStroke;

import solvato.AudioEngine;
import solvato.MidiAction;

class MasterVolumeAction
extends MidiAction {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    MasterVolumeAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int playerId) {
        AudioEngine.getInstance().getMixer().getChannel().setValue(midiStroke.getData2());
    }
}
