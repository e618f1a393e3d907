package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listens on mouse clicks to the "no midi controller hint" panel on the player
 * panels.
 * 
 */
final class NoControllerMouseListener extends MouseAdapter {

	NoControllerMouseListener(final NoControllerPanel panel) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public final void mouseClicked(final MouseEvent e) {
		// Any click on the hint opens the setup dialog at its control page.
		SetupDialog.getInstance().openAt("control", null);
	}

}
