package solvato;

/**
 * Static form of the text lookup AppContext4.
 */
public final class Strings {

    private Strings() {
    }

    public static String translate(String path) {
        return AppContext4.getInstance().getString(path);
    }
}
