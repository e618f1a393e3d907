/*
 * Off stroke of the first function pad. In sampler mode, which the sampler toggle action sets per
 * deck, it fires the shared Swing action that switches off sample slot 1 for deck 1 or slot 7
 * otherwise. In normal mode it does nothing.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.MidiAction;

class Function1OffAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;
    
    Function1OffAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }
    
    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        if ((boolean) map.samplerMode.get(deck)) { // SAMPLER MODE

            Action action;
            // Only deck 1 gets slot 1; every other deck value, not just 2, falls through to slot
            // 7.
            if (deck == 1) {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey);
            } else {
                action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionKey);
            }
            action.actionPerformed(null);
            
        }
    }
}
