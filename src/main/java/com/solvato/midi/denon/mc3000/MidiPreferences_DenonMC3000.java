/*
 * Singleton that keeps DN-MC3000 settings in userPrefs: a jogwheel mode for each deck and a flag
 * that disables the crossfader.
 */
package com.solvato.midi.denon.mc3000;

import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

public class MidiPreferences_DenonMC3000 extends MidiPreferences {

	private static MidiPreferences_DenonMC3000 instance;

	/**
	 * Synchronized, so concurrent first calls create only one instance; the private constructor
	 * prevents any other creation.
	 */
	public synchronized static MidiPreferences_DenonMC3000 getInstance() {
		if (instance == null) {
			instance = new MidiPreferences_DenonMC3000();
		}
		return instance;
	}
	
	private MidiPreferences_DenonMC3000() {
	}

	/**
	 * Key prefix of the per-deck jogwheel mode (Vinyl or CD mode)
	 */
	public static final String FUNCTION_JOGWHEEL_MODE = "jogwheel_mode.";
	public static final int FUNCTION_JOGEHEEL_VINYL_MODE = 0;
	public static final int FUNCTION_JOGEHEEL_CD_MODE = 1;
	
	
	
	public static final String DISABLE_CROSSFADER = "disable_crossfader";

	/**
	 * 
	 * @param deck the deck
	 * @param mode FUNCTION_JOGEHEEL_VINYL_MODE or FUNCTION_JOGEHEEL_CD_MODE
	 */
	public void setJogwheelMode(int deck, int mode) {
		userPrefs.putInt(FUNCTION_JOGWHEEL_MODE + deck, mode);
	}

	public int getJogwheelMode(int deck) {
		// The key appends the deck number, so deck 2 reads "jogwheel_mode.2". When nothing is
		// stored, the default comes from the system-wide vinyl setting, which is checked on every
		// call.
		return userPrefs.getInt(FUNCTION_JOGWHEEL_MODE + deck, getJogmodeFromPreferences());
	}

	private int getJogmodeFromPreferences() {
		if (SystemPreferences.getInstance().isVinylMode()) {
			return FUNCTION_JOGEHEEL_VINYL_MODE;
		} else {
			return FUNCTION_JOGEHEEL_CD_MODE;
		}
	}

	public boolean isDisableCrossfafer() {
		// Defaults to false, so the crossfader counts as enabled until the flag is set.
		return userPrefs.getBoolean(DISABLE_CROSSFADER, false);
	}

	@Override
	public void setDisableCrossfader(boolean b) {
		userPrefs.putBoolean(DISABLE_CROSSFADER, b);
	}

}
