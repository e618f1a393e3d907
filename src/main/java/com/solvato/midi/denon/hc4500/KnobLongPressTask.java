/*
 * Runs the long-press action for a knob held 500 ms. Outside tree mode, it marks the player's
 * lastKnobClick slot so the release skips its short action, then loads the selected playlist file
 * with the press stroke. In tree mode it does nothing, and the release then acts as a short press.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import java.util.TimerTask;

import solvato.MidiAction;

class KnobLongPressTask extends TimerTask {
    final int playerID;
    final MidiStroke midiStroke;
    final KnobClickAction knobClickAction;

    KnobLongPressTask(final KnobClickAction knobClickAction, final int playerID, final MidiStroke midiStroke) {
        super();
        this.knobClickAction = knobClickAction;
        this.playerID = playerID;
        this.midiStroke = midiStroke;
    }

    @Override
    public void run() {
        if (!this.knobClickAction.actionMap.prefs.isEnableFATreeMode()) {
            this.knobClickAction.actionMap.lastKnobClick[playerID - 1] = true;
            ((MidiAction) this.knobClickAction.actionMap.getActionMap().get(Denon_MidiActions.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE)).actionPerformed(this.midiStroke, playerID);
        }
    }
}
