/*
 * On stroke of the sixth function pad. In sampler mode it starts sample slot 6 for deck 1 or slot
 * 12 otherwise. In normal mode it stamps the shared press time and then loads or saves the deck's
 * cue point 2.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.MidiAction;

class Function6OnAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;

    Function6OnAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        if ((boolean) map.samplerMode.get(deck)) { // SAMPLER MODE
            Action action;
            if (deck == 1) {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_ON.actionKey);
            } else {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_ON.actionKey);
            }
            action.actionPerformed(null);
        } else { // NORMAL MODE
            // The stamp is read by the off action to decide between a tap and a delete.
            map.startTimeCueButtonPressed=System.currentTimeMillis();
             map._loadOrSaveCuePoint(deck,2);
        }
    }    
}
