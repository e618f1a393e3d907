package solvato;

/**
 * Another name of the text lookup AppContext4.
 */
public final class IconCache extends AppContext4 {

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
