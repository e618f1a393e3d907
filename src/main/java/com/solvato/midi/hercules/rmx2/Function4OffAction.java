/*
 * Off stroke of the fourth function pad. In sampler mode it stops sample slot 4 for deck 1 or slot
 * 10 otherwise. In normal mode it deletes the deck's cue point 0, but only after a hold longer
 * than 500 ms.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.MidiAction;

class Function4OffAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;
    
    Function4OffAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }
    
    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        if ((boolean) map.samplerMode.get(deck)) { // SAMPLER MODE
            
            Action action;
            if (deck == 1) {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey);
            } else {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionKey);
            }
            action.actionPerformed(null);
            
        } else { // NORMAL MODE
            // Hold time is measured from the press timestamp shared by the cue pad on actions. For
            // example, a press at 1000 ms and a release at 1600 ms give 600 > 500, so the cue is
            // deleted, while a 300 ms tap keeps it.
            if (System.currentTimeMillis() - map.startTimeCueButtonPressed > 500) {
                 map._deleteCuePoint(deck,0);             
            }        
        }        
    }
}
