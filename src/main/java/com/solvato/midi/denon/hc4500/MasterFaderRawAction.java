/*
 * Sets the audio engine mixer's channel to the raw data2 value, without the inversion the master
 * fader action applies; the player number is ignored.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.AudioEngine;
import solvato.MidiAction;

class MixerChannelAction extends MidiAction {

    final ActionMap_DenonHC4500 actionMap;

    MixerChannelAction(ActionMap_DenonHC4500 actionMap) {
        super();
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midistroke, int i) {
        AudioEngine.getInstance().getMixer().getChannel().setValue(midistroke.getData2());
    }
}
