/*
 * On stroke of the third function pad. In sampler mode it starts sample slot 3 for deck 1 or slot
 * 9 otherwise. In normal mode it passes the stroke and deck to the loop-activate action in this
 * map's action map.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.ActionNames;
import solvato.MidiAction;

class Function3OnAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;
    
    Function3OnAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {        
        if ((boolean) map.samplerMode.get(deck)) { // SAMPLER MODE
            Action action;
            if (deck == 1) {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey);
            } else {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_ON.actionKey);
            }
            action.actionPerformed(null);
        } else { // NORMAL MODE
            MidiAction action;
            // The lookup goes through this map's action map, not the global ActionManager used for
            // the sampler slots.
            action = (MidiAction) map.getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
            action.actionPerformed(stroke, deck);
        }
    }  
}
