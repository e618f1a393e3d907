/*
 * Shows the remote control card, creating the container panel first if it does not exist yet.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoteControlListener implements ActionListener {
	private MidiPanel owner;
	
	RemoteControlListener(MidiPanel panel) {
		this.owner = panel;
	}

	public final void actionPerformed(ActionEvent ev) {
		owner.ensureRemoteControl();
		owner.setCardPanel(owner.remoteControl);
	}	
}
