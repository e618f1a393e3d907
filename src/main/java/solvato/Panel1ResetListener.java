package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that resets sound player panel 1.
 */
final class Panel1ResetListener implements ActionListener {
    /**
     * The parent instance.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new panel 1 reset listener.
     * @param owner The parent object.
     */
    Panel1ResetListener(AbstractConsoleController owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(ActionEvent e) {
        // Panel 1 is fixed and the event contents are ignored, so every trigger acts on the same
        // panel.
        owner.getSoundPlayerPanel(1).frameForward();
    }
}
