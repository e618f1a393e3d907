/*
 * Lazily created singleton that keeps MC6000 settings in the inherited userPrefs store: a jogwheel
 * mode per deck and a crossfader-disable flag. getInstance is synchronized, so concurrent first
 * calls share one instance.
 */
package com.solvato.midi.denon.mc6000;

import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

/**
 Denon MC6000<br><br>

 */
public class MidiPreferences_DenonMC6000 extends MidiPreferences {

	public static final int FUNCTION_JOGEHEEL_VINYL_MODE = 0;

	public static final int FUNCTION_JOGEHEEL_CD_MODE = 1;
	
	public static final String FUNCTION_JOGWHEEL_MODE = "jogwheel_mode.";

	public static final String DISABLE_CROSSFADER = "disable_crossfader";

	private static MidiPreferences_DenonMC6000 instance = null;


	private MidiPreferences_DenonMC6000() { }


	public static synchronized MidiPreferences_DenonMC6000 getInstance() {

		if(instance == null) {
			instance = new MidiPreferences_DenonMC6000();
		}
		return instance;
	}


	/**
	 * Sets the jogwheel mode of a deck.
	 *
	 * @param deckID the deck
	 * @param mode the new jogwheel mode
	 */
	public void setJogwheelMode(int deckID, int mode) {

		userPrefs.putInt(FUNCTION_JOGWHEEL_MODE + deckID, mode);
	}


	/**
	 * Keys are the prefix plus the deck number, so deck 2 reads jogwheel_mode.2; a deck never set
	 * falls back to vinyl (0) or CD (1) according to the system vinyl setting.
	 */
	public int getJogwheelMode(int deckID) {

		return userPrefs.getInt(FUNCTION_JOGWHEEL_MODE + deckID, getJogmodeFromPreferences());
	}
	


	private int getJogmodeFromPreferences() {

		if(SystemPreferences.getInstance().isVinylMode()) {

			return FUNCTION_JOGEHEEL_VINYL_MODE;
		}
		return FUNCTION_JOGEHEEL_CD_MODE;
	}
	
	
	public boolean isDisableCrossfafer() {
		
		// The flag defaults to false, so the crossfader stays mapped until the box is ticked.
		return userPrefs.getBoolean(DISABLE_CROSSFADER, false);
	}

	
	@Override
	public void setDisableCrossfader(boolean on) {

		userPrefs.putBoolean(DISABLE_CROSSFADER, on);
	}
}
