/*
 * Builds a MIDI settings panel with a single check box whose label text is bound through
 * TextLookup to the swap-pitch-and-volume entry. setupUI runs from the constructor and places the
 * box in a one-cell table with a 5-pixel empty border. apply calls saveState and cancel calls
 * readState, and both of those, like init, have empty bodies here.
 */
package com.solvato.midi.vestax.vci100;

import javax.swing.BorderFactory;

import solvato.TextLookup;
import solvato.CheckBox;
import solvato.MidiConfigPanel;
import solvato.TableLayout;

public class MidiConfigDialog_VestaxVCI100 extends MidiConfigPanel {
	private TextLookup textBinder = TextLookup.getInstance();
	
	
	private MidiPreferences_VestaxConsole prefs;

	public static MidiConfigDialog_VestaxVCI100 instance;


	private CheckBox cb_changePitchAndVolume;
	

	public static void main(String[] args) {
	}

	public MidiConfigDialog_VestaxVCI100() {	
		setupUI();
	}
	
	

	/**
	 * Creates the user interface
	 */
	protected void setupUI() {
		// one column and one row, both sized to their preferred size
		double[][] size = { { -2.0 },
				{ -2.0 } };

		setLayout(new TableLayout(size));


		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		cb_changePitchAndVolume = new CheckBox();
		textBinder.bindText(cb_changePitchAndVolume, "setup/control/midi/device[@id='hercules']/jlabel[@id='swap_pitch_volume']");
		add(cb_changePitchAndVolume, "0,0");

	}

	@Override
	public void init() {
		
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
	}

	@Override
	public void saveState() {
	}

}
