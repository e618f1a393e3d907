/*
 * Builds a transparent console panel that stacks two sub-panels top to bottom, the FX/EQ switch
 * panel and then the console mode buttons, using MigLayout's flowy with zero insets and growx so
 * each spans the panel's width.
 */
package com.solvato.midi.vestax.vci100;

import net.miginfocom.swing.MigLayout;

import solvato.TextLookup;
import solvato.Button;
import solvato.GroupRadioButton;
import solvato.MidiConsolePanel;

public class MidiInfoPanel_VestaxVCI_100 extends MidiConsolePanel{
	private TextLookup textBinder = TextLookup.getInstance();

	private Button b_player1;
	private GroupRadioButton b_player2;


	private GroupRadioButton buttonFXMode;
	private GroupRadioButton buttonEQMode;
	
	
	public MidiInfoPanel_VestaxVCI_100() {
		setupUI();
	}

	/**
	 * Creates user interface
	 */
	private void setupUI(){

		setOpaque(false);
	
		setLayout(new MigLayout("ins 0, flowy", "[]", "[]")); 
		
		
		add(createFXEqSwitchPanel(), "growx");

		add(createConsoleModeButtonsPanel(),"growx");

	}

	

}
