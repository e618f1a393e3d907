package com.solvato.midi.americanAudio.dp2;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the American Audio DP2. It has no settings of its own; the mapping listens to it for
 * changes of the shared MIDI settings.
 */
public class MidiPreferences_AmericanAudio_DP2 extends MidiPreferences {

	private static MidiPreferences_AmericanAudio_DP2 instance;

	private MidiPreferences_AmericanAudio_DP2() {
		super();
	}

	public static synchronized MidiPreferences_AmericanAudio_DP2 getInstance() {
		if (instance == null)
			instance = new MidiPreferences_AmericanAudio_DP2();
		return instance;
	}
}
