package com.solvato.midi.americanAudio.radius1000;

import com.solvato.midi.denon.hc4500.MidiPreferences_DenonHC4500;

/**
 * Settings of the American Audio Radius 1000/2000. The surface works like the HC4500, so it
 * shares those settings; the effects mode and the sample cue mode are its own.
 */
public class MidiPreferences_AmericanAudio_Radius1000 extends MidiPreferences_DenonHC4500 {

	private static MidiPreferences_AmericanAudio_Radius1000 instance;

	public static final String SAMPLE_CUE_MODE = "sample_cue_mode";

	private MidiPreferences_AmericanAudio_Radius1000() {
		super();
	}

	public static synchronized MidiPreferences_AmericanAudio_Radius1000 getInstance() {
		if (instance == null)
			instance = new MidiPreferences_AmericanAudio_Radius1000();
		return instance;
	}

	/**
	 * Per deck: 0 = cutoff, 1 = flanger, 2 = resonance.
	 */
	public int getEffectsMode(int deckNo) {
		return userPrefs.getInt(EFFECTS_MODE + "." + deckNo, 0);
	}

	public void setEffectsMode(int mode, int deckNo) {
		userPrefs.putInt(EFFECTS_MODE + "." + deckNo, mode);
	}

	public int getSampleCueMode() {
		return userPrefs.getInt(SAMPLE_CUE_MODE, 0);
	}

	public void setSampleCueMode(int mode) {
		userPrefs.putInt(SAMPLE_CUE_MODE, mode);
	}
}
