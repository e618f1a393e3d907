package com.solvato.midi.midi_learn.actions;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import solvato.SoundPlayerPanel;

/**
 * Sets the player's pitch slider to the player's current pitch, handed on as the engine value
 * (the pitch plus 100).
 */
final class JogwheelPitchTimerListener implements ActionListener {
    final int playerID;

    JogwheelPitchTimerListener(int playerID) {
        this.playerID = playerID;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        SoundPlayerPanel soundPlayerPanel;
        // Worked example: a current pitch of -4.0 becomes 96.0.
        double pitch = ((soundPlayerPanel = UMActionMap_New_V2.getSoundPlayerPanel(this.playerID)).getPitchValue())+100.0D;
        // Slider mode 1 takes the fine setter; any other mode takes the coarse one.
        if (SystemPreferences.getInstance().sp_getPitchSliderMode(this.playerID) == 1) {
            soundPlayerPanel.getPitchSlider().setPitchFine(pitch);
        } else {
            soundPlayerPanel.getPitchSlider().setPitchValue(pitch);
        }
    }
}
