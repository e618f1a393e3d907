package solvato;

/**
 * Switches for tests and debugging, given as system properties (-Dtest.fa.use_lucene=true).
 */
public final class Settings {

    private Settings() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return Boolean.parseBoolean(System.getProperty(key, String.valueOf(defaultValue)));
    }
}
