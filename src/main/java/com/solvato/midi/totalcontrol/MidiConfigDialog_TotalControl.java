/*
 * Swing settings panel for the Total Control controller: setupUI builds one column holding four
 * mutually exclusive pitch button mode radio buttons and three check boxes. readState copies the
 * shared MidiPreferences_TotalControl values into these widgets, and saveState writes them back.
 * init and cancel both reload from the preferences, so cancelling discards unsaved widget changes,
 * while apply stores them. setupUI must run before readState or saveState because both use the
 * widget fields it assigns, and the constructor ensures that order.
 */
package com.solvato.midi.totalcontrol;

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

public class MidiConfigDialog_TotalControl extends MidiConfigPanel {
	
	private TextLookup uiConfigLoader = TextLookup.getInstance();
	/**
	 * This is the shared singleton, so values saved here are the same ones
	 * MidiInputMap_TotalControl reads when it rebuilds its map.
	 */
	private MidiPreferences_TotalControl prefs = MidiPreferences_TotalControl.getInstance();
	
	public static MidiConfigDialog_TotalControl instance;
	
	
	private MidiRadioButton rb_pitchValue;
	private MidiRadioButton rb_pitchBend;
	private MidiRadioButton rb_search;
	private MidiRadioButton rb_loop;
	private CheckBox cb_disableCrossfader;
	private CheckBox cb_useScratchButtonAsADJ;
	private CheckBox cb_disableJogwheels;
	
	public MidiConfigDialog_TotalControl() {
		super();

		setupUI();
	}
	
	/**
	 * Standalone entry point that only calls DialogLauncher.
	 */
	public static void main(String[] args) {		 
		DialogLauncher.getInstance().launch(true, new Point(100, 100));
	}
	
	
	protected void setupUI() {
		// One column and five rows are declared; the constraint strings below place components in
		// rows 1 to 4, so row 0 stays empty.
		double[][] size =
			{
			{-2.0}, // Columns 
			{-2.0, -2.0, -2.0, -2.0, -2.0} // Rows 
			}; 	
		
		
		TableLayout layout = new TableLayout(size);
		this.setLayout(layout);
		this.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		
		JPanel panel;
		
		WrappingLabel lb1 = new WrappingLabel("pitch_buttons_behaviour");
		TextLookup.getInstance().configure(lb1, "setup/control/midi/device[@id='totalcontrol']/jlabel[@id='pitch_buttons_behaviour']");
		lb1.setFont(lb1.getFont().deriveFont(Font.BOLD));
		// The bold heading and the four radio buttons share one transparent sub-panel in row 1.
		panel = new JPanel();
		panel.setOpaque(false);
		this.add(panel, "0,1");
		panel.add(lb1);
		
		rb_pitchValue = new MidiRadioButton("Pitch Value");
		TextLookup.getInstance().configure(rb_pitchValue, "setup/control/midi/device[@id='totalcontrol']/jradiobutton[@id='pitch_value']");
		rb_pitchValue.setOpaque(false);
		panel.add(rb_pitchValue);

		rb_pitchBend = new MidiRadioButton("Pitch Bend");
		TextLookup.getInstance().configure(rb_pitchBend, "setup/control/midi/device[@id='totalcontrol']/jradiobutton[@id='pitch_bend']");
		rb_pitchBend.setOpaque(false);
		panel.add(rb_pitchBend);

		rb_search = new MidiRadioButton("Search");
		TextLookup.getInstance().configure(rb_search, "setup/control/midi/device[@id='totalcontrol']/jradiobutton[@id='search']");
		rb_search.setOpaque(false);
		panel.add(rb_search);

		rb_loop = new MidiRadioButton("Loop");
		TextLookup.getInstance().configure(rb_loop, "setup/control/midi/device[@id='totalcontrol']/jradiobutton[@id='loop']");
		rb_loop.setOpaque(false);
		panel.add(rb_loop);

		// Grouping makes the four buttons mutually exclusive, so saveState sees at most one of
		// them selected.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(rb_pitchBend);
		buttonGroup.add(rb_pitchValue);
		buttonGroup.add(rb_search);
		buttonGroup.add(rb_loop);
		
		cb_disableCrossfader = new CheckBox(" Disable Crossfader");
		TextLookup.getInstance().configure(cb_disableCrossfader, "setup/control/midi/device[@id='general']/jlabel[@id='disable_crossfader']");
		this.add(cb_disableCrossfader, "0,2");

		cb_disableJogwheels = new CheckBox(" Disable Jogwheels");
		TextLookup.getInstance().configure(cb_disableJogwheels, "setup/control/midi/device[@id='general']/jlabel[@id='disable_jogwheels']");
		this.add(cb_disableJogwheels, "0,3");
		
		cb_useScratchButtonAsADJ = new CheckBox("");
		TextLookup.getInstance().configure(cb_useScratchButtonAsADJ, "setup/control/midi/device[@id='totalcontrol']/jlabel[@id='use_control_adj']");
		this.add(cb_useScratchButtonAsADJ, "0,4");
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
	}


	@Override
	public void readState() {
		// Each stored mode selects its own radio button, and a value outside 0 to 3, say 7, falls
		// to the default branch and shows Pitch Value. With nothing stored, the preference getter
		// yields 0, so Pitch Bend is shown.
		switch (prefs.getPitchButtonMode()) {
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_PITCH_BEND:
			rb_pitchBend.setSelected(true);
			break;
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_PITCH_VALUE:
			rb_pitchValue.setSelected(true);
			break;
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_SEARCH:
			rb_search.setSelected(true);
			break;
		case MidiPreferences_TotalControl.PITCH_BUTTON_MODE_LOOP:
			rb_loop.setSelected(true);
			break;
		default:
			rb_pitchValue.setSelected(true);
			break;
		}

		cb_useScratchButtonAsADJ.setSelected(prefs.isControlAutoDJ());
		cb_disableCrossfader.setSelected(prefs.isDisableCrossfader());
		cb_disableJogwheels.setSelected(prefs.isDisableJogwheels());
}

	@Override
	public void saveState() {
		
		// Pitch Bend is checked first; among the rest, the first selected button in the order
		// value, search, loop decides. If the group has no selection at all, the final else also
		// stores Pitch Bend, which matches the preference default.
		if (!rb_pitchBend.isSelected()) {
			if (rb_pitchValue.isSelected()) 
				prefs.setPitchButtonMode(MidiPreferences_TotalControl.PITCH_BUTTON_MODE_PITCH_VALUE);
			else if (rb_search.isSelected())
				prefs.setPitchButtonMode(MidiPreferences_TotalControl.PITCH_BUTTON_MODE_SEARCH);
			else if (rb_loop.isSelected())
				prefs.setPitchButtonMode(MidiPreferences_TotalControl.PITCH_BUTTON_MODE_LOOP);
			else
				prefs.setPitchButtonMode(MidiPreferences_TotalControl.PITCH_BUTTON_MODE_PITCH_BEND);
		} else
			prefs.setPitchButtonMode(MidiPreferences_TotalControl.PITCH_BUTTON_MODE_PITCH_BEND);
		
		// The auto-DJ and crossfader keys, like the pitch button mode, are among the keys whose
		// change events make MidiInputMap_TotalControl rebuild its map; the jogwheel key is not.
		prefs.setControlAutoDJ(cb_useScratchButtonAsADJ.isSelected());
		prefs.setDisableCrossfader(cb_disableCrossfader.isSelected());
		prefs.setDisableJogwheels(cb_disableJogwheels.isSelected());

	}
	
	
}
