/*
 * Off stroke of the second function pad. In sampler mode it fires the shared Swing action that
 * switches off sample slot 2 for deck 1 or slot 8 otherwise. In normal mode it does nothing.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.MidiAction;

class Function2OffAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;
    
    Function2OffAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }
    
    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        
        if ((boolean) map.samplerMode.get(deck)) { // SAMPLER MODE

            Action action;
            // Deck 1 uses the first bank of slots, and any other deck uses the bank six slots
            // higher.
            if (deck == 1) {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionKey);
            } else {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionKey);
            }
            action.actionPerformed(null);
            
        }
    }  
}
