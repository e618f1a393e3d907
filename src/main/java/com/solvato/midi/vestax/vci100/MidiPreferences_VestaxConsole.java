/*
 * Holds the settings shared by the Vestax consoles in one lazily created instance. Its getters
 * read userPrefs with a fallback default and its setters write the same key. The function button
 * mode is stored per deck by appending the deck number to a key prefix. Focused player, pitch
 * button mode and the key slider flag are single keys.
 */
package com.solvato.midi.vestax.vci100;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings shared by the Vestax consoles, kept in userPrefs. Per-deck values append the deck
 * number to the key, e.g. "function_button_mode.1".
 */
public class MidiPreferences_VestaxConsole extends MidiPreferences {

	private static MidiPreferences_VestaxConsole instance;

	public static final String FUNCTION_BUTTON_MODE = "function_button_mode.";
	public static final String FOCUSED_PLAYER = "focused_player";
	public static final String PITCH_BUTTON_MODE = "pitch_button_mode";
	public static final String KEY_SLIDER_ACTIVE = "key_slider_active";

	private MidiPreferences_VestaxConsole() {
		super();
	}

	public static synchronized MidiPreferences_VestaxConsole getInstance() {
		if (instance == null)
			instance = new MidiPreferences_VestaxConsole();
		return instance;
	}

	@Override
	protected void createDefaultPreferences() {
		// Writing each getter's result back keeps stored values and fills in the defaults for keys
		// not yet present: pitch mode 0 and focused player 1.
		setPitchButtonMode(getPitchButtonMode());
		setFocusedPlayer(getFocusedPlayer());
	}

	/**
	 * 0 = sampler mode, 1 = loop mode.
	 */
	public int getFunctionButtonMode(int deckNo) {
		return userPrefs.getInt(FUNCTION_BUTTON_MODE + deckNo, 0);
	}

	public void setFunctionButtonMode(int deckNo, int mode) {
		userPrefs.putInt(FUNCTION_BUTTON_MODE + deckNo, mode);
	}

	public int getFocusedPlayer() {
		return userPrefs.getInt(FOCUSED_PLAYER, 1);
	}

	public void setFocusedPlayer(int playerNo) {
		userPrefs.putInt(FOCUSED_PLAYER, playerNo);
	}

	/**
	 * 0 = pitch bend, 1 = pitch value.
	 */
	public int getPitchButtonMode() {
		return userPrefs.getInt(PITCH_BUTTON_MODE, 0);
	}

	public void setPitchButtonMode(int mode) {
		userPrefs.putInt(PITCH_BUTTON_MODE, mode);
	}

	public boolean isKeySliderActive() {
		return userPrefs.getBoolean(KEY_SLIDER_ACTIVE, false);
	}
}
