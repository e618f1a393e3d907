/*
 * Shared state for a MIDI monitor view: it counts each incoming short message, formats messages
 * for display, and wires up the panel's send and clear buttons. Messages are counted even while
 * the panel is hidden, but they are shown only while it is visible, through MessageAppender on the
 * event thread. setDevice subscribes the monitor to the chosen device's input dispatcher.
 */
package solvato;

import com.solvato.midi.midi_learn.MidiDeviceObject;

import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.sound.midi.ShortMessage;
import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingUtilities;

public final class MidiMonitor implements MidiMessageListener {
	/**
	 * Static, so all monitors share it; formatMessage reads it and the clear button resets it.
	 */
	static int messageCount = 0;
	Logger logger = Logger.getLogger(getClass().getName());

	MidiMonitorPanel panel;
	MidiDeviceObject device;

	public MidiMonitor(MidiMonitorPanel panel) {
		this.panel = panel;
	}

	/**
	 * The number shown is the current counter, not a value stored with the message, so the send
	 * path prints whatever count was last received.
	 */
	public static String formatMessage(ShortMessage message) {
		return String
			.format("#%s\tCH: %d\tCommand: %s\t\tData1: %d\t\tData2: %d",
				messageCount, message.getChannel(), MidiMonitorCommand.nameOf(message
						.getCommand()), message.getData1(), message.getData2());
	}

	/**
	 * 
	 * Connects all required listeners with the UI Elements.
	 * 
	 */
	public final void bindListeners() {
		panel.controllerTypeCombo.setModel(new DefaultComboBoxModel(
				MidiMonitorCommand.getCommands()));

		panel.sendButton.addActionListener(new SendActionListener(this));

		panel.clearButton.addActionListener(new ClearActionListener(this));
	}

	@Override
	public final void onShortMessage(final ShortMessage message) {
		messageCount++;
		if (!panel.isShowing()) {
			return;
		}
		SwingUtilities.invokeLater(new MessageAppender(this, message));
	}

	public final void setDevice(MidiDeviceObject m) {
		this.device = m;

		// A null device only clears the field and subscribes to nothing.
		if (m == null) {
			return;
		}

		if (device.getMidiInputDevice() != null) {
			MidiMessageDispatcher dispatcher = device.getMidiInputDevice()
                    .getMidiLogger();

			// Removing first keeps a repeated call with the same device from adding this listener
			// a second time.
			dispatcher.removeListener(this);

			dispatcher.addListener((MidiMessageListener) this);
		}
	}

	/**
	 * Matches digit ranges "lo - hi" with optional spaces, such as "10-12"; the send listener uses
	 * it for both data fields.
	 */
	final static Pattern RANGE_PATTERN = Pattern.compile(
			"(\\d+)\\s*-\\s*(\\d+)", Pattern.CASE_INSENSITIVE);
}
