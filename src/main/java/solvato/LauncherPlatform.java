package solvato;

/**
 * Which command launcher the platform needs.
 */
final class LauncherPlatform {

    private LauncherPlatform() {
    }

    static boolean useExtendedLauncher() {
        return PlatformCheck.isWindows();
    }
}
