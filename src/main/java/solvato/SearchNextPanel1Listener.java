package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that searches forward by the search distance in sound player panel 1.
 */
final class SearchNextPanel1Listener implements ActionListener {
    /**
     * The parent instance.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new next panel 1 listener.
     * @param owner The parent object.
     */
    SearchNextPanel1Listener(AbstractConsoleController owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(ActionEvent e) {
        // Panel 1 is fixed. The shared static distance is passed unchanged, and the backward
        // listener negates the same value.
        owner.getSoundPlayerPanel(1).searchDirect(AbstractConsoleController.searchDistance);
    }
}
