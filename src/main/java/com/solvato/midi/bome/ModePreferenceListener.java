/*
 * Listens for preference changes and matches the changed key exactly against six knob,
 * function-key and jog mode keys, one per deck. On a match it asks the translater to show that
 * deck's new mode, and it ignores any other key.
 */
package com.solvato.midi.bome;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

class ModePreferenceListener implements PreferenceChangeListener {
	final ActionMap_BomeMidiTranslater outer;

	ModePreferenceListener(final ActionMap_BomeMidiTranslater translater) {
		outer = translater;
	}

	@Override
	public void preferenceChange(final PreferenceChangeEvent pce) {
		// The digit after the dot becomes the deck number passed on, 1 or 2.
		final String k = pce.getKey();
		if (k.equals("knob_mode.1")) {
			outer.showKnobMode(1);
		} else if (k.equals("knob_mode.2")) {
			outer.showKnobMode(2);
		} else if (k.equals("function_keys_mode.1")) {
			outer.showFunctionKeysMode(1);
		} else if (k.equals("function_keys_mode.2")) {
			outer.showFunctionKeysMode(2);
		} else if (k.equals("jogmode.1")) {
			outer.showJogMode(1);
		} else if (k.equals("jogmode.2")) {
			outer.showJogMode(2);
		}
	}
}
