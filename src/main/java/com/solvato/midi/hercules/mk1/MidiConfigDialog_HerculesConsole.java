/*
 * Edits one stored setting, whether pitch and volume are swapped, through one checkbox tied to the
 * shared preferences object. init and readState copy the stored flag into the box, apply writes
 * the box back through saveState, and cancel drops edits by reloading the stored flag.
 */
package com.solvato.midi.hercules.mk1;

import net.miginfocom.swing.MigLayout;

import solvato.CheckBox;
import solvato.MidiConfigPanel;
import solvato.TextLookup;

public class MidiConfigDialog_HerculesConsole extends MidiConfigPanel {

	private TextLookup labelResolver = TextLookup.getInstance();
	private MidiPreferences_HerculesConsole prefs = MidiPreferences_HerculesConsole
			.getInstance();

	private CheckBox cb_changePitchAndVolume;
	
	public static MidiConfigDialog_HerculesConsole instance;

	public MidiConfigDialog_HerculesConsole() {
		super();
		setupUI();
	}

	protected void setupUI() {
		setLayout(new MigLayout("ins 5, fill", "[]", "[]"));
		cb_changePitchAndVolume = new CheckBox("Swap pitch/volume");
		labelResolver.bindText(cb_changePitchAndVolume, "setup/control/midi/device[@id='hercules']/jlabel[@id='swap_pitch_volume']");
		add(cb_changePitchAndVolume, "");
	}

	public void init() {
		// Guards against a call before setupUI has built the box; readState and saveState assume
		// it already exists.
		if (cb_changePitchAndVolume != null) {
			cb_changePitchAndVolume.setSelected(prefs.isSwapPitchVolume());
		}
	}

	public void cancel() {
		readState();
	}

	public void apply() {
		saveState();
	}

	public void readState() {
		cb_changePitchAndVolume.setSelected(prefs.isSwapPitchVolume());
	}

	public void saveState() {
		prefs.setSwapPitchVolume(cb_changePitchAndVolume.isSelected());
	}

}
