/*
 * Calls the action map's show methods when one of four settings changes: a function keys mode key
 * calls showFunctionKeysMode and a jog mode key calls showJogMode, each with the deck number its
 * key ends in.
 */
package com.solvato.midi.americanAudio.radius1000;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

class FunctionKeysAndJogModePreferenceListener
        implements PreferenceChangeListener {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    FunctionKeysAndJogModePreferenceListener(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent preferenceChangeEvent) {
        // A key matches at most one test, so returning after a match skips the rest; any key other
        // than these four is ignored.
        if (preferenceChangeEvent.getKey().equals("function_keys_mode.1")) {
            this.actionMap.showFunctionKeysMode(1);
            return;
        }
        if (preferenceChangeEvent.getKey().equals("function_keys_mode.2")) {
            this.actionMap.showFunctionKeysMode(2);
            return;
        }
        if (preferenceChangeEvent.getKey().equals("jogmode.1")) {
            this.actionMap.showJogMode(1);
            return;
        }
        if (preferenceChangeEvent.getKey().equals("jogmode.2")) {
            this.actionMap.showJogMode(2);
        }
    }
}
