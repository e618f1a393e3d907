package solvato;

/**
 * Another name of the text lookup, TextLookup.
 */
public final class IconCache extends TextLookup {

    private static IconCache instance;

    private IconCache() {
    }

    public static synchronized IconCache getInstance() {
        if (instance == null) {
            instance = new IconCache();
        }
        return instance;
    }

    /** Reads the language file ahead of the first lookup. */
    public static void preload() {
        getInstance();
    }
}
