/*
 * Timer callback for one player. It turns off two settings for that player in the shared
 * MidiPreferences: replacing pitch bending by scratching, and the pitch-bend locking timer. It
 * then clears that player's panel.
 */
package com.solvato.midi.midi_learn.actions;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import solvato.AppContext;

final class LockPitchBendingTimerListener implements ActionListener {
    final int playerID;

    LockPitchBendingTimerListener(int playerID) {
        this.playerID = playerID;
    }

    public final void actionPerformed(ActionEvent event) {
        System.out.println("pitchbend replace ausschalten nach 200ms");
        MidiPreferences.getInstance().setReplacePitchBendingByScratching(this.playerID, false);
        MidiPreferences.getInstance().setUsePitchBendLockingTimer(this.playerID, false);
        // Clearing is skipped while the jogwheel is still touched, so the panel stays as it is
        // under a held jogwheel.
        if (!MidiPreferences.getInstance().isJogwheelTouched(this.playerID)) {
            AppContext.getInstance().getPanel(this.playerID).clear();
        }
    }
}
