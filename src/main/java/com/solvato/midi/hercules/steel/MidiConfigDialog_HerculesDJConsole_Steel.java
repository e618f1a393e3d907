/*
 * Settings panel for the Steel console with two check boxes: one swaps the pitch and volume
 * faders, and one gives the scratch button the Auto-DJ role. Both values live in the shared
 * Hercules preferences singleton. The constructor builds the widgets, and init and readState copy
 * the stored values into them. apply writes them back through saveState, while cancel re-reads the
 * stored values so unsaved ticks are dropped.
 */
package com.solvato.midi.hercules.steel;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import net.miginfocom.swing.MigLayout;

import solvato.TextLookup;
import solvato.CheckBox;
import solvato.MidiConfigPanel;

public class MidiConfigDialog_HerculesDJConsole_Steel extends MidiConfigPanel {
	private TextLookup xpathBinder = TextLookup.getInstance();
	private MidiPreferences_HerculesConsole prefs = MidiPreferences_HerculesConsole.getInstance();

	private CheckBox rb_scratch_autodj;
	private CheckBox cb_changePitchAndVolume;

	public MidiConfigDialog_HerculesDJConsole_Steel () {
		setupUI();
	}

	@Override
	public void init () {
		if (cb_changePitchAndVolume != null)
			cb_changePitchAndVolume.setSelected(prefs.isSwapPitchVolume());
		
		readState();
	}

	@Override
	public void apply () {
		saveState();
	}

	@Override
	public void cancel () {
		readState();
	}

	@Override
	public void readState() {
		rb_scratch_autodj.setSelected(prefs.isUseScratchButtonForAutoDJ());
		
		cb_changePitchAndVolume.setSelected(prefs.isSwapPitchVolume());
	}

	@Override
	public void saveState() {
		prefs.useScratchButtonForAutoDJ(rb_scratch_autodj.isSelected()); 
		
		prefs.setSwapPitchVolume(cb_changePitchAndVolume.isSelected());
	}	

	protected void setupUI() {
		// flowx lays components out left to right, so the newline constraint on the second box is
		// what puts it on its own row below the first.
		setLayout (new MigLayout("flowx", "", ""));

			cb_changePitchAndVolume = new CheckBox("Swap pitch/volume");
			xpathBinder.bindXpath(cb_changePitchAndVolume, "setup/control/midi/device[@id='hercules']/jlabel[@id='swap_pitch_volume']");

			add(cb_changePitchAndVolume, "");


			rb_scratch_autodj = new CheckBox("use Scratchbutton to control the Auto-DJ");
			xpathBinder.bindXpath(rb_scratch_autodj, "setup/control/midi/device[@id='hercules']/device[@id='rmx']/jradiobutton[@id='scratch_autoDJ']");		
			rb_scratch_autodj.setOpaque(false);		

			add(rb_scratch_autodj, "newline");

	}
}
