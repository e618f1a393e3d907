/*
 * Settings panel for choosing how the console's pitch buttons behave, either pitch bend or pitch
 * value, as a mode stored in the shared console preferences. readState copies the stored mode into
 * the two radio buttons, and saveState copies the selection back. init and cancel reload from the
 * preferences, while apply saves and then calls preferencesChanged. setupUI runs in the
 * constructor, so the buttons exist before any state method reads them.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import solvato.TextLookup;
import solvato.MidiConfigPanel;
import solvato.MidiRadioButton;
import solvato.TableLayout;
import solvato.WrappingLabel;

public class MidiConfigDialog_VestaxVCI_400 extends MidiConfigPanel {

	private TextLookup setupReader = TextLookup.getInstance();

	private MidiPreferences_VestaxConsole prefs = MidiPreferences_VestaxConsole.getInstance();
	private MidiRadioButton rb_pitchValue;
	private MidiRadioButton rb_pitchBend;

	public MidiConfigDialog_VestaxVCI_400() {

		super();
		setupUI();
	}

	protected void setupUI() {

		double sizeAll[][] = { { -2 }, { -2, -2 } };
		setLayout(new TableLayout(sizeAll));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		WrappingLabel label2 = new WrappingLabel();
		TextLookup.getInstance().configure(label2, "setup/control/midi/device[@id='vestax']/jlabel[@id='pitch_buttons_behaviour']");
		Font labelFont = label2.getFont();
		labelFont = labelFont.deriveFont(Font.BOLD);
		label2.setFont(labelFont);

		JPanel panel = new JPanel();
		panel.setOpaque(false);
		add(panel, "0,1");
		panel.add(label2);

		rb_pitchValue = new MidiRadioButton(" Pitch Value");
		rb_pitchValue.setOpaque(false);
		TextLookup.getInstance().configure(rb_pitchValue, "setup/control/midi/device[@id='denon']/jradiobutton[@id='pitch_value']");
		panel.add(rb_pitchValue);

		rb_pitchBend = new MidiRadioButton(" Pitch Bend");
		rb_pitchBend.setOpaque(false);
		TextLookup.getInstance().configure(rb_pitchBend, "setup/control/midi/device[@id='denon']/jradiobutton[@id='pitch_bend']");
		panel.add(rb_pitchBend);

		// Grouping makes the two buttons mutually exclusive, so at most one is selected when
		// saveState checks them.
		ButtonGroup group = new ButtonGroup();
		group.add(rb_pitchBend);
		group.add(rb_pitchValue);

	}

	@Override
	public void init() {
		readState();
	}

	@Override
	public void cancel() {
		// Reloading from the preferences discards any selection made since the last apply.
		readState();
	}

	@Override
	public void apply() {
		saveState();
		prefs.preferencesChanged();
	}

	@Override
	public void readState() {
		// Mode 0 selects pitch bend; 1 and any other stored value select pitch value.
		switch (prefs.getPitchButtonMode()) {
		case 0:
			rb_pitchBend.setSelected(true);
			break;
		case 1:
			rb_pitchValue.setSelected(true);
			break;
		default:
			rb_pitchValue.setSelected(true);
			break;
		}
	}

	@Override
	public void saveState() {
		if (rb_pitchBend.isSelected()) {
			prefs.setPitchButtonMode(0);
		} else if (rb_pitchValue.isSelected()) {
			prefs.setPitchButtonMode(1);
		} else {
			// Reached only if neither button is selected, for example before readState has run,
			// and stores pitch bend.
			prefs.setPitchButtonMode(0);
		}
	}

}
