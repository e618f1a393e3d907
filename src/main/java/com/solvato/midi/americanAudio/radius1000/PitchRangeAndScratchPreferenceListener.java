/*
 * Keeps the controller's pitch range and scratch messages matching stored preferences by sending
 * MIDI out through the action map on each preference change. A pitch range key sets the four range
 * messages of one player, and the vinyl mode key sets the scratch messages of both.
 */
package com.solvato.midi.americanAudio.radius1000;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

class PitchRangeAndScratchPreferenceListener
        implements PreferenceChangeListener {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    PitchRangeAndScratchPreferenceListener(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent preferenceChangeEvent) {
        if (preferenceChangeEvent.getKey().startsWith("audio.pitch_range.")) {
            // keys ending in ".1" belong to player 1, all others to player 2
            boolean firstPlayer = preferenceChangeEvent.getKey().endsWith(".1");
            // The new value must be an integer string, or parseInt throws; "8" sends true to the
            // range 8 message and false to 4, 16 and 100, and a value outside these four sends
            // false to all.
            int pitchRange = Integer.parseInt(preferenceChangeEvent.getNewValue());
            this.actionMap.sendMidiOut(firstPlayer ? ActionMap_AmericanAudio_Radius1000.mo_pitchRange4_1 : ActionMap_AmericanAudio_Radius1000.mo_pitchRange4_2, pitchRange == 4);
            this.actionMap.sendMidiOut(firstPlayer ? ActionMap_AmericanAudio_Radius1000.mo_pitchRange8_1 : ActionMap_AmericanAudio_Radius1000.mo_pitchRange8_2, pitchRange == 8);
            this.actionMap.sendMidiOut(firstPlayer ? ActionMap_AmericanAudio_Radius1000.mo_pitchRange16_1 : ActionMap_AmericanAudio_Radius1000.mo_pitchRange16_2, pitchRange == 16);
            this.actionMap.sendMidiOut(firstPlayer ? ActionMap_AmericanAudio_Radius1000.mo_pitchRange100_1 : ActionMap_AmericanAudio_Radius1000.mo_pitchRange100_2, pitchRange == 100);
            return;
        }
        if (preferenceChangeEvent.getKey().equals("sp.change_vinyl_mode")) {
            // parseBoolean gives true only for "true", ignoring case.
            this.actionMap.sendMidiOut(ActionMap_AmericanAudio_Radius1000.mo_jogModeScratch1, Boolean.parseBoolean(preferenceChangeEvent.getNewValue()));
            this.actionMap.sendMidiOut(ActionMap_AmericanAudio_Radius1000.mo_jogModeScratch2, Boolean.parseBoolean(preferenceChangeEvent.getNewValue()));
        }
    }
}
