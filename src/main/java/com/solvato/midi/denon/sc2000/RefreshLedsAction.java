/*
 * Resends the controller's lights on request. It covers the deck's EQ and effect states, the cue
 * light for the deck's current track, and the autoDJ and mute outputs taken from the current
 * selection of their buttons.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.AppContext;
import solvato.MidiAction;

class RefreshLedsAction extends MidiAction {
    final ActionMap_Denon_DNSC2000 map;

    RefreshLedsAction(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int currentDeckNo) {
        // Only strokes at or above the center value refresh, so a release does nothing.
        if (midiStroke.getData2() >= this.map.data2CenterValue) {
            this.map.refreshEqAndFx(currentDeckNo);
            this.map.refreshCueLED(currentDeckNo, AppContext.getInstance().getDeck(currentDeckNo).getCurrentTrack());

            // Both autoDJ outputs take the same button state, and both decks' mute outputs are
            // sent whichever deck asked.
            this.map.sendMidiOut(this.map.mo_autoDJ_1, this.map.b_autoDJ.isSelected());
            this.map.sendMidiOut(this.map.mo_autoDJ_2, this.map.b_autoDJ.isSelected());
            this.map.sendMidiOut(this.map.mo_p1_mute_2, this.map.b_mute1_2.isSelected());
            this.map.sendMidiOut(this.map.mo_p2_mute_2, this.map.b_mute2_2.isSelected());
        }
    }
}
