package com.solvato.midi.eksxp10;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

/**
 * Eingabebeschreibung für das EKS XP-10: ordnet die MIDI-Nachrichten
 * des Geräts den Player- und GUI-Actions zu.
 */
public class MidiInputMap_EKSXP10 extends AbstractMidiKeymap {
		
	// Definition der zusätzlichen Actions für Effekte.
	public static final MidiStroke chooseEffectsForPlayer1 = new	MidiStroke(0,MIDI_NOTE_ON, 35);
	/**
	 * These two effect strokes are not entered by createDefaultMap, so they take effect only where
	 * other code uses them directly.
	 */
	public static final MidiStroke chooseEffectsForPlayer2 = new	MidiStroke(0,MIDI_NOTE_ON, 36);
	
	/**
	 * Instantiates a new MIDI input map_ eksxp10.
	 *
	 * @param id the ID
	 */
	public MidiInputMap_EKSXP10 (String id){
		super(id);
	}	
	
	@Override
	protected void createDefaultMap() {

		// A fresh map is built on every call, so all earlier entries are dropped.
		map = new HashMap<>();
		MidiStroke ms = null;		

		ms = new MidiStroke(0,MIDI_NOTE_ON, 22);
		MidiStroke ms2 = new MidiStroke(0,MIDI_NOTE_ON, 21);

		// Play and cue are fixed to note numbers 22 and 21 on the same first argument as every
		// other stroke here.
		put(ms,ActionNames.ACTION_SP_PLAY);  //Play 
		put(ms2,ActionNames.ACTION_SP_CUE);  //Cue 

		// Das  ist ein Pitch-Fader
		put(new MidiStroke(0, MIDI_PITCH_BEND), ActionNames.ACTION_SP_PITCH_FADER);
		
		// Schalter für Pitch BPM/Prozent
		put(new MidiStroke(0,MIDI_NOTE_ON, 7), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		
		// Pitch Dialog aufrufen
		put(new MidiStroke(0,MIDI_NOTE_ON, 8), ActionNames.ACTION_SP_PITCH_SHOW_CONFIG_DIALOG);
		
		// Pitch +
		put(new MidiStroke(0,MIDI_NOTE_ON, 11), ActionNames.ACTION_SP_PITCH_VALUE_UP);
		
		// Pitch -
		put(new MidiStroke(0,MIDI_NOTE_ON, 15), ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
		
		// Suchlauf rückwärts/vorwärts
		put(new MidiStroke(0,MIDI_NOTE_ON, 12), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		// Search backward and forward use neighbouring notes 12 and 13.
		put(new MidiStroke(0,MIDI_NOTE_ON, 13), ActionNames.ACTION_SP_SEARCH_FORWARD);

		// Das Menü nach vorne bringen
		put(new MidiStroke(0,MIDI_NOTE_ON, 10), ActionNames.ACTION_GUI_SHOW_MENU);
		
		// Player Focus ändern
		put(new MidiStroke(0,MIDI_NOTE_ON, 1), ActionNames.ACTION_GUI_CHANGE_PLAYER_FOCUS);

		// Audio scratching
		// Beide Drehrichtungen des Jogwheels auf die ACTION_SP_JOGWHEEL weiterleiten.
		put(new MidiStroke(0,MIDI_CC, 96), ActionNames.ACTION_SP_JOGWHEEL);
		// Controllers 96 and 97 both lead to the same jogwheel action, so this map does not record
		// which direction was turned.
		put(new MidiStroke(0,MIDI_CC, 97), ActionNames.ACTION_SP_JOGWHEEL);

		// Loop IN-OUT
		// Set Loop-Start
		put(new MidiStroke(0,MIDI_NOTE_ON, 16), ActionNames.ACTION_SP_SET_LOOP_IN);

		// Set Loop-Ende
		put(new MidiStroke(0,MIDI_NOTE_ON, 17), ActionNames.ACTION_SP_SET_LOOP_OUT);

		// Loop aktivieren
		put(new MidiStroke(0,MIDI_NOTE_ON, 18), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);

		// Break und Spin-Up
		put(new MidiStroke(0,MIDI_NOTE_ON, 20), ActionNames.ACTION_SP_BREAK_AND_SPIN_UP);


		// Tool-Panel wechseln
		put(new MidiStroke(0,MIDI_NOTE_ON, 2), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);

	}



}
