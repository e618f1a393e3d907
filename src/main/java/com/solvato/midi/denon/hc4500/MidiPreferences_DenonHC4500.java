/*
 * Reads and writes controller settings through one lazily created, synchronized singleton backed
 * by the inherited userPrefs store. Per-deck methods build their key from a prefix plus the deck
 * number, global ones use a fixed key, and every getter falls back to 0 or false when the key was
 * never written. The knob, jog, pitch and playlist actions read these values on each MIDI stroke.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the Denon DN-HC4500, kept in userPrefs. Per-deck values append the deck number to
 * the key, e.g. "knob_mode.1"; the action map's listeners react to these names. The Bome
 * translator and the Radius 1000 mappings drive the same kind of surface and use these settings
 * too.
 */
public class MidiPreferences_DenonHC4500 extends MidiPreferences {

	/**
	 * Stays null until the first getInstance call.
	 */
	private static MidiPreferences_DenonHC4500 instance;

	/** Key prefixes of the per-deck modes. */
	public static final String MIDI_KNOB_MODE = "knob_mode.";
	public static final String MIDI_FUNCTION_KEYS_MODE = "function_keys_mode.";

	public static final String TIME_MODE = "time_mode.";
	public static final String BACK_KEY_PRESSED = "back_key_pressed.";
	public static final String SHOW_BPM_IN_DISPLAY = "show_bpm_in_display";
	public static final String ENABLE_FA_TREE_MODE = "enable_fa_tree_mode";
	public static final String ENABLE_WISHLIST_MODE = "enable_wishlist_mode";
	public static final String EFFECTS_MODE = "effects_mode";
	public static final String PITCH_BUTTON_MODE = "pitch_button_mode";
	public static final String PITCH_SLIDER_MODE = "pitch_slider_mode";

	protected MidiPreferences_DenonHC4500() {
		super();
	}

	/**
	 * Synchronized so that callers on different threads, such as the MIDI and Timer threads, share
	 * a single instance.
	 */
	public static synchronized MidiPreferences_DenonHC4500 getInstance() {
		if (instance == null)
			instance = new MidiPreferences_DenonHC4500();
		return instance;
	}

	@Override
	protected void createDefaultPreferences() {
		// Writes back the value just read, so a stored setting is kept and a missing key is stored
		// as false.
		setShowBPMInDisplay(isShowBPMInDisplay());
		setEnableFATreeMode(isEnableFATreeMode());
	}

	/**
	 * Deck 1 reads "knob_mode.1". The default 0 routes knob turns to the file archive, and modes
	 * outside 0 to 2 make turns do nothing.
	 */
	public int getKnobMode(int deckNo) {
		return userPrefs.getInt(MIDI_KNOB_MODE + deckNo, 0);
	}

	public void setKnobMode(int deckNo, int mode) {
		userPrefs.putInt(MIDI_KNOB_MODE + deckNo, mode);
	}

	public int getFunctionKeysMode(int deckNo) {
		return userPrefs.getInt(MIDI_FUNCTION_KEYS_MODE + deckNo, 0);
	}

	public void setFunctionKeysMode(int deckNo, int mode) {
		userPrefs.putInt(MIDI_FUNCTION_KEYS_MODE + deckNo, mode);
	}

	/**
	 * 0 = elapsed, 1 = remaining time.
	 */
	public int getTimeMode(int deckNo) {
		return userPrefs.getInt(TIME_MODE + deckNo, 0);
	}

	public void setTimeMode(int deckNo, int mode) {
		userPrefs.putInt(TIME_MODE + deckNo, mode);
	}

	public boolean isBackKeyPressed(int deckNo) {
		// The back key state is stored per deck, so holding it on deck 2 does not change deck 1's
		// knob or scroll behaviour.
		return userPrefs.getBoolean(BACK_KEY_PRESSED + deckNo, false);
	}

	public void setBackKeyPressed(int deckNo, boolean pressed) {
		userPrefs.putBoolean(BACK_KEY_PRESSED + deckNo, pressed);
	}

	public boolean isShowBPMInDisplay() {
		return userPrefs.getBoolean(SHOW_BPM_IN_DISPLAY, false);
	}

	public void setShowBPMInDisplay(boolean show) {
		userPrefs.putBoolean(SHOW_BPM_IN_DISPLAY, show);
	}

	/**
	 * Same effect as setShowBPMInDisplay.
	 */
	public void showBPMInDisplay(boolean show) {
		setShowBPMInDisplay(show);
	}

	public boolean isEnableFATreeMode() {
		return userPrefs.getBoolean(ENABLE_FA_TREE_MODE, false);
	}

	public void setEnableFATreeMode(boolean enable) {
		userPrefs.putBoolean(ENABLE_FA_TREE_MODE, enable);
	}

	public boolean isEnableWishlistMode() {
		return userPrefs.getBoolean(ENABLE_WISHLIST_MODE, false);
	}

	public void setEnableWishlistMode(boolean enable) {
		userPrefs.putBoolean(ENABLE_WISHLIST_MODE, enable);
	}

	/**
	 * 0 = cutoff, 1 = flanger, 2 = resonance.
	 */
	public int getEffectsMode() {
		return userPrefs.getInt(EFFECTS_MODE, 0);
	}

	public void setEffectsMode(int mode) {
		userPrefs.putInt(EFFECTS_MODE, mode);
	}

	public int getPitchButtonMode() {
		// One global value shared by every deck, unlike the per-deck modes above.
		return userPrefs.getInt(PITCH_BUTTON_MODE, 0);
	}

	public void setPitchButtonMode(int mode) {
		userPrefs.putInt(PITCH_BUTTON_MODE, mode);
	}

	public int getPitchSliderMode() {
		return userPrefs.getInt(PITCH_SLIDER_MODE, 0);
	}

	public void setPitchSliderMode(int mode) {
		userPrefs.putInt(PITCH_SLIDER_MODE, mode);
	}
}
