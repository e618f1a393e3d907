/*
 * Builds one shared settings dialog around a MidiLearnOptions panel with OK and Close buttons.
 * getInstance creates it on the first call, so an owner frame passed on later calls has no effect.
 * Showing the dialog turns automatic control detection on in MidiPreferences and hiding it turns
 * detection off, so both buttons, which hide the dialog, also end detection. OK applies the
 * panel's changes before hiding, while Close hides without applying them.
 */
package com.solvato.midi.midi_learn.gui;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

import com.solvato.preferences.midi.MidiPreferences;

import solvato.TextLookup;
import solvato.Button;
import solvato.MainDialog;

public class MidiLearnOptionsDL extends MainDialog{
	
	/**
	 * Holds the dialog once it is created; it is public and not final, so code outside getInstance
	 * can also replace or clear it.
	 */
	public static MidiLearnOptionsDL instance;
	
	public static synchronized MidiLearnOptionsDL getInstance(Frame owner) {
		if(instance == null)
		{
			instance = new MidiLearnOptionsDL(owner);
		}
		return instance;
	}
	
	private TextLookup parameterPanel;
	private JPanel mainpanel;
	private Button b_close;
	private MidiLearnOptions midiLearnOptions;
	private Button b_ok;
	
	/**
	 * Private, so dialogs are only obtained through getInstance; passing null to
	 * setLocationRelativeTo centres the dialog on the screen.
	 */
	private MidiLearnOptionsDL(Frame owner) {

		super(owner);
		setupUI();
		this.setLocationRelativeTo(null);
		
		// automatic control detection is only active while the dialog is visible
		this.addComponentListener(new ComponentAdapter() 
		{  
		        public void componentShown(ComponentEvent e) {  
		    		MidiPreferences.getInstance().midi_learn_enableAutomaticControlDetection(true);
		        }  
		        public void componentHidden(ComponentEvent e) {  
		    		MidiPreferences.getInstance().midi_learn_enableAutomaticControlDetection(false);
		        }  
		});
	}

	private void setupUI() {
		
		this.setTitle("Midi Learn Settings Dialog");
		mainpanel = new JPanel();
		mainpanel.setOpaque(false);
		midiLearnOptions = new MidiLearnOptions();
		midiLearnOptions.setupUI();
		
		b_close = new Button("Close");
		b_close.setOpaque(false);
		b_close.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				cancel();
			}
		});
		
		b_ok = new Button("OK");
		b_ok.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				ok();
			}
		});
		
		b_ok.setOpaque(false);
		JXPanel buttonpanel = createEmptyButtonPanel();
		buttonpanel.add(b_ok,"");
		buttonpanel.add(b_close,"");

		// One column that fills and grows, with components flowing top to bottom, no insets and no
		// gaps; the second row is set to fill and grow.
		mainpanel.setLayout(new MigLayout(" insets 0,flowy, gap 0", "[fill,grow]",
				"[]0![fill,grow]"));

		mainpanel.add(midiLearnOptions, "cell 0 0, wmin 10");
		showMainPanel(mainpanel, buttonpanel, b_close);

	}

	public MidiLearnOptions getMidiLearnOptions() {
		return midiLearnOptions;
	}

	@Override
	public void cancel() {
		this.setVisible(false);
	}

	@Override
	public void ok() {
		midiLearnOptions.applyChanges();
		this.setVisible(false);
	}
	
	
}
