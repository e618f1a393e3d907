package com.solvato.midi.midi_learn.actions;

/**
 * Releases the loop-activate button by pressing it only if it is still selected.
 */
class SetLoopActivateOffRunnable implements Runnable {
    final int playerID;
    final SetLoopActivateOffAction owner;

    SetLoopActivateOffRunnable(
        SetLoopActivateOffAction owner,
        int playerID) {
        this.owner = owner;
        this.playerID = playerID;
    }
    public void run() {
        // Checked on the event thread at run time, so it sees the state at that moment.
        if (owner.getSoundPlayerPanel(this.playerID).getLoopActivateButton().isSelected()) {
            owner.getSoundPlayerPanel(this.playerID).getLoopActivateButton().press();
        }
    }
}
