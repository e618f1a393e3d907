/*
 * Redraws the pitch-range LED of deck 1 or deck 2 when that deck's pitch-range preference key
 * changes. Any other key is ignored.
 */
package com.solvato.midi.synq.dmc2000;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

class PitchRangePreferenceListener
implements PreferenceChangeListener {
    final ActionMap_Synq_DMC2000 dmc;

    PitchRangePreferenceListener(ActionMap_Synq_DMC2000 dmc) {
        this.dmc = dmc;
    }

    public void preferenceChange(PreferenceChangeEvent evt) {
        if (evt.getKey().equals("audio.pitch_range.1")) {
            dmc.refreshPitchRangeLED(1);
        } else if (evt.getKey().equals("audio.pitch_range.2")) {
            dmc.refreshPitchRangeLED(2);
        }
    }
}
