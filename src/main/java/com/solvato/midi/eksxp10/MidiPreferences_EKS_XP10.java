package com.solvato.midi.eksxp10;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the EKS XP10: its own jogwheel pitch offset, under the key the action map listens
 * to.
 */
public class MidiPreferences_EKS_XP10 extends MidiPreferences {

	private static MidiPreferences_EKS_XP10 instance;

	public static final String JOGWHEEL_PITCH_OFFSET = "jogwheel.pitchoffset";

	private MidiPreferences_EKS_XP10() {
		super();
	}

	public static synchronized MidiPreferences_EKS_XP10 getInstance() {
		if (instance == null)
			instance = new MidiPreferences_EKS_XP10();
		return instance;
	}

	@Override
	public double getJogwheelPitchOffset() {
		return userPrefs.getDouble(JOGWHEEL_PITCH_OFFSET, 2.0);
	}

	@Override
	public void setJoghweelPitchOffset(double offset) {
		userPrefs.putDouble(JOGWHEEL_PITCH_OFFSET, offset);
	}
}
