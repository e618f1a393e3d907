/*
 * Supplies the application's preferences nodes and reports on settings left by earlier major
 * versions. Current settings come from getUM4Preferences, which on a sandboxed macOS build takes
 * the root of a FilePreferencesFactory and otherwise uses the um4 node under the user root. The
 * UM2 and UM3 helpers look at older nodes so callers can tell whether earlier settings exist, and
 * isUM3PreferencesIsEmpty also deletes the UM3 node when it holds no keys. Change handling and
 * default creation are no-ops here.
 */
package com.solvato.preferences;

import com.solvato.app.AppPreferences;
import com.solvato.app.FilePreferencesFactory;
import com.solvato.jnative.mac.JNativeMacJava7;

import java.io.File;
import java.net.URL;
import java.util.logging.Level;
import java.util.prefs.BackingStoreException;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.Preferences;

import solvato.ProgramInfo;
import solvato.AppDirectories;
import solvato.AppInfo;
import solvato.LocaleXmlLoader;
import solvato.PlatformCheck;

public class SolvaToPreferences
        extends AppPreferences {

    public static final String PREFERENCES_CHANGED = "preferences_changed";
    //applications preferences node
    public static final String UM2_PREFS_NODE = "/com/solvato/preferences";
    public static final String UM3_PREFS_NODE = "/com/solvato/um3";
    public static final String UM4_PREFS_NODE = "/com/solvato/um4";
    //app version (string)
    protected String appVersion = "4.1.2";
    protected String appVersion4 = "4.1.2.0";
    protected int appMajorVersion = 4;
    /**
     * Evaluated once when the class loads; the platform check comes first, so through
     * short-circuit evaluation the sandbox query runs only on macOS.
     */
    private static boolean usePreferencesFile = PlatformCheck.isMacOS() && JNativeMacJava7.isSandboxed();

    public SolvaToPreferences(ProgramInfo appContext) {
        super(appContext);
    }

    public static Preferences getUM3Preferences() {
        return Preferences.userRoot().node(UM3_PREFS_NODE);
    }

    public static Preferences getUM4Preferences() {
        // In sandbox mode the factory's root is returned as is, so the UM4 node path is not
        // applied, and a new factory is created on each call.
        if (usePreferencesFile) {
            System.out.println("sandbox mode...use new settings mode");
            FilePreferencesFactory filePreferencesFactory = FilePreferencesFactory.create(AppInfo.getInstance());
            return filePreferencesFactory.userRoot();
        }
        return Preferences.userRoot().node(UM4_PREFS_NODE);
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    public String getAppVersion4() {
        return appVersion4;
    }

    @Override
    public int getAppMajorVersion() {
        return appMajorVersion;
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent pce) {
    }

    @Override
    protected void createDefaultPreferences() {
    }

    @Override
    public Preferences getAppPreferences() {
        // Routes through getUM4Preferences, so the sandbox switch applies here as well.
        return getUM4Preferences();
    }

    @Override
    protected int getKeyCount() {
        return 0;
    }

    @Override
    protected boolean isLocaleSupported(URL url) {
        // A locale counts as supported exactly when its XML at the given URL loads.
        return LocaleXmlLoader.getInstance().loadXml(url);
    }

    public boolean isUM2PreferencesExists() {
        return isPreferencesExists(getUM2Preferences());
    }

    public boolean isUM3PreferencesExists() {
        return isPreferencesExists(getUM3Preferences());
    }

    public Preferences getUM2Preferences() {
        return Preferences.userRoot().node(UM2_PREFS_NODE);
    }

    public boolean isUM3PreferencesIsEmpty() {
        boolean filled = false;
        Preferences preferences = null;
        try {
            preferences = getUM3Preferences();
            // The result is true when the UM3 node holds at least one key, so true means earlier
            // settings are present.
            filled = preferences != null && preferences.keys().length > 0;
        } catch (BackingStoreException e) {
            logger.log(Level.WARNING, "", e);
            // A failure reading the keys reports no settings and skips the removal below.
            return false;
        }

        // An empty UM3 node is removed so that it does not linger; a failed removal is only logged
        // and the result stays false.
        if (!filled && preferences != null) {
            try {
                preferences.removeNode();
            } catch (BackingStoreException e) {
                logger.log(Level.WARNING, "", e);
            }
        }
        return filled;
    }

    public boolean isUM4PreferencesIsEmpty() {
        try {
            String[] keys = userPrefs.keys();
            // Up to one key counts as empty, so a node with a single key reports true; a failure
            // reading the keys is treated as empty too.
            if (keys.length <= 1) {
                return true;
            }
        } catch (BackingStoreException e) {
            return true;
        }
        return false;
    }

    @Override
    public String getAppName() {
        return "SolvaTo";
    }

    @Override
    public String getAppWebsite() {
        return "http://www.solvato.com";
    }

    public File getUM2DefaultFileArchiveDirectory() {
        // The UM2 archive path is a hidden folder under the user's home, while UM3's below is
        // under the application user directory.
        return new File(System.getProperty("user.home", ""), ".solvato/data/filearchive");
    }

    public File getUM3DefaultFileArchiveDirectory() {
        return new File(AppDirectories.getUserDirectory(), "SolvaTo/data/filearchive");
    }


}
