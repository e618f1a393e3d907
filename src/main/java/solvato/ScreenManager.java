package solvato;

/**
 * The screen of the main window, as the MIDI actions reach it: the decks and the file archive.
 * It exists once the main window has built its widgets.
 */
public final class ScreenManager {

    public static ScreenManager instance;

    private ScreenManager() {
    }

    public static synchronized ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public AppContext getDesktopPanel() {
        return AppContext.getInstance();
    }

    public FileArchivePanel getContentPanel() {
        return FileArchivePanel.getInstance();
    }
}
