package com.solvato.midi.denon.sc2000;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the Denon DN-SC2000 kept in userPrefs.
 */
public class MidiPreferences_Denon_DNSC2000 extends MidiPreferences {

	private static MidiPreferences_Denon_DNSC2000 instance;

	public static final String USE_RESET_EFFECTS_FUNCTION = "use_reset_effects_function";

	private MidiPreferences_Denon_DNSC2000() {
		super();
	}

	public static synchronized MidiPreferences_Denon_DNSC2000 getInstance() {
		if (instance == null)
			instance = new MidiPreferences_Denon_DNSC2000();
		return instance;
	}

	@Override
	protected void createDefaultPreferences() {
		setUseResetEffectsFunction(isUseResetEffectsFunction());
	}

	/**
	 * When on, the effect and kill knobs reset their band instead of turning it.
	 */
	public boolean isUseResetEffectsFunction() {
		return userPrefs.getBoolean(USE_RESET_EFFECTS_FUNCTION, false);
	}

	public void setUseResetEffectsFunction(boolean use) {
		userPrefs.putBoolean(USE_RESET_EFFECTS_FUNCTION, use);
	}
}
