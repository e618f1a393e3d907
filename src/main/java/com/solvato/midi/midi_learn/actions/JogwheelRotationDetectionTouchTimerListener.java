/*
 * When fired, sets the jogwheel detection timer flag to false for its fixed player in the MIDI
 * preferences. It then clears that player's panel, fetched from the application context, in that
 * order.
 */
package com.solvato.midi.midi_learn.actions;

import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import solvato.AppContext;

final class JogwheelRotationDetectionTouchTimerListener implements ActionListener {
    final int playerID;

    JogwheelRotationDetectionTouchTimerListener(int playerID) {
        this.playerID = playerID;
    }

    public final void actionPerformed(ActionEvent event) {
        MidiPreferences.getInstance().setUseJogwheelDetectionTimer(this.playerID, false);
        AppContext.getInstance().getPanel(this.playerID).clear();
    }
}
