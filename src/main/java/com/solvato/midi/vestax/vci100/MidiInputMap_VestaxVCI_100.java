/*
 * Fills the keymap with default bindings from incoming MIDI note-on and control-change strokes to
 * named actions, taken from the shared ActionNames set and from Vestax_MidiActions. Most controls
 * come in pairs: one stroke for player 1 and one for player 2, with the same action and a nearby
 * number. The crossfader, master effects, browsing and looping use the form without a player.
 * createDefaultMap swaps in a fresh HashMap before the puts, so every call rebuilds the defaults
 * from nothing.
 */
package com.solvato.midi.vestax.vci100;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_VestaxVCI_100 extends AbstractMidiKeymap{
	private MidiPreferences_VestaxConsole prefs;

	public MidiInputMap_VestaxVCI_100(String umid) {
		super(umid);
	}

	@Override
	protected void createDefaultMap() {
		// Any bindings held before this call are dropped with the old map.
		map = new HashMap<>();
		MidiStroke midiStroke;
		
		// player strokes start with the player (1 = left, 2 = right); strokes for no player omit it
		
		/***********************
		 * SOUND PLAYER
		 ***********************/
		/*Play*/
		midiStroke =  new MidiStroke(1, 0, MIDI_NOTE_ON, 0x32);
		// Left deck transport notes run 0x32 to 0x35 for play, direct play, cue and encue; each
		// right deck note is 4 higher, 0x36 to 0x39.
		put(midiStroke, ActionNames.ACTION_SP_PLAY);

		midiStroke  =new MidiStroke(2, 0, MIDI_NOTE_ON, 0x36);
		put(midiStroke, ActionNames.ACTION_SP_PLAY);

		
		/*Direct Play*/
		midiStroke =  new MidiStroke(1, 0, MIDI_NOTE_ON, 0x33);
		put(midiStroke, ActionNames.ACTION_SP_DIRECT_PLAY);

		midiStroke  =new MidiStroke(2, 0, MIDI_NOTE_ON, 0x37);
		put(midiStroke, ActionNames.ACTION_SP_DIRECT_PLAY);
		
		
		/*Cue*/
		midiStroke =  new MidiStroke(1, 0, MIDI_NOTE_ON, 0x34);
		put(midiStroke, ActionNames.ACTION_SP_CUE);

		midiStroke  =new MidiStroke(2, 0, MIDI_NOTE_ON, 0x38);
		put(midiStroke, ActionNames.ACTION_SP_CUE);
		
		/*EnCue*/
		midiStroke =  new MidiStroke(1, 0, MIDI_NOTE_ON, 0x35);
		put(midiStroke, ActionNames.ACTION_SP_ENCUE);

		midiStroke  =new MidiStroke(2, 0, MIDI_NOTE_ON, 0x39);
		put(midiStroke, ActionNames.ACTION_SP_ENCUE);
		
		
		
		
		
		/*Jogwheel*/
		midiStroke = new MidiStroke(1, 0, MIDI_CC,  0x10);
		// Jog wheels use the device-specific action from Vestax_MidiActions instead of a shared
		// one, on adjacent controllers 0x10 and 0x11.
		put(midiStroke, Vestax_MidiActions.ACTION_SP_JOGWHEEL_VESTAX);

		midiStroke = new MidiStroke(2, 0, MIDI_CC, 0x11);
		put(midiStroke, Vestax_MidiActions.ACTION_SP_JOGWHEEL_VESTAX);
		
		/*Pitch Change*/
		midiStroke = new MidiStroke(1, 0, MIDI_CC,  0x12);
		put(midiStroke, ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND);

		midiStroke = new MidiStroke(2, 0, MIDI_CC, 0x13);
		put(midiStroke, ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND);
		
		
		// These strokes add a fifth argument, 127 or 0, so one note gives two actions: 0x30 with
		// 127 is left touch on and with 0 is left touch off, and 0x31 does the same for the right
		// deck.
		MidiStroke leftPlayerOn = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x30,127);
		MidiStroke leftPlayerOff = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x30,0);
		MidiStroke rightPlayerOn = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x31,127);
		MidiStroke rightPlayerOff = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x31,0);
		
		put(leftPlayerOn,ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		put(leftPlayerOff, ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		put(rightPlayerOn,ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		put(rightPlayerOff, ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		
		 // The touch variables are reused from here on for unrelated controls, so their names no
		 // longer describe them.
		 leftPlayerOn = new MidiStroke(1, 0, MIDI_CC, 0xC);
		 rightPlayerOn = new MidiStroke(2, 0, MIDI_CC, 0xD);
		put(leftPlayerOn, ActionNames.ACTION_MIXER_VOLUME);
		put(rightPlayerOn, ActionNames.ACTION_MIXER_VOLUME);

	
		// A stroke without a player, since the crossfader is shared by both decks.
		midiStroke = new MidiStroke(0, MIDI_CC, 0x8);
		put(midiStroke, ActionNames.ACTION_MIXER_CROSSFADER);
		
		
		/*Pitch Fader*/
		leftPlayerOn = new MidiStroke(1, 0, MIDI_CC, 0xE);
		rightPlayerOn = new MidiStroke(2, 0, MIDI_CC, 0xF);
		put(leftPlayerOn, ActionNames.ACTION_SP_PITCH_FADER);
		put(rightPlayerOn, ActionNames.ACTION_SP_PITCH_FADER);
		
	    // 0xC and 0xD already serve as volume controllers above; here they are note-on numbers, so
	    // only the message type tells the two bindings apart.
	    put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0xC),
	        ActionNames.ACTION_SP_PITCH_RESET);
	    put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0xD),
		        ActionNames.ACTION_SP_PITCH_RESET);
		
	    /*Sync-BPM FULL*/
	    put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x46),
		        ActionNames.ACTION_SP_SYNC_BPM);
	    put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x47),
		        ActionNames.ACTION_SP_SYNC_BPM);
	
	    /*EQ-Channel*/
		put(new MidiStroke(1, 0, MIDI_CC, 0x14),ActionNames.ACTION_MIXER_EQ_HIGH );
		put(new MidiStroke(2, 0, MIDI_CC, 0x18),ActionNames.ACTION_MIXER_EQ_HIGH );
		
		put(new MidiStroke(1, 0, MIDI_CC, 0x15),ActionNames.ACTION_MIXER_EQ_MID );
		put(new MidiStroke(2, 0, MIDI_CC, 0x19),ActionNames.ACTION_MIXER_EQ_MID );
		
		put(new MidiStroke(1, 0, MIDI_CC, 0x16),ActionNames.ACTION_MIXER_EQ_LOW );
		put(new MidiStroke(2, 0, MIDI_CC, 0x1A),ActionNames.ACTION_MIXER_EQ_LOW );
		
		
		leftPlayerOn = new MidiStroke(1, 0, MIDI_CC, 0x1C);
		rightPlayerOn = new MidiStroke(2, 0, MIDI_CC, 0x1D);
		put(leftPlayerOn, ActionNames.ACTION_MIXER_GAIN);
		put(rightPlayerOn, ActionNames.ACTION_MIXER_GAIN);
		
		
	    /* PFL*/
	    leftPlayerOn = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x48);
		rightPlayerOn = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x49);
		put(leftPlayerOn, ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		put(rightPlayerOn, ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		
		/*Fx per player*/
		put(new MidiStroke(1, 0, MIDI_CC, 0x46),ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		put(new MidiStroke(1, 0, MIDI_CC, 0x47),ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		put(new MidiStroke(1, 0, MIDI_CC, 0x48),ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);
		put(new MidiStroke(2, 0, MIDI_CC, 0x4A),ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		put(new MidiStroke(2, 0, MIDI_CC, 0x4B),ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		put(new MidiStroke(2, 0, MIDI_CC, 0x4C),ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);
		/*Fx on Master*/
		put(new MidiStroke(0, MIDI_CC, 0x54),Vestax_MidiActions.ACTION_MIXER_EFFECTS_FLANGER_PLAYER1_2);
		put(new MidiStroke(0, MIDI_CC, 0x55),Vestax_MidiActions.ACTION_MIXER_EFFECTS_CUTOFF_PLAYER1_2);
		put(new MidiStroke(0, MIDI_CC, 0x56),Vestax_MidiActions.ACTION_MIXER_EFFECTS_RESONANCE_PLAYER1_2);
		
		
		/*Fx on/off per player*/
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x53),ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x56),ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x59),ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x54),ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x57),ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x5A),ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
		
		/*Fx on Master*/
		put(new MidiStroke(0, MIDI_NOTE_ON, 0x55),
				Vestax_MidiActions.ACTION_MIXER_EFFECTS_FLANGER_ONOFF_PLAYER1_2);
		put(new MidiStroke(0, MIDI_NOTE_ON, 0x58),
				Vestax_MidiActions.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF_PLAYER1_2);		
		put(new MidiStroke(0, MIDI_NOTE_ON, 0x5B),
				Vestax_MidiActions.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF_PLAYER1_2);
		
		/* Panning */									
		put(new MidiStroke(1, 0, MIDI_CC, 0x1E),ActionNames.ACTION_MIXER_PAN );
		put(new MidiStroke(2, 0, MIDI_CC, 0x1F),ActionNames.ACTION_MIXER_PAN );
	
		
	    /* Pitch Fader Reso TIME*/
	    leftPlayerOn = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x44);
		rightPlayerOn = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x45);
		put(leftPlayerOn, ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		put(rightPlayerOn, ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		
		// Browsing has no player except for loading: controller 0x17 moves focus, notes 0x5D and
		// 0x5C step to the next or previous row, and notes 0x60 and 0x61 load the selected file
		// into player 1 or 2.
		put(new MidiStroke(0, MIDI_CC, 0x17),ActionNames.ACTION_CHANGE_FOCUS);
		put(new MidiStroke(0, MIDI_NOTE_ON, 0x5d),ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		put(new MidiStroke(0, MIDI_NOTE_ON, 0x5c),ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x60),ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x61),ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		
		// Two notes, 0x6B and 0x6C, are both bound to the same focused-player switch.
		put(new MidiStroke(0, MIDI_NOTE_ON, 0x6B),Vestax_MidiActions.ACTION_SWITCH_FOCUSED_PLAYER);
		put(new MidiStroke(0, MIDI_NOTE_ON, 0x6C),Vestax_MidiActions.ACTION_SWITCH_FOCUSED_PLAYER);
		
		// Loop in, out, activate and range steps carry no player; only the loop-4 shortcut below
		// gets one stroke per deck, notes 0x42 and 0x43.
		put(new MidiStroke(0, MIDI_NOTE_ON, 0x62),
				Vestax_MidiActions.ACTION_SP_SET_LOOP_IN_VESTAX);
		put(new MidiStroke(0, MIDI_NOTE_ON, 0x63),
				Vestax_MidiActions.ACTION_SP_SET_LOOP_OUT_VESTAX);
		put(new MidiStroke(0, MIDI_NOTE_ON, 0x64),
				Vestax_MidiActions.ACTION_SP_SET_LOOP_ACTIVATE_VESTAX);
		put(new MidiStroke(0, MIDI_NOTE_ON, 0x67),
				Vestax_MidiActions.ACTION_SP_SET_LOOP_RANGE_DECREASE_VESTAX);
		put(new MidiStroke(0, MIDI_NOTE_ON, 0x68),
				Vestax_MidiActions.ACTION_SP_SET_LOOP_RANGE_INCREASE_VESTAX);
		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x42),
				Vestax_MidiActions.ACTION_SP_SET_LOOP_RANGE_4_AND_LOOP);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x43),
				Vestax_MidiActions.ACTION_SP_SET_LOOP_RANGE_4_AND_LOOP);
		
		put(new MidiStroke(0, MIDI_NOTE_ON, 0x5E),ActionNames.ACTION_PL_PREVIEWPLAYER);
		
		// Controller 0x59 is separate from note 0x59, the left resonance switch above.
		put(new MidiStroke(0, MIDI_CC, 0x59),ActionNames.ACTION_MIXER_PFL_MIX);
		put(new MidiStroke(0, MIDI_CC, 0x7),ActionNames.ACTION_MIXER_MASTER_VOLUME);
		
		

				
	}

}
