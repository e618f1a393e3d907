/*
 * Empties the monitor's text area and resets the shared static message counter when its button
 * fires, so numbering restarts at zero.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearActionListener implements ActionListener {
	private MidiMonitor monitor;

	ClearActionListener(final MidiMonitor sM) {
		this.monitor = sM;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		monitor.panel.inputList.setText("");
		MidiMonitor.messageCount = 0;
	}

}
