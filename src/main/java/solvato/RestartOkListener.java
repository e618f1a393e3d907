package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK Knopf auf RestartDialog
 *
 */
final class RestartOkListener implements ActionListener {
	/** Dialog-Referenz */
	private RestartDialog owner;

	/**
	 * OK Knopf auf RestartDialog
	 *
	 * @param owner das Fenster
	 */
	RestartOkListener(final RestartDialog owner) {
		this.owner = owner;
	}

    /**
     * Bestaetigt den Dialog
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
    	// ok() disposes the dialog, then asks the main frame to restart.
    	owner.ok();
    }
}
