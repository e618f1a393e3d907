/*
 * Checks that SystemPreferences stores a pitch range that a new instance reads back after flush,
 * and that a skin file that does not exist resolves to the default skin. Each test puts back the
 * value it found.
 */
package com.solvato.preferences;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;

import org.junit.Test;

public class SystemPreferencesTest {

    @Test
    public void writtenSettingIsReadBackByNewInstance() {
        SystemPreferences preferences = SystemPreferences.getInstance();
        int oldRange = preferences.getPitchRange(2);
        // Picks a value that always differs from the stored one: 16 becomes 32, and any other
        // value becomes 16.
        int newRange = oldRange == 16 ? 32 : 16;
        try {
            preferences.setPitchRange(2, newRange);
            preferences.flush();
            assertEquals(newRange, new SystemPreferences().getPitchRange(2));
        } finally {
            preferences.setPitchRange(2, oldRange);
        }
    }

    @Test
    public void missingSkinFileFallsBackToDefaultSkin() throws Exception {
        SystemPreferences preferences = SystemPreferences.getInstance();
        URL oldSkin = preferences.getSkin(false);
        try {
            // The file does not exist, so getSkin(true) must give the default skin while
            // getSkin(false) still gives the stored file.
            preferences.setSkin(new File(preferences.getSkinDefaultDirectory(), "no-such-skin.jar"));
            assertEquals(preferences.getDefaultSkin(), preferences.getSkin(true));
            assertEquals("no-such-skin.jar", new File(preferences.getSkin(false).toURI()).getName());
        } finally {
            preferences.setSkin(new File(oldSkin.toURI()));
        }
    }
}
