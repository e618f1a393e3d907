/*
 * Action listener that does nothing when it fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {
	NoOpActionListener(ArtistInfoWidget owner) {
	}

	public final void actionPerformed(ActionEvent e) {
	}
}
