package com.solvato.midi.denon;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the Denon DN-MC3000 and DN-MC6000 kept in userPrefs. Both are read when the input
 * map is built.
 */
public class MidiPreferences_Denon extends MidiPreferences {

	private static MidiPreferences_Denon instance;

	public static final String DISABLE_JOGWHEELS = "disable_jogwheels";

	private MidiPreferences_Denon() {
		super();
	}

	public static synchronized MidiPreferences_Denon getInstance() {
		if (instance == null)
			instance = new MidiPreferences_Denon();
		return instance;
	}

	@Override
	protected void createDefaultPreferences() {
		setDisableCrossfader(isDisableCrossfader());
		setDisableJogwheels(isDisableJogwheels());
	}

	public boolean isDisableJogwheels() {
		return userPrefs.getBoolean(DISABLE_JOGWHEELS, false);
	}

	public void setDisableJogwheels(boolean disable) {
		userPrefs.putBoolean(DISABLE_JOGWHEELS, disable);
	}
}
