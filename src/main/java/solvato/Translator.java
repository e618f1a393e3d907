/*
 * Keeps one lazily created Translator; every static accessor other than getInstance delegates to
 * it, so all of them share the same lock and instance.
 */
package solvato;

/**
 * Another name of the text lookup TextLookup; all its accessors give the same lookup.
 */
public final class Translator extends TextLookup {

    private static Translator instance;

    private Translator() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances; the first call
     * creates it and every later call returns the stored one.
     */
    public static synchronized Translator getInstance() {
        if (instance == null) {
            instance = new Translator();
        }
        return instance;
    }

    public static Translator getDefault() {
        return getInstance();
    }

    public static Translator getContext() {
        return getInstance();
    }

    public static Translator getResources() {
        return getInstance();
    }

    public static Translator getTextProvider() {
        return getInstance();
    }

    public static Translator getMenuTranslator() {
        return getInstance();
    }

    public static Translator getDialogTranslator() {
        return getInstance();
    }

    public static Translator getFileChooserTranslator() {
        return getInstance();
    }

    public static Translator initialize() {
        return getInstance();
    }
}
