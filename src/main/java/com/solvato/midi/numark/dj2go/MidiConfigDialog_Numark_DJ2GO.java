/*
 * Swing settings panel for the DJ2GO with one check box that mirrors the auto-DJ control
 * preference held in the shared singleton preferences object. init and cancel both reload the box
 * from that object, while apply writes the box back and then calls preferencesChanged on it.
 */
package com.solvato.midi.numark.dj2go;

import javax.swing.BorderFactory;

import solvato.TextLookup;
import solvato.CheckBox;
import solvato.MidiConfigPanel;
import solvato.TableLayout;

public class MidiConfigDialog_Numark_DJ2GO extends MidiConfigPanel {
	
	private TextLookup translator = TextLookup.getInstance();
	private MidiPreferences_Numark_DJ2GO prefs = MidiPreferences_Numark_DJ2GO.getInstance();

	private CheckBox cb_usePitchButtonsForAutoDJControls;

	public MidiConfigDialog_Numark_DJ2GO(){
		this.setupUI();
	}
	
	protected void setupUI(){
		
		// TableLayout size array of one column and one row, both given as -2.0; the check box
		// below fills the single cell "0,0".
		double size[][] = {{-2.0},{-2.0}};
		setLayout(new TableLayout(size));
		setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		
	    cb_usePitchButtonsForAutoDJControls = new CheckBox();
	    // The label text comes from a path-style key into the text lookup, not from a literal
	    // string.
	    translator.translate(cb_usePitchButtonsForAutoDJControls, "setup/control/midi/device[@id='numark']/device[@id='dj2go']/jlabel[@id='control_autodj']");
	    this.add(cb_usePitchButtonsForAutoDJControls, "0,0");
		
	}
	
	@Override
	public void init() {
		readState();
	}

	@Override
	public void cancel() {
		// Cancel discards unsaved edits by re-reading the stored value into the box.
		readState();
	}

	@Override
	public void apply() {
		saveState();
		// The value is stored before preferencesChanged is called, so anything run by that call
		// sees the new setting.
		prefs.preferencesChanged();
	}
	
	@Override
	public void readState(){
		cb_usePitchButtonsForAutoDJControls.setSelected(prefs.isControlAutoDJ());

	}
	
	@Override
	public void saveState(){
		prefs.setControlAutoDJ(cb_usePitchButtonsForAutoDJControls.isSelected());
	}
	
}
