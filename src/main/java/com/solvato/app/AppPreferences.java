package com.solvato.app;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;

import solvato.ProgramInfo;

/**
 * Base of the application's settings classes. All of them read and write the node that
 * getAppPreferences() names; listeners added here are told of every key written to that node.
 */
public abstract class AppPreferences implements PreferenceChangeListener {

    protected Logger logger = Logger.getLogger(getClass().getName());
    protected ProgramInfo appContext;
    protected Preferences userPrefs;

    /**
     * Opens the settings node. When it holds fewer keys than getKeyCount(), the defaults are
     * written first.
     */
    protected AppPreferences(ProgramInfo appContext) {
        this.appContext = appContext;
        userPrefs = getAppPreferences();
        try {
            if (userPrefs.keys().length < getKeyCount()) {
                createDefaultPreferences();
            }
        } catch (BackingStoreException e) {
            logger.log(Level.WARNING, "", e);
        }
        userPrefs.addPreferenceChangeListener(this);
    }

    public abstract String getAppName();

    public abstract String getAppVersion();

    public abstract int getAppMajorVersion();

    public abstract String getAppWebsite();

    public abstract Preferences getAppPreferences();

    protected abstract void createDefaultPreferences();

    protected abstract int getKeyCount();

    protected abstract boolean isLocaleSupported(URL url);

    public void addPreferencesChangeListener(PreferenceChangeListener listener) {
        userPrefs.addPreferenceChangeListener(listener);
    }

    public void removePreferencesChangeListener(PreferenceChangeListener listener) {
        userPrefs.removePreferenceChangeListener(listener);
    }

    /**
     * Tells every listener that the settings changed, by writing the time under the key
     * "preferences_changed".
     */
    public void preferencesChanged() {
        userPrefs.putLong("preferences_changed", System.currentTimeMillis());
    }

    /**
     * True when the node exists and holds at least one key.
     */
    protected boolean isPreferencesExists(Preferences preferences) {
        try {
            return preferences.nodeExists("") && preferences.keys().length > 0;
        } catch (BackingStoreException e) {
            logger.log(Level.WARNING, "", e);
            return false;
        }
    }

    public void flush() {
        try {
            userPrefs.flush();
        } catch (BackingStoreException e) {
            logger.log(Level.WARNING, "", e);
        }
    }
}
