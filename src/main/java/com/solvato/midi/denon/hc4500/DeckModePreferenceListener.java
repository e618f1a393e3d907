package com.solvato.midi.denon.hc4500;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Routes preference changes for the per-deck knob, function-key and jog modes to the matching
 * display update. The suffix after the dot is the deck number, and any other key is ignored.
 */
class DeckModePreferenceListener implements PreferenceChangeListener {

    final ActionMap_DenonHC4500 this$0;

    DeckModePreferenceListener(ActionMap_DenonHC4500 actionmap_denonhc4500) {
        super();
        this$0 = actionmap_denonhc4500;
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent preferencechangeevent) {
        String s;
        s = preferencechangeevent.getKey();
        if (s.equals("knob_mode.1")) {
            this$0.showKnobMode(1);
            return;
        }
        if (s.equals("knob_mode.2")) {
            this$0.showKnobMode(2);
            return;
        }
        if (s.equals("function_keys_mode.1")) {
            this$0.showFunctionKeysMode(1);
            return;
        }
        if (s.equals("function_keys_mode.2")) {
            this$0.showFunctionKeysMode(2);
            return;
        }
        if (s.equals("jogmode.1")) {
            this$0.showJogMode(1);
            return;
        }
        if (s.equals("jogmode.2")) {
            this$0.showJogMode(2);
        }
    }
}
