package solvato;

import java.awt.Component;

/**
 * The parent of the program's message dialogs: the main window once it exists.
 */
final class WindowContext {

    private WindowContext() {
    }

    static Component getParentComponent() {
        return MainFrame.instance != null ? MainFrame.getInstance() : null;
    }
}
