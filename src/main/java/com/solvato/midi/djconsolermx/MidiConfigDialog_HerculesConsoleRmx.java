/*
 * Swing settings panel for the Hercules console preferences: a jogwheel pitch-bend offset, a
 * speed-offset toggle with its own offset, and whether the scratch button controls the Auto-DJ.
 * The constructor builds the widgets in setupUI, which must happen before readState or saveState,
 * since both touch every widget. readState copies the preference values into the widgets and
 * saveState writes them back. cancel reloads from the preferences to discard edits, and apply
 * stores them.
 */
package com.solvato.midi.djconsolermx;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.awt.Point;

import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

import solvato.TextLookup;
import solvato.CheckBox;
import solvato.DialogLauncher;
import solvato.MidiConfigPanel;
import solvato.MidiRadioButton;
import solvato.NumberSpinner;
import solvato.WrappingLabel;

public class MidiConfigDialog_HerculesConsoleRmx extends MidiConfigPanel {
		
	private TextLookup layoutSource = TextLookup.getInstance();
	
	private MidiPreferences_HerculesConsole prefs = MidiPreferences_HerculesConsole.getInstance();
	
	public static MidiConfigDialog_HerculesConsoleRmx instance;

	private CheckBox cb_changePitchAndVolume;
	private NumberSpinner sp_joghweelPitchingOffset;
	private NumberSpinner sp_joghweelPitchingSpeedOffset;
	private CheckBox cb_useJogwheelPitchingSpeedOffset;
	private MidiRadioButton rb_scratch_autodj;


	public MidiConfigDialog_HerculesConsoleRmx() {
		setupUI();
	}
	
	/**
	 * Entry point that hands off to DialogLauncher with the position (100,100).
	 */
	public static void main(String[] args) {
		DialogLauncher.getInstance().launch(true, new Point(100,100));
	}

	protected void setupUI() {
		setLayout(new MigLayout("flowx", "", ""));
		
		add(new WrappingLabel("Jogwheel Pitch Bend Offset (%)"));
		
		// Both spinners take whole percentages from 0 to 100 in steps of 1. SpinnerNumberModel
		// throws IllegalArgumentException if the stored preference is outside that range, for
		// example 120.
		sp_joghweelPitchingOffset = new NumberSpinner(new SpinnerNumberModel(MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset(), 0, 100, 1));
		add(sp_joghweelPitchingOffset, "wrap");


		cb_useJogwheelPitchingSpeedOffset = new CheckBox("Use Speed Offset");
		cb_useJogwheelPitchingSpeedOffset.setSelected(MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset());
		// Spans two cells and wraps, so the checkbox gets a row of its own above the speed-offset
		// label and spinner.
		add(cb_useJogwheelPitchingSpeedOffset, "wrap,span 2 0");
		
		add(new WrappingLabel("Jogwheel Pitch Bend Speed Offset (%)"), "");
		sp_joghweelPitchingSpeedOffset = new NumberSpinner(new SpinnerNumberModel(MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset(), 0, 100, 1));
		add(sp_joghweelPitchingSpeedOffset, "wrap");
		
		rb_scratch_autodj = new MidiRadioButton("use Scratchbutton to control the Auto-DJ");
		// Applies the TextLookup entry found at this XPath-style path to the radio button, after
		// it has been built with the label above.
		TextLookup.getInstance().configure(rb_scratch_autodj, "setup/control/midi/device[@id='hercules']/device[@id='rmx']/jradiobutton[@id='scratch_autoDJ']");
		rb_scratch_autodj.setOpaque(false);
		add(rb_scratch_autodj, "");
	}

	@Override
	public void init() {
		CheckBox cb_changePitchAndVolume = this.cb_changePitchAndVolume;
		readState();
	}

	@Override
	public void cancel() {
		// read state
		readState();
	}
	
	@Override
	public void apply() {
	    saveState();
	}
	
	/**
	 * Runs from both init and cancel. The spinners and checkbox read the singleton on every call,
	 * while the radio button reads through the prefs field taken at construction.
	 */
	@Override
	public void readState() {
		sp_joghweelPitchingOffset.setValue(MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset());
		sp_joghweelPitchingSpeedOffset.setValue(MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset());
		cb_useJogwheelPitchingSpeedOffset.setSelected(MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset());
		
		rb_scratch_autodj.setSelected(prefs.isUseScratchButtonForAutoDJ());
	}
	
	/**
	 * Called by apply. Spinner values go through getIntValue, so only whole percentages are
	 * stored.
	 */
	@Override
	public void saveState() {
		MidiPreferences_HerculesConsole.getInstance().setJogwheelPitchingOffset(sp_joghweelPitchingOffset.getIntValue());
		MidiPreferences_HerculesConsole.getInstance().setJogwheelPitchingSpeedOffset(sp_joghweelPitchingSpeedOffset.getIntValue());
		MidiPreferences_HerculesConsole.getInstance().setUseJogwheelPitchingSpeedOffset(cb_useJogwheelPitchingSpeedOffset.isSelected());
		
		prefs.useScratchButtonForAutoDJ(rb_scratch_autodj.isSelected());
	}

	

}
