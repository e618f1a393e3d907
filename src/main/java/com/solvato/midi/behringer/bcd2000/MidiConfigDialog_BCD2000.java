/*
 * Builds a settings panel with two check boxes for the BCD2000 and keeps them in step with the
 * shared MidiPreferences_BCD2000 object. The constructor lays the boxes out. init and cancel copy
 * the stored values into the boxes, and apply copies the boxes back, so an edit stays unsaved
 * until apply runs.
 */
package com.solvato.midi.behringer.bcd2000;

import java.awt.Point;

import javax.swing.BorderFactory;

import solvato.DialogLauncher;
import solvato.TableLayout;
import solvato.CheckBox;
import solvato.MidiConfigPanel;
import solvato.TextLookup;

public class MidiConfigDialog_BCD2000 extends MidiConfigPanel {

	private TextLookup localizer = TextLookup.getInstance();
	private MidiPreferences_BCD2000 prefs = MidiPreferences_BCD2000.getInstance();
	
	private CheckBox cb_changePitchBendValue;

	public static MidiConfigDialog_BCD2000 instance;

	private CheckBox cb_useSolvaToEQOrder;

	/**
	 * Create the dialog.
	 */
	public MidiConfigDialog_BCD2000() {
		setupUI();
	}

	/**
	 * Shows the launcher's window at screen point 100,100; nothing in this method creates this
	 * panel.
	 */
	public static void main(String[] args) {
		DialogLauncher.getInstance().show(true, new Point(100, 100));
	}

	/**
	 * setup the user interface
	 */
	protected void setupUI() {
		// One column and two rows; the add calls below place each box by "column,row".
		double size[][] = { { -2.0 }, { -2.0, -2.0 } };
		setLayout(new TableLayout(size));
		setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		
		// first row
		cb_changePitchBendValue = new CheckBox();
		localizer.localize(cb_changePitchBendValue, "setup/control/midi/device[@id='behringer']/jlabel[@id='use_pitch_bend_buttons_for_pitch_value']");
		add(cb_changePitchBendValue, "0,0");
		
		// second row
		cb_useSolvaToEQOrder = new CheckBox();
		localizer.localize(cb_useSolvaToEQOrder, "setup/control/midi/device[@id='behringer']/jlabel[@id='use_solvato_eq_order']");
		add(cb_useSolvaToEQOrder, "0,1");
	}

	@Override
	public void init() {
		// Read settings from the preferences
		readState();
	}

	@Override
	public void cancel() {
		// Read settings from the preferences
		readState();
	}

	@Override
	public void apply() {
		// Save settings to the preferences
		saveState();
	}

	/**
	 * Each box is checked for null because the boxes exist only once setupUI has run; saveState
	 * uses the same guard.
	 */
	@Override
	public void readState() {
		if(cb_changePitchBendValue != null) {
			cb_changePitchBendValue.setSelected(prefs.isUsePitchBendButtonsForPitchValue());
		}
		if(cb_useSolvaToEQOrder != null) {
			cb_useSolvaToEQOrder.setSelected(prefs.isUseSolvaToEQOrder());
		}
	}

	@Override
	public void saveState() {
		// Save settings to the preferences
		if(cb_changePitchBendValue != null) {
			prefs.setChangePitchBendValue(cb_changePitchBendValue.isSelected());	
		}
		if(cb_useSolvaToEQOrder != null) {
			prefs.setUseSolvaToEqOrder(cb_useSolvaToEQOrder.isSelected());
		}
	}		
}
