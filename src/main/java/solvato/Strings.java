package solvato;

/**
 * Static form of the text lookup TextLookup.
 */
public final class Strings {

    private Strings() {
    }

    public static String translate(String path) {
        return TextLookup.getInstance().getString(path);
    }
}
