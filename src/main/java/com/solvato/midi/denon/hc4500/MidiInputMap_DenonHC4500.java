/*
 * Maps MIDI messages from a two-deck controller to action names, and builds that table from the
 * controller's preferences. The constructor registers the instance as a listener on the shared
 * preferences object, and every preference change then calls readInputMap. createDefaultMap starts
 * from an empty HashMap and adds one entry per stroke. Several groups of controls pick their
 * actions from a preference mode read during that call, so the table reflects the settings in
 * force when it was last built. Each control is declared once per deck with the same note number:
 * player 1 on channel 0 and player 2 on channel 1.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

/**
 * Class for a map that holds all mappings from a midi stroke to 
 * an action, ie how the pads on this controller are assigned to the actions. An action 
 * is called when the user presses a specific pad.
 */
public class MidiInputMap_DenonHC4500 extends AbstractMidiKeymap
implements PreferenceChangeListener
{
	/**
	 * Shared preferences object, fetched through getPrefs so the lazy lookup and this initializer
	 * end up holding the same instance.
	 */
	private MidiPreferences_DenonHC4500 prefs = getPrefs();

	/**
	 * Java runs this class's field initializers only after super(name) returns. Any call that
	 * reaches getPrefs from inside the superclass constructor would therefore find the prefs field
	 * still null.
	 */
	public MidiInputMap_DenonHC4500(String name)
	{
		super(name);
		
		// Adds this map as a listener, so later setting changes reach preferenceChange; each
		// constructed map adds its own listener.
		getPrefs().addPreferencesChangeListener(this);
	}

	/**
	 * Returns the preferences singleton and looks it up on first use. The null check lets this
	 * work even before the field initializer has assigned prefs, such as during the superclass
	 * constructor.
	 */
	public MidiPreferences_DenonHC4500 getPrefs()
	{
		if(this.prefs == null)
		{
			this.prefs = MidiPreferences_DenonHC4500.getInstance();				
		}
		return this.prefs;
	}

    /**
     * Creates the default input map for the Denon HC 4500
     */
    @Override
    protected void createDefaultMap()
    {
    	// A fresh table discards every earlier entry, so a rebuild after a mode change keeps no
    	// mappings from the previous mode.
    	this.map = new HashMap<MidiStroke, String>();
    	// This local shadows the field; every mode read below goes through it.
    	MidiPreferences_DenonHC4500 prefs = getPrefs();
    	
     	// surface Midi
    	//(player 1 channel 0 ) and player 2 (channel 1)
    	   
    	   // PLAY
       	put(new MidiStroke(1, 0, MIDI_NOTE_ON,  0x43), ActionNames.ACTION_SP_PLAY);
       	// The first constructor argument is the player number and the second the MIDI channel.
       	// Deck 2 repeats deck 1's note number on channel 1.
       	put(new MidiStroke(2, 1, MIDI_NOTE_ON,  0x43), ActionNames.ACTION_SP_PLAY);
    
       	//CUE
    	put(new MidiStroke(1, 0, MIDI_NOTE_ON,  0x42), ActionNames.ACTION_SP_CUE);
    	put(new MidiStroke(2, 1, MIDI_NOTE_ON,  0x42), ActionNames.ACTION_SP_CUE);
    	
    	// Pitch Fader positions
    	MidiStroke pfPlayer1 = new MidiStroke(0, MIDI_PITCH_BEND);
    	// Pitch-bend strokes use the two-argument constructor, which takes a channel and a message
    	// type but no note. The player number is therefore set separately just below.
    	MidiStroke pfPlayer2 = new MidiStroke(1, MIDI_PITCH_BEND);
    	pfPlayer1.setPlayerID(1);
    	pfPlayer2.setPlayerID(2);
    	// Mode 1 turns both pitch faders into mixer volume controls. Any other value takes the
    	// else branch; a mode of 0 or 2, for example, keeps them as pitch faders.
    	if (prefs.getPitchSliderMode() == 1)
    	{
    		// mixer volume
    		put(pfPlayer1, ActionNames.ACTION_MIXER_VOLUME);
    		put(pfPlayer2, ActionNames.ACTION_MIXER_VOLUME);
    	}
    	else
    	{
			put(pfPlayer1, ActionNames.ACTION_SP_PITCH_FADER);
			put(pfPlayer2, ActionNames.ACTION_SP_PITCH_FADER);
    	}

    	/* 
    	 * Pitch up, Pitch down
    	 */
    	int pbMode = prefs.getPitchButtonMode();
    	// player 1
    	MidiStroke pbUpPlayer1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x08);
    	// The release strokes give an action the chance to see when the button is let go, not only
    	// when it is pressed.
    	MidiStroke pbUpPlayer1off = new MidiStroke(1, 0, MIDI_NOTE_OFF, 0x08);
    	MidiStroke pbDownPlayer1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x09);
    	MidiStroke pbDownPlayer1off = new MidiStroke(1, 0, MIDI_NOTE_OFF, 0x09);
    	// player 2
    	MidiStroke pbUpPlayer2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x08);
    	MidiStroke pbUpPlayer2off = new MidiStroke(2, 1, MIDI_NOTE_OFF, 0x08);    	
    	MidiStroke pbDownPlayer2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x09);
    	MidiStroke pbDownPlayer2off = new MidiStroke(2, 1, MIDI_NOTE_OFF, 0x09);
    	// In mode 0, press and release of each button map to the same bend action, so the bend can
    	// follow how long the button is held. In mode 1 only presses are mapped, to stepwise pitch
    	// value changes, and the release strokes stay unused. With no default case, any other mode
    	// leaves the pitch buttons unmapped.
    	switch (pbMode)
    	{
    		case 0:
            	put(pbUpPlayer1, ActionNames.ACTION_SP_PITCH_BEND_UP);
            	put(pbUpPlayer1off, ActionNames.ACTION_SP_PITCH_BEND_UP);
            	put(pbDownPlayer1, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
            	put(pbDownPlayer1off, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
            	put(pbUpPlayer2, ActionNames.ACTION_SP_PITCH_BEND_UP);
            	put(pbUpPlayer2off, ActionNames.ACTION_SP_PITCH_BEND_UP);        	        	
            	put(pbDownPlayer2, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
            	put(pbDownPlayer2off, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
    			break;
    		case 1:
            	put(pbUpPlayer1, ActionNames.ACTION_SP_PITCH_VALUE_UP);
            	put(pbDownPlayer1, ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
            	put(pbUpPlayer2, ActionNames.ACTION_SP_PITCH_VALUE_UP);        	
            	put(pbDownPlayer2, ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
    			break;
    	}        	


        // Notes 0x37 and 0x38 are put again further down with other actions (auto DJ/next and loop
        // in), and note 0x07 is put again with the same sync action. For those keys the order of
        // puts in this method matters when either block is edited.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x37), ActionNames.ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 0x37), ActionNames.ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x38), ActionNames.ACTION_SP_SET_LOOP_OUT);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 0x38), ActionNames.ACTION_SP_SET_LOOP_OUT);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x07), ActionNames.ACTION_SP_SYNC_BPM);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 0x07), ActionNames.ACTION_SP_SYNC_BPM);
        
        //SHIFT
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x02), Denon_MidiActions.ACTION_SP_SWITCH_KNOB_MODE);
        // Shift sends the same knob-mode switch action for both decks, on press only.
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 0x02), Denon_MidiActions.ACTION_SP_SWITCH_KNOB_MODE);

        //EFFECTS
        MidiStroke efPlayer1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x12);
        MidiStroke efPlayer2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x12);
        MidiStroke efPlayer1mid = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x13);
        MidiStroke efPlayer2mid = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x13);
        MidiStroke efPlayer1right = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x14);
        MidiStroke efPlayer2right = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x14);
        
        // effect buttons
        switch (prefs.getEffectsMode())
        {
	    	// Mode 0 gives both decks the same three buttons, setting focus to flanger, cutoff or
	    	// resonance.
	    	case 0:
	            put(efPlayer1, ActionNames.ACTION_MIXER_SET_FOCUS_TO_FLANGER);
	            put(efPlayer2, ActionNames.ACTION_MIXER_SET_FOCUS_TO_FLANGER);
	            put(efPlayer1mid, ActionNames.ACTION_MIXER_SET_FOCUS_TO_CUTOFF);
	            put(efPlayer2mid, ActionNames.ACTION_MIXER_SET_FOCUS_TO_CUTOFF);        
	            put(efPlayer1right, ActionNames.ACTION_MIXER_SET_FOCUS_TO_RESONANCE);
	            put(efPlayer2right, ActionNames.ACTION_MIXER_SET_FOCUS_TO_RESONANCE);
	            break;
	    	// Mode 1 uses deck 1's three buttons to move the crossfader left, center and right,
	    	// and deck 2's left button to switch fading modes. Deck 2's middle and right buttons
	    	// stay unmapped here. A mode other than 0 or 1 maps none of the six buttons.
	    	case 1:
	            put(efPlayer1, ActionNames.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT);
	            put(efPlayer2, ActionNames.ACTION_MIXER_SWITCH_FADINGMODES);
	            put(efPlayer1mid, ActionNames.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER);
	            put(efPlayer1right, ActionNames.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT);
	            break;
        }
        
        
        // search
    	MidiStroke sfPlayer1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x10);
    	// Search forward and search backward each map both press and release to a single action
    	// per direction, so that action receives both edges of the button.
    	MidiStroke sfPlayer1off = new MidiStroke(1, 0, MIDI_NOTE_OFF, 0x10);
    	put(sfPlayer1, ActionNames.ACTION_SP_SEARCH_FORWARD);
    	put(sfPlayer1off, ActionNames.ACTION_SP_SEARCH_FORWARD);
    	MidiStroke sbPlayer1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x11);
    	MidiStroke sbPlayer1off = new MidiStroke(1, 0, MIDI_NOTE_OFF, 0x11);
    	put(sbPlayer1, ActionNames.ACTION_SP_SEARCH_BACKWARD);
    	put(sbPlayer1off, ActionNames.ACTION_SP_SEARCH_BACKWARD);

    	// Deck 2 repeats the same search layout on channel 1.
    	MidiStroke sfPlayer2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x10);
    	MidiStroke sfPlayer2off = new MidiStroke(2, 1, MIDI_NOTE_OFF, 0x10);
    	put(sfPlayer2, ActionNames.ACTION_SP_SEARCH_FORWARD);
    	put(sfPlayer2off, ActionNames.ACTION_SP_SEARCH_FORWARD);
    	MidiStroke sbPlayer2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x11);
    	MidiStroke sbPlayer2off = new MidiStroke(2, 1, MIDI_NOTE_OFF, 0x11);
    	put(sbPlayer2, ActionNames.ACTION_SP_SEARCH_BACKWARD);
    	put(sbPlayer2off, ActionNames.ACTION_SP_SEARCH_BACKWARD);
    	
    	// JogWheel
    	put(new MidiStroke(1, 0, MIDI_CC, 0x51), ActionNames.ACTION_SP_JOGWHEEL);
    	// Jog rotation arrives as control change 0x51. The touch sensor uses note on/off with the
    	// same number further down, and the differing message type keeps these strokes apart.
    	put(new MidiStroke(2, 1, MIDI_CC, 0x51), ActionNames.ACTION_SP_JOGWHEEL);

    	// SIZE KNOB Works like a shift knob
    	MidiStroke sizeKnobPlayer1 = new MidiStroke(1, 0, MIDI_CC, 0x54);
    	// Size-knob turns arrive as control changes, and its click arrives as note 0x28. Both the
    	// press and the release of the click map to the click action.
    	MidiStroke sizeKnobPlayer2 = new MidiStroke(2, 1, MIDI_CC, 0x54);
    	MidiStroke sizeKnobClickPlayer1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x28);
    	MidiStroke sizeKnobClickPlayer1off = new MidiStroke(1, 0, MIDI_NOTE_OFF, 0x28);
    	MidiStroke sizeKnobClickPlayer2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x28);
    	MidiStroke sizeKnobClickPlayer2off = new MidiStroke(2, 1, MIDI_NOTE_OFF, 0x28);
    	put(sizeKnobPlayer1, Denon_MidiActions.ACTION_MIDI_KNOB);
    	put(sizeKnobPlayer2, Denon_MidiActions.ACTION_MIDI_KNOB);
    	put(sizeKnobClickPlayer1, Denon_MidiActions.ACTION_MIDI_KNOB_CLICK);
    	put(sizeKnobClickPlayer1off, Denon_MidiActions.ACTION_MIDI_KNOB_CLICK);
    	put(sizeKnobClickPlayer2, Denon_MidiActions.ACTION_MIDI_KNOB_CLICK);
    	put(sizeKnobClickPlayer2off, Denon_MidiActions.ACTION_MIDI_KNOB_CLICK);
    	
    	// TIME Button
    	MidiStroke timePlayer1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x23);
    	// Both edges of the time button go to the same action, for each deck.
    	MidiStroke timePlayer1off = new MidiStroke(1, 0, MIDI_NOTE_OFF, 0x23);
    	put(timePlayer1, Denon_MidiActions.ACTION_SP_TIME_BUTTON);
    	put(timePlayer1off, Denon_MidiActions.ACTION_SP_TIME_BUTTON);

    	MidiStroke timePlayer2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x23);
    	MidiStroke timePlayer2off = new MidiStroke(2, 1, MIDI_NOTE_OFF, 0x23);
    	put(timePlayer2, Denon_MidiActions.ACTION_SP_TIME_BUTTON);
    	put(timePlayer2off, Denon_MidiActions.ACTION_SP_TIME_BUTTON);
    	
    	// ALT SingleTrack Button
    	MidiStroke singleTrackPlayer1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x26);
    	// The single-track switch reacts to presses only; no release stroke is mapped.
    	put(singleTrackPlayer1, ActionNames.ACTION_SP_SWITCH_SINGLE_TRACK);

    	MidiStroke singleTrackPlayer2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x26);    	
    	put(singleTrackPlayer2, ActionNames.ACTION_SP_SWITCH_SINGLE_TRACK);

    	/*
    	 * SHIFT + PERFORMANCE PADS
    	 */
    	MidiStroke pp1_1On = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x17);
    	// Each deck has five performance pads on notes 0x17, 0x18, 0x19, 0x20 and 0x21, each with
    	// an on and an off stroke. Which of these strokes are mapped depends on the per-player
    	// function-keys mode read below.
    	MidiStroke pp1_1Off = new MidiStroke(1, 0, MIDI_NOTE_OFF, 0x17);
    	MidiStroke pp2_1On = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x17);
    	MidiStroke pp2_1Off = new MidiStroke(2, 1, MIDI_NOTE_OFF, 0x17);
    	
    	MidiStroke pp1_2On = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x18);
    	MidiStroke pp1_2Off = new MidiStroke(1, 0, MIDI_NOTE_OFF, 0x18);
    	MidiStroke pp2_2On = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x18);
    	MidiStroke pp2_2Off = new MidiStroke(2, 1, MIDI_NOTE_OFF, 0x18);
    	
    	MidiStroke pp1_3On = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x19);
    	MidiStroke pp1_3Off = new MidiStroke(1, 0, MIDI_NOTE_OFF, 0x19);
    	MidiStroke pp2_3On = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x19);
    	MidiStroke pp2_3Off = new MidiStroke(2, 1, MIDI_NOTE_OFF, 0x19);
    	
    	MidiStroke pp1_4On = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x20);
    	MidiStroke pp1_4Off = new MidiStroke(1, 0, MIDI_NOTE_OFF, 0x20);
    	MidiStroke pp2_4On = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x20);
    	MidiStroke pp2_4Off = new MidiStroke(2, 1, MIDI_NOTE_OFF, 0x20);
    	
    	MidiStroke pp1_5On = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x21);
    	MidiStroke pp1_5Off = new MidiStroke(1, 0, MIDI_NOTE_OFF, 0x21);
    	MidiStroke pp2_5On = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x21);
    	MidiStroke pp2_5Off = new MidiStroke(2, 1, MIDI_NOTE_OFF, 0x21);

    	// Player 1's mode is read on its own. Mode 0 maps presses to loading cue points 1 to 5 and
    	// leaves releases unmapped. Mode 1 maps press and release to starting and stopping sample
    	// slots 1 to 5. Any other value maps no pads.
    	switch (prefs.getFunctionKeysMode(1))
    	{
    		case 0: // Player 1 Performance Pads give cuepoints
               	put(pp1_1On, Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_1);
               	put(pp1_2On, Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_2);
               	put(pp1_3On, Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_3);
               	put(pp1_4On, Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_4);
               	put(pp1_5On, Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_5);
    			break;
    		case 1: // Player 1 Performance Pads give samples
               	put(pp1_1On, ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);
               	put(pp1_1Off, ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF);
               	put(pp1_2On, ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);
               	put(pp1_2Off, ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF);
               	put(pp1_3On, ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);
               	put(pp1_3Off, ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF);
               	put(pp1_4On, ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON);
               	put(pp1_4Off, ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF);
               	put(pp1_5On, ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON);
               	put(pp1_5Off, ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF);
    			break;
    	}
    	// Player 2 uses slots shifted by five. For example, in mode 1, pressing deck 2's third pad
    	// sends note 0x19 on channel 1, which maps to slot 8 on; releasing it maps to slot 8 off.
    	switch (prefs.getFunctionKeysMode(2))
    	{
    		case 0: // Player 2 Performance Pads give cuepoints
               	put(pp2_1On, Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_1);
               	put(pp2_2On, Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_2);
               	put(pp2_3On, Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_3);
               	put(pp2_4On, Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_4);
               	put(pp2_5On, Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_5);
    			break;
    		case 1: // Player 2 Performance Pads give samples
               	put(pp2_1On, ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON);
               	put(pp2_1Off, ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF);
               	put(pp2_2On, ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON);
               	put(pp2_2Off, ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF);
               	put(pp2_3On, ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON);
               	put(pp2_3Off, ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF);
               	put(pp2_4On, ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON);
               	put(pp2_4Off, ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF);
               	put(pp2_5On, ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON);
               	put(pp2_5Off, ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF);
    			break;
    	}


    	// These strokes match the sync entries made earlier, with the same action.
    	put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x07), ActionNames.ACTION_SP_SYNC_BPM);
    	put(new MidiStroke(2, 1, MIDI_NOTE_ON, 0x07), ActionNames.ACTION_SP_SYNC_BPM);

    	/*
    	 * LEFT SOFTBUTTONS
    	 */
    	MidiStroke sb1_1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x37);
    	// Unlike most controls, the first soft button has a different action per deck: auto DJ on
    	// deck 1, next on deck 2.
    	MidiStroke sb2_1 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x37);
    	put(sb1_1, ActionNames.ACTION_MIXER_AUTODJ);
    	put(sb2_1, ActionNames.ACTION_MIXER_NEXT);
    	// loop in
    	MidiStroke LoopInP1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x38);
    	// Loop in on note 0x38 is put after the loop-out entry that was added earlier for the same
    	// note.
    	MidiStroke LoopInP2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x38);
    	put(LoopInP1, ActionNames.ACTION_SP_SET_LOOP_IN);
    	put(LoopInP2, ActionNames.ACTION_SP_SET_LOOP_IN);

    	// loop out
    	MidiStroke LoopOutP1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x39);
    	MidiStroke LoopOutP2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x39);
    	put(LoopOutP1, ActionNames.ACTION_SP_SET_LOOP_OUT);
    	put(LoopOutP2, ActionNames.ACTION_SP_SET_LOOP_OUT);

    	// loop activate
    	MidiStroke LoopActivateP1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x40);
    	// Loop activate reacts to presses only, on both decks.
    	MidiStroke LoopActivateP2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x40);
    	put(LoopActivateP1, ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
    	put(LoopActivateP2, ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
    	
    	// pitch time / pitch range
    	MidiStroke PitchTimeP1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x05);
    	// Pitch time/range sends press and release to one action, for each deck.
    	MidiStroke PitchTimeP1off = new MidiStroke(1, 0, MIDI_NOTE_OFF, 0x05);
    	MidiStroke PitchTimeP2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x05);
    	MidiStroke PitchTimeP2off = new MidiStroke(2, 1, MIDI_NOTE_OFF, 0x05);
    	put(PitchTimeP1, Denon_MidiActions.ACTION_PITCH_TIME_OR_RANGE);
    	put(PitchTimeP1off, Denon_MidiActions.ACTION_PITCH_TIME_OR_RANGE);
    	put(PitchTimeP2, Denon_MidiActions.ACTION_PITCH_TIME_OR_RANGE);
    	put(PitchTimeP2off, Denon_MidiActions.ACTION_PITCH_TIME_OR_RANGE);
    	
    	// TRACK / JOG mode
    	
    	MidiStroke TrackJogP1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x04);
    	// Track/jog mode switches on press only; no release stroke is mapped.
    	MidiStroke TrackJogP2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x04);
    	put(TrackJogP1, Denon_MidiActions.ACTION_MIDI_JOG_MODE);
    	put(TrackJogP2, Denon_MidiActions.ACTION_MIDI_JOG_MODE);

    	// Function Keys 1 / 2
    	
    	MidiStroke FunctionKeysP1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x36);
    	// The pad mappings above follow the function-keys mode only as it stood when this map was
    	// built.
    	MidiStroke FunctionKeysP2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x36);
    	put(FunctionKeysP1, Denon_MidiActions.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE);
    	put(FunctionKeysP2, Denon_MidiActions.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE);    	
    	// CUE FILTER (strokes are created but not mapped)
    	MidiStroke CueFilterP1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x25);
    	MidiStroke CueFilterP2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x25);
    	
    	//CUE SAVE MODE
    	MidiStroke CueSaveModeP1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x24);
    	// Cue save mode is triggered by presses only.
    	MidiStroke CueSaveModeP2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x24);
    	put(CueSaveModeP1, ActionNames.ACTION_SP_ENABLE_CUE_SAVE_MODE);
    	put(CueSaveModeP2, ActionNames.ACTION_SP_ENABLE_CUE_SAVE_MODE);
    	
    	// BACK Button
    	MidiStroke BackKeyP1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x30);
    	// Both edges of the back button go to one action, so that action can follow whether the
    	// key is held down.
    	MidiStroke BackKeyP1off = new MidiStroke(1, 0, MIDI_NOTE_OFF, 0x30);
    	MidiStroke BackKeyP2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x30);
    	MidiStroke BackKeyP2off = new MidiStroke(2, 1, MIDI_NOTE_OFF, 0x30);
    	put(BackKeyP1, Denon_MidiActions.ACTION_BACK_KEY_STATE);
    	put(BackKeyP1off, Denon_MidiActions.ACTION_BACK_KEY_STATE);
    	put(BackKeyP2, Denon_MidiActions.ACTION_BACK_KEY_STATE);
    	put(BackKeyP2off, Denon_MidiActions.ACTION_BACK_KEY_STATE);

    	// Jog touch
    	
    	MidiStroke JogOnP1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x51);
    	// Unlike the other buttons with release strokes, jog touch maps press and release to
    	// separate on and off actions.
    	MidiStroke JogOffP1 = new MidiStroke(1, 0, MIDI_NOTE_OFF, 0x51);
    	MidiStroke JogOnP2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 0x51);
    	MidiStroke JogOffP2 = new MidiStroke(2, 1, MIDI_NOTE_OFF, 0x51);
    	put(JogOnP1, ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
    	put(JogOffP1, ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
    	put(JogOnP2, ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
    	put(JogOffP2, ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
    }


	/**
	 * The event is ignored: any change to any preference calls readInputMap, including changes
	 * that affect none of the modes read in createDefaultMap.
	 */
	@Override
	public void preferenceChange(PreferenceChangeEvent evt)	{		
		readInputMap();
	}		
}
