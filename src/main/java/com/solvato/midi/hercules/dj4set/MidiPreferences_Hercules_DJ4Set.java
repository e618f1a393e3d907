/*
 * Holds the Hercules DJ4Set touchable-jogwheel setting in one lazily created instance backed by
 * userPrefs.
 */
package com.solvato.midi.hercules.dj4set;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the Hercules DJ4Set kept in userPrefs. The input map rebuilds when
 * "touchable_jogwheel" changes.
 */
public class MidiPreferences_Hercules_DJ4Set extends MidiPreferences {

	private static MidiPreferences_Hercules_DJ4Set instance;

	public static final String TOUCHABLE_JOGWHEEL = "touchable_jogwheel";

	private MidiPreferences_Hercules_DJ4Set() {
		super();
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized MidiPreferences_Hercules_DJ4Set getInstance() {
		if (instance == null)
			instance = new MidiPreferences_Hercules_DJ4Set();
		return instance;
	}

	public boolean isTouchableJogwheel() {
		// Defaults to true while the key has never been stored.
		return userPrefs.getBoolean(TOUCHABLE_JOGWHEEL, true);
	}

	public void setTouchableJogwheel(boolean touchable) {
		userPrefs.putBoolean(TOUCHABLE_JOGWHEEL, touchable);
	}
}
