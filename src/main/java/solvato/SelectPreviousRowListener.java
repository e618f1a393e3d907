package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that selects the previous row.
 */
final class SelectPreviousRowListener implements ActionListener {
    /**
     * The parent instance.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new previous row listener.
     * @param owner The parent object.
     */
    SelectPreviousRowListener(AbstractConsoleController owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(ActionEvent e) {
        // The event itself is ignored, so every source of this listener triggers the same step on
        // the controller.
        owner.selectPreviousRow();
    }
}
