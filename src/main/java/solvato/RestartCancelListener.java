package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Abbruchlistener fuer den Dialog, der nach einem Neustart fragt
 *
 */
final class RestartCancelListener implements ActionListener {
	/** Dialog-Referenz */
	private RestartDialog owner;

	/**
	 * Abbruchlistener fuer den Dialog, der nach einem Neustart fragt
	 *
	 * @param owner das Fenster
	 */
	RestartCancelListener(final RestartDialog owner) {
		this.owner = owner;
	}

    /**
     * Bricht den Dialog ab
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
    	// cancel() only disposes the dialog, so no restart is triggered.
    	owner.cancel();
    }
}
