/*
 * Calls importMidi on the owning MidiRecorderPanel each time the action fires. The event itself is
 * ignored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RunActionListener implements ActionListener {

	private MidiRecorderPanel owner;

	RunActionListener(MidiRecorderPanel view) {
		this.owner = view;
	}

	public final void actionPerformed(ActionEvent e) {
		this.owner.importMidi();
	}
}
