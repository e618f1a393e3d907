package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.SystemTray;
import java.awt.Toolkit;

import javax.swing.UIManager;

/**
 * What the platform the program runs on can do, and the edition checks that the look depends on.
 * On Mac the program uses the native look; elsewhere it draws its own dark look.
 */
public final class PlatformCheck {

    private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase();

    private PlatformCheck() {
    }

    public static boolean isMac() {
        return OS_NAME.startsWith("mac");
    }

    public static boolean isMacOs() {
        return isMac();
    }

    public static boolean isMacOS() {
        return isMac();
    }

    public static boolean isWindows() {
        return OS_NAME.startsWith("windows");
    }

    public static boolean isLinux() {
        return OS_NAME.startsWith("linux");
    }

    public static boolean isIos() {
        return OS_NAME.startsWith("ios");
    }

    public static boolean isAndroid() {
        return System.getProperty("java.vendor", "").toLowerCase().contains("android");
    }

    /** Mac OS X 10.7 and later can show windows in native fullscreen. */
    public static boolean isMacFullscreenSupported() {
        if (!isMac()) {
            return false;
        }
        String[] version = System.getProperty("os.version", "0").split("\\.");
        return Integer.parseInt(version[0]) > 10 || (version.length > 1 && Integer.parseInt(version[1]) >= 7);
    }

    /** PowerPC machines cannot run the video mixer. */
    public static boolean isVideoUnsupported() {
        return PlatformUtil.getCpuType() == 0;
    }

    /** Mac drives, where a PowerPC machine cannot read audio CDs. */
    public static boolean isSupported() {
        return isMac();
    }

    public static boolean isTrayUnsupported() {
        return !SystemTray.isSupported();
    }

    public static boolean isIntelShaderSupported() {
        return !isWindows();
    }

    public static boolean useLargeFont() {
        return Toolkit.getDefaultToolkit().getScreenResolution() > 96;
    }

    // look -----------------------------------------------------------------------------------

    public static boolean isCustomUiEnabled() {
        return !isMac();
    }

    public static boolean isCustomUiPlatform() {
        return isCustomUiEnabled();
    }

    public static boolean isCustomLookAndFeel() {
        return isCustomUiEnabled();
    }

    public static boolean isDarkTheme() {
        return isCustomUiEnabled();
    }

    public static boolean check() {
        return isDarkTheme();
    }

    /**
     * Sets the UI defaults the program's components read when their UI is installed.
     */
    public static void applyPlatformStyle() {
        UIManager.put("um.antialiased", SystemPreferences.getInstance().isAntialiased());
    }

    // editions -------------------------------------------------------------------------------

    public static boolean isBasic() {
        return FeatureFlags.isBasicEdition();
    }

    public static boolean isPro() {
        return !isBasic();
    }
}
