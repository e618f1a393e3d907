package com.solvato.preferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * A settings listener that takes the event as a PreferencesChangeEvent. It is added with
 * addPreferencesChangeListener like any PreferenceChangeListener.
 */
public interface PreferencesChangeListener extends PreferenceChangeListener {

    void preferencesChanged(PreferencesChangeEvent e);

    @Override
    default void preferenceChange(PreferenceChangeEvent evt) {
        preferencesChanged(new PreferencesChangeEvent(evt));
    }
}
