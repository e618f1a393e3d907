package com.solvato.midi.bome;

import com.solvato.midi.denon.hc4500.MidiPreferences_DenonHC4500;

/**
 * Settings of the Bome MIDI Translator bridge. The bridge drives an HC4500-style surface, so it
 * shares the HC4500 settings and adds the jogwheel-pressed mode and the auto fader switches.
 */
public class MidiPreferences_BomeMidiTranslater extends MidiPreferences_DenonHC4500 {

	private static MidiPreferences_BomeMidiTranslater instance;

	public static final String ENABLE_AUTO_FADER = "enable_auto_fader";
	public static final String ENABLE_AUTO_BREAK_FADER = "enable_auto_break_fader";

	/**
	 * While set, the sync LEDs follow the mix buttons.
	 */
	public boolean enableMixButtonSyncLED = true;

	private MidiPreferences_BomeMidiTranslater() {
		super();
	}

	public static synchronized MidiPreferences_BomeMidiTranslater getInstance() {
		if (instance == null)
			instance = new MidiPreferences_BomeMidiTranslater();
		return instance;
	}

	/**
	 * 0 = off, 1 = on, 2 = pitch (ActionMap_BomeMidiTranslater.JOGWHEEL_PRESSED_MODE_*).
	 */
	public int getJogwheelPressed(int deckNo) {
		return userPrefs.getInt(JOGWHEEL_PRESSED + deckNo, 0);
	}

	/**
	 * Steps the jogwheel-pressed mode of the deck on: off, on, pitch, off.
	 */
	public void setJogwheelPressed(int deckNo) {
		userPrefs.putInt(JOGWHEEL_PRESSED + deckNo, (getJogwheelPressed(deckNo) + 1) % 3);
	}

	public boolean isEnableAutoFader() {
		return userPrefs.getBoolean(ENABLE_AUTO_FADER, false);
	}

	public boolean isEnableAutoBreakFader() {
		return userPrefs.getBoolean(ENABLE_AUTO_BREAK_FADER, false);
	}
}
