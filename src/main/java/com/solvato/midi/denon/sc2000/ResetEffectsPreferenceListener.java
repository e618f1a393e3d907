/*
 * Listens for preference changes and, only for the use_reset_effects_function key, has the action
 * map refresh the EQ and effects of deck 1 and deck 2.
 */
package com.solvato.midi.denon.sc2000;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

class ResetEffectsPreferenceListener implements PreferenceChangeListener {
    final ActionMap_Denon_DNSC2000 map;

    ResetEffectsPreferenceListener(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent evt) {
        if (evt.getKey().equals("use_reset_effects_function")) {

            map.refreshEqAndFx(1);
            map.refreshEqAndFx(2);
        }
    }
}
