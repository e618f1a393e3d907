package com.solvato.midi.pioneer.cdj_400;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the Pioneer CDJ-400: the deck the single player unit drives and, per deck, whether
 * its buttons work the effects.
 */
public class MidiPreferences_Pioneer_cdj_400 extends MidiPreferences {

	private static MidiPreferences_Pioneer_cdj_400 instance;

	public static final String ACTIVE_PLAYER = "cdj_400.active_player";
	public static final String EFFECTS_MODE = "cdj_400.effects_mode.";

	private MidiPreferences_Pioneer_cdj_400() {
		super();
	}

	public static synchronized MidiPreferences_Pioneer_cdj_400 getInstance() {
		if (instance == null)
			instance = new MidiPreferences_Pioneer_cdj_400();
		return instance;
	}

	public int getActivePlayer() {
		return userPrefs.getInt(ACTIVE_PLAYER, 1);
	}

	/**
	 * Switches between deck 1 and deck 2.
	 */
	public void switchActivePlayer() {
		userPrefs.putInt(ACTIVE_PLAYER, getActivePlayer() == 1 ? 2 : 1);
	}

	public boolean isEffectsMode(int deckNo) {
		return userPrefs.getBoolean(EFFECTS_MODE + deckNo, false);
	}

	public void setEffectsMode(boolean effectsMode, int deckNo) {
		userPrefs.putBoolean(EFFECTS_MODE + deckNo, effectsMode);
	}
}
