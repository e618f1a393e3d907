/*
 * Translates MIDI messages from a two-deck controller into named application actions by filling
 * the inherited stroke-to-action map. createDefaultMap starts a fresh HashMap and registers every
 * binding through the inherited put, so the table depends only on the strokes listed here and on
 * three settings from the MidiPreferences_xponent singleton. Deck controls come in pairs whose
 * leading constructor arguments are 1, 0 for one deck and 2, 1 for the other, with the same
 * message type and number. The crossfader, the PFL/mix fader and the sample slots use shorter
 * constructors without that leading player argument.
 */
package com.solvato.midi.maudio.xponent;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

/**
 * Keymap for one controller model; beyond the two static strokes it holds no state of its own and
 * relies on the superclass for the map field and put.
 */
public class MidiInputMap_MAUDIO_XPONENT extends AbstractMidiKeymap {
	
	// strokes for choosing the effects of player 1 and player 2
	public static final MidiStroke chooseEffectsForPlayer1 = new MidiStroke(0, MIDI_NOTE_ON, 35);
	/**
	 * Both strokes use the three-argument constructor on channel 0 and differ only in note number,
	 * 35 for the first and 36 for the second; createDefaultMap does not put them, so other code
	 * reaches them only through these constants.
	 */
	public static final MidiStroke chooseEffectsForPlayer2 = new MidiStroke(0, MIDI_NOTE_ON, 36);

	/**
	 * Passes the controller identifier straight to the superclass; nothing else is set up here.
	 */
	public MidiInputMap_MAUDIO_XPONENT(String controller) {
		super(controller);
	}
	
