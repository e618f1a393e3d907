/*
 * Reads and writes the shared Hercules console settings in userPrefs through one lazily created
 * instance. Each getter supplies its own default when its key is absent. createDefaultPreferences
 * writes the two jogwheel pitching values back, so after it runs they are present in storage. The
 * midi mode accessors forward to the console midi mode of the base class.
 */
package com.solvato.midi.hercules.mk1;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings shared by the Hercules consoles, kept in userPrefs. The jogwheel keys are short
 * ("jpo", "jpso", "ujpso") because the action maps react to exactly these names.
 */
public class MidiPreferences_HerculesConsole extends MidiPreferences {

	private static MidiPreferences_HerculesConsole instance;

	public static final String JOGWHEEL_PITCHING_OFFSET = "jpo";
	public static final String JOGWHEEL_PITCHING_SPEED_OFFSET = "jpso";
	public static final String USE_JOGWHEEL_PITCHING_SPEED_OFFSET = "ujpso";
	public static final String USE_SCRATCH_BUTTON_FOR_AUTODJ = "use_scratch_button_for_autodj";
	public static final String SWAP_PITCH_VOLUME = "swap_pitch_volume";
	public static final String FOCUS_TABLE = "focus_table";
	public static final String SAMPLE_CUE_MODE = "sample_cue_mode";
	public static final String DIR_FILES_MODE = "dir_files_mode";

	private MidiPreferences_HerculesConsole() {
		super();
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized MidiPreferences_HerculesConsole getInstance() {
		if (instance == null)
			instance = new MidiPreferences_HerculesConsole();
		return instance;
	}

	@Override
	protected void createDefaultPreferences() {
		// Each getter returns the stored value or its default, 0.0 and 10, and the setter stores
		// that result. Values already present are kept and missing ones are filled in.
		setJogwheelPitchingOffset(getJogwheelPitchingOffset());
		setJogwheelPitchingSpeedOffset(getJogwheelPitchingSpeedOffset());
	}

	/**
	 * The console MIDI mode, stored under the same key as getConsoleMidiMode().
	 */
	public int getMidiMode() {
		return getConsoleMidiMode();
	}

	public void setMidiMode(int midiMode) {
		setConsoleMidiMode(midiMode);
	}

	public double getJogwheelPitchingOffset() {
		return userPrefs.getDouble(JOGWHEEL_PITCHING_OFFSET, 0.0);
	}

	public void setJogwheelPitchingOffset(double offset) {
		userPrefs.putDouble(JOGWHEEL_PITCHING_OFFSET, offset);
	}

	public int getJogwheelPitchingSpeedOffset() {
		return userPrefs.getInt(JOGWHEEL_PITCHING_SPEED_OFFSET, 10);
	}

	public void setJogwheelPitchingSpeedOffset(int offset) {
		userPrefs.putInt(JOGWHEEL_PITCHING_SPEED_OFFSET, offset);
	}

	public boolean isUseJogwheelPitchingSpeedOffset() {
		return userPrefs.getBoolean(USE_JOGWHEEL_PITCHING_SPEED_OFFSET, true);
	}

	public void setUseJogwheelPitchingSpeedOffset(boolean use) {
		userPrefs.putBoolean(USE_JOGWHEEL_PITCHING_SPEED_OFFSET, use);
	}

	public boolean isUseScratchButtonForAutoDJ() {
		return userPrefs.getBoolean(USE_SCRATCH_BUTTON_FOR_AUTODJ, false);
	}

	public void useScratchButtonForAutoDJ(boolean use) {
		userPrefs.putBoolean(USE_SCRATCH_BUTTON_FOR_AUTODJ, use);
	}

	public boolean isSwapPitchVolume() {
		return userPrefs.getBoolean(SWAP_PITCH_VOLUME, false);
	}

	public void setSwapPitchVolume(boolean swap) {
		userPrefs.putBoolean(SWAP_PITCH_VOLUME, swap);
	}

	public int getFocusTable() {
		// Defaults to 0. The focus table switch stores 1 after it focuses the table controller for
		// 0, and stores 0 after it focuses the group tree for any other value, so repeated presses
		// alternate between 0 and 1.
		return userPrefs.getInt(FOCUS_TABLE, 0);
	}

	public void setFocusTable(int table) {
		userPrefs.putInt(FOCUS_TABLE, table);
	}

	public int getSampleCueMode() {
		return userPrefs.getInt(SAMPLE_CUE_MODE, 0);
	}

	public void setSampleCueMode(int mode) {
		userPrefs.putInt(SAMPLE_CUE_MODE, mode);
	}

	/**
	 * The group open-or-close action sets this to 0 before it opens or closes the selected group.
	 * This class defines no getter for it.
	 */
	public void setDirFilesMode(int mode) {
		userPrefs.putInt(DIR_FILES_MODE, mode);
	}
}
