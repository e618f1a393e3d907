/*
 * Builds one usage log item that describes this installation. The constructor copies the
 * application name and version, install time, counts from CueRegistry, locale, user ID and start
 * count, and an OS code. It then checks which known DJ programs are present on this machine. Each
 * program found is added to the item through addDJSoftware.
 */
package solvato;

import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.WinReg;
import com.solvato.preferences.SystemPreferences;
import com.solvato.webapp.ultramixerapp.core.rest.SolvaToAppLogItem;
import com.solvato.webapp.ultramixerapp.core.rest.SolvaToAppRequestOSEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

final public class DjSoftwareLogItem extends SolvaToAppLogItem {
    public DjSoftwareLogItem() {
        // Add installation specific data
        setAppName(SystemPreferences.getInstance().getAppName());
        setAppVersion(SystemPreferences.getInstance().getAppVersion4());
        setAppInstallationTime(new Date(SystemPreferences.getInstance().getLastInstallationTime()));
        // The demo flag is set from hasPremiumEdition.
        setDemoVersion(StartupController.hasPremiumEdition());
        setDate(new Date());
        setNoFiles(CueRegistry.getInstance().getFileCount());
        setNoGroups(CueRegistry.getInstance().getGroupCount());
        setLocale(Locale.getDefault());
        setFirstStartAfterInstallation(StartupController.isInstallationChanged());

        // Set OS.
        if (PlatformCheck.isWindows()) {
            setOs(SolvaToAppRequestOSEnum.WINDOWS);
        } else if (PlatformCheck.isMac()) {
            setOs(SolvaToAppRequestOSEnum.MAC);
        } else if (PlatformCheck.isLinux()) {
            setOs(SolvaToAppRequestOSEnum.LINUX);
        } else if (PlatformCheck.isIos()) {
            setOs(SolvaToAppRequestOSEnum.IOS);
        } else if (PlatformCheck.isAndroid()) {
            setOs(SolvaToAppRequestOSEnum.ANDROID);
        }

        setUserID(SystemPreferences.getInstance().getUserID());
        setNoAppStarts(SystemPreferences.getInstance().getNoAppStarts());

        detectInstalledSoftware();
    }

    /**
     * Checks every known DjSoftwareEntry against the file system or registry and records the
     * matches.
     */
    private void detectInstalledSoftware() {
        FilePaths fpaths = new FilePaths();

        // Check for installed DJ software.
        ArrayList<DjSoftwareEntry> installedSoftware = new ArrayList<DjSoftwareEntry>();

        // Detection runs only when the folders needed on this platform are known: the support
        // folder on Mac, or both the data and cache folders on Windows. On other platforms nothing
        // is added.
        if ((PlatformCheck.isMac() && (fpaths.macSupportDir != null))
              || (PlatformCheck.isWindows() && ((fpaths.dataDir != null) && (fpaths.cacheDir != null)))) {
            for (DjSoftwareEntry entry : DjSoftwareEntry.getAll()) {
                if (PlatformCheck.isMac()) {
                    // On Mac, {applications} in the template is replaced by the support folder
                    // path, and the entry counts if that path exists.
                    String path = entry.getMacPathTemplate().replace("{applications}",
                          fpaths.macSupportDir.getAbsolutePath());
                    File f = new File(path);
                    if (f.exists()) {
                        installedSoftware.add(entry);
                    }
                } else if (PlatformCheck.isWindows()) {
                    // On Windows a documents-path template takes priority over a registry key.
                    // {documents} becomes the data folder and {applications} becomes the cache
                    // folder.
                    if (entry.getWinDocumentsPath() != null) {
                        String path = entry.getWinDocumentsPath().replace("{documents}",
                              fpaths.dataDir.getAbsolutePath())
                                    .replace("{applications}", fpaths.cacheDir.getAbsolutePath());
                        File f = new File(path);
                        if (f.exists()) {
                            installedSoftware.add(entry);
                        }
                    } else if (entry.getWinRegistryKey() != null) {
                        String path = entry.getWinRegistryKey();
                        System.out.println("path = " + path);
                        // Looks under HKEY_CURRENT_USER; the entry counts when the subkey lookup
                        // returns a non-null array.
                        String keys[] = Advapi32Util.registryGetKeys(WinReg.HKEY_CURRENT_USER, path);
                        if (keys != null) {
                            installedSoftware.add(entry);
                        }
                    }
                }
            }
        }

        // Add all found DJ software to the log item.
        for (DjSoftwareEntry entry : installedSoftware) {
            addDJSoftware(entry);
        }
    }
}
