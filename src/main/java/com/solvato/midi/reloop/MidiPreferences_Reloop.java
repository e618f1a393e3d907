package com.solvato.midi.reloop;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the Reloop Digital Jockey kept in userPrefs. The EQ/FX mode is the shared isEqMode
 * of MidiPreferences.
 */
public class MidiPreferences_Reloop extends MidiPreferences {

	private static MidiPreferences_Reloop instance;

	public static final String SWAP_PITCH_VOLUME = "swap_pitch_volume";

	private MidiPreferences_Reloop() {
		super();
	}

	public static synchronized MidiPreferences_Reloop getInstance() {
		if (instance == null)
			instance = new MidiPreferences_Reloop();
		return instance;
	}

	public boolean isSwapPitchVolume() {
		return userPrefs.getBoolean(SWAP_PITCH_VOLUME, false);
	}

	public void setSwapPitchVolume(boolean swap) {
		userPrefs.putBoolean(SWAP_PITCH_VOLUME, swap);
	}
}
