package com.solvato.midi.behringer.bcd2000;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the Behringer BCD2000 and BCD3000, kept in userPrefs. Both are read when the input
 * map is built.
 */
public class MidiPreferences_BCD2000 extends MidiPreferences {

	private static MidiPreferences_BCD2000 instance;

	public static final String USE_PITCH_BEND_BUTTONS_FOR_PITCH_VALUE = "use_pitch_bend_buttons_for_pitch_value";
	public static final String USE_SOLVATO_EQ_ORDER = "use_solvato_eq_order";

	private MidiPreferences_BCD2000() {
		super();
	}

	public static synchronized MidiPreferences_BCD2000 getInstance() {
		if (instance == null)
			instance = new MidiPreferences_BCD2000();
		return instance;
	}

	@Override
	protected void createDefaultPreferences() {
		setChangePitchBendValue(isUsePitchBendButtonsForPitchValue());
		setUseSolvaToEqOrder(isUseSolvaToEQOrder());
	}

	/**
	 * True when the pitch bend buttons change the pitch value instead of bending the pitch.
	 */
	public boolean isUsePitchBendButtonsForPitchValue() {
		return userPrefs.getBoolean(USE_PITCH_BEND_BUTTONS_FOR_PITCH_VALUE, false);
	}

	public void setChangePitchBendValue(boolean use) {
		userPrefs.putBoolean(USE_PITCH_BEND_BUTTONS_FOR_PITCH_VALUE, use);
	}

	public boolean isUseSolvaToEQOrder() {
		return userPrefs.getBoolean(USE_SOLVATO_EQ_ORDER, false);
	}

	public void setUseSolvaToEqOrder(boolean use) {
		userPrefs.putBoolean(USE_SOLVATO_EQ_ORDER, use);
	}
}
