/*
 * Builds a compact console panel that stacks three boxes vertically: effects-button mode (FX or
 * Alt.), pitch-slider mode (Pitch or Vol.), and a scratch sensitivity spinner. Choices are written
 * to the preferences singleton as soon as a button is picked, through item listeners, rather than
 * on an apply step. The constructor has to run setupUI before readState, because readState uses
 * the radio-button fields that the create methods assign. readState selects buttons from the
 * stored modes before it attaches the listeners, so the initial selection is not written back.
 */
package com.solvato.midi.denon.hc4500;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

import solvato.TextLookup;
import solvato.MidiConsolePanel;
import solvato.MidiRadioButton;
import solvato.ScratchSensitivitySpinner;
import solvato.UiColors;

public class MidiInfoPanel_DenonHC4500 extends MidiConsolePanel
{
	private TextLookup setupManager = TextLookup.getInstance();

	MidiRadioButton b_fx_mode_fx;

	MidiRadioButton b_fx_mode_alternative;

	MidiPreferences_DenonHC4500 prefs = MidiPreferences_DenonHC4500.getInstance();

	MidiRadioButton b_pitchslider_mode_volume;

	MidiRadioButton b_pitchslider_mode_pitch;

	public MidiInfoPanel_DenonHC4500()
	{
		setupUI();
		readState();
	}

	private void setupUI()
	{
		setOpaque(false);
		// Zero insets; flowy places each added box in its own row of a single column that fills
		// and grows.
		setLayout(new MigLayout("ins 0, flowy", "[fill,grow]", "[][][]"));

		add(createEffectsModePanel(), "");
		add(createPitchSliderModePanel(), "");
		add(createJogwheelScratchPanel(), "");
	}

	private JPanel createJogwheelScratchPanel()
	{
		JPanel midiInfoBox = getMidiInfoBox("Scratch Sensitivity");
		// Push gaps on both sides centre the spinner in the box.
		midiInfoBox.setLayout(new MigLayout("ins 0", "push[]push", "[]"));
		midiInfoBox.add(new ScratchSensitivitySpinner(), "");
		return midiInfoBox;
	}

	public JPanel createEffectsModePanel()
	{
		ButtonGroup group = new ButtonGroup();

		b_fx_mode_fx = new MidiRadioButton("FX".toUpperCase());
		b_fx_mode_fx.setFont(UiColors.getInstance().font);
		b_fx_mode_fx.setForeground(Color.white);
		// FX is preselected; readState then overrides this from the stored mode.
		b_fx_mode_fx.setSelected(true);
		b_fx_mode_fx.setOpaque(false);

		b_fx_mode_alternative = new MidiRadioButton("Alt.".toUpperCase());
		b_fx_mode_alternative.setFont(UiColors.getInstance().font);
		b_fx_mode_alternative.setForeground(Color.white);
		b_fx_mode_alternative.setOpaque(false);

		group.add(b_fx_mode_fx);
		group.add(b_fx_mode_alternative);

		JXPanel midiInfoBox = getMidiInfoBox("Effects Button Mode");
		// Push on both sides centres the pair, and 2:: keeps a gap of at least 2 between the
		// buttons.
		midiInfoBox.setLayout(new MigLayout("ins 0", "push[]2::[]push", "[]"));

		midiInfoBox.add(b_fx_mode_fx, "");
		midiInfoBox.add(b_fx_mode_alternative, "");

		return midiInfoBox;
	}

	public JPanel createPitchSliderModePanel()
	{
		ButtonGroup group = new ButtonGroup();

		b_pitchslider_mode_pitch = new MidiRadioButton("Pitch");
		b_pitchslider_mode_pitch.setFont(UiColors.getInstance().font);
		b_pitchslider_mode_pitch.setForeground(Color.white);
		b_pitchslider_mode_pitch.setSelected(true);
		b_pitchslider_mode_pitch.setOpaque(false);

		// Unlike the Pitch button, this one comes from the inherited factory method; the
		// sizeVariant property requests small rendering from look-and-feels that support it.
		b_pitchslider_mode_volume = getMidiInfoPanelRadioButton("Vol.");
		b_pitchslider_mode_volume.putClientProperty("JComponent.sizeVariant", "small");
		b_pitchslider_mode_volume.setFont(UiColors.getInstance().font);
		b_pitchslider_mode_volume.setForeground(Color.white);
		b_pitchslider_mode_volume.setOpaque(false);

		group.add(b_pitchslider_mode_pitch);
		group.add(b_pitchslider_mode_volume);

		JPanel midiInfoBox = getMidiInfoBox("Pitch Slider Mode");
		midiInfoBox.setLayout(new MigLayout("ins 0, flowx", "push[]2::[]push", "[]"));

		midiInfoBox.add(b_pitchslider_mode_pitch, "");
		midiInfoBox.add(b_pitchslider_mode_volume, "");

		return midiInfoBox;
	}

	/*
	 * Effects mode: 0 = FX, 1 = alternative.
	 * Pitch slider mode: 0 = pitch, 1 = volume.
	 */
	public void readState()
	{
		// Only a stored 1 selects Alt.; any other value, such as 0 or 5, selects FX.
		if (prefs.getEffectsMode() == 1)
		{
			b_fx_mode_alternative.setSelected(true);
		}
		else
		{
			b_fx_mode_fx.setSelected(true);
		}

		// Item events fire for both the deselected and the newly selected button, so the
		// isSelected check lets only the chosen one write. Switching from FX to Alt. ignores the
		// FX deselect event and stores 1 from the Alt. select event.
		b_fx_mode_fx.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (b_fx_mode_fx.isSelected())
					prefs.setEffectsMode(0);
			}
		});

		b_fx_mode_alternative.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (b_fx_mode_alternative.isSelected())
					prefs.setEffectsMode(1);
			}
		});

		// Same rule as the effects mode: 1 selects Vol., and any other value selects Pitch.
		if (prefs.getPitchSliderMode() == 1)
		{
			b_pitchslider_mode_volume.setSelected(true);
		}
		else
		{
			b_pitchslider_mode_pitch.setSelected(true);
		}

		b_pitchslider_mode_pitch.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (b_pitchslider_mode_pitch.isSelected())
					prefs.setPitchSliderMode(0);
			}
		});

		b_pitchslider_mode_volume.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (b_pitchslider_mode_volume.isSelected())
					prefs.setPitchSliderMode(1);
			}
		});
	}

	/**
	 * Shows the panel alone in a 500 by 500 frame for viewing; closing the frame exits the JVM.
	 */
	public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		frame.setBackground(Color.red);
		frame.add(new MidiInfoPanel_DenonHC4500());
		frame.setVisible(true);
		frame.setSize(500, 500);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
