/*
 * Forwards a knob turn to the action chosen by the player's knob mode: 0 scrolls the file archive,
 * 1 scrolls the playlist, and 2 controls the mixer effects. The stroke and player pass through
 * unchanged; any other mode, or a mode whose action is missing from the map, does nothing.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.ActionNames;
import solvato.MidiAction;

class KnobTurnAction extends MidiAction {
    final ActionMap_DenonHC4500 actionMap;

    KnobTurnAction(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void actionPerformed(final MidiStroke midiStroke, final int playerID) {
        MidiAction midiAction = null;
        switch (this.actionMap.prefs.getKnobMode(playerID)) {
            case 0: {
                midiAction = (MidiAction) this.actionMap.getActionMap().get(Denon_MidiActions.ACTION_FA_SCROLL);
                break;
            }
            case 1: {
                midiAction = (MidiAction) this.actionMap.getActionMap().get(ActionNames.ACTION_PL_SCROLL);
                break;
            }
            case 2: {
                midiAction = (MidiAction) this.actionMap.getActionMap().get(ActionNames.ACTION_MIXER_CONTROL_EFFECTS);
                break;
            }
        }
        if (midiAction != null) {
            midiAction.actionPerformed(midiStroke, playerID);
        }
    }
}
