/*
 * Shows a panel with two exclusive radio buttons for how the pitch buttons behave, and maps the
 * selected button to the integer pitch-button mode held in the shared preferences singleton. Both
 * init and cancel reload the buttons from preferences, so unapplied choices are discarded. Apply
 * writes the selection back before calling preferencesChanged.
 */
package com.solvato.midi.denon.hc4500;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import solvato.TextLookup;
import solvato.MidiConfigPanel;
import solvato.MidiRadioButton;
import solvato.TableLayout;
import solvato.WrappingLabel;

@SuppressWarnings("serial")
public class MidiConfigDialog_DenonHC4500 extends MidiConfigPanel
{
	private TextLookup setupManager = TextLookup.getInstance();

	/**
	 * Shared singleton, so the mode saved here is the one other users of the preferences read.
	 */
	private MidiPreferences_DenonHC4500 prefs = MidiPreferences_DenonHC4500.getInstance();

	private MidiRadioButton rb_pitchValue;

	private MidiRadioButton rb_pitchBend;

	public MidiConfigDialog_DenonHC4500()
	{
		setupUI();
	}

	protected void setupUI()
	{
		// -2.0 = preferred size for the column and both rows
		double size[][] =
		{
			{ -2.0 },
			{ -2.0, -2.0 }
		};
		// One column and two rows; the panel below goes into column 0, row 1, and row 0 holds no
		// component.
		setLayout(new TableLayout(size));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		WrappingLabel p = new WrappingLabel();
		TextLookup.getInstance().localize(p, "setup/control/midi/device[@id='denon']/jlabel[@id='pitch_buttons_behaviour']");
		p.setFont(p.getFont().deriveFont(Font.BOLD));

		JPanel panel = new JPanel();
		panel.setOpaque(false);
		this.add(panel, "0,1");

		panel.add(p);

		rb_pitchValue = new MidiRadioButton(" Pitch Value");
		rb_pitchValue.setOpaque(false);
		TextLookup.getInstance().localize(rb_pitchValue, "setup/control/midi/device[@id='denon']/jradiobutton[@id='pitch_value']");
		panel.add(rb_pitchValue);

		rb_pitchBend = new MidiRadioButton(" Pitch Bend");
		rb_pitchBend.setOpaque(false);
		TextLookup.getInstance().localize(rb_pitchBend, "setup/control/midi/device[@id='denon']/jradiobutton[@id='pitch_bend']");
		panel.add(rb_pitchBend);

		// Grouping makes the choice exclusive, so after readState exactly one button is selected.
		ButtonGroup g = new ButtonGroup();
		g.add(rb_pitchBend);
		g.add(rb_pitchValue);

	}

	@Override
	public void init()
	{
		readState();
	}

	@Override
	public void cancel()
	{
		readState();
	}

	@Override
	public void apply()
	{
		saveState();
		// Saving first means preferencesChanged runs with the new mode already stored.
		prefs.preferencesChanged();
	}

	/*
	 * Pitch button mode: 0 = pitch bend, 1 = pitch value.
	 */
	@Override
	public void readState()
	{
		 // Mode 1 selects pitch value, and so does any value other than 0 or 1, such as 2.
		 switch(prefs.getPitchButtonMode())
		 {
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
	public void saveState()
	{
		// If neither button is selected, the final branch stores 0, which is pitch bend.
		if(rb_pitchBend.isSelected())
		{
			prefs.setPitchButtonMode(0);
		}
		else if(rb_pitchValue.isSelected())
		{
			prefs.setPitchButtonMode(1);
		}
		else
		{
			prefs.setPitchButtonMode(0);
		}
	}

}
