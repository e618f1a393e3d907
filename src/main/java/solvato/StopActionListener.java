/*
 * Calls exportMidi on the owning MidiRecorderPanel each time the action fires. The event itself is
 * ignored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopActionListener implements ActionListener {

	private MidiRecorderPanel owner;


	StopActionListener(MidiRecorderPanel view) {
		this.owner = view;
	}

	public final void actionPerformed(ActionEvent e) {
		this.owner.exportMidi();
	}
}
