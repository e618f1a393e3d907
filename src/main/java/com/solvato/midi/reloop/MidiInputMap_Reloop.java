/*
 * Builds the default table that maps Reloop MIDI messages to application action names.
 * createDefaultMap starts a fresh HashMap and fills it through put, so entries made before it runs
 * are discarded. Most controls are registered twice, once per player, with the player id as the
 * first MidiStroke argument. The crossfader, PFL mix, master volume, browser scroll and focus
 * change use the shorter constructor with no player. This class only decides which incoming
 * message names which action; the action names link to the code that runs them.
 */
package com.solvato.midi.reloop;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_Reloop extends AbstractMidiKeymap {
	
	/**
	 * The umid is passed to the base class unchanged, and MidiReceiver_Reloop supplies "reloop".
	 */
	public MidiInputMap_Reloop(String umid) {
		super(umid);
	}

	@Override
	protected void createDefaultMap()
	{
		// Replaces any existing map, so each call rebuilds the defaults from scratch; it must come
		// before the put calls below.
		this.map = new HashMap<>();

		// **********************************************************
		// Button Mappings
		// **********************************************************

		MidiStroke playerBtn;
		// PAUSE - Button		
		playerBtn = new MidiStroke( 1, 0, MIDI_NOTE_ON, 0x18);
		// Both players share one action name per button; the two entries differ only in the player
		// id and note number of the stroke.
		put(playerBtn, ActionNames.ACTION_SP_PAUSE);
		// Player 2 uses the player 1 number plus 0x3c, for example 0x18 + 0x3c = 0x54. The same
		// offset holds for play, cue, volume, monitor, vinyl, jogwheel, gain, EQ, kill, load,
		// pitch-bend, pitch/time, sync and loop controls below.
		playerBtn = new MidiStroke( 2, 0, MIDI_NOTE_ON, 0x54);
		put(playerBtn, ActionNames.ACTION_SP_PAUSE);

		// PLAY - Button	
		playerBtn = new MidiStroke( 1, 0, MIDI_NOTE_ON, 0x19);
		put(playerBtn, ActionNames.ACTION_SP_PLAY);
		playerBtn = new MidiStroke( 2, 0, MIDI_NOTE_ON, 0x55);
		put(playerBtn, ActionNames.ACTION_SP_PLAY);

		// CUE - Button		
		playerBtn = new MidiStroke( 1, 0, MIDI_NOTE_ON, 0x17);
		put(playerBtn, ActionNames.ACTION_SP_CUE);
		playerBtn = new MidiStroke( 2, 0, MIDI_NOTE_ON, 0x53);
		put(playerBtn, ActionNames.ACTION_SP_CUE);

		// **********************************************************
		// Fader-Control 
		// **********************************************************
		// Volume - Slider (Player 1 / Player 2)
		MidiStroke volumePlayer1 = new MidiStroke(1, 0, MIDI_CC, 0x06);
		MidiStroke volumePlayer2 = new MidiStroke(2, 0, MIDI_CC, 0x42);
		put(volumePlayer1, ActionNames.ACTION_MIXER_VOLUME);
		put(volumePlayer2, ActionNames.ACTION_MIXER_VOLUME);
		
		// Crossfader
		put(new MidiStroke(0, MIDI_CC, 0x12), ActionNames.ACTION_MIXER_CROSSFADER);

		// Monitor Off/ON Buttons
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x1a), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		// Monitor and vinyl keys follow the per-player pattern, whereas the crossfader above has
		// no player and one entry serves both decks.
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x56), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		
		// Vinyl Off/ON Buttons
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x1b), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x57), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);
		
		// Jogwheel
		put(new MidiStroke(1, 0, MIDI_CC, 0x0b), ActionNames.ACTION_SP_JOGWHEEL);
		put(new MidiStroke(2, 0, MIDI_CC, 0x47), ActionNames.ACTION_SP_JOGWHEEL);
		
		// PFL
		put(new MidiStroke(0, MIDI_CC, 0x10), ActionNames.ACTION_MIXER_PFL_MIX);
		
		// Master Volume 
		put(new MidiStroke(0, MIDI_CC, 0x0f), ActionNames.ACTION_MIXER_MASTER_VOLUME);

		// Gain Knobs
		MidiStroke gainPlayer1 = new MidiStroke(1, 0, MIDI_CC, 0x02);
		MidiStroke gainPlayer2 = new MidiStroke(2, 0, MIDI_CC, 0x3e);
		put(gainPlayer1, ActionNames.ACTION_MIXER_GAIN);
		put(gainPlayer2, ActionNames.ACTION_MIXER_GAIN);
		
		// EQ knobs
		put(new MidiStroke(1, 0, MIDI_CC, 0x03), ActionNames.ACTION_MIXER_EQ_HIGH);
		put(new MidiStroke(2, 0, MIDI_CC, 0x3f), ActionNames.ACTION_MIXER_EQ_HIGH);
		// HIGH KILL Button
		MidiStroke eqHighKillnPlayer1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x14, 127);
		MidiStroke eqHighKillnPlayer2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x50, 127);
		put(eqHighKillnPlayer1, ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
		put(eqHighKillnPlayer2, ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
		
		
		put(new MidiStroke(1, 0, MIDI_CC, 0x04), ActionNames.ACTION_MIXER_EQ_MID);
		put(new MidiStroke(2, 0, MIDI_CC, 0x40), ActionNames.ACTION_MIXER_EQ_MID);
		// MID KILL Button
		MidiStroke eqMidKillnPlayer1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x15, 127);
		MidiStroke eqMidKillnPlayer2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x51, 127);
		put(eqMidKillnPlayer1, ActionNames.ACTION_MIXER_EQ_MID_KILL);
		put(eqMidKillnPlayer2, ActionNames.ACTION_MIXER_EQ_MID_KILL);
		
		put(new MidiStroke(1, 0, MIDI_CC, 0x05), ActionNames.ACTION_MIXER_EQ_LOW);
		put(new MidiStroke(2, 0, MIDI_CC, 0x41), ActionNames.ACTION_MIXER_EQ_LOW);
		// LOW KILL Button
		MidiStroke eqLowKillnPlayer1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x16, 127);
		MidiStroke eqLowKillnPlayer2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x52, 127);
		put(eqLowKillnPlayer1, ActionNames.ACTION_MIXER_EQ_LOW_KILL);
		put(eqLowKillnPlayer2, ActionNames.ACTION_MIXER_EQ_LOW_KILL);
	
		
		// **********************************************************
		// Buttons Controlling the Browser / Playlist(s)  
		// **********************************************************
		
		// Load Buttons
		MidiStroke loadPlayer1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x13);
		// Load keys follow the per-player pattern, but the scroll and focus-next entries below
		// have no player argument, so one entry each serves the whole controller.
		MidiStroke loadPlayer2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x4F);
		put(loadPlayer1, ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		put(loadPlayer2, ActionNames.ACTION_SP_LOAD_SELECTED_FILE);		
		
		// Scroll Browser/Playlist
		put(new MidiStroke(0, MIDI_CC, 0x13), ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);		
		
		// Change Focus between playlists
		put(new MidiStroke(0, MIDI_NOTE_ON, 0x1e), ActionNames.ACTION_FOCUS_NEXT);		
		
		
		// ****************************************************************
		// PITCH Bend Section
		// ****************************************************************
		
		// Player 1
		MidiStroke buttonBendPlusP1   = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x04);	
		// Each bend button maps both its note-on and its note-off to the same action, so the
		// action is reached on press and again on release.
		MidiStroke buttonBendPlusRelP1= new MidiStroke(1, 0, MIDI_NOTE_OFF, 0x04);	
		MidiStroke buttonBendMinusP1  = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x03);	
		MidiStroke buttonBendMinusRelP1  = new MidiStroke(1, 0, MIDI_NOTE_OFF, 0x03);
		put(buttonBendPlusP1, ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(buttonBendPlusRelP1, ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(buttonBendMinusP1, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put(buttonBendMinusRelP1, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		
		// Player 2
		MidiStroke buttonBendPlusP2   = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x40);	
		MidiStroke buttonBendPlusRelP2= new MidiStroke(2, 0, MIDI_NOTE_OFF, 0x40);	
		MidiStroke buttonBendMinusP2  = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x3f);	
		MidiStroke buttonBendMinusRelP2  = new MidiStroke(2, 0, MIDI_NOTE_OFF, 0x3f);
		put(buttonBendPlusP2, ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(buttonBendPlusRelP2, ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(buttonBendMinusP2, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put(buttonBendMinusRelP2, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		
		
		// **********************************************************
		// Player Dependent  & Channel Dependent Parameters 
		// **********************************************************
		// Pitch Fader
		MidiStroke pitchFaderP1 = new MidiStroke(0, MIDI_PITCH_BEND);
		// This two-argument form takes no player, so the player id is attached with setPlayerID.
		// Otherwise the two faders differ only in their first argument, 0 versus 1.
		pitchFaderP1.setPlayerID(1);
		put(pitchFaderP1, ActionNames.ACTION_SP_PITCH_FADER);
		MidiStroke pitchFaderP2 = new MidiStroke(1, MIDI_PITCH_BEND);
		pitchFaderP2.setPlayerID(2);
		put(pitchFaderP2, ActionNames.ACTION_SP_PITCH_FADER);
		
		// Switch PITCH/TIME Mode
		MidiStroke switchPtP1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x02);
		MidiStroke switchPtP2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x3e);
		put(switchPtP1, ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		put(switchPtP2, ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		
		// Sync Buttons
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x01), ActionNames.ACTION_SP_SYNC_BPM);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x3d), ActionNames.ACTION_SP_SYNC_BPM);
		
		// Set Loop IN/OUT Buttons
		MidiStroke loopInP1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x0f);
		// Loop in, out and activate take consecutive note numbers: 0x0f to 0x11 for player 1 and
		// 0x4b to 0x4d for player 2.
		MidiStroke loopInP2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x4b);
		put(loopInP1, ActionNames.ACTION_SP_SET_LOOP_IN);
		put(loopInP2, ActionNames.ACTION_SP_SET_LOOP_IN);
		
		MidiStroke loopOutP1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x10);
		MidiStroke loopOutP2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x4c);
		put(loopOutP1, ActionNames.ACTION_SP_SET_LOOP_OUT);
		put(loopOutP2, ActionNames.ACTION_SP_SET_LOOP_OUT);
				
		MidiStroke loopActivateP1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x11);
		MidiStroke loopActivateP2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x4d);
		put(loopActivateP1, ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
		put(loopActivateP2, ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
		
		// ****************************************************************
		// FX/EQ Mode Shared Buttons
		// ****************************************************************
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x06, 127), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		// These pairs do not follow the 0x3c offset used above; 0x06 pairs with 0x47 and 0x0b with
		// 0x42. The toggles are note-on strokes carrying 127.
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x47, 127), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x0b, 127), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x42, 127), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x08, 127), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x49, 127), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

		// The continuous effect amounts are CC strokes without a trailing value, unlike the
		// note-on toggles above.
		put(new MidiStroke(1, 0, MIDI_CC, 0x07), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		put(new MidiStroke(2, 0, MIDI_CC, 0x44), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		put(new MidiStroke(1, 0, MIDI_CC, 0x08), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		put(new MidiStroke(2, 0, MIDI_CC, 0x43), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		put(new MidiStroke(1, 0, MIDI_CC, 0x09), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);
		put(new MidiStroke(2, 0, MIDI_CC, 0x46), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);
	}
}
