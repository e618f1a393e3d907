/*
 * Holds the Xponent controller's per-user boolean settings as one lazily created shared instance.
 * Each getter reads its key from the inherited userPrefs store and returns false when the key is
 * absent, and each setter writes the value back under the same key. createDefaultPreferences
 * touches only the crossfader key, and preferenceChange ignores changes made to the store.
 */
package com.solvato.midi.maudio.xponent;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_xponent extends MidiPreferences
{
    private static MidiPreferences_xponent instance;

    private MidiPreferences_xponent()
    {
        init();
    }

    /**
     * Synchronized so that concurrent first calls create just one instance; every later call
     * returns that same object.
     */
    public static synchronized MidiPreferences_xponent getInstance()
    {
        if (instance == null)
        {
            instance = new MidiPreferences_xponent();
        }
        return instance;
    }

    public static final String DISABLE_CROSSFADER = "disable_crossfader";
    public static final String USE_SYNC_BUTTONS_FOR_MIXER_FILEARCHIVE = "use_sync_buttons_for_mixer_filearchive";
    public static final String USE_DIRECT_PLAY_MODE = "use_direct_play_mode";
    /**
     * The stored key string differs from the constant's name, so renaming that string would orphan
     * values users have already saved.
     */
    public static final String USE_ALWAYS_PITCHMODE_FOR_JOGWHEELS = "use_pitchmode_for_jogwheels";

    private void init()
    {

    }

    @Override
    protected int getKeyCount()
    {
        return 1;
    }

    @Override
    protected void createDefaultPreferences()
    {
        // Reading and then writing the same flag stores false when the key is missing and keeps
        // any existing value, so the key exists in the store afterwards.
        setDisableCrossfader(isDisableCrossfader());
    }

    public boolean isUseSyncButtonsForMixerFileArchive()
    {
        return userPrefs.getBoolean(USE_SYNC_BUTTONS_FOR_MIXER_FILEARCHIVE, false);
    }

    public void setUseDirectPlayMode(boolean enabled)
    {
        userPrefs.putBoolean(USE_DIRECT_PLAY_MODE, enabled);
    }

    public void setUseSyncButtonsForMixerFileArchive(boolean enabled)
    {
        userPrefs.putBoolean(USE_SYNC_BUTTONS_FOR_MIXER_FILEARCHIVE, enabled);
    }

    public boolean isUseDirectPlayMode()
    {
        return userPrefs.getBoolean(USE_DIRECT_PLAY_MODE, false);
    }

    @Override
    public boolean isDisableCrossfader()
    {
        return userPrefs.getBoolean(DISABLE_CROSSFADER, false);
    }

    @Override
    public void setDisableCrossfader(boolean toDisabled)
    {
        userPrefs.putBoolean(DISABLE_CROSSFADER, toDisabled);
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent preferenceChangeEvent)
    {
    }

    public boolean isUseAlwaysPitchModeForJogwheels()
    {
        return userPrefs.getBoolean(USE_ALWAYS_PITCHMODE_FOR_JOGWHEELS, false);
    }

    public void setUseAlwaysPitchModeForJogwheels(boolean enabled)
    {
        userPrefs.putBoolean(USE_ALWAYS_PITCHMODE_FOR_JOGWHEELS, enabled);
    }
}
