/*
 * Shows the MIDI devices card, creating the settings panel first if it does not exist yet.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MidiDeviceListener implements ActionListener {
	private MidiPanel owner;
	
	MidiDeviceListener(MidiPanel panel) {
		this.owner = panel;
	}

	public final void actionPerformed(ActionEvent ev) {
		owner.ensureMidiDevices();
		owner.setCardPanel(owner.midiDevices);
	}	
}
