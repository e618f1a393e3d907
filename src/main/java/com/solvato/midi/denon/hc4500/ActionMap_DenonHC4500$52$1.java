package com.solvato.midi.denon.hc4500;

import com.solvato.preferences.SystemPreferences;

import solvato.FileArchivePanel;

class ActionMap_DenonHC4500$52$1 implements Runnable {
    final int playerID;
    final ActionMap_DenonHC4500$52 parent;

    ActionMap_DenonHC4500$52$1(final ActionMap_DenonHC4500$52 denonHC4500, final int playerID) {

        this.parent = denonHC4500;
        this.playerID = playerID;
    }

    @Override
    public void run() {
        // In waitlist mode the selection is queued in order; otherwise it is removed from this
        // player's tab.
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            FileArchivePanel.getInstance().queueTracksInOrder();
        } else {
            FileArchivePanel.getInstance().removeSelectedFromTab(playerID);
        }
    }
}
