/*
 * On any action event, it queues a Player2TransportOffTask with invokeLater, so the second
 * player's transport is deactivated on the event dispatch thread.
 */
package com.solvato.midi.hercules.rmx2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class Player2TransportOffListener implements ActionListener {
	final ActionMap_HerculesDJConsoleRmx2 console;
	Player2TransportOffListener(ActionMap_HerculesDJConsoleRmx2 console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		SwingUtilities.invokeLater(new Player2TransportOffTask(this));
	}
}
