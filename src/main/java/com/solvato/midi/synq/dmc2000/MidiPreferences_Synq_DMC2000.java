/*
 * Holds the Synq DMC-2000 controller settings in one lazily created shared instance. Each getter
 * reads a boolean or int from userPrefs under a fixed key, falling back to a default, and each
 * setter writes the same key. Other mapping classes call getInstance and read flags such as the
 * master-level switch on every event, so a value written through a setter is picked up on the next
 * read. Default creation writes back two values, so those keys are stored before any change is
 * made.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Settings of the Synq DMC-2000, kept in userPrefs. "touchable_jogwheel" is the key the input map
 * rebuilds on.
 */
public class MidiPreferences_Synq_DMC2000 extends MidiPreferences {

	private static MidiPreferences_Synq_DMC2000 instance;

	public static final String CUE_SCRATCH_MODE = "cue_scratch_mode";
	public static final String SHOW_MASTER_LEVELS = "show_master_levels";
	public static final String TOUCHABLE_JOGWHEEL = "touchable_jogwheel";
	public static final String FADERSTART_LEFT = "faderstart_left";
	public static final String FADERSTART_RIGHT = "faderstart_right";
	public static final String SMOOTH_BLEND = "smooth_blend_instead_of_hard_cut";
	public static final String LOOPER_ON_SHIFT_SCRATCH = "looper_on_shift_scratch";
	public static final String SCRUB_SCALE = "scrub_scale_percentage_per_speed_step";

	private MidiPreferences_Synq_DMC2000() {
		super();
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance; every later call
	 * returns that same object.
	 */
	public static synchronized MidiPreferences_Synq_DMC2000 getInstance() {
		if (instance == null)
			instance = new MidiPreferences_Synq_DMC2000();
		return instance;
	}

	@Override
	protected void createDefaultPreferences() {
		// Each setter is fed its own getter, so an already stored value is kept and a missing key
		// gets its default: false for cue scratch mode and true for the touchable jogwheel.
		setCueScratchMode(isCueScratchMode());
		setTouchableJogwheel(isTouchableJogwheel());
	}

	public boolean isCueScratchMode() {
		return userPrefs.getBoolean(CUE_SCRATCH_MODE, false);
	}

	public void setCueScratchMode(boolean on) {
		userPrefs.putBoolean(CUE_SCRATCH_MODE, on);
	}

	public boolean isShowMasterLevels() {
		return userPrefs.getBoolean(SHOW_MASTER_LEVELS, false);
	}

	public void setShowMasterLevels(boolean show) {
		userPrefs.putBoolean(SHOW_MASTER_LEVELS, show);
	}

	public boolean isTouchableJogwheel() {
		return userPrefs.getBoolean(TOUCHABLE_JOGWHEEL, true);
	}

	public void setTouchableJogwheel(boolean touchable) {
		userPrefs.putBoolean(TOUCHABLE_JOGWHEEL, touchable);
	}

	public boolean isFaderstartLeft() {
		return userPrefs.getBoolean(FADERSTART_LEFT, false);
	}

	public void setFaderstartLeft(boolean on) {
		userPrefs.putBoolean(FADERSTART_LEFT, on);
	}

	public boolean isFaderstartRight() {
		return userPrefs.getBoolean(FADERSTART_RIGHT, false);
	}

	public void setFaderstartRight(boolean on) {
		userPrefs.putBoolean(FADERSTART_RIGHT, on);
	}

	public boolean useSMoothBlendInsteadOfHardCut() {
		return userPrefs.getBoolean(SMOOTH_BLEND, false);
	}

	public boolean useLooperOnShiftScratch() {
		return userPrefs.getBoolean(LOOPER_ON_SHIFT_SCRATCH, false);
	}

	/** Percent of a jog step the touched jog wheel scrubs for each of its speed steps. */
	public int scrubScalePercentagePerSpeedStep() {
		return userPrefs.getInt(SCRUB_SCALE, 100);
	}
}
