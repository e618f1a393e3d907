package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that searches backward by the search distance in sound player panel 1.
 */
final class SearchPreviousPanel1Listener implements ActionListener {
    /**
     * The parent instance.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new previous panel 1 listener.
     * @param owner The parent object.
     */
    SearchPreviousPanel1Listener(AbstractConsoleController owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(ActionEvent e) {
        // Negating the shared distance gives the backward step: a distance of 2.5 becomes -2.5.
        // Panel 1 is fixed.
        owner.getSoundPlayerPanel(1).searchDirect(-1f * AbstractConsoleController.searchDistance);
    }
}
