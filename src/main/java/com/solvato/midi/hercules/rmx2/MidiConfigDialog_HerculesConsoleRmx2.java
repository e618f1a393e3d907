/*
 * Settings panel for the console's jogwheel pitch bend offsets and its scratch button Auto-DJ
 * option. The constructor builds the widgets once through setupUI and seeds them from
 * MidiPreferences_HerculesConsole. readState copies the stored preferences into the widgets, and
 * saveState writes the widget values back. init and cancel both reload through readState, so
 * cancelling throws away edits that were not saved. apply keeps them by calling saveState.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.awt.Point;

import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

import solvato.DialogLauncher;
import solvato.CheckBox;
import solvato.WrappingLabel;
import solvato.MidiConfigPanel;
import solvato.MidiRadioButton;
import solvato.NumberSpinner;
import solvato.TextLookup;

public class MidiConfigDialog_HerculesConsoleRmx2 extends MidiConfigPanel
{
	private TextLookup mixerInstance = TextLookup.getInstance();

	private MidiPreferences_HerculesConsole prefs = MidiPreferences_HerculesConsole.getInstance();

	public static MidiConfigDialog_HerculesConsoleRmx2 instance;

	private CheckBox cb_changePitchAndVolume;

	private NumberSpinner sp_joghweelPitchingOffset;

	private NumberSpinner sp_joghweelPitchingSpeedOffset;

	private CheckBox cb_useJogwheelPitchingSpeedOffset;

	private MidiRadioButton rb_scratch_autodj;

	public MidiConfigDialog_HerculesConsoleRmx2()
	{
		setupUI();
	}

	public static void main(String[] args)
	{
		// Opens the panel on its own through the dialog launcher at screen position 100,100.
		DialogLauncher.getInstance().launch(true, new Point(100, 100));
	}

	protected void setupUI()
	{
		// With flowx, components run left to right, and each "wrap" constraint ends a row, so the
		// panel is built as label-and-field rows.
		setLayout(new MigLayout("flowx", "", ""));
		add(new WrappingLabel("Jogwheel Pitch Bend Offset (%)"));
		// The spinner takes whole percentages from 0 to 100 in steps of 1. SpinnerNumberModel
		// throws an IllegalArgumentException if the stored value is outside that range.
		this.sp_joghweelPitchingOffset = new NumberSpinner(new SpinnerNumberModel(MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset(), 0, 100, 1));
		add(this.sp_joghweelPitchingOffset, "wrap");
		this.cb_useJogwheelPitchingSpeedOffset = new CheckBox("Use Speed Offset");
		this.cb_useJogwheelPitchingSpeedOffset.setSelected(MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset());
		// The checkbox spans two cells, so it sits on its own row above the speed offset field.
		add(this.cb_useJogwheelPitchingSpeedOffset, "wrap,span 2 0");
		add(new WrappingLabel("Jogwheel Pitch Bend Speed Offset (%)"), "");
		this.sp_joghweelPitchingSpeedOffset = new NumberSpinner(new SpinnerNumberModel(MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset(), 0, 100, 1));
		add(this.sp_joghweelPitchingSpeedOffset, "wrap");
		this.rb_scratch_autodj = new MidiRadioButton("use Scratchbutton to control the Auto-DJ");
		// Binds the radio button to a path-style key in the text lookup, which names this setting
		// under the hercules and rmx device entries.
		TextLookup.getInstance().registerSetting(this.rb_scratch_autodj,
			"setup/control/midi/device[@id='hercules']/device[@id='rmx']/jradiobutton[@id='scratch_autoDJ']");
		// Made non-opaque so the panel background shows through behind the button.
		this.rb_scratch_autodj.setOpaque(false);
		add(this.rb_scratch_autodj, "");
	}

	@Override
	public void init()
	{
		CheckBox cb_changePitchAndVolume = this.cb_changePitchAndVolume;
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
	}

	@Override
	public void readState()
	{
		// The spinners and the checkbox fetch the preferences instance on each call, while the
		// radio button reads from the prefs field captured at construction.
		this.sp_joghweelPitchingOffset.setValue(MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset());
		this.sp_joghweelPitchingSpeedOffset.setValue(MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset());
		this.cb_useJogwheelPitchingSpeedOffset.setSelected(MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset());
		this.rb_scratch_autodj.setSelected(this.prefs.isUseScratchButtonForAutoDJ());
	}

	@Override
	public void saveState()
	{
		// Each value is written on every save, including values the user did not change, and
		// getIntValue converts the spinner values back to ints.
		MidiPreferences_HerculesConsole.getInstance().setJogwheelPitchingOffset(this.sp_joghweelPitchingOffset.getIntValue());
		MidiPreferences_HerculesConsole.getInstance().setJogwheelPitchingSpeedOffset(this.sp_joghweelPitchingSpeedOffset.getIntValue());
		MidiPreferences_HerculesConsole.getInstance().setUseJogwheelPitchingSpeedOffset(this.cb_useJogwheelPitchingSpeedOffset.isSelected());
		this.prefs.useScratchButtonForAutoDJ(this.rb_scratch_autodj.isSelected());
	}
}
