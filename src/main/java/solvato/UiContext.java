/*
 * A single lazily created holder whose getMainFrame looks up MainFrame.getInstance on every call
 * instead of storing the window.
 */
package solvato;

/**
 * Gives the MIDI controllers the main window.
 */
public final class UiContext {

    private static UiContext instance;

    private UiContext() {
    }

    public static synchronized UiContext getInstance() {
        if (instance == null) {
            instance = new UiContext();
        }
        return instance;
    }

    public MainFrame getMainFrame() {
        return MainFrame.getInstance();
    }
}
