/*
 * Settings panel for the controller's jogwheel pitch offset, a single spinner bound to the shared
 * preferences object. The constructor builds the spinner from the stored value, and init and
 * readState (reached through cancel) reload that value into it. apply writes the spinner value
 * back through saveState.
 */
package com.solvato.midi.eksxp10;

import java.util.logging.Logger;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import solvato.TextLookup;
import solvato.CheckBox;
import solvato.MidiConfigPanel;
import solvato.TableLayout;
import solvato.WrappingLabel;

public class MidiConfigDialog_EKS_XP10 extends MidiConfigPanel
{
	@SuppressWarnings("unused")
	private TextLookup resources;
	private MidiPreferences_EKS_XP10 prefs;
	@SuppressWarnings("unused")
	private Logger logger = Logger.getLogger(getClass().getName());

	public static MidiConfigDialog_EKS_XP10 instance;

	@SuppressWarnings("unused")
	private CheckBox cb_changePitchAndVolume;
	private JSpinner spJogwheelOffset;

	public MidiConfigDialog_EKS_XP10()
	{
		resources = TextLookup.getInstance();
		prefs = MidiPreferences_EKS_XP10.getInstance();

		setupUI();
	}
	
	
	/**
	 * sestaveni grafickeho prostredi
	 * sestavit GUI, z GUI zmenit hodnoty, ulozit (aplikovat/zrusit)
	 */
	protected void setupUI()
	{
		// Layout with two columns and one row: the label sits in cell 0,0 and the spinner in cell
		// 1,0.
		double size[][] = { { -2.0, -2.0 }, { -2.0 } };
		TableLayout layout = new TableLayout(size);
		layout.setHGap(5);
		setLayout(layout);

		// The offset is limited to 0 to 50 in steps of 0.1, and the model starts at the stored
		// value.
		SpinnerNumberModel model = new SpinnerNumberModel(prefs.getJogwheelPitchOffset(), 0d, 50d, 0.1d);
		spJogwheelOffset = new JSpinner();
		spJogwheelOffset.setModel(model);
		spJogwheelOffset.setValue(prefs.getJogwheelPitchOffset());

		add(spJogwheelOffset, "1,0");
		add(new WrappingLabel(resources.translate("setup/control/midi/device[@id='eks']/jlabel[@id='jogwheel_offset']/label")), "0,0");
	}

	@Override
	public void init()
	{
		// Guards against a call made before setupUI has created the spinner.
		if (spJogwheelOffset != null)
		{
			spJogwheelOffset.setValue(prefs.getJogwheelPitchOffset());
		}
	}

	@Override
	public void cancel()
	{
		// Cancelling discards unsaved edits by reloading the stored value.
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
		spJogwheelOffset.setValue(prefs.getJogwheelPitchOffset());
	}

	@Override
	public void saveState()
	{
		// The spinner's number model was built from double arguments, so its value is cast to
		// Double.
		prefs.setJoghweelPitchOffset((Double) this.spJogwheelOffset.getValue());
	}

}
