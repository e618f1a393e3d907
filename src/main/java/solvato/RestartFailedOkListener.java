package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK Knopf der Meldung, dass der Neustart fehlgeschlagen ist
 *
 */
final class RestartFailedOkListener implements ActionListener {
	/** Dialog-Referenz */
	private RestartDialog owner;

	/**
	 * OK Knopf der Meldung, dass der Neustart fehlgeschlagen ist
	 *
	 * @param owner das Fenster
	 */
	RestartFailedOkListener(final RestartDialog owner) {
		this.owner = owner;
	}

    /**
     * Schliesst den Dialog
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
    	// Uses cancel() rather than ok(), so acknowledging the failure closes the dialog without
    	// another restart.
    	owner.cancel();
    }
}
