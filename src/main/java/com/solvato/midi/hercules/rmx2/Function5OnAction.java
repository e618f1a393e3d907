/*
 * On stroke of the fifth function pad. In sampler mode it starts sample slot 5 for deck 1 or slot
 * 11 otherwise. In normal mode it records the press time and then loads or saves the deck's cue
 * point 1.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.MidiAction;

class Function5OnAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;
    
    Function5OnAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }
    
    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        if ((boolean) map.samplerMode.get(deck)) { // SAMPLER MODE

            Action action;
            if (deck == 1) {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_ON.actionKey);
            } else {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_ON.actionKey);
            }
            action.actionPerformed(null);
            
        } else { // NORMAL MODE
            // This must be written before the cue call, because the off action compares against
            // it.
            map.startTimeCueButtonPressed=System.currentTimeMillis();
             map._loadOrSaveCuePoint(deck,1);            
        }
    }
}
