/*
 * On a press, sets the volume of the stroke's player panel to 0.0; a release stroke does nothing.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class ZeroVolumeAction extends MidiAction {
    final ActionMap_DenonHC4500 actionMap;

    ZeroVolumeAction(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void actionPerformed(final MidiStroke midiStroke, final int playerID) {
        // Values below data2PressedValue are ignored.
        if (midiStroke.getData2() >= this.actionMap.data2PressedValue) {
            this.actionMap.getSoundPlayerPanel(playerID).setVolume(0.0);
        }
    }
}
