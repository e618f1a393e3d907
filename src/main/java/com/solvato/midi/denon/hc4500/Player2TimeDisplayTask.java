/*
 * Refreshes player 2's time on the display through the action map each time the timer runs it.
 */
package com.solvato.midi.denon.hc4500;

import java.util.TimerTask;

class Player2TimeDisplayTask extends TimerTask {
    final ActionMap_DenonHC4500 actionMap;

    Player2TimeDisplayTask(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void run() {
        this.actionMap.showTimeInDisplay(2);
    }
}
