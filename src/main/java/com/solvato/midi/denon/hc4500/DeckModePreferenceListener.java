/*
 * Watches preference changes and redraws the matching indicator on the controller for knob mode,
 * function-keys mode or jog mode, on deck 1 or 2 according to the key's suffix.
 */
package com.solvato.midi.denon.hc4500;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

class DeckModePreferenceListener implements PreferenceChangeListener {

    final ActionMap_DenonHC4500 actionMap;

    DeckModePreferenceListener(ActionMap_DenonHC4500 actionMap) {
        super();
        this.actionMap = actionMap;
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent preferencechangeevent) {
        String s;
        s = preferencechangeevent.getKey();
        // Keys are compared exactly and the first match returns, so a key outside these six, such
        // as one for another deck number, is ignored.
        if (s.equals("knob_mode.1")) {
            actionMap.showKnobMode(1);
            return;
        }
        if (s.equals("knob_mode.2")) {
            actionMap.showKnobMode(2);
            return;
        }
        if (s.equals("function_keys_mode.1")) {
            actionMap.showFunctionKeysMode(1);
            return;
        }
        if (s.equals("function_keys_mode.2")) {
            actionMap.showFunctionKeysMode(2);
            return;
        }
        if (s.equals("jogmode.1")) {
            actionMap.showJogMode(1);
            return;
        }
        if (s.equals("jogmode.2")) {
            actionMap.showJogMode(2);
        }
    }
}
