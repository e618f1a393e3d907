package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that searches backward by the search distance in sound player panel 2.
 */
final class SearchPreviousPanel2Listener implements ActionListener {
    /**
     * The parent instance.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new previous panel 2 listener.
     * @param owner The parent object.
     */
    SearchPreviousPanel2Listener(AbstractConsoleController owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(ActionEvent e) {
        // Negating the shared distance gives the backward step: a distance of 2.5 becomes -2.5.
        // Panel 2 is fixed.
        owner.getSoundPlayerPanel(2).searchDirect(-1f * AbstractConsoleController.searchDistance);
    }
}
