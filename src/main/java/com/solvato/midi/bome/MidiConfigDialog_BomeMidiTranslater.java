/*
 * Shows a settings panel where the user chooses how the pitch buttons behave, either pitch bend or
 * pitch value, and stores the choice as mode 0 or 1 in the device preferences. The constructor
 * builds the widgets, so they exist before init, cancel or apply run. init and cancel load the
 * stored mode into the buttons. apply writes the mode back and then tells the preferences object
 * that it changed.
 */
package com.solvato.midi.bome;

import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import solvato.TextLookup;
import solvato.CheckBox;
import solvato.DialogLauncher;
import solvato.MidiConfigPanel;
import solvato.MidiRadioButton;
import solvato.TableLayout;
import solvato.WrappingLabel;

public class MidiConfigDialog_BomeMidiTranslater extends MidiConfigPanel {

	private TextLookup setupManager = TextLookup.getInstance();
	private MidiPreferences_BomeMidiTranslater prefs = MidiPreferences_BomeMidiTranslater.getInstance();
	public static MidiPreferences_BomeMidiTranslater instance;

	private MidiRadioButton rb_pitchValue;
	private MidiRadioButton rb_pitchBend;
	
	private MidiRadioButton rb_search;
	private CheckBox cb_disableCrossfader;
	
	
	public MidiConfigDialog_BomeMidiTranslater() {
		super();
		setupUI();
	}

	public static void main(String arg[]) {
		DialogLauncher.getInstance().show(true, new Point(100, 100));
	}
	
	
	protected void setupUI() {

		double border = 5;
		// one column, two rows, all preferred size
		double size[][] = { { -2.0 }, { -2.0, -2.0 } };
		TableLayout tl = new TableLayout(size);
		super.setLayout(tl);

		this.setBorder(BorderFactory.createEmptyBorder((int) border, (int) border, (int) border, (int) border));

		
		WrappingLabel lb = new WrappingLabel("pitch_buttons_behaviour");
		TextLookup.getInstance().register(lb, "setup/control/midi/device[@id='denon']/jlabel[@id='pitch_buttons_behaviour']");
		lb.setFont(lb.getFont().deriveFont(Font.BOLD));
		
		
		
		JPanel pnl;
		
		pnl = new JPanel();
		pnl.setOpaque(false);
		// The panel goes in row 1, the second row, so row 0 stays empty.
		this.add(pnl, "0,1");
		pnl.add(lb);
		rb_pitchValue = new MidiRadioButton( " Pitch Value");
		TextLookup.getInstance().register(rb_pitchValue, "setup/control/midi/device[@id='denon']/jradiobutton[@id='pitch_value']" );
		pnl.add(rb_pitchValue);
		rb_pitchBend = new MidiRadioButton( " Pitch Bend");
		TextLookup.getInstance().register(rb_pitchBend, "setup/control/midi/device[@id='denon']/jradiobutton[@id='pitch_bend']");
		pnl.add(rb_pitchBend);
		
		// The ButtonGroup allows at most one of the two buttons to be selected, so saveState sees
		// either one selection or none.
		ButtonGroup bg = new ButtonGroup();
		bg.add(rb_pitchBend);
		bg.add(rb_pitchValue);
	}

	@Override
	public void init() {
		readState();
	}

	@Override
	public void cancel() {
		readState();
	}

	@Override
	public void apply() {
		saveState();
		MidiPreferences_BomeMidiTranslater.getInstance().preferencesChanged();
	}

	@Override
	public void readState() {
		// Mode 0 selects pitch bend; mode 1 and any unknown mode select pitch value.
		int mode = prefs.getPitchButtonMode();
		switch (mode) {
			case 0:		rb_pitchBend.setSelected(true); break;			// pitch bend
			case 1:		rb_pitchValue.setSelected(true); break;			// pitch value
			default:	rb_pitchValue.setSelected(true); break;
		}
		
	}

	@Override
	public void saveState() {
		// Writes 1 only when pitch value alone is selected. Pitch bend, or no selection at all,
		// writes 0.
		if (!rb_pitchBend.isSelected() && rb_pitchValue.isSelected()) {
			this.prefs.setPitchButtonMode(1);
		} else {
			this.prefs.setPitchButtonMode(0);
		}
	}

}
