/*
 * Supplies fixed program metadata through one lazily created shared instance. The name and website
 * come from literals, and the version string and version number come from fields set when the
 * instance is built.
 */
package solvato;

public final class AppInfo implements ProgramInfo {

    private String version = "4.1.2";
    private int versionCode = 4;
    private static AppInfo instance;

    public static AppInfo getInstance() {
        // The first call creates the instance, and every later call returns that same object.
        if (instance == null) {
            instance = new AppInfo();
        }
        return instance;
    }

    @Override
    public final String getName() {
        return "SolvaTo";
    }

    @Override
    public final String getVersion() {
        return version;
    }

    @Override
    public final int getVersionNumber() {
        return versionCode;
    }

    @Override
    public final String getWebsite() {
        return "http://www.solvato.com";
    }
}
