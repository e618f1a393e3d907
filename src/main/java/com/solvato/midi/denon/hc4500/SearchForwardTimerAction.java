/*
 * Runs a per-player forward-search timer for as long as the button is held: a press starts the
 * timer and a release stops it.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class SearchForwardTimerAction extends MidiAction {

    final ActionMap_DenonHC4500 actionMap;

    SearchForwardTimerAction(ActionMap_DenonHC4500 actionMap) {
        super();
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(MidiStroke midistroke, int i) {
        int j = midistroke.getData2();
        // Player numbers are 1-based, so player 1 uses slot 0 of searchForwardTimer.
        if (j >= actionMap.data2PressedValue) {
            // Repeated press values while the timer already runs change nothing.
            if (!actionMap.searchForwardTimer[i - 1].isRunning()) {
                actionMap.searchForwardTimer[i - 1].start();
                return;
            }
        } else if (actionMap.searchForwardTimer[i - 1] != null && actionMap.searchForwardTimer[i - 1].isRunning()) {
            actionMap.searchForwardTimer[i - 1].stop();
        }
    }
}
