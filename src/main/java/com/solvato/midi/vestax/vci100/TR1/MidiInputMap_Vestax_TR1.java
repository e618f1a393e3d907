package com.solvato.midi.vestax.vci100.TR1;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.Vestax_MidiActions;

import java.util.HashMap;

import static solvato.ActionNames.*;
import solvato.AbstractMidiKeymap;

/**
 * Default key map for the Vestax TR1. Each entry binds one incoming MIDI stroke to an action name.
 * Left-deck controls use the (1, 0, ...) form and right-deck controls use the (2, 1, ...) form,
 * with the same note or CC number on both decks. Where a fifth argument is given, 127 and 0 bind
 * press and release of one key to separate actions. For example, note 77 with 127 turns sample
 * slot 1 on, and with 0 turns it off. Left FX and the crossfader share second argument 4, and
 * right FX and CHANGE FOCUS share 6. Their note and CC numbers sit one apart, so shifting one
 * entry can land on a neighbour's number.
 */
public class MidiInputMap_Vestax_TR1 extends AbstractMidiKeymap {

	/**
	 * UMIDdevice goes to the base class unchanged; the receiver passes "vestax_tr1".
	 */
	public MidiInputMap_Vestax_TR1(String UMIDdevice) {
		super(UMIDdevice);
	}

