package com.solvato.midi.americanAudio.radius1000;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Mirrors four preference keys to the controller. Keys are matched exactly; the numeric suffix
 * picks the player, and any other key is ignored.
 */
class FunctionKeysAndJogModePreferenceListener
        implements PreferenceChangeListener {
    final ActionMap_AmericanAudio_Radius1000 this$0;

    FunctionKeysAndJogModePreferenceListener(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.this$0 = actionMap;
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent preferenceChangeEvent) {
        if (preferenceChangeEvent.getKey().equals("function_keys_mode.1")) {
            this.this$0.showFunctionKeysMode(1);
            return;
        }
        if (preferenceChangeEvent.getKey().equals("function_keys_mode.2")) {
            this.this$0.showFunctionKeysMode(2);
            return;
        }
        if (preferenceChangeEvent.getKey().equals("jogmode.1")) {
            this.this$0.showJogMode(1);
            return;
        }
        if (preferenceChangeEvent.getKey().equals("jogmode.2")) {
            this.this$0.showJogMode(2);
        }
    }
}
