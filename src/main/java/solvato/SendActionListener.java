/*
 * Builds and sends short messages from the monitor panel's fields: the channel, the command chosen
 * in the combo, and two data fields that may each hold a single number or a range. One message is
 * sent for each combination of the two ranges, and each is printed before it goes to the monitor's
 * device.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.regex.Matcher;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.ShortMessage;

final class SendActionListener implements ActionListener {
	private MidiMonitor monitor;

	SendActionListener(final MidiMonitor sM) {
		this.monitor = sM;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		// A non-numeric channel throws NumberFormatException here, and nothing is sent.
		final int channel = Integer.valueOf(monitor.panel.channelField.getText());

		Matcher data1Matcher = MidiMonitor.RANGE_PATTERN
				.matcher(monitor.panel.data1Field.getText());
		Matcher data2Matcher = MidiMonitor.RANGE_PATTERN
				.matcher(monitor.panel.data2Field.getText());

		int data1Min;
		int data1Max;
		int data2Min;
		int data2Max;

		// A field such as "10-12" gives min 10 and max 12, and a plain "5" gives 5 to 5; any other
		// text throws NumberFormatException.
		if (data1Matcher.matches()) {
			data1Min = Integer.valueOf(data1Matcher.group(1));
			data1Max = Integer.valueOf(data1Matcher.group(2));
		} else {
			data1Min = data1Max = Integer.valueOf(monitor.panel.data1Field.getText());
		}
		if (data2Matcher.matches()) {
			data2Min = Integer.valueOf(data2Matcher.group(1));
			data2Max = Integer.valueOf(data2Matcher.group(2));
		} else {
			data2Min = data2Max = Integer.valueOf(monitor.panel.data2Field.getText());
		}

		// The nested loops send every combination: data1 10-11 with data2 0-1 gives four messages.
		// A minimum above its maximum sends nothing.
		for (int data1 = data1Min; data1 <= data1Max; data1++) {
			final MidiMonitorCommand selectedItem = (MidiMonitorCommand) monitor.panel.controllerTypeCombo
				.getSelectedItem();
			for (int data2 = data2Min; data2 <= data2Max; data2++) {
				final ShortMessage message = new ShortMessage();
				// Out-of-range values, such as data above 127, make setMessage fail; that pair is
				// logged and skipped, and the remaining pairs are still sent.
				try {
					message.setMessage(selectedItem.getCommand(), channel, data1,
						data2);
				} catch (final InvalidMidiDataException e) {
					monitor.logger.log(Level.WARNING, "", e);
					continue;
				}
				
				System.out.println("MIDI OUT: "+ MidiMonitor.formatMessage(message));
				
				// Stamped with wall-clock milliseconds; the monitor's device must be set before
				// sending.
				monitor.device.sendShortMessage(message, System
					.currentTimeMillis());
			}
		}
	}
}
