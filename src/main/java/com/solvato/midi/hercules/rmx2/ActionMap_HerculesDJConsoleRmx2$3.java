package com.solvato.midi.hercules.rmx2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ActionMap_HerculesDJConsoleRmx2$3 implements ActionListener {
	final ActionMap_HerculesDJConsoleRmx2 console;
	ActionMap_HerculesDJConsoleRmx2$3(ActionMap_HerculesDJConsoleRmx2 console) {
		this.console = console;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Defers the work to the Swing event thread, so it runs after this event returns.
		SwingUtilities.invokeLater(new ActionMap_HerculesDJConsoleRmx2$3$1(this));
	}
}