	/**
	 * Builds the whole binding table in one pass. The three preference checks are made while
	 * entries are put, so a changed preference affects the bindings only after this method runs
	 * again.
	 */
	@Override
	protected void createDefaultMap() {
		
		// Assigning a new map drops every entry from any earlier call, so each run rebuilds the
		// table instead of adding to it.
		map = new HashMap<>();
		
		/* PLAY */
		MidiStroke p1PlayNote = new MidiStroke(1, 0, MIDI_NOTE_ON, 36);
		// The play stroke, note 36, is built once per deck before the preference test, so both
		// branches bind the same two strokes and only the action name differs.
		MidiStroke p2PlayNote = new MidiStroke(2, 1, MIDI_NOTE_ON, 36);
		// With direct play mode set, both play buttons send the direct-play action; otherwise both
		// send the ordinary play action.
		if(MidiPreferences_xponent.getInstance().isUseDirectPlayMode()){
			put(p1PlayNote, ActionNames.ACTION_SP_DIRECT_PLAY);
			put(p2PlayNote, ActionNames.ACTION_SP_DIRECT_PLAY);
		}else{
			put(p1PlayNote, ActionNames.ACTION_SP_PLAY);
			put(p2PlayNote, ActionNames.ACTION_SP_PLAY);
		}
		
		/* CUE/PAUSE */
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 35), ActionNames.ACTION_SP_CUE);
		// Cue uses note 35 on each deck, one below the play note, and only the note-on message is
		// bound.
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 35), ActionNames.ACTION_SP_CUE);
		
		/* PITCH FADER */
		MidiStroke p1PitchBend = new MidiStroke(0,MIDI_PITCH_BEND);p1PitchBend.setPlayerID(1);
		// The two-argument constructor takes no player ID, so setPlayerID ties each pitch fader to
		// its deck, using the same 1 and 2 that lead the four-argument strokes. Pitch-bend
		// messages carry no note number, so only the channel, 0 or 1, tells the two faders apart.
		MidiStroke p2PitchBend = new MidiStroke(1,MIDI_PITCH_BEND);p2PitchBend.setPlayerID(2);

		// setPlayerID runs before put, so each stroke already carries its player ID when it is
		// stored.
		put(p1PitchBend, ActionNames.ACTION_SP_PITCH_FADER);
		put(p2PitchBend, ActionNames.ACTION_SP_PITCH_FADER);
		
		/* PITCH UP / DOWN */
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 17), ActionNames.ACTION_SP_PITCH_VALUE_UP_ON);
		// Pitch value up uses note 17 and pitch value down note 16; press and release reach
		// different actions, ON and OFF.
		put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 17), ActionNames.ACTION_SP_PITCH_VALUE_UP_OFF);		
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 17), ActionNames.ACTION_SP_PITCH_VALUE_UP_ON);		
		put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 17), ActionNames.ACTION_SP_PITCH_VALUE_UP_OFF);		
		
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 16), ActionNames.ACTION_SP_PITCH_VALUE_DOWN_ON);
		put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 16), ActionNames.ACTION_SP_PITCH_VALUE_DOWN_OFF);
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 16), ActionNames.ACTION_SP_PITCH_VALUE_DOWN_ON);
		put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 16), ActionNames.ACTION_SP_PITCH_VALUE_DOWN_OFF);
		
		/* PITCH BEND */
		// P1
		put(new MidiStroke( 1, 0, MIDI_NOTE_ON, 18), ActionNames.ACTION_SP_PITCH_BEND_UP_ON);
		// Bend up, note 18, splits press and release into ON and OFF actions in the same way.
		put(new MidiStroke( 1, 0, MIDI_NOTE_OFF, 18), ActionNames.ACTION_SP_PITCH_BEND_UP_OFF);
		// P2
		put(new MidiStroke( 2, 1, MIDI_NOTE_ON, 18), ActionNames.ACTION_SP_PITCH_BEND_UP_ON);
		put(new MidiStroke( 2, 1, MIDI_NOTE_OFF, 18), ActionNames.ACTION_SP_PITCH_BEND_UP_OFF);
		
		// P1
		put(new MidiStroke( 1, 0, MIDI_NOTE_ON, 19), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		// Bend down, note 19, binds both note-on and note-off to one action name, unlike bend up.
		put(new MidiStroke( 1, 0, MIDI_NOTE_OFF, 19), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		// P2
		put(new MidiStroke( 2, 1, MIDI_NOTE_ON, 19), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put(new MidiStroke( 2, 1, MIDI_NOTE_OFF, 19), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		
		/* SEARCH FORWARD/BACKWARD */
		// P1
		put(new MidiStroke( 1, 0, MIDI_NOTE_ON, 33), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		// Search backward, note 33, and search forward, note 34, likewise give the press and the
		// release the same action name.
		put(new MidiStroke( 1, 0, MIDI_NOTE_OFF, 33), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		// P2
		put(new MidiStroke( 2, 1, MIDI_NOTE_ON, 33), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		put(new MidiStroke( 2, 1, MIDI_NOTE_OFF, 33), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		
		// P1
		MidiStroke p1SearchForwardOn = new MidiStroke( 1, 0, MIDI_NOTE_ON, 34);
		MidiStroke p1SearchForwardOff = new MidiStroke( 1, 0, MIDI_NOTE_OFF, 34);
		// P2
		MidiStroke p2SearchForwardOn = new MidiStroke( 2, 1, MIDI_NOTE_ON, 34);
		MidiStroke p2SearchForwardOff = new MidiStroke( 2, 1, MIDI_NOTE_OFF, 34);
		
		put(p1SearchForwardOn, ActionNames.ACTION_SP_SEARCH_FORWARD);
		put(p1SearchForwardOff, ActionNames.ACTION_SP_SEARCH_FORWARD);
		put(p2SearchForwardOn, ActionNames.ACTION_SP_SEARCH_FORWARD);
		put(p2SearchForwardOff, ActionNames.ACTION_SP_SEARCH_FORWARD);
		
		/* JOG WHEEL TOUCH */
		// P1
		MidiStroke p1JogTouchOn = new MidiStroke(1, 0, MIDI_NOTE_ON, 22);
		// Note 22 sent as note-on or note-off reports touching or letting go of the jog wheel.
		MidiStroke p1JogTouchOff = new MidiStroke(1, 0, MIDI_NOTE_OFF, 22);
		// P2
		MidiStroke p2JogTouchOn = new MidiStroke(2, 1, MIDI_NOTE_ON, 22);
		MidiStroke p2JogTouchOff = new MidiStroke(2, 1, MIDI_NOTE_OFF, 22);
		
		// Touch and release go to distinct ON and OFF actions on each deck.
		put(p1JogTouchOn, ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		put(p1JogTouchOff, ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		put(p2JogTouchOn, ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		put(p2JogTouchOff, ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		
		/* JOG WHEEL */
		put(new MidiStroke(1, 0, MIDI_CC, 22), ActionNames.ACTION_SP_JOGWHEEL);	
		// Turning the wheel sends control change 22, the same number as the touch note; only the
		// stroke's message type keeps the touch and turn bindings apart.
		put(new MidiStroke(2, 1, MIDI_CC, 22), ActionNames.ACTION_SP_JOGWHEEL);
		
		/* VINYL/CD MODE SWITCH */
		put(new MidiStroke(1, 0, MIDI_NOTE_ON, 21), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);
		// Note 21 switches vinyl/CD mode; only the press is bound.
		put(new MidiStroke(2, 1, MIDI_NOTE_ON, 21), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);
		
		/* LOOP IN */
		// P1
		MidiStroke p1LoopIn = new MidiStroke(1, 0, MIDI_NOTE_ON, 41);
		// P2
		MidiStroke p2LoopIn = new MidiStroke(2, 1, MIDI_NOTE_ON, 41);
		
		// Loop in uses note 41, loop activate 42 and loop out 43, each bound on press only.
		put(p1LoopIn, ActionNames.ACTION_SP_SET_LOOP_IN);
		put(p2LoopIn, ActionNames.ACTION_SP_SET_LOOP_IN);
		
		/* LOOP OUT */
		// P1
		MidiStroke p1LoopOut = new MidiStroke(1, 0, MIDI_NOTE_ON, 43);
		// P2
		MidiStroke p2LoopOut = new MidiStroke(2, 1, MIDI_NOTE_ON, 43);
		
		put(p1LoopOut, ActionNames.ACTION_SP_SET_LOOP_OUT);
		put(p2LoopOut, ActionNames.ACTION_SP_SET_LOOP_OUT);
		
		/* LOOP ACTIVATE */
		// P1
		MidiStroke p1LoopActivate = new MidiStroke(1, 0, MIDI_NOTE_ON, 42);
		// P2
		MidiStroke p2LoopActivate = new MidiStroke(2, 1, MIDI_NOTE_ON, 42);
		
		put(p1LoopActivate, ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
		put(p2LoopActivate, ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
		
		/* LOOP RANGE */
		// P1
		MidiStroke p1LoopRange1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 37);
		// P2
		MidiStroke p2LoopRange1 = new MidiStroke(2, 1, MIDI_NOTE_ON, 37);
		
		// Loop range buttons are notes 37 to 40, and each step up doubles the range: 37 gives 1,
		// 38 gives 2, 39 gives 4 and 40 gives 8.
		put(p1LoopRange1, ActionNames.ACTION_SP_SET_LOOP_RANGE_1);
		put(p2LoopRange1, ActionNames.ACTION_SP_SET_LOOP_RANGE_1);
		
		// P1
		MidiStroke p1LoopRange2 = new MidiStroke(1, 0, MIDI_NOTE_ON, 38);
		// P2
		MidiStroke p2LoopRange2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 38);
		
		put(p1LoopRange2, ActionNames.ACTION_SP_SET_LOOP_RANGE_2);
		put(p2LoopRange2, ActionNames.ACTION_SP_SET_LOOP_RANGE_2);
		
		// P1
		MidiStroke p1LoopRange4 = new MidiStroke(1, 0, MIDI_NOTE_ON, 39);
		// P2
		MidiStroke p2LoopRange4 = new MidiStroke(2, 1, MIDI_NOTE_ON, 39);
		
		put(p1LoopRange4, ActionNames.ACTION_SP_SET_LOOP_RANGE_4);
		put(p2LoopRange4, ActionNames.ACTION_SP_SET_LOOP_RANGE_4);
				
		// P1
		MidiStroke p1LoopRange8 = new MidiStroke(1, 0, MIDI_NOTE_ON, 40);
		// P2
		MidiStroke p2LoopRange8 = new MidiStroke(2, 1, MIDI_NOTE_ON, 40);
		
		put(p1LoopRange8, ActionNames.ACTION_SP_SET_LOOP_RANGE_8);
		put(p2LoopRange8, ActionNames.ACTION_SP_SET_LOOP_RANGE_8);
		
		/*
		 * MIXER FX controls
		 */

		// p1
		MidiStroke p1Flanger = new MidiStroke(1, 0,MIDI_CC, 12);
		// The effect knobs send control changes 12, 13 and 14, bound to flanger, cutoff and
		// resonance.
		MidiStroke p1Cutoff = new MidiStroke(1, 0,MIDI_CC, 13);
		MidiStroke p1Resonance = new MidiStroke(1, 0,MIDI_CC, 14);
		// p2
		MidiStroke p2Flanger = new MidiStroke(2, 1,MIDI_CC, 12);
		MidiStroke p2Cutoff = new MidiStroke(2, 1,MIDI_CC, 13);
		MidiStroke p2Resonance = new MidiStroke(2, 1,MIDI_CC, 14);
		
		// Both decks bind the same action name, so the decks differ only in the strokes, not in
		// the actions.
		put(p1Flanger, ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		put(p2Flanger, ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		
		put(p1Cutoff, ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		put(p2Cutoff, ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		
		put(p1Resonance, ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);
		put(p2Resonance, ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);

		
		/*
		 * ON / OFF switches
		 */
		// Effects are on/off with a note_on
		MidiStroke p1FlangerOnOff = new MidiStroke(1, 0,MIDI_NOTE_ON, 12);
		// The switches reuse numbers 12 to 14 as note-on messages, so each knob and its switch
		// share a number and differ only by message type; no note-off is bound, so releasing a
		// switch matches no entry here.
		MidiStroke p2FlangerOnOff = new MidiStroke(2, 1,MIDI_NOTE_ON, 12);
		
		MidiStroke p1CutoffOnOff = new MidiStroke(1, 0,MIDI_NOTE_ON, 13);
		MidiStroke p2CutoffOnOff = new MidiStroke(2, 1,MIDI_NOTE_ON, 13);
		
		MidiStroke p1ResonanceOnOff = new MidiStroke(1, 0,MIDI_NOTE_ON, 14);
		MidiStroke p2ResonanceOnOff = new MidiStroke(2, 1,MIDI_NOTE_ON, 14);
		
		put(p1FlangerOnOff, ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		put(p2FlangerOnOff, ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		
		put(p1CutoffOnOff, ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		put(p2CutoffOnOff, ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		
		put(p1ResonanceOnOff, ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
		put(p2ResonanceOnOff, ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

		/* VOLUME */
		MidiStroke p1Volume = new MidiStroke(1, 0,MIDI_CC, 7);
		// Volume is control change 7 on each deck.
		MidiStroke p2Volume = new MidiStroke(2, 1,MIDI_CC, 7);
		put(p1Volume, ActionNames.ACTION_MIXER_VOLUME);
		put(p2Volume, ActionNames.ACTION_MIXER_VOLUME);
		
		/* EQ HIGH */
		MidiStroke p1EqHigh = new MidiStroke(1, 0,MIDI_CC, 10);
		// Equalizer knobs are control changes 10 for high, 9 for mid and 8 for low, with gain on
		// 11; the kill buttons below reuse 8 to 10 as note-on messages.
		MidiStroke p2EqHigh = new MidiStroke(2, 1,MIDI_CC, 10);
		put(p1EqHigh, ActionNames.ACTION_MIXER_EQ_HIGH);
		put(p2EqHigh, ActionNames.ACTION_MIXER_EQ_HIGH);
		
		/* EQ MID */
		MidiStroke p1EqMid = new MidiStroke(1, 0,MIDI_CC, 9);
		MidiStroke p2EqMid = new MidiStroke(2, 1,MIDI_CC, 9);
		put(p1EqMid, ActionNames.ACTION_MIXER_EQ_MID);
		put(p2EqMid, ActionNames.ACTION_MIXER_EQ_MID);
		
		/* EQ LOW */
		MidiStroke p1EqLow = new MidiStroke(1, 0,MIDI_CC, 8);
		MidiStroke p2EqLow = new MidiStroke(2, 1,MIDI_CC, 8);
		put(p1EqLow, ActionNames.ACTION_MIXER_EQ_LOW);
		put(p2EqLow, ActionNames.ACTION_MIXER_EQ_LOW);
		
		/* GAIN */
		MidiStroke p1Gain = new MidiStroke(1, 0,MIDI_CC, 11);
		MidiStroke p2Gain = new MidiStroke(2, 1,MIDI_CC, 11);
		put(p1Gain, ActionNames.ACTION_MIXER_GAIN);
		put(p2Gain, ActionNames.ACTION_MIXER_GAIN);
		
		/* EQ HIGH KILL */
		MidiStroke p1EqHighKill = new MidiStroke(1, 0,MIDI_NOTE_ON, 10);
		MidiStroke p2EqHighKill = new MidiStroke(2, 1,MIDI_NOTE_ON, 10);
		put(p1EqHighKill, ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
		put(p2EqHighKill, ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
		
		/* EQ MID KILL */
		MidiStroke p1EqMidKill = new MidiStroke(1, 0,MIDI_NOTE_ON, 9);
		MidiStroke p2EqMidKill = new MidiStroke(2, 1,MIDI_NOTE_ON, 9);
		put(p1EqMidKill, ActionNames.ACTION_MIXER_EQ_MID_KILL);
		put(p2EqMidKill, ActionNames.ACTION_MIXER_EQ_MID_KILL);
		
		/* EQ LOW KILL */
		MidiStroke p1EqLowKill = new MidiStroke(1, 0,MIDI_NOTE_ON, 8);
		MidiStroke p2EqLowKill = new MidiStroke(2, 1,MIDI_NOTE_ON, 8);
		put(p1EqLowKill, ActionNames.ACTION_MIXER_EQ_LOW_KILL);
		put(p2EqLowKill, ActionNames.ACTION_MIXER_EQ_LOW_KILL);
		
		/* MUTE */					
		MidiStroke p1Mute7On = new MidiStroke(1, 0,MIDI_NOTE_ON, 7);
		// Mute is bound to notes 7 and 11 on each deck, for both press and release, so eight
		// entries resolve to one action name. These notes share their numbers with the volume and
		// gain control changes.
		MidiStroke p1Mute7Off = new MidiStroke(1, 0,MIDI_NOTE_OFF, 7);
		MidiStroke p2Mute7On = new MidiStroke(2, 1, MIDI_NOTE_ON, 7);
		MidiStroke p2Mute7Off = new MidiStroke(2, 1, MIDI_NOTE_OFF, 7);
		
		put(p1Mute7On, ActionNames.ACTION_MIXER_MUTE);
		put(p1Mute7Off, ActionNames.ACTION_MIXER_MUTE);
		put(p2Mute7On, ActionNames.ACTION_MIXER_MUTE);
		put(p2Mute7Off, ActionNames.ACTION_MIXER_MUTE);

		// same for note 11
		MidiStroke p1Mute11On = new MidiStroke( 1, 0, MIDI_NOTE_ON, 11);
		MidiStroke p1Mute11Off = new MidiStroke( 1, 0, MIDI_NOTE_OFF, 11);
		MidiStroke p2Mute11On = new MidiStroke( 2, 1, MIDI_NOTE_ON, 11);
		MidiStroke p2Mute11Off = new MidiStroke( 2, 1, MIDI_NOTE_OFF, 11);
		
		put(p1Mute11On, ActionNames.ACTION_MIXER_MUTE);
		put(p1Mute11Off, ActionNames.ACTION_MIXER_MUTE);
		put(p2Mute11On, ActionNames.ACTION_MIXER_MUTE);
		put(p2Mute11Off, ActionNames.ACTION_MIXER_MUTE);
		
		
		//MONITOR ON/OFF
		MidiStroke p1MonitorOnOff = new MidiStroke(1,0, MIDI_NOTE_ON,20);
		// Monitor uses note 20 and is bound on press only.
		MidiStroke p2MonitorOnOff = new MidiStroke(2,1, MIDI_NOTE_ON,20);
		put(p1MonitorOnOff,ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		put(p2MonitorOnOff,ActionNames.ACTION_MIXER_MONITOR_ONOFF);

		
		/* CROSSFADER */
		if(!MidiPreferences_xponent.getInstance().isDisableCrossfader()){
			put(new MidiStroke(2, MIDI_CC, 7), ActionNames.ACTION_MIXER_CROSSFADER);
		}
		
		/*
		 * MASTER PFL <-> MIX FADER
		 * 
		 */
		put(new MidiStroke(2, MIDI_CC, 13),ActionNames.ACTION_MIXER_PFL_MIX);
		
		/*
		 * Switch the gui layout
		 */
		put(new MidiStroke(1, 0, MIDI_NOTE_ON,44),ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
		// Note 44 maps to a different action on each deck: the first deck's press changes the tool
		// switch panel and the second's changes the console mode.
		put(new MidiStroke(2, 1, MIDI_NOTE_ON,44),ActionNames.ACTION_MIDI_CHANGE_CONSOLE_MODE);

		
		
		/*
		 * Sample player controls
		 * 
		 * P1 begins by slot 1, P2 begins by slot 6
		 * 
		 */
		put(new MidiStroke(0, MIDI_NOTE_ON, 23), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);
		// Slots follow one rule for notes 23 to 27: slot = note − 23 + 1 on channel 0 and note −
		// 23 + 6 on channel 1. For example, channel 1 note 25 gives 25 − 23 + 6 = 8, slot 8. Each
		// slot has separate ON and OFF actions for press and release.
		put(new MidiStroke(0, MIDI_NOTE_OFF, 23), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF);
		
		put(new MidiStroke(0, MIDI_NOTE_ON, 24), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);
		put(new MidiStroke(0, MIDI_NOTE_OFF, 24), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF);
		
		put(new MidiStroke(0, MIDI_NOTE_ON, 25), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);
		put(new MidiStroke(0, MIDI_NOTE_OFF, 25), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF);
		
		put(new MidiStroke(0, MIDI_NOTE_ON, 26), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON);
		put(new MidiStroke(0, MIDI_NOTE_OFF, 26), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF);
		
		put(new MidiStroke(0, MIDI_NOTE_ON, 27), ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON);
		put(new MidiStroke(0, MIDI_NOTE_OFF, 27), ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF);
		
		put(new MidiStroke(1, MIDI_NOTE_ON, 23), ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON);
		put(new MidiStroke(1, MIDI_NOTE_OFF, 23), ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF);
		
		put(new MidiStroke(1, MIDI_NOTE_ON, 24), ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON);
		put(new MidiStroke(1, MIDI_NOTE_OFF, 24), ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF);
		
		put(new MidiStroke(1, MIDI_NOTE_ON, 25), ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON);
		put(new MidiStroke(1, MIDI_NOTE_OFF, 25), ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF);
		
		put(new MidiStroke(1, MIDI_NOTE_ON, 26), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON);
		put(new MidiStroke(1, MIDI_NOTE_OFF, 26), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF);
		
		put(new MidiStroke(1, MIDI_NOTE_ON, 27), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON);
		put(new MidiStroke(1, MIDI_NOTE_OFF, 27), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF);
		
		// the sync buttons can show the mixer and the file archive instead of syncing the bpm
		MidiStroke p1SyncButton = new MidiStroke(1, 0, MIDI_NOTE_ON, 2);
		// Sync uses note 2 on each deck.
		MidiStroke p2SyncButton = new MidiStroke(2, 1, MIDI_NOTE_ON, 2);
		// With this preference set the two sync buttons stop matching: the first deck's shows the
		// mixer and the second's the file archive; otherwise both send the BPM sync action.
		if(MidiPreferences_xponent.getInstance().isUseSyncButtonsForMixerFileArchive()){
			put(p1SyncButton, ActionNames.ACTION_GUI_SHOW_MIXER);
			put(p2SyncButton, ActionNames.ACTION_GUI_SHOW_FILEARCHIVE);
		}else{
			put(p1SyncButton, ActionNames.ACTION_SP_SYNC_BPM);
			put(p2SyncButton, ActionNames.ACTION_SP_SYNC_BPM);
		}
	}
}