	@Override
	protected void createDefaultMap() {
	  // A new map on every call, so rebuilding drops earlier entries rather than merging into
	  // them.
	  map = new HashMap<>();  
	  // Reused only for the pitch-bend strokes. Their two-argument constructor takes no player, so
	  // setPlayerID is called before each put.
	  MidiStroke mdif;
	  
	  // PLAY 
	  put (new MidiStroke(1, 0, MIDI_NOTE_ON, 84), ACTION_SP_PLAY);
	  put (new MidiStroke(2, 1, MIDI_NOTE_ON, 84), ACTION_SP_PLAY);
	  // PLAY SHIFT
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 85), ACTION_SP_CUE);  
  	// Note 85, one above PLAY's 84, cues instead of playing.
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 85), ACTION_SP_CUE);  
  	//FX ASSIGN
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 75), ACTION_SP_SWITCH_PITCH_TIME);  	
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 75), ACTION_SP_SWITCH_PITCH_TIME);  
  	// SYNC 
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 79), ACTION_SP_SYNC_BPM);  	
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 79), ACTION_SP_SYNC_BPM);  
  	//AUTO LOOP
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 76), ACTION_SP_SET_LOOP_ACTIVATE);  	
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 76), ACTION_SP_SET_LOOP_ACTIVATE);  
  	// LOOP IN
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 88), ACTION_SP_SET_LOOP_IN);  	
  	// LOOP OUT
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 87), ACTION_SP_SET_LOOP_OUT);  
  	// LOOP IN
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 88), ACTION_SP_SET_LOOP_IN);  	
  	// LOOP OUT
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 87), ACTION_SP_SET_LOOP_OUT); 
  	//LOOP +
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 69), ACTION_SP_SET_LOOP_RANGE_INCREASE);  	
  	//LOOP -
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 68), ACTION_SP_SET_LOOP_RANGE_DECREASE);  	
  	//LOOP +  	
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 69), ACTION_SP_SET_LOOP_RANGE_INCREASE);  	
  	//LOOP -
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 68), ACTION_SP_SET_LOOP_RANGE_DECREASE);  	
  	// LOOP START
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 74), ACTION_SP_SET_LOOP_ACTIVATE);  	
  	// Notes 76 and 74 both activate the loop. Likewise 88 and 70 both set loop in, and 87 and 71
  	// both set loop out, so each deck has two controls per loop action.
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 74), ACTION_SP_SET_LOOP_ACTIVATE);  
  	// LOOP IN
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 70), ACTION_SP_SET_LOOP_IN);  	
  	// LOOP OUT
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 71), ACTION_SP_SET_LOOP_OUT);  
  	// LOOP IN
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 70), ACTION_SP_SET_LOOP_IN);  	
  	// LOOP OUT
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 71), ACTION_SP_SET_LOOP_OUT);
  	// PITCH FADER 
  	mdif = new MidiStroke(9, MIDI_PITCH_BEND);
  	// Pitch-bend strokes carry no note number. The fader is picked out by the first argument, 9
  	// for player 1 and 10 for player 2, and the player is set explicitly.
  	mdif.setPlayerID(1);
  	put (mdif, ACTION_SP_PITCH_FADER);    	  	
  	// PITCH FADER 
  	mdif = new MidiStroke(10, MIDI_PITCH_BEND);
  	mdif.setPlayerID(2);
  	put (mdif, ACTION_SP_PITCH_FADER);    	
  	// PITCH +
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 83), ACTION_SP_PITCH_BEND_UP);  	
  	// PITCH +
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 83), ACTION_SP_PITCH_BEND_UP);  	
  	// PITCH -
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 82), ACTION_SP_PITCH_BEND_DOWN);  	  	
  	// PITCH -
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 82), ACTION_SP_PITCH_BEND_DOWN);
   	// PITCH VALUE UP
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 95), ACTION_SP_PITCH_VALUE_UP);  	  	
  	// PITCH VALUE UP
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 95), ACTION_SP_PITCH_VALUE_UP);  	  	
   	// PITCH VALUE DOWN
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 94), ACTION_SP_PITCH_VALUE_DOWN);  	 
   	// PITCH VALUE DOWN
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 94), ACTION_SP_PITCH_VALUE_DOWN);  	 
  	// LEFT FX KNOB1
  	put (new MidiStroke(1, 4, MIDI_CC, 25), ACTION_MIXER_EFFECTS_FLANGER);
  	// LEFT FX KNOB2
  	put (new MidiStroke(1, 4, MIDI_CC, 26), ACTION_MIXER_EFFECTS_CUTOFF);
  	// LEFT FX KNOB3
  	put (new MidiStroke(1, 4, MIDI_CC, 27), ACTION_MIXER_EFFECTS_RESONANCE);
  	// LEFT FX GRID-1
  	put (new MidiStroke(1, 4, MIDI_NOTE_ON, 61), ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
  	// LEFT FX GRID-2
  	put (new MidiStroke(1, 4, MIDI_NOTE_ON, 62), ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
  	// LEFT FX GRID-3
  	put (new MidiStroke(1, 4, MIDI_NOTE_ON, 63), ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
  	// RIGHT FX KNOB1
  	put (new MidiStroke(2, 6, MIDI_CC, 24), ACTION_MIXER_EFFECTS_FLANGER);
  	// RIGHT FX KNOB2
  	put (new MidiStroke(2, 6, MIDI_CC, 25), ACTION_MIXER_EFFECTS_CUTOFF);
  	// RIGHT FX KNOB3
  	put (new MidiStroke(2, 6, MIDI_CC, 26), ACTION_MIXER_EFFECTS_RESONANCE);
  	// RIGHT FX GRID-1
  	put (new MidiStroke(2, 6, MIDI_NOTE_ON, 60), ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
  	// RIGHT FX GRID-2
  	put (new MidiStroke(2, 6, MIDI_NOTE_ON, 61), ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
  	// RIGHT FX GRID-3
  	put (new MidiStroke(2, 6, MIDI_NOTE_ON, 62), ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
  	// PLAYER 1 EQ HIGH
  	put (new MidiStroke(1, 0, MIDI_CC, 16), ACTION_MIXER_EQ_HIGH);
  	// PLAYER 1 EQ MID
  	put (new MidiStroke(1, 0, MIDI_CC, 17), ACTION_MIXER_EQ_MID);
  	// PLAYER 1 EQ LOW
  	put (new MidiStroke(1, 0, MIDI_CC, 19), ACTION_MIXER_EQ_LOW);      
  	// PLAYER 1 LIL KNOB 1
  	put (new MidiStroke(1, 0, MIDI_CC, 10), ACTION_MIXER_PAN);
  	// PLAYER 1 BIG KNOB 1
  	put (new MidiStroke(1, 0, MIDI_CC, 20), ACTION_MIXER_GAIN);
  	// PLAYER 2 EQ HIGH
  	put (new MidiStroke(2, 1, MIDI_CC, 16), ACTION_MIXER_EQ_HIGH);
  	// PLAYER 2 EQ MID
  	put (new MidiStroke(2, 1, MIDI_CC, 17), ACTION_MIXER_EQ_MID);
  	// PLAYER 2 EQ LOW
  	put (new MidiStroke(2, 1, MIDI_CC, 19), ACTION_MIXER_EQ_LOW);      
  	// PLAYER 2 LIL KNOB 1
  	put (new MidiStroke(2, 1, MIDI_CC, 10), ACTION_MIXER_PAN);
  	// PLAYER 2 BIG KNOB 1
  	put (new MidiStroke(2, 1, MIDI_CC, 20), ACTION_MIXER_GAIN);
  	// PLAYER 1 CFD ON
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 86), ACTION_MIXER_MONITOR_ONOFF);
  	// PLAYER 2 CFD ON
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 86), ACTION_MIXER_MONITOR_ONOFF);
  	// PLAYER 1 BIG FADER
  	put (new MidiStroke(1, 0, MIDI_CC, 21), ACTION_MIXER_VOLUME);
  	// PLAYER 2 BIG FADER
  	put (new MidiStroke(2, 1, MIDI_CC, 21), ACTION_MIXER_VOLUME);
  	// VOLUME KNOB
  	put (new MidiStroke(1, 8, MIDI_CC, 28), ACTION_MIXER_PFL_MIX);
  	// VOLUME FADER
  	put (new MidiStroke(1, 8, MIDI_CC, 7), ACTION_MIXER_MASTER_VOLUME);
  	// PHONES KNOB
  	put (new MidiStroke(1, 8, MIDI_CC, 29), ACTION_MIXER_MONITOR);
  	// CROSSFADER FADER 
  	put (new MidiStroke(-1, 4, MIDI_CC, 24), ACTION_MIXER_CROSSFADER);
   	// CROSFADER -
  	put (new MidiStroke(-1, 4, MIDI_NOTE_ON, 60), ACTION_MIXER_AUTODJ_AND_NEXT);

  	// LEFT KEYS FROM 0 ON
  	put (new MidiStroke(-1, 0, MIDI_NOTE_ON, 77, 127), ACTION_SAMPLEPLAYER_SLOT1_ON);
  	// LEFT KEYS FROM 0 OFF
  	put (new MidiStroke(-1, 0, MIDI_NOTE_ON, 77, 0), ACTION_SAMPLEPLAYER_SLOT1_OFF);
  	// LEFT KEYS FROM 1 ON
  	put (new MidiStroke(-1, 0, MIDI_NOTE_ON, 78, 127), ACTION_SAMPLEPLAYER_SLOT2_ON);
  	// LEFT KEYS FROM 1 OFF
  	put (new MidiStroke(-1, 0, MIDI_NOTE_ON, 78, 0), ACTION_SAMPLEPLAYER_SLOT2_OFF);
  	// LEFT KEYS FROM 2 ON
  	put (new MidiStroke(-1, 0, MIDI_NOTE_ON, 89, 127), ACTION_SAMPLEPLAYER_SLOT3_ON);
  	// LEFT KEYS FROM 2 OFF
  	put (new MidiStroke(-1, 0, MIDI_NOTE_ON, 89, 0), ACTION_SAMPLEPLAYER_SLOT3_OFF);
  	// LEFT KEYS FROM 3 ON
  	put (new MidiStroke(-1, 0, MIDI_NOTE_ON, 90, 127), ACTION_SAMPLEPLAYER_SLOT4_ON);
  	// LEFT KEYS FROM 3 OFF
  	put (new MidiStroke(-1, 0, MIDI_NOTE_ON, 90, 0), ACTION_SAMPLEPLAYER_SLOT4_OFF);
  	//RIGHT KEYS
  	// RIGHT KEYS FROM 0 ON
  	put (new MidiStroke(-1, 1, MIDI_NOTE_ON, 77, 127), ACTION_SAMPLEPLAYER_SLOT5_ON);
  	// RIGHT KEYS FROM 0 OFF
  	put (new MidiStroke(-1, 1, MIDI_NOTE_ON, 77, 0), ACTION_SAMPLEPLAYER_SLOT5_OFF);
  	// RIGHT KEYS FROM 1 ON
  	put (new MidiStroke(-1, 1, MIDI_NOTE_ON, 78, 127), ACTION_SAMPLEPLAYER_SLOT6_ON);
  	// RIGHT KEYS FROM 1 OFF
  	put (new MidiStroke(-1, 1, MIDI_NOTE_ON, 78, 0), ACTION_SAMPLEPLAYER_SLOT6_OFF);
  	// RIGHT KEYS FROM 2 ON
  	put (new MidiStroke(-1, 1, MIDI_NOTE_ON, 89, 127), ACTION_SAMPLEPLAYER_SLOT7_ON);
  	// RIGHT KEYS FROM 2 OFF
  	put (new MidiStroke(-1, 1, MIDI_NOTE_ON, 89, 0), ACTION_SAMPLEPLAYER_SLOT7_OFF);
  	// RIGHT KEYS FROM 3 ON
  	put (new MidiStroke(-1, 1, MIDI_NOTE_ON, 90, 127), ACTION_SAMPLEPLAYER_SLOT8_ON);
  	// RIGHT KEYS FROM 3 OFF
  	put (new MidiStroke(-1, 1, MIDI_NOTE_ON, 90, 0), ACTION_SAMPLEPLAYER_SLOT8_OFF);
 	
  	// SEARCH BACKWARD
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 92), ACTION_SP_SEARCH_BACKWARD);  	
  	// SEARCH FORWARD
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 93), ACTION_SP_SEARCH_FORWARD);  	  	  	  	  	  	
  	// SEARCH BACKWARD
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 92), ACTION_SP_SEARCH_BACKWARD);  	
  	// SEARCH FORWARD
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 93), ACTION_SP_SEARCH_FORWARD);
  	
  	// FRAME SEARCH BACKWARD
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 80), ACTION_SP_FRAMESEARCH_BACKWARD);  	
  	// FRAME SEARCH FORWARD
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 81), ACTION_SP_FRAMESEARCH_FORWARD);  	 
  	
  	// FRAME SEARCH BACKWARD
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 80), ACTION_SP_FRAMESEARCH_BACKWARD);  	
  	// FRAME SEARCH FORWARD
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 81), ACTION_SP_FRAMESEARCH_FORWARD);

  	
    // HEADPHONES LEFT ON 
  	put (new MidiStroke(8, MIDI_NOTE_ON, 98), ACTION_PL_PREVIEWPLAYER);
  	// LOAD SELECTED FILE 
  	put (new MidiStroke(1, 0, MIDI_NOTE_ON, 101), ACTION_SP_LOAD_SELECTED_FILE);
  	// LOAD SELECTED FILE 
  	put (new MidiStroke(2, 1, MIDI_NOTE_ON, 102), ACTION_SP_LOAD_SELECTED_FILE);  	 	
  	  	
  	// SELECT PREVIOUS ROW
  	put (new MidiStroke(1, 8, MIDI_NOTE_ON, 100), ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);  	
  	// SELECT NEXT ROW
  	put (new MidiStroke(1, 8, MIDI_NOTE_ON, 99), ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
  	// CHANGE FOCUS 
  	put (new MidiStroke(1, 6, MIDI_NOTE_ON, 63, 127), ACTION_CHANGE_FOCUS);
  	// SWITCH PLAYER 
  	put (new MidiStroke(1, 8, MIDI_NOTE_ON, 104, 127), Vestax_MidiActions.ACTION_SWITCH_FOCUSED_PLAYER);
  	// SWITCH PLAYER
  	put (new MidiStroke(1, 8, MIDI_NOTE_ON, 105, 127), Vestax_MidiActions.ACTION_SWITCH_FOCUSED_PLAYER);
  	// CHANGE PITCH RANGE 
  	mdif = new MidiStroke(0, MIDI_PITCH_BEND);
  	// Same pitch-bend form as the faders but with 0 and 1. Keep these distinct from 9 and 10 so
  	// the range change and the faders stay separate bindings.
  	mdif.setPlayerID(1);
  	put (mdif, Vestax_MidiActions.ACTION_MIXER_CHANGE_PITCH_RANGE);    	  	
  	// CHANGE PITCH RANGE 
  	mdif = new MidiStroke(1, MIDI_PITCH_BEND);
  	mdif.setPlayerID(2);
  	put (mdif, Vestax_MidiActions.ACTION_MIXER_CHANGE_PITCH_RANGE);
	}
	
}
