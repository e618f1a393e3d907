/*
 * Runnable for the event thread that appends one formatted MIDI message line to the monitor's text
 * area.
 */
package solvato;

import javax.sound.midi.ShortMessage;

final class MessageAppender implements Runnable {

	private ShortMessage message;
	private MidiMonitor monitor;

	MessageAppender(final MidiMonitor m, final ShortMessage message) {
		this.monitor = m;
		this.message = message;
	}

	@Override
	public final void run() {
		// Once the area holds more than 1000 lines it is wiped before appending, which keeps its
		// size bounded.
		if (monitor.panel.inputList.getLineCount() > 1000) {
			monitor.panel.inputList.setText("");
		}
		monitor.panel.inputList.append(MidiMonitor.formatMessage(message));
		monitor.panel.inputList.append("\n");
	}

}
