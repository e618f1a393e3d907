package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that stops sound player panel 2.
 */
final class Panel2StopListener implements ActionListener {
    /**
     * The parent instance.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new panel 2 stop listener.
     * @param owner The parent object.
     */
    Panel2StopListener(AbstractConsoleController owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(ActionEvent e) {
        // Panel 2 is fixed and the event contents are ignored, so every trigger acts on the same
        // panel.
        owner.getSoundPlayerPanel(2).frameBackward();
    }
}
