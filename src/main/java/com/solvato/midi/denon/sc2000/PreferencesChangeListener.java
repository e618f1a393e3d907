package com.solvato.midi.denon.sc2000;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Told when settings of the MIDI setup were changed. A change written to the settings counts as
 * accepted; it comes from no panel or profile.
 */
public interface PreferencesChangeListener extends PreferenceChangeListener {

	void preferencesChanged(MidiPreferencesPanel preferencesPanel, MidiProfile midiProfile, boolean accepted);

	@Override
	default void preferenceChange(PreferenceChangeEvent evt) {
		preferencesChanged(null, null, true);
	}
}
