/*
 * Shows one checkbox that mirrors the shared VMS4 preference for disabling mixer controls.
 * readState copies the stored value into the box, and saveState writes it back. apply saves and
 * then calls preferencesChanged.
 */
package com.solvato.midi.americanAudio.vms4;

import javax.swing.BorderFactory;

import solvato.TextLookup;
import solvato.CheckBox;
import solvato.MidiConfigPanel;
import solvato.TableLayout;

public class MidiConfigDialog_VMS4 extends MidiConfigPanel
{
	private TextLookup textBinder = TextLookup.getInstance();
	private MidiPreferences_VMS4 prefs = MidiPreferences_VMS4.getInstance();
	private CheckBox cb_disableMixerControls;

	public MidiConfigDialog_VMS4()
	{
		setupUI();
	}

	protected void setupUI()
	{
		// A single-cell table; the checkbox is placed at cell "0,0".
		double[][] ds = new double[][] { { -2.0 }, { -2.0 } };

		setLayout( new TableLayout( ds ) );
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		cb_disableMixerControls = new CheckBox();
		textBinder.bindText(cb_disableMixerControls, "setup/control/midi/device[@id='vms4']/jlabel[@id='disable_mixer_controls']");
		add( cb_disableMixerControls, "0,0" );
	}

	@Override
	public void init()
	{
		readState();
	}

	@Override
	public void cancel()
	{
		// Cancel drops unsaved edits by reloading the box from the stored preference.
		readState();
	}

	@Override
	public void apply()
	{
		saveState();
		prefs.preferencesChanged();
	}

	@Override
	public void readState()
	{
		cb_disableMixerControls.setSelected( prefs.isDisableMixerControls() );
	}

	@Override
	public void saveState()
	{
		prefs.setDisableMixerControls(cb_disableMixerControls.isSelected());
	}

}
