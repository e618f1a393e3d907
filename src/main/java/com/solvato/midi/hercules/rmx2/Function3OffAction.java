/*
 * Off stroke of the third function pad. In sampler mode it fires the shared Swing action that
 * switches off sample slot 3 for deck 1 or slot 9 otherwise. In normal mode it does nothing.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.MidiAction;

class Function3OffAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;
    
    Function3OffAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }
    
    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        if ((boolean) map.samplerMode.get(deck)) { // SAMPLER MODE

            Action action;
            if (deck == 1) {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionKey);
            } else {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionKey);
            }
            // The slot action is called with a null ActionEvent.
            action.actionPerformed(null);
            
        }
    } 
}
