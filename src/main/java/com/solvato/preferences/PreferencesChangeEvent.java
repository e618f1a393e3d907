package com.solvato.preferences;

import java.util.prefs.PreferenceChangeEvent;

/**
 * A change of one settings key, as given to a PreferencesChangeListener.
 */
public class PreferencesChangeEvent extends PreferenceChangeEvent {

    public PreferencesChangeEvent(PreferenceChangeEvent event) {
        super(event.getNode(), event.getKey(), event.getNewValue());
    }
}
