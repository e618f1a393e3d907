/*
 * On stroke of the fourth function pad. In sampler mode it starts sample slot 4 for deck 1 or slot
 * 10 otherwise. In normal mode it loads or saves the deck's cue point 0.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.MidiAction;

class Function4OnAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;

    Function4OnAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        if ((boolean) map.samplerMode.get(deck)) { // SAMPLER MODE
            Action action;
            if (deck == 1) {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey);
            } else {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_ON.actionKey);            
            }
            action.actionPerformed(null);                
        } else { // NORMAL MODE
            // The timestamp is stored before the cue call so the off action can tell a hold from a
            // tap. All three cue pads write this one field, so the latest press wins.
            map.startTimeCueButtonPressed=System.currentTimeMillis();
             map._loadOrSaveCuePoint(deck,0);
        }
    }   
}
