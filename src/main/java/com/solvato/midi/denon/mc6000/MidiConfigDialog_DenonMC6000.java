/*
 * Settings panel with one check box that mirrors the MC6000 crossfader-disable flag. init and
 * cancel both copy the stored flag into the box, so cancelling throws away unsaved clicks, while
 * apply writes the box back and then calls preferencesChanged.
 */
package com.solvato.midi.denon.mc6000;

import net.miginfocom.swing.MigLayout;

import solvato.TextLookup;
import solvato.CheckBox;
import solvato.MidiConfigPanel;

public class MidiConfigDialog_DenonMC6000 extends MidiConfigPanel {

	private MidiPreferences_DenonMC6000 prefs = MidiPreferences_DenonMC6000.getInstance();

	private CheckBox cb_disableCrossfader;


	public MidiConfigDialog_DenonMC6000() {

		setupUI();
	}


	protected void setupUI() {
		
		setLayout(new MigLayout("ins 5", "[]", "[]"));

		cb_disableCrossfader = new CheckBox(" Disable Crossfader");
		TextLookup.getInstance().translate(cb_disableCrossfader, "setup/control/midi/device[@id='general']/jlabel[@id='disable_crossfader']");
		add(cb_disableCrossfader, "");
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

		// The value is stored first so that the change notice follows the write.
		saveState();
		prefs.preferencesChanged();
	}

	
	@Override
	public void readState() {

		cb_disableCrossfader.setSelected(prefs.isDisableCrossfafer());
	}

	
	@Override
	public void saveState() {

		prefs.setDisableCrossfader(cb_disableCrossfader.isSelected());
	}
}
