/*
 * Builds the default table that turns MIDI strokes from the controller into action names, one
 * entry per control. createDefaultMap fills a fresh HashMap through the inherited put, so each
 * incoming stroke can be looked up to get the action to run. Most controls appear twice, once with
 * a leading 1 and once with a leading 2, matching the two decks named in the comments. Strokes
 * built without that leading number serve shared controls such as the crossfader, the playlist
 * keys and the focus keys.
 */
package com.solvato.midi.hercules.e2;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.AbstractMidiKeymap;

import static solvato.ActionNames.*;

public  class MidiInputMap_HerculesDJControlMP3_e2 extends  AbstractMidiKeymap
{
	/**
	 * Constructor
	 */
	public MidiInputMap_HerculesDJControlMP3_e2(String umid)
	{
		super(umid);
	}

	@Override
	protected void createDefaultMap()
	{
		// Assigning a new HashMap drops any earlier table, so each call starts from scratch, and
		// lookups depend on MidiStroke's equals and hashCode.
		map = new HashMap<MidiStroke, String>();
		
		// Play
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 15), ACTION_SP_PLAY);
		// Deck B's buttons sit 20 notes above deck A's. Play 15 becomes 35 and cue 14 becomes 34,
		// and the same holds for search, bend, load, monitor, sync, master tempo, sampler and loop
		// keys.
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 35), ACTION_SP_PLAY);
		
		// Cue
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 14), ACTION_SP_CUE);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 34), ACTION_SP_CUE);
		
		// Volume
		MidiStroke msV1 = new MidiStroke(1, 0, MIDI_CC, 52);
		MidiStroke msV2 = new MidiStroke(2, 0, MIDI_CC, 57);
		put(msV1, ACTION_MIXER_VOLUME);
		put(msV2, ACTION_MIXER_VOLUME);
		
		// Source tempo increase / decrease
		MidiStroke msT1 = new MidiStroke(1, 0, MIDI_CC, 50);
		MidiStroke msT2 = new MidiStroke(2, 0, MIDI_CC, 51);
		put(msT1, ACTION_SP_PITCH_INCREMENTAL);
		put(msT2, ACTION_SP_PITCH_INCREMENTAL);
		
		// Tempo Up and pitch bend
		MidiStroke msTD = new MidiStroke(1, 0, MIDI_NOTE_ON, 11);
		// The note-on and the note-off of each key both map to the same bend action, so the action
		// is reached on press and on release. Note 11 goes to bend up and note 10 to bend down.
		MidiStroke msTD2 = new MidiStroke(1, 0, MIDI_NOTE_OFF, 11);
		MidiStroke msTU = new MidiStroke(1, 0, MIDI_NOTE_ON, 10);
		MidiStroke msTU2 = new MidiStroke(1, 0, MIDI_NOTE_OFF, 10);
		
		put(msTD, ACTION_SP_PITCH_BEND_UP);
		put(msTD2, ACTION_SP_PITCH_BEND_UP);
		put(msTU, ACTION_SP_PITCH_BEND_DOWN);
		put(msTU2, ACTION_SP_PITCH_BEND_DOWN);
				
		// Tempo Up and pitch bend
		MidiStroke msTD1 = new MidiStroke(2, 0, MIDI_NOTE_ON, 31);
		// Second deck, same pairing: note 31 bends up and note 30 bends down, each on press and on
		// release.
		MidiStroke msTD2b = new MidiStroke(2, 0, MIDI_NOTE_OFF, 31);
		MidiStroke msTU1 = new MidiStroke(2, 0, MIDI_NOTE_ON, 30);
		MidiStroke msTU2b = new MidiStroke(2, 0, MIDI_NOTE_OFF, 30);
		
		put(msTD1, ACTION_SP_PITCH_BEND_UP);
		put(msTD2b, ACTION_SP_PITCH_BEND_UP);
		put(msTU1, ACTION_SP_PITCH_BEND_DOWN);
		put(msTU2b, ACTION_SP_PITCH_BEND_DOWN);
		
		// Search forwards / backwards
		MidiStroke msSearchF1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 13);
		// As with bend, the release of each search key reaches the same search action as the
		// press.
		MidiStroke msSearchF2 = new MidiStroke(1, 0, MIDI_NOTE_OFF, 13);
		put(msSearchF1, ACTION_SP_SEARCH_FORWARD);
		put(msSearchF2, ACTION_SP_SEARCH_FORWARD);
				
		MidiStroke msSearchB1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 12);
		MidiStroke msSearchB2 = new MidiStroke(1, 0, MIDI_NOTE_OFF, 12);				
		put(msSearchB1, ACTION_SP_SEARCH_BACKWARD);
		put(msSearchB2, ACTION_SP_SEARCH_BACKWARD);
		
		// Search forwards / backwards for 2nd deck
		MidiStroke msSearchF1b = new MidiStroke(2, 0, MIDI_NOTE_ON, 33);
		MidiStroke msSearchF2b = new MidiStroke(2, 0, MIDI_NOTE_OFF, 33);
		put(msSearchF1b, ACTION_SP_SEARCH_FORWARD);
		put(msSearchF2b, ACTION_SP_SEARCH_FORWARD);
				
		MidiStroke msSearchB1b = new MidiStroke(2, 0, MIDI_NOTE_ON, 32);
		MidiStroke msSearchB2b = new MidiStroke(2, 0, MIDI_NOTE_OFF, 32);				
		put(msSearchB1b, ACTION_SP_SEARCH_BACKWARD);
		put(msSearchB2b, ACTION_SP_SEARCH_BACKWARD);
		
		// Load song
		MidiStroke msLoadFile1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 17);
		MidiStroke msLoadFile2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 37);
		put(msLoadFile1, ACTION_SP_LOAD_SELECTED_FILE);
		put(msLoadFile2, ACTION_SP_LOAD_SELECTED_FILE);		
		
		// EQs
		put(new MidiStroke(1, 0, MIDI_CC, 53), ACTION_MIXER_EQ_HIGH);
		// Deck B's mixer CCs sit 5 above deck A's: volume 52/57, EQ high 53/58, mid 54/59, low
		// 55/60.
		put(new MidiStroke(2, 0, MIDI_CC, 58), ACTION_MIXER_EQ_HIGH);
		
		put(new MidiStroke(1, 0, MIDI_CC, 54), ACTION_MIXER_EQ_MID);
		put(new MidiStroke(2, 0, MIDI_CC, 59), ACTION_MIXER_EQ_MID);
		
		put(new MidiStroke(1, 0, MIDI_CC, 55), ACTION_MIXER_EQ_LOW);
		put(new MidiStroke(2, 0, MIDI_CC, 60), ACTION_MIXER_EQ_LOW);
		
		// Crossfader
		put(new MidiStroke(0, MIDI_CC, 56), ACTION_MIXER_CROSSFADER);
		
		// Monitor
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 16) , ACTION_MIXER_MONITOR_ONOFF);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 36) , ACTION_MIXER_MONITOR_ONOFF);
		
		// Sync tempo
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 18) , ACTION_SP_SYNC_BPM);
		put(new MidiStroke(2, 0, MIDI_NOTE_ON, 38) , ACTION_SP_SYNC_BPM);
		
		// Switch Master tempo
		MidiStroke msToggleMaster1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 19);
		MidiStroke msToggleMaster2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 39);
		put(msToggleMaster1, ACTION_SP_SWITCH_PITCH_TIME);
		put(msToggleMaster2, ACTION_SP_SWITCH_PITCH_TIME);
		
		// Switch Autodj and next
		put(new MidiStroke(0, MIDI_NOTE_ON, 46) , ACTION_MIXER_AUTODJ_AND_NEXT);	
		
		// Vinyl mode
		put(new MidiStroke(0, MIDI_NOTE_ON, 45) , ACTION_SP_SWITCH_VINYL_CD_MODE);
		
		// SAMPLER Buttons Deck A
		MidiStroke SampletON1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 5, 127);
		// The fifth argument splits one sampler key by value, and both values arrive as note-on.
		// For example, note 5 with value 127 maps to ACTION_SAMPLEPLAYER_SLOT1_ON, and the same
		// note with value 0 maps to ACTION_SAMPLEPLAYER_SLOT1_OFF.
		MidiStroke SampletOFF1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 5, 0);
		put(SampletON1, ACTION_SAMPLEPLAYER_SLOT1_ON);
		put(SampletOFF1, ACTION_SAMPLEPLAYER_SLOT1_OFF);
		
		MidiStroke SampletON2 = new MidiStroke(1, 0, MIDI_NOTE_ON, 6, 127);
		MidiStroke SampletOFF2 = new MidiStroke(1, 0, MIDI_NOTE_ON, 6, 0);
		put(SampletON2, ACTION_SAMPLEPLAYER_SLOT2_ON);
		put(SampletOFF2, ACTION_SAMPLEPLAYER_SLOT2_OFF);

		MidiStroke SampletON3 = new MidiStroke(1, 0, MIDI_NOTE_ON, 7, 127);
		MidiStroke SampletOFF3 = new MidiStroke(1, 0, MIDI_NOTE_ON, 7, 0);
		put(SampletON3, ACTION_SAMPLEPLAYER_SLOT3_ON);
		put(SampletOFF3, ACTION_SAMPLEPLAYER_SLOT3_OFF);

		MidiStroke SampletON4 = new MidiStroke(1, 0, MIDI_NOTE_ON, 8, 127);
		MidiStroke SampletOFF4 = new MidiStroke(1, 0, MIDI_NOTE_ON, 8, 0);
		put(SampletON4, ACTION_SAMPLEPLAYER_SLOT4_ON);
		put(SampletOFF4, ACTION_SAMPLEPLAYER_SLOT4_OFF);
		
		// SAMPLER Buttons Deck B
		MidiStroke SampletON5 = new MidiStroke(2, 0, MIDI_NOTE_ON, 25, 127);
		// Deck B's sampler notes 25 to 28 drive slots 5 to 8, so the two decks never share a slot.
		MidiStroke SampletOFF5 = new MidiStroke(2, 0, MIDI_NOTE_ON, 25, 0);
		put(SampletON5, ACTION_SAMPLEPLAYER_SLOT5_ON);
		put(SampletOFF5, ACTION_SAMPLEPLAYER_SLOT5_OFF);
		
		MidiStroke SampletON6 = new MidiStroke(2, 0, MIDI_NOTE_ON, 26, 127);
		MidiStroke SampletOFF6 = new MidiStroke(2, 0, MIDI_NOTE_ON, 26, 0);
		put(SampletON6, ACTION_SAMPLEPLAYER_SLOT6_ON);
		put(SampletOFF6, ACTION_SAMPLEPLAYER_SLOT6_OFF);

		MidiStroke SampletON7 = new MidiStroke(2, 0, MIDI_NOTE_ON, 27, 127);
		MidiStroke SampletOFF7 = new MidiStroke(2, 0, MIDI_NOTE_ON, 27, 0);
		put(SampletON7, ACTION_SAMPLEPLAYER_SLOT7_ON);
		put(SampletOFF7, ACTION_SAMPLEPLAYER_SLOT7_OFF);

		MidiStroke SampletON8 = new MidiStroke(2, 0, MIDI_NOTE_ON, 28, 127);
		MidiStroke SampletOFF8 = new MidiStroke(2, 0, MIDI_NOTE_ON, 28, 0);
		put(SampletON8, ACTION_SAMPLEPLAYER_SLOT8_ON);
		put(SampletOFF8, ACTION_SAMPLEPLAYER_SLOT8_OFF);
		
		// Loop Buttons DeckA
		MidiStroke LG11 = new MidiStroke(1, 0, MIDI_NOTE_ON, 1, 127);
		// Only the value 127 is mapped for loop keys, and a note-on with value 0 on these notes
		// has no entry here. Loop sizes 1, 2, 4 and 8 sit on notes 1 to 4 for deck A and on notes
		// 21 to 24 for deck B.
		put(LG11, ACTION_SP_SET_LOOP_RANGE_1);

		MidiStroke LG12 = new MidiStroke(1, 0, MIDI_NOTE_ON, 2, 127);
		put(LG12, ACTION_SP_SET_LOOP_RANGE_2);

		MidiStroke LG14 = new MidiStroke(1, 0, MIDI_NOTE_ON, 3, 127);
		put(LG14, ACTION_SP_SET_LOOP_RANGE_4);

		MidiStroke LG18 = new MidiStroke(1, 0, MIDI_NOTE_ON, 4, 127);
		put(LG18, ACTION_SP_SET_LOOP_RANGE_8);
		
		// Loop Buttons DeckB
		MidiStroke LG15 = new MidiStroke(2, 0, MIDI_NOTE_ON, 21, 127);
		put(LG15, ACTION_SP_SET_LOOP_RANGE_1);

		MidiStroke LG16 = new MidiStroke(2, 0, MIDI_NOTE_ON, 22, 127);
		put(LG16, ACTION_SP_SET_LOOP_RANGE_2);

		MidiStroke LG17 = new MidiStroke(2, 0, MIDI_NOTE_ON, 23, 127);
		put(LG17, ACTION_SP_SET_LOOP_RANGE_4);

		MidiStroke LG19 = new MidiStroke(2, 0, MIDI_NOTE_ON, 24, 127);
		put(LG19, ACTION_SP_SET_LOOP_RANGE_8);
		
		// Jogwheel
		MidiStroke jw1 = new MidiStroke(1, 0, MIDI_CC, 48);
		// Both jog wheels map to the same jog action, and only the leading number and the CC (48
		// or 49) tell the decks apart.
		MidiStroke jw2 = new MidiStroke(2, 0, MIDI_CC, 49);
		
		put(jw1, ACTION_SP_JOGWHEEL);
		put(jw2, ACTION_SP_JOGWHEEL);
		
		// Playlist Up Down
		MidiStroke msPLBT1 = new MidiStroke(0, MIDI_NOTE_ON, 41);
		// Playlist up/down (notes 41 and 42) and the focus keys below act on the shared interface
		// rather than on a deck, hence the three-argument form.
		MidiStroke msPLBT2 = new MidiStroke(0, MIDI_NOTE_ON, 42);
		put(msPLBT1 , ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		put(msPLBT2 , ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		
		// Set Focus
		MidiStroke FAtable = new MidiStroke(0, MIDI_NOTE_ON, 43);
		MidiStroke FATree = new MidiStroke(0, MIDI_NOTE_ON, 44);
		put(FAtable , ACTION_GUI_SET_FOCUS_TO_FATABLE);
		put(FATree , ACTION_GUI_SET_FOCUS_TO_FATREE);
	}
}
