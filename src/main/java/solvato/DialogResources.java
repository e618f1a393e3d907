package solvato;

/**
 * Another name of the text lookup, used by the popup menus; gives the IconCache lookup.
 */
public final class DialogResources {

    private DialogResources() {
    }

    public static IconCache getInstance() {
        return IconCache.getInstance();
    }
}
