/*
 * Collects runtime and platform facts for log output and bug reports, and offers version and
 * uptime helpers. The constructor fills public fields from the JVM, system properties,
 * preferences, PlayerManager and FeatureFlags. A value whose lookup throws keeps its default,
 * either "?" or -1. startupTime stays -1 unless a caller sets it.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;

final public class SystemInfo {

    public String osName = "?";
    public String userName = "?";
    public String javaVersion = "?";
    public String appVersion = "?";
    public String processorName = "?";
    public long maxMemory = -1;
    public long totalMemory = -1;
    public long freeMemory = -1;
    public String language = "?";
    public String licenceName = "?";
    public String dataModel = "?";
    public String osArchitecture = "?";
    private long uptime = -1;
    public long startupTime = -1;
    public String hostName = "?";

    public SystemInfo() {

        Runtime runtime = Runtime.getRuntime();

        try {

            this.maxMemory = runtime.maxMemory();
            this.totalMemory = runtime.totalMemory();
            this.freeMemory = runtime.freeMemory();

        } catch (Exception e) {
            ;
        }

        this.osName = System.getProperty("os.name");

        this.userName = System.getProperty("user.name");

        this.javaVersion = System.getProperty("java.version");

        this.appVersion = SystemPreferences.getInstance().getAppVersion();

        try {

            // If the native library is missing, processorName stays "?".
            this.processorName = PlayerManager.getInstance().getVersion();

        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }

        this.language = SystemPreferences.getInstance().getLocale().getLanguage();

        try {

            this.licenceName = FeatureFlags.getLicenceName();

        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        this.dataModel = System.getProperty("sun.arch.data.model", "?");

        this.osArchitecture = PlatformUtil.getOsArch();

        try {

            // An unresolvable host leaves hostName as "?".
            this.hostName = InetAddress.getLocalHost().getHostName();

        } catch (Exception e) {
        }
    }

    /**
     * The platform family the program runs on: "Windows", "Mac" or "Linux".
     */
    public static String getOsName() {
        if (PlatformCheck.isWindows()) {
            return "Windows";
        }
        // Any platform that is neither Windows nor Mac is reported as "Linux".
        return PlatformCheck.isMac() ? "Mac" : "Linux";
    }

    /**
     * True when the licensed version has the same major version as the running program, for
     * example "4" or "4.0" for "4.1.2". A missing version is never valid.
     */
    public static boolean isVersionValid(String licencedVersion, String appVersion) {
        if (licencedVersion == null || appVersion == null) {
            return false;
        }
        // Surrounding spaces are trimmed first, so " 4 " and "4.2" match while "3.9" and "4.1" do
        // not.
        return licencedVersion.trim().split("\\.")[0].equals(appVersion.trim().split("\\.")[0]);
    }

    public static boolean isVersionAllowed(String licencedVersion, String appVersion) {
        return isVersionValid(licencedVersion, appVersion);
    }

    /**
     * Returns "-" until StartupController.readyTime is set; after that it formats the JVM uptime
     * as hours, minutes and seconds.
     */
    public final String formatUptime() {

        if (StartupController.readyTime == 0) {
            return "-";
        } else {
            uptime = ManagementFactory.getRuntimeMXBean().getUptime();
            // For 3,725,000 ms: 3725 s gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5
            // seconds, so "01:02:05".
            return String.format("%02d:%02d:%02d", uptime / 1000 / 60 / 60, uptime / 1000 / 60 % 60, uptime / 1000 % 60);
        }
    }
}
