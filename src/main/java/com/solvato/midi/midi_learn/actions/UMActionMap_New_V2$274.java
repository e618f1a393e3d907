package com.solvato.midi.midi_learn.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import solvato.SoundPlayerPanel;

/**
 * Clears the sound player panel captured at construction.
 */
final class UMActionMap_New_V2$274 implements ActionListener {
    final SoundPlayerPanel sp;

    UMActionMap_New_V2$274(SoundPlayerPanel sp) {
        this.sp = sp;
    }

    public final void actionPerformed(ActionEvent event) {
        this.sp.clear();
    }
}
