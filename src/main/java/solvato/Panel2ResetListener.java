package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that resets sound player panel 2.
 */
final class Panel2ResetListener implements ActionListener {
    /**
     * The parent instance.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new panel 2 reset listener.
     * @param owner The parent object.
     */
    Panel2ResetListener(AbstractConsoleController owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(ActionEvent e) {
        // Panel 2 is fixed and the event contents are ignored, so every trigger acts on the same
        // panel.
        owner.getSoundPlayerPanel(2).frameForward();
    }
}
