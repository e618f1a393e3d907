/*
 * On stroke of the first function pad. In sampler mode it fires the shared Swing action that
 * starts sample slot 1 for deck 1 or slot 7 otherwise. In normal mode it hands the stroke and deck
 * to the set-loop-in entry of this map's own action map.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.ActionNames;
import solvato.MidiAction;

class Function1OnAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;
    
    Function1OnAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }
    
    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        if ((boolean) map.samplerMode.get(deck)) { // SAMPLER MODE
            Action action;
            if (deck == 1) {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_ON.actionKey);
            } else {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_ON.actionKey);
            }
            action.actionPerformed(null);
        } else { // NORMAL MODE
            MidiAction action;
            // The cast lets the original stroke and deck reach the MIDI overload instead of a null
            // Swing event.
            action = (MidiAction) map.getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_IN);
            action.actionPerformed(stroke, deck);
        }
    }
}
