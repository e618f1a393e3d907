/*
 * Listens for action events, such as timer ticks, and on each one clears a single sound player
 * panel fixed at construction, ignoring the event itself.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import solvato.SoundPlayerPanel;

/**
 * Clears the sound player panel captured at construction.
 */
final class JogwheelRotationDetectionNonTouchTimerListener implements ActionListener {
    /**
     * The panel is captured once, so no lookup by player happens when events fire.
     */
    final SoundPlayerPanel sp;

    JogwheelRotationDetectionNonTouchTimerListener(SoundPlayerPanel sp) {
        this.sp = sp;
    }

    public final void actionPerformed(ActionEvent event) {
        this.sp.clear();
    }
}
