package com.solvato.midi.denon.sc2000;

import javax.swing.JFrame;

/**
 * A window for adding media whose focused list the controller's row knob moves through.
 */
public abstract class AddMediaFrame extends JFrame {

	/**
	 * Moves the selection of the focused list by the given number of rows (negative = up).
	 */
	public abstract void changeRowInSelectedComponent(int rows);
}
