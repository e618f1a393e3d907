/*
 * On stroke of the second function pad. In sampler mode it starts sample slot 2 for deck 1 or slot
 * 8 otherwise through the shared Swing action. In normal mode it passes the stroke and deck to the
 * set-loop-out action in this map's action map.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.ActionNames;
import solvato.MidiAction;

class Function2OnAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;
    
    Function2OnAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {        
        if ((boolean) map.samplerMode.get(deck)) { // SAMPLER MODE
            Action action;
            if (deck == 1) {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey);
            } else {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_ON.actionKey);
            }
            action.actionPerformed(null);
        } else { // NORMAL MODE
            MidiAction action;
            // The entry must be a MidiAction, or the cast throws before anything runs.
            action = (MidiAction) map.getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_OUT);
            action.actionPerformed(stroke, deck);
        }
    }  
}
