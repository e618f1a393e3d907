package com.solvato.midi.denon.hc4500;

import java.util.TimerTask;

/**
 * Timer task that restores the time readout on player 1's display.
 */
class ActionMap_DenonHC4500$58 extends TimerTask {
    final ActionMap_DenonHC4500 actionMap;

    ActionMap_DenonHC4500$58(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void run() {
        this.actionMap.showTimeInDisplay(1);
    }
}
