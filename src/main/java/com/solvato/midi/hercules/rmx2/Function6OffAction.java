/*
 * Off stroke of the sixth function pad. In sampler mode it stops sample slot 6 for deck 1 or slot
 * 12 otherwise. In normal mode it deletes the deck's cue point 2 after a hold longer than 500 ms.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.MidiAction;

class Function6OffAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;
    
    Function6OffAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        if ((boolean) map.samplerMode.get(deck)) { // SAMPLER MODE
            Action action;
            if (deck == 1) {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionKey);
                
            } else {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionKey);
                
            }
            action.actionPerformed(null);
        } else { // NORMAL MODE
            // The test is strictly greater, so a hold of exactly 500 ms keeps the cue point.
            if (System.currentTimeMillis() - map.startTimeCueButtonPressed > 500) {
                 map._deleteCuePoint(deck,2);             
            }
        }        
    }
}
