/*
 * Triggers the frame-search-forward button of one player's panel, looking the panel up from the
 * action map only when run.
 */
package com.solvato.midi.denon.hc4500;

class FrameSearchForwardRunnable implements Runnable {

    final ActionMap_DenonHC4500 actionMap;

    final int playerID;

    @Override
    public void run() {
        actionMap.getSoundPlayerPanel(playerID).getFrameSearchForwardButton().trigger();
    }

    FrameSearchForwardRunnable(ActionMap_DenonHC4500 actionMap, int i) {
        this.actionMap = actionMap;
        playerID = i;
    }
}
