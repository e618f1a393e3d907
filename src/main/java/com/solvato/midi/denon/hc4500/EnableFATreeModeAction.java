/*
 * Sets the archive tree-mode preference to follow the key: on while data2 is at or above the
 * pressed value, off otherwise.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class EnableFATreeModeAction extends MidiAction {

    final ActionMap_DenonHC4500 actionMap;

    EnableFATreeModeAction(ActionMap_DenonHC4500 actionMap) {
        super();
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midistroke, int i) {
        boolean flag;
        // The parameter i is reused to hold data2, so the deck number does not matter here.
        i = midistroke.getData2();
        if(i >= actionMap.data2PressedValue) {
            flag = true;
        } else {
            flag = false;
        }
        actionMap.prefs.setEnableFATreeMode(flag);
    }
}
