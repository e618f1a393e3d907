/*
 * Swing listener that, for any event, queues a Player2PitchBendReleaseTask through invokeLater, so
 * the second player's pitch bend is released on the event dispatch thread.
 */
package com.solvato.midi.hercules.rmx2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class Player2PitchBendReleaseListener implements ActionListener {
	final ActionMap_HerculesDJConsoleRmx2 console;
	Player2PitchBendReleaseListener(ActionMap_HerculesDJConsoleRmx2 console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		SwingUtilities.invokeLater(new Player2PitchBendReleaseTask(this));
	}
}
