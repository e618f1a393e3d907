/*
 * Builds a two-section settings panel for the Radius 1000 mode. One radio pair picks the effects
 * button mode and another picks the pitch slider mode. The constructor lays out both sections,
 * then readState copies the stored pitch slider mode from the shared preferences singleton into
 * the buttons. It also attaches listeners that write later choices back to that singleton. Each
 * pair sits in its own ButtonGroup, so selecting one button deselects its partner.
 */
package com.solvato.midi.americanAudio.radius1000;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import solvato.TextLookup;
import solvato.MidiConsolePanel;
import solvato.MidiRadioButton;
import solvato.TableLayout;
import solvato.WrappingLabel;
import solvato.UiColors;

/**
 * Provides information panel for the American Audio Radius 1000 Solvato mode.
 */
public class MidiInfoPanel_AmericanAudio_Radius1000 extends MidiConsolePanel {

	private TextLookup mixerSingleton = TextLookup.getInstance();
	
	private MidiRadioButton b_fx_mode_fx,b_fx_mode_alternative;
	
	MidiPreferences_AmericanAudio_Radius1000 prefs = MidiPreferences_AmericanAudio_Radius1000.getInstance();
	
	/**
	 * Created in createPitchSliderModePanel, so setupUI must run before anything reads them.
	 */
	MidiRadioButton b_pitchslider_mode_volume, b_pitchslider_mode_pitch;

	public MidiInfoPanel_AmericanAudio_Radius1000(){
		super();
		
		setupUI();
		// Must follow setupUI, because readState dereferences the pitch slider buttons that
		// setupUI creates.
		readState();
	}
	private void setupUI(){
		setOpaque(false);
		
		// column and row sizes: -1.0 fills, -2.0 takes the preferred size
		double[][] layoutSizes  = new double[][] {
				{-1.0},
				{-2.0, 10.0, -2.0}
			};
		// One filling column holds three rows: the effects section, a 10.0 spacer row and the
		// pitch slider section.
		setLayout(new TableLayout(layoutSizes));
		
		add(createEffectsModePanel(), "0,0,c,c");
		add(createPitchSliderModePanel(), "0,2,c,c");
	}
	
	public JPanel createEffectsModePanel(){
		JPanel panel = new JPanel();
		panel.setOpaque(false);

		/**
		 * Effects Mode
		 */
		double[][] layoutSizes  = new double[][] {
				{-1.0, -1.0},
				{-2.0, -2.0}
			};
		panel.setLayout(new TableLayout(layoutSizes));
		
		String title = "Effects Button Mode".toUpperCase();
		WrappingLabel p = new WrappingLabel(title);
		p.setFont(UiColors.getInstance().titleFont);
		p.setForeground(UiColors.labelColor);
		// The span 0,0,1,0 stretches the title across both columns of row 0, so it centres above
		// the two buttons in row 1.
		panel.add(p, "0,0,1,0,c,c");
			
		ButtonGroup bg = new ButtonGroup();
		
		b_fx_mode_fx = new MidiRadioButton("Effects".toUpperCase());
		b_fx_mode_fx.setFont( UiColors.getInstance().buttonFont);
		b_fx_mode_fx.setForeground(Color.white);
		b_fx_mode_fx.setSelected(true);
		
		b_fx_mode_alternative = new MidiRadioButton("Alternative".toUpperCase());
		b_fx_mode_alternative.setFont( UiColors.getInstance().buttonFont);
		b_fx_mode_alternative.setForeground(Color.white);
		
		bg.add(b_fx_mode_fx);
		bg.add(b_fx_mode_alternative);
		
		panel.add(b_fx_mode_fx, "0,1,c,c");
		panel.add(b_fx_mode_alternative, "1,1,c,c");
		
		return panel;
	}
	public JPanel createPitchSliderModePanel(){
		JPanel panel = new JPanel();
		panel.setOpaque(false);

		/**
		 * Pitch Slider Mode
		 */
		double[][] layoutSizes  = new double[][] {
				{-1.0, -1.0},
				{-2.0, -2.0}
			};
		panel.setLayout(new TableLayout(layoutSizes));
		
		WrappingLabel p = new WrappingLabel("Pitch Slider Mode".toUpperCase());
		p.setFont(UiColors.getInstance().titleFont);
		p.setForeground(UiColors.labelColor);
		panel.add(p, "0,0,1,0,c,c");
			
		ButtonGroup bg = new ButtonGroup();
		
		b_pitchslider_mode_pitch = new MidiRadioButton("Pitch".toUpperCase());
		b_pitchslider_mode_pitch.setFont(UiColors.getInstance().buttonFont);
		b_pitchslider_mode_pitch.setForeground(Color.white);
		// Only a default, since readState replaces it with the stored mode.
		b_pitchslider_mode_pitch.setSelected(true);
		
		b_pitchslider_mode_volume = new MidiRadioButton("Volume".toUpperCase());
		b_pitchslider_mode_volume.setFont(UiColors.getInstance().buttonFont);
		b_pitchslider_mode_volume.setForeground(Color.white);
		
		bg.add(b_pitchslider_mode_pitch);
		bg.add(b_pitchslider_mode_volume);
		
		panel.add(b_pitchslider_mode_pitch, "0,1,c,c");
		panel.add(b_pitchslider_mode_volume, "1,1,c,c");
		
		return panel;
	}
	public void readState(){
		int pitchslider_mode = prefs.getPitchSliderMode();
		// Stored mode 1 selects volume, and any other value, including 0, selects pitch.
		if (pitchslider_mode==1){
			b_pitchslider_mode_volume.setSelected(true);
		} else {
			b_pitchslider_mode_pitch.setSelected(true);
		}
		// Listeners are attached only after the initial selection, so restoring the stored mode
		// does not write it back. ItemListener fires on both select and deselect, so the
		// isSelected check lets only the newly chosen button store its value. Switching to volume
		// stores 1 once, and the deselect event on pitch stores nothing.
		b_pitchslider_mode_pitch.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e) {
				if (b_pitchslider_mode_pitch.isSelected()){
					prefs.setPitchSliderMode(0);
				}
			}
		});
		b_pitchslider_mode_volume.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e) {
				if (b_pitchslider_mode_volume.isSelected()){
					prefs.setPitchSliderMode(1);
				}
			}
		});
	}
}
