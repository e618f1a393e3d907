/*
 * The delayed half of TimeButtonAction: when its timer fires, it marks the player's time-button
 * lock and runs the show-BPM action with the original note-on stroke.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import java.util.TimerTask;

import solvato.MidiAction;

class TimeButtonLongPressTask extends TimerTask {
    final int playerID;
    final MidiStroke midiStroke;
    final TimeButtonAction timeButtonAction;

    TimeButtonLongPressTask(final TimeButtonAction timeButtonAction, final int playerID, final MidiStroke midiStroke) {
        super();
        this.timeButtonAction = timeButtonAction;
        this.playerID = playerID;
        this.midiStroke = midiStroke;
    }

    @Override
    public void run() {
        // The lock is set before the BPM action runs; on release, TimeButtonAction sees it, skips
        // the time-mode switch and clears the lock.
        this.timeButtonAction.actionMap.spTimeButtonLock[playerID - 1] = true;
        ((MidiAction) this.timeButtonAction.actionMap.getActionMap().get(Denon_MidiActions.ACTION_SP_SHOW_BPM_IN_DISPLAY)).actionPerformed(this.midiStroke, playerID);
    }
}
