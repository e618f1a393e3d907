/*
 * Swing settings panel for the Reloop device with one checkbox bound to the swap-pitch-volume flag
 * of the MidiPreferences_Reloop singleton. The constructor builds the UI. init and readState copy
 * the stored flag into the checkbox, apply and saveState write the checkbox back, and cancel
 * discards edits by re-reading the stored flag.
 */
package com.solvato.midi.reloop;

import java.awt.Point;

import javax.swing.BorderFactory;

import solvato.DialogLauncher;
import solvato.TableLayout;
import solvato.CheckBox;
import solvato.MidiConfigPanel;
import solvato.TextLookup;

/**
 * Configuration dialog for the Reloop device.
 *
 */
@SuppressWarnings("serial")
public class MidiConfigDialog_Reloop extends MidiConfigPanel {

	private TextLookup labelProvider      = TextLookup.getInstance();
	private MidiPreferences_Reloop prefs = MidiPreferences_Reloop.getInstance();
	public static MidiConfigDialog_Reloop instance;
	
	// ========================================
	// Fields
	// ========================================
	private CheckBox cb_changePitchAndVolume;

	// ========================================
	// Constructors
	// ========================================

	public MidiConfigDialog_Reloop()
	{
		setupUI();		
	}
	
	// ========================================
	// Methods
	// ========================================

	
	public static void main(String[] args) {
	
		// Standalone entry point that only calls the shared DialogLauncher with the position
		// (100,100).
		DialogLauncher.getInstance().launch(true, new Point(100,100));
	}

	
 
	 
	protected void setupUI() {

		double[][] tl_pattern =
		{ 																// COLUMNS
			/* 0 */ { -2.0 },							// definitions for columns
			//	
	        /* 0 */ { -2.0 },		// definitions for rows
		};
		setLayout(new TableLayout(tl_pattern));

		setBorder( BorderFactory.createEmptyBorder(5,5,5,5) );
		
		cb_changePitchAndVolume = new CheckBox();
		labelProvider.applyText( cb_changePitchAndVolume, "setup/control/midi/device[@id='hercules']/jlabel[@id='swap_pitch_volume']" );
		add(cb_changePitchAndVolume, "0,0");
	}

	
	@Override
	public void init()
	{
		// Guards against init running before setupUI has created the checkbox.
		if (cb_changePitchAndVolume != null) {
			cb_changePitchAndVolume.setSelected(prefs.isSwapPitchVolume());
		}
	}

	@Override
	public void cancel()
	{		
		// Cancel throws away unsaved checkbox changes by reloading the stored preference.
		readState();
	}

	@Override
	public void apply()
	{	
		saveState();
	}
 
	@Override
	public void readState()
	{
		cb_changePitchAndVolume.setSelected(prefs.isSwapPitchVolume());
	}
 
	@Override
	public void saveState()
	{
	
		prefs.setSwapPitchVolume( cb_changePitchAndVolume.isSelected() );
		
	}
}
