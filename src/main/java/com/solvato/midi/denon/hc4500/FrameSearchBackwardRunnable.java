/*
 * Triggers the frame-search-backward button of one player's panel, looking the panel up from the
 * action map only when run.
 */
package com.solvato.midi.denon.hc4500;

class FrameSearchBackwardRunnable implements Runnable {

    final ActionMap_DenonHC4500 actionMap;

    final int playerID;

    @Override
    public void run() {
        actionMap.getSoundPlayerPanel(playerID).getFrameSearchBackwardButton().trigger();
    }

    FrameSearchBackwardRunnable(ActionMap_DenonHC4500 actionMap, int i) {
        this.actionMap = actionMap;
        playerID = i;
    }
}
