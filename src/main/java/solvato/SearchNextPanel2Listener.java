package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that searches forward by the search distance in sound player panel 2.
 */
final class SearchNextPanel2Listener implements ActionListener {
    /**
     * The parent instance.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new next panel 2 listener.
     * @param owner The parent object.
     */
    SearchNextPanel2Listener(AbstractConsoleController owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(ActionEvent e) {
        // Panel 2 is fixed. The shared static distance is passed unchanged, and the backward
        // listener negates the same value.
        owner.getSoundPlayerPanel(2).searchDirect(AbstractConsoleController.searchDistance);
    }
}
