/*
 * Off stroke of the fifth function pad. In sampler mode it stops sample slot 5 for deck 1 or slot
 * 11 otherwise. In normal mode it deletes the deck's cue point 1 when the shared press timestamp
 * is more than 500 ms old.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.MidiAction;

class Function5OffAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;

    Function5OffAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        if ((boolean) map.samplerMode.get(deck)) { // SAMPLER MODE
            Action action;
            if (deck == 1) {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionKey);
                
            } else {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionKey);
                
            }
            action.actionPerformed(null);            
        } else { // NORMAL MODE
            // The timestamp is shared across pads. For example, if pad 4 is pressed at 1000 ms and
            // this pad is released at 1200 ms, the difference of 200 is not above 500, so nothing
            // is deleted.
            if (System.currentTimeMillis() - map.startTimeCueButtonPressed > 500) {
                 map._deleteCuePoint(deck,1);             
            }
        }        
    }      
}
