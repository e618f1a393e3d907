package com.solvato.midi.midi_learn.actions;

/**
 * Presses the player's loop-activate button when run on the Swing event thread.
 */
class SetLoopActivateOnRunnable implements Runnable {
    final int playerID;
    final SetLoopActivateOnAction owner;

    SetLoopActivateOnRunnable(
        SetLoopActivateOnAction owner,
        int playerID) {
        this.owner = owner;
        this.playerID = playerID;
    }

    public void run() {
        // Checked again at run time, so a press queued twice does not switch the loop off again.
        if (!this.owner.getSoundPlayerPanel(this.playerID).getLoopActivateButton().isSelected()) {
            this.owner.getSoundPlayerPanel(this.playerID).getLoopActivateButton().press();
        }
    }
}
