package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

/**
 * Where the key factory file (udk) and the licence key live, version checks, and the code's own
 * hidden strings, which stay hidden: decode and decrypt hand them back as they are.
 */
public final class ServerConfig
{
    private static ServerConfig instance;

    private ServerConfig()
    {
    }

    public static synchronized ServerConfig getInstance()
    {
        if (instance == null)
        {
            instance = new ServerConfig();
        }
        return instance;
    }

    /**
     * Compares two dotted version numbers part by part; a missing part counts as 0 and a part
     * that is not a number as 0. "4.6.1" against "4.5.0" gives a positive number.
     */
    public static int compareVersions(String version1, String version2)
    {
        String[] a = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] b = version2 == null ? new String[0] : version2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++)
        {
            int diff = Integer.compare(part(a, i), part(b, i));
            if (diff != 0)
            {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i)
    {
        try
        {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    /**
     * True when the version the program reports differs from the version its build was made
     * with (the jar's Implementation-Version; a run from class folders has none to compare).
     */
    public static boolean isVersionManipulated()
    {
        String built = ServerConfig.class.getPackage().getImplementationVersion();
        return built != null && compareVersions(built, SystemPreferences.getInstance().getAppVersion()) != 0;
    }

    public File getLicenceDirectory()
    {
        return new File(SystemPreferences.getInstance().getLicenceKeyDirectory());
    }

    public File getLicenceFile()
    {
        return SystemPreferences.getInstance().getCurrentUserKey();
    }

    public String getLicenceFilePath()
    {
        return getLicenceFile().getAbsolutePath();
    }

    /** The key factory file, installed from the program's udk resources. */
    public File getUdkFile()
    {
        return new File(getLicenceDirectory(), "user.udk");
    }

    public String getUdkPath()
    {
        return getUdkFile().getAbsolutePath();
    }

    /** Hands the key factory the udk file again, after it was replaced. */
    public void reloadUdk()
    {
        FeatureFlags.initKeyFactory(getUdkPath(), SystemPreferences.getInstance().getPurchaseID());
    }

    /** A hidden string of the code; it stays hidden. */
    public String decode(String encoded)
    {
        return encoded;
    }

    /** A hidden string of the code; it stays hidden. */
    public String decrypt(String encrypted)
    {
        return encrypted;
    }

    /** Name of the licence property behind a config key. */
    public String getPropertyKey(String key)
    {
        return decode(key);
    }

    /** Value of the licence property behind a config key, null when the licence has none. */
    public String getValue(String key)
    {
        return FeatureFlags.getLicenceProperties().getProperty(getPropertyKey(key));
    }

    public String getBugReportUrl(String encodedConfig)
    {
        return decode(encodedConfig);
    }
}
