/*
 * Stores the Total Control options as typed getters and setters over userPrefs keys, and each
 * getter supplies a default when its key is absent: pitch button mode 0 (pitch bend), false for
 * the booleans, and sound player 1. getInstance hands out one lazily created instance, shared by
 * the config panel and the input map.
 */
package com.solvato.midi.totalcontrol;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_TotalControl extends MidiPreferences {
	
	private static MidiPreferences_TotalControl instance;
	
	/**
	 * Mode values 0 to 3 are the ones the panel and the input map switch on; any other stored
	 * value falls to their default branches.
	 */
	public static final String PITCH_BUTTON_MODE = "pitch_button_mode";
	public static final int PITCH_BUTTON_MODE_PITCH_BEND = 0;
	public static final int PITCH_BUTTON_MODE_PITCH_VALUE = 1;
	public static final int PITCH_BUTTON_MODE_SEARCH = 2;
	public static final int PITCH_BUTTON_MODE_LOOP = 3;
	
	public static final String SOUNDPLAYER_FOR_LOAD = "soundplayer_for_load";
	public static final String DISABLE_CROSSFADER = "disable_crossfader";
	public static final String DISABLE_JOGWHEELS = "disable_jogwheels";
	public static final String CONTROL_AUTO_DJ = "control_auto_dj";
	
	
	private MidiPreferences_TotalControl() {
		super();
		init();
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized MidiPreferences_TotalControl getInstance() {
		if (instance == null)
			instance = new MidiPreferences_TotalControl();
		return instance;
	}	
	

	private void init() {

	}

	@Override
	protected int getKeyCount() {
		return 2;
	}

	@Override
	protected void createDefaultPreferences() {
		// Writes the current value, or the default if the key is absent, back to the store, so a
		// fresh store ends up with pitch_button_mode 0 and disable_crossfader false; the other
		// keys stay absent and rely on their getter defaults.
		setPitchButtonMode(getPitchButtonMode());
		setDisableCrossfader(isDisableCrossfader());
	}
	

	@Override
	public boolean isDisableCrossfader() {
		return userPrefs.getBoolean(MidiPreferences_TotalControl.DISABLE_CROSSFADER, false);
	}
	@Override
	public void setDisableCrossfader(boolean isDisable) {
		userPrefs.putBoolean(MidiPreferences_TotalControl.DISABLE_CROSSFADER, isDisable);
	}
	
	public boolean isDisableJogwheels() {
		return userPrefs.getBoolean(MidiPreferences_TotalControl.DISABLE_JOGWHEELS, false);
	}
	public void setDisableJogwheels(boolean isDisable) {
		userPrefs.putBoolean(MidiPreferences_TotalControl.DISABLE_JOGWHEELS, isDisable);
	}
	
	public int getPitchButtonMode() {
		return userPrefs.getInt(MidiPreferences_TotalControl.PITCH_BUTTON_MODE, PITCH_BUTTON_MODE_PITCH_BEND);
	}
	public void setPitchButtonMode(int pitchButtonMode) {
		userPrefs.putInt(MidiPreferences_TotalControl.PITCH_BUTTON_MODE, pitchButtonMode);
	}

	/**
	 * This class does not react to its own keys; listeners added through
	 * addPreferencesChangeListener, such as MidiInputMap_TotalControl, do.
	 */
	@Override
	public void preferenceChange(PreferenceChangeEvent event) {
		// not used
	}

	
	public void setSoundplayerForLoad(int soundplayerNr) {
		userPrefs.putInt(MidiPreferences_TotalControl.SOUNDPLAYER_FOR_LOAD, soundplayerNr);
	}
	
	public int getSoundplayerForLoad() {
		return userPrefs.getInt(MidiPreferences_TotalControl.SOUNDPLAYER_FOR_LOAD, 1);
	}
	
	public void setControlAutoDJ(boolean value) {
		userPrefs.putBoolean(MidiPreferences_TotalControl.CONTROL_AUTO_DJ, value);
	}
	public boolean isControlAutoDJ() {
		return userPrefs.getBoolean(MidiPreferences_TotalControl.CONTROL_AUTO_DJ, false);
	}
	
}
