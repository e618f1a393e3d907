/*
 * Builds the MIDI monitor view: a MIDI OUT row with channel, controller type, two data fields and
 * a Send button, above a MIDI IN text area with a Clear button. The public fields are there for
 * the MidiMonitor made last, which binds its listeners to them, and setDevice hands the device on
 * to that monitor.
 */
package solvato;

import com.solvato.midi.midi_learn.MidiDeviceObject;

import java.util.logging.Logger;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class MidiMonitorPanel extends JPanel {
	private final MidiMonitor monitor;

	public PathField channelField;
	public ChoiceBox controllerTypeCombo;
	public PathField data1Field;
	public PathField data2Field;
	public Button sendButton;
	public FlexTextArea inputList;
	public Button clearButton;
	private DualScrollPane inputScrollPane;

	public MidiMonitorPanel() {
		// With flowy the two sections stack in one column, and only the second row grows, so the
		// MIDI IN list takes the spare height.
		super(new MigLayout("flowy", "[fill,grow]", "[][fill,grow]"));
		Logger.getLogger(getClass().getName());

		{
			final WrappingLabel midiChannelLabel = new WrappingLabel("Channel");
			final WrappingLabel controllerTypeLabel = new WrappingLabel(
					"Controller Type");
			final WrappingLabel data1Label = new WrappingLabel("Data 1");
			final WrappingLabel data2Label = new WrappingLabel("Data 2");
			channelField = new PathField("");
			controllerTypeCombo = new ChoiceBox();
			data1Field = new PathField("");
			data2Field = new PathField("");
			sendButton = new Button("Send");

			// Push gaps at both ends center the five columns; the labels fill the first row and
			// newline puts the inputs under them.
			final JPanel outPanel = new JPanel(new MigLayout("", "push[][][][][]push", "[][]"));
			outPanel.setBorder(PanelBorders.createTitledBorder("MIDI OUT", outPanel));
			outPanel.add(midiChannelLabel);
			outPanel.add(controllerTypeLabel);
			outPanel.add(data1Label);
			outPanel.add(data2Label);
			// 50:50: gives a minimum and preferred width of 50 pixels with no maximum.
			outPanel.add(channelField, "newline, w 50:50:");
			outPanel.add(controllerTypeCombo, "");
			outPanel.add(data1Field, "w 50:50:");
			outPanel.add(data2Field, "w 50:50:");
			outPanel.add(sendButton, "");
			this.add(outPanel, "grow");
		}

		{
			inputList = new FlexTextArea();
			clearButton = new Button("Clear");

			final JPanel inPanel = new JPanel(new MigLayout("ins 0", "[fill,grow]",
					"[fill,grow][]"));
			inPanel.setBorder(PanelBorders.createTitledBorder("MIDI IN", inPanel));
			inputScrollPane = new DualScrollPane(inputList);
			inPanel.add(inputScrollPane, "grow");
			inPanel.add(clearButton, "newline, align right, w pref!");
			this.add(inPanel, "grow");
		}
		addAncestorListener(new MidiMonitorDefaultButtonListener(this));

		// Kept as the last step, so every component field is set before the monitor binds its
		// listeners.
		monitor = new MidiMonitor(this);
		monitor.bindListeners();
	}

	public final void setDevice(final MidiDeviceObject device) {
		monitor.setDevice(device);
	}

}
