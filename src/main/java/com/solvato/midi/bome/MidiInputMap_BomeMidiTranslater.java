/*
 * Builds the default MIDI keymap for a two-deck controller. createDefaultMap fills a fresh HashMap
 * that pairs each MidiStroke (a message type plus a note or controller number and a player) with
 * an action name from ActionNames or Bome_MidiActions. Most controls are entered twice: player-1
 * strokes start with the values 1, 0 and player-2 strokes with 2, 1, matching the player IDs 1 and
 * 2 that setPlayerID gives the two pitch-bend strokes. Preferences read from the
 * MidiPreferences_BomeMidiTranslater singleton while the map is built decide how the pitch slider,
 * the pitch buttons, the effect buttons and each deck's function keys are mapped, so a later
 * preference change shows up only when the map is built again.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

/**
 * Adds no lookup logic of its own; it supplies createDefaultMap and the preferences object that
 * method reads.
 */
public class MidiInputMap_BomeMidiTranslater extends AbstractMidiKeymap
{
    /**
     * Filled by a field initializer, which Java runs only after the superclass constructor
     * returns; getPrefs refills it whenever it is still null.
     */
    private MidiPreferences_BomeMidiTranslater prefs = MidiPreferences_BomeMidiTranslater.getInstance();

    /**
     * mapName goes unchanged to AbstractMidiKeymap; nothing in this constructor builds the map
     * itself.
     */
    public MidiInputMap_BomeMidiTranslater(String mapName)
    {
        super(mapName);
    }

    /**
     * Returns the cached preferences, fetching the singleton on first need so callers never get
     * null from this class.
     */
    public MidiPreferences_BomeMidiTranslater getPrefs()
    {
        // If the superclass constructor calls createDefaultMap, that call runs before the
        // initializer on prefs, so the field is null here and this branch supplies it.
        if (prefs == null)
            prefs = MidiPreferences_BomeMidiTranslater.getInstance();

        return prefs;
    }


    @Override
    protected void createDefaultMap()
    {
        // Scratch variables shared by the groups below; each group assigns the ones it uses before
        // passing them to put, and several are reassigned many times.
        MidiStroke                                     stroke, stroke2, keyOnStroke, keyOffStroke, keyOnStroke2, keyOffStroke2;
        MidiStroke releaseStroke, stroke3, stroke4, keyOnStroke3, keyOffStroke3, keyOnStroke4, keyOffStroke4;
        MidiStroke upKeyOnStroke, upKeyOffStroke, downKeyOnStroke, downKeyOffStroke, upKeyOnStroke2, upKeyOffStroke2, downKeyOnStroke2, downKeyOffStroke2;

        // Has to come before the switches that read prefs directly; without it a null field, as
        // described at getPrefs, would throw NullPointerException at the first preference read.
        prefs = getPrefs();

        // A new map each time, so every call drops all earlier entries and rebuilds them from the
        // preference values of that moment.
        map = new HashMap<MidiStroke,String>();

        // play
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 67),            ActionNames.ACTION_SP_PLAY);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 67),            ActionNames.ACTION_SP_PLAY);
        // cue
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 66),            ActionNames.ACTION_SP_CUE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 66),            ActionNames.ACTION_SP_CUE);

        // Pitch-bend strokes take no note number; the player is set afterwards, 1 for the stroke
        // built with 0 and 2 for the one built with 1.
        stroke = new MidiStroke(0, MIDI_PITCH_BEND);
        stroke2 = new MidiStroke(1, MIDI_PITCH_BEND);

        stroke.setPlayerID(1);
        stroke2.setPlayerID(2);

        // Mode 1 turns both decks' pitch sliders into volume controls; any other value keeps them
        // as pitch faders.
        if (prefs.getPitchSliderMode() == 1)
        {
            put(stroke, ActionNames.ACTION_MIXER_VOLUME);
            put(stroke2, ActionNames.ACTION_MIXER_VOLUME);
        }
        else
        {
            put(stroke, ActionNames.ACTION_SP_PITCH_FADER);
            put(stroke2, ActionNames.ACTION_SP_PITCH_FADER);
        }

        // Read through getPrefs, which returns the same object as the prefs field set above.
        int pitchButtonMode = getPrefs().getPitchButtonMode();

        // Notes 8 and 9 are the plus and minus pitch buttons; both edges are built for each
        // player, but only mode 0 maps the note-off strokes.
        MidiStroke pitchPlusKeyOnStroke   = new MidiStroke(1, 0, MIDI_NOTE_ON,  8);
        MidiStroke pitchPlusKeyOffStroke  = new MidiStroke(1, 0, MIDI_NOTE_OFF, 8);
        MidiStroke pitchMinusKeyOnStroke  = new MidiStroke(1, 0, MIDI_NOTE_ON,  9);
        MidiStroke pitchMinusKeyOffStroke = new MidiStroke(1, 0, MIDI_NOTE_OFF, 9);

        MidiStroke pitchPlusKeyOnStroke2   = new MidiStroke(2, 1, MIDI_NOTE_ON,  8);
        MidiStroke pitchPlusKeyOffStroke2  = new MidiStroke(2, 1, MIDI_NOTE_OFF, 8);
        MidiStroke pitchMinusKeyOnStroke2  = new MidiStroke(2, 1, MIDI_NOTE_ON,  9);
        MidiStroke pitchMinusKeyOffStroke2 = new MidiStroke(2, 1, MIDI_NOTE_OFF, 9);

        // Any value other than 0 or 1 leaves notes 8 and 9 with no entry for either player.
        switch(pitchButtonMode)
        {
            case 0: // pitch bend while the button is held
                // Press and release of each button reach the same action name, so the action sees
                // both edges; for a bend that lasts only while held, the release is the only
                // signal that the hold ended.
                put(pitchPlusKeyOnStroke, ActionNames.ACTION_SP_PITCH_BEND_UP);
                put(pitchPlusKeyOffStroke, ActionNames.ACTION_SP_PITCH_BEND_UP);
                put(pitchMinusKeyOnStroke, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
                put(pitchMinusKeyOffStroke, ActionNames.ACTION_SP_PITCH_BEND_DOWN);

                put(pitchPlusKeyOnStroke2, ActionNames.ACTION_SP_PITCH_BEND_UP);
                put(pitchPlusKeyOffStroke2, ActionNames.ACTION_SP_PITCH_BEND_UP);
                put(pitchMinusKeyOnStroke2, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
                put(pitchMinusKeyOffStroke2, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
                break;
            // Only note-on strokes are mapped, so each press fires the action once and the
            // releases of notes 8 and 9 find no entry.
            case 1: // press increases/decreases pitch
                put(pitchPlusKeyOnStroke, ActionNames.ACTION_SP_PITCH_VALUE_UP);
                put(pitchMinusKeyOnStroke, ActionNames.ACTION_SP_PITCH_VALUE_DOWN);

                put(pitchPlusKeyOnStroke2, ActionNames.ACTION_SP_PITCH_VALUE_UP);
                put(pitchMinusKeyOnStroke2, ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
                break;
        }

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 55), ActionNames.ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 55), ActionNames.ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 56), ActionNames.ACTION_SP_SET_LOOP_OUT);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 56), ActionNames.ACTION_SP_SET_LOOP_OUT);

        // SYNC_BPM action
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 7),            ActionNames.ACTION_SP_SYNC_BPM);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 7),            ActionNames.ACTION_SP_SYNC_BPM);

        // switch knob mode
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 2),            Bome_MidiActions.ACTION_SP_SWITCH_KNOB_MODE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 2),            Bome_MidiActions.ACTION_SP_SWITCH_KNOB_MODE);

        // effect focus or crossfader buttons
        keyOnStroke   = new MidiStroke(1, 0, MIDI_NOTE_ON, 18);
        keyOnStroke2   = new MidiStroke(2, 1, MIDI_NOTE_ON, 18);
        keyOffStroke  = new MidiStroke(1, 0, MIDI_NOTE_ON, 19);
        keyOffStroke2  = new MidiStroke(2, 1, MIDI_NOTE_ON, 19);
        releaseStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 20);
        stroke = new MidiStroke(2, 1, MIDI_NOTE_ON, 20);

        // Values other than 0 and 1 leave notes 18 to 20 unmapped for both players.
        switch (prefs.getEffectsMode())
        {
            // effect focus mode
            case 0:
                // In focus mode both players share the three focus targets: note 18 selects
                // flanger, 19 cutoff and 20 resonance.
                put(keyOnStroke, ActionNames.ACTION_MIXER_SET_FOCUS_TO_FLANGER);
                put(keyOnStroke2, ActionNames.ACTION_MIXER_SET_FOCUS_TO_FLANGER);
                put(keyOffStroke, ActionNames.ACTION_MIXER_SET_FOCUS_TO_CUTOFF);
                put(keyOffStroke2, ActionNames.ACTION_MIXER_SET_FOCUS_TO_CUTOFF);
                put(releaseStroke, ActionNames.ACTION_MIXER_SET_FOCUS_TO_RESONANCE);
                put(stroke, ActionNames.ACTION_MIXER_SET_FOCUS_TO_RESONANCE);
                break;
            // crossfader mode
            case 1:
                // In crossfader mode only player 1's notes 18, 19 and 20 move the crossfader left,
                // centre and right; player 2's note 18 switches fading modes, and player 2's notes
                // 19 and 20 get no entry.
                put(keyOnStroke, ActionNames.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT);
                put(keyOnStroke2, ActionNames.ACTION_MIXER_SWITCH_FADINGMODES);
                put(keyOffStroke, ActionNames.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER);
                put(releaseStroke, ActionNames.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT);
                break;
        }

        // left + right search
        keyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 16);
        keyOffStroke = new MidiStroke(1, 0, MIDI_NOTE_OFF, 16);
        put(keyOnStroke, ActionNames.ACTION_SP_SEARCH_FORWARD);
        put(keyOffStroke, ActionNames.ACTION_SP_SEARCH_FORWARD);

        keyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 17);
        keyOffStroke = new MidiStroke(1, 0, MIDI_NOTE_OFF, 17);
        put(keyOnStroke, ActionNames.ACTION_SP_SEARCH_BACKWARD);
        put(keyOffStroke, ActionNames.ACTION_SP_SEARCH_BACKWARD);

        keyOnStroke = new MidiStroke(2, 1, MIDI_NOTE_ON, 16);
        keyOffStroke = new MidiStroke(2, 1, MIDI_NOTE_OFF, 16);
        put(keyOnStroke, ActionNames.ACTION_SP_SEARCH_FORWARD);
        put(keyOffStroke, ActionNames.ACTION_SP_SEARCH_FORWARD);

        keyOnStroke = new MidiStroke(2, 1, MIDI_NOTE_ON, 17);
        keyOffStroke = new MidiStroke(2, 1, MIDI_NOTE_OFF, 17);
        put(keyOnStroke, ActionNames.ACTION_SP_SEARCH_BACKWARD);
        put(keyOffStroke, ActionNames.ACTION_SP_SEARCH_BACKWARD);

        // jogwheel cc
        put(new MidiStroke(1, 0, MIDI_CC, 81), ActionNames.ACTION_SP_JOGWHEEL);
        put(new MidiStroke(2, 1, MIDI_CC, 81), ActionNames.ACTION_SP_JOGWHEEL);
        // knob cc
        stroke = new MidiStroke(1, 0, MIDI_CC, 84);
        stroke2 = new MidiStroke(2, 1, MIDI_CC, 84);
        // knob click
        keyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 40);
        keyOffStroke = new MidiStroke(1, 0, MIDI_NOTE_OFF, 40);
        keyOnStroke2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 40);
        keyOffStroke2 = new MidiStroke(2, 1, MIDI_NOTE_OFF, 40);

        put(stroke, Bome_MidiActions.ACTION_MIDI_KNOB);
        put(stroke2, Bome_MidiActions.ACTION_MIDI_KNOB);
        put(keyOnStroke, Bome_MidiActions.ACTION_MIDI_KNOB_CLICK);
        put(keyOffStroke, Bome_MidiActions.ACTION_MIDI_KNOB_CLICK);
        put(keyOnStroke2, Bome_MidiActions.ACTION_MIDI_KNOB_CLICK);
        put(keyOffStroke2, Bome_MidiActions.ACTION_MIDI_KNOB_CLICK);

        // time button
        keyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 35);
        keyOffStroke = new MidiStroke(1, 0, MIDI_NOTE_OFF, 35);
        put(keyOnStroke, Bome_MidiActions.ACTION_SP_TIME_BUTTON);
        put(keyOffStroke, Bome_MidiActions.ACTION_SP_TIME_BUTTON);
        keyOnStroke = new MidiStroke(2, 1, MIDI_NOTE_ON, 35);
        keyOffStroke = new MidiStroke(2, 1, MIDI_NOTE_OFF, 35);
        put(keyOnStroke, Bome_MidiActions.ACTION_SP_TIME_BUTTON);
        put(keyOffStroke, Bome_MidiActions.ACTION_SP_TIME_BUTTON);
        // switch single track
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 38), Bome_MidiActions.ACTION_SP_SWITCH_SINGLE_TRACK);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 38), Bome_MidiActions.ACTION_SP_SWITCH_SINGLE_TRACK);

        // function key strokes
        keyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 23);
        keyOffStroke = new MidiStroke(1, 0, MIDI_NOTE_OFF,23);
        keyOnStroke2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 23);
        keyOffStroke2 = new MidiStroke(2, 1, MIDI_NOTE_OFF, 23);
        stroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 24);
        stroke2 = new MidiStroke(1, 0, MIDI_NOTE_OFF, 24);
        stroke3 = new MidiStroke(2, 1, MIDI_NOTE_ON, 24);
        stroke4 = new MidiStroke(2, 1, MIDI_NOTE_OFF, 24);
        keyOnStroke3 = new MidiStroke(1, 0, MIDI_NOTE_ON, 25);
        keyOffStroke3 = new MidiStroke(1, 0, MIDI_NOTE_OFF, 25);
        keyOnStroke4 = new MidiStroke(2, 1, MIDI_NOTE_ON, 25);
        keyOffStroke4 = new MidiStroke(2, 1, MIDI_NOTE_OFF, 25);

        upKeyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 32);
        upKeyOffStroke = new MidiStroke(1, 0, MIDI_NOTE_OFF,32);
        upKeyOnStroke2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 32);
        upKeyOffStroke2 = new MidiStroke(2, 1, MIDI_NOTE_OFF, 32);
        downKeyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 33);
        downKeyOffStroke = new MidiStroke(1, 0, MIDI_NOTE_OFF, 33);
        downKeyOnStroke2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 33);
        downKeyOffStroke2 = new MidiStroke(2, 1, MIDI_NOTE_OFF, 33);

        // Function keys (Cue / Loops)
        switch (prefs.getFunctionKeysMode(1))
        {
            // Cues
            case 0:
                // Cue mode maps presses only: the five keys load cue points 1 to 5, and their
                // releases find no entry.
                put(keyOnStroke, Bome_MidiActions.ACTION_SP_LOAD_CUEPOINT_1);
                put(stroke, Bome_MidiActions.ACTION_SP_LOAD_CUEPOINT_2);
                put(keyOnStroke3, Bome_MidiActions.ACTION_SP_LOAD_CUEPOINT_3);
                put(upKeyOnStroke, Bome_MidiActions.ACTION_SP_LOAD_CUEPOINT_4);
                put(downKeyOnStroke, Bome_MidiActions.ACTION_SP_LOAD_CUEPOINT_5);
                break;
            // Loops
            case 1:
                // Loop mode pairs press with SLOTn_ON and release with SLOTn_OFF, player 1 using
                // slots 1 to 5; for example, a press of note 24 gives SLOT2_ON and its release
                // gives SLOT2_OFF.
                put(keyOnStroke, ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);
                put(keyOffStroke, ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF);
                put(stroke, ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);
                put(stroke2, ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF);
                put(keyOnStroke3, ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);
                put(keyOffStroke3, ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF);
                put(upKeyOnStroke, ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON);
                put(upKeyOffStroke, ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF);
                put(downKeyOnStroke, ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON);
                put(downKeyOffStroke, ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF);
                break;
        }

        // Player 2's keys follow their own preference, so the decks can be in different modes; a
        // value other than 0 or 1 leaves that player's function keys unmapped.
        switch (prefs.getFunctionKeysMode(2))
        {
            // Cues
            case 0:
                put(keyOnStroke2, Bome_MidiActions.ACTION_SP_LOAD_CUEPOINT_1);
                put(stroke3, Bome_MidiActions.ACTION_SP_LOAD_CUEPOINT_2);
                put(keyOnStroke4, Bome_MidiActions.ACTION_SP_LOAD_CUEPOINT_3);
                put(upKeyOnStroke2, Bome_MidiActions.ACTION_SP_LOAD_CUEPOINT_4);
                put(downKeyOnStroke2, Bome_MidiActions.ACTION_SP_LOAD_CUEPOINT_5);
                break;
            // Loops
            case 1:
                // Player 2's slots are offset by five from player 1's: a press of note 23 gives
                // SLOT6_ON and a release of note 33 gives SLOT10_OFF.
                put(keyOnStroke2, ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON);
                put(keyOffStroke2, ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF);
                put(stroke3, ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON);
                put(stroke4, ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF);
                put(keyOnStroke4, ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON);
                put(keyOffStroke4, ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF);
                put(upKeyOnStroke2, ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON);
                put(upKeyOffStroke2, ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF);
                put(downKeyOnStroke2, ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON);
                put(downKeyOffStroke2, ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF);
                break;
        }

        // SYNC_BPM action
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 7),            ActionNames.ACTION_SP_SYNC_BPM);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 7),            ActionNames.ACTION_SP_SYNC_BPM);

        // AutoDJ / next track
        keyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 55);
        keyOnStroke2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 55);
        put(keyOnStroke, ActionNames.ACTION_MIXER_AUTODJ);
        put(keyOnStroke2, ActionNames.ACTION_MIXER_NEXT);

        // set loop in
        keyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 56);
        keyOnStroke2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 56);
        put(keyOnStroke, ActionNames.ACTION_SP_SET_LOOP_IN);
        put(keyOnStroke2, ActionNames.ACTION_SP_SET_LOOP_IN);

        // set loop out
        keyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 57);
        keyOnStroke2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 57);
        put(keyOnStroke, ActionNames.ACTION_SP_SET_LOOP_OUT);
        put(keyOnStroke2, ActionNames.ACTION_SP_SET_LOOP_OUT);

        // activate loop
        keyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 64);
        keyOnStroke2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 64);
        put(keyOnStroke, ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
        put(keyOnStroke2, ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);

        // pitch time or range
        keyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 5);
        keyOffStroke = new MidiStroke(1, 0, MIDI_NOTE_OFF, 5);
        keyOnStroke2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 5);
        keyOffStroke2 = new MidiStroke(2, 1, MIDI_NOTE_OFF, 5);
        put(keyOnStroke, Bome_MidiActions.ACTION_PITCH_TIME_OR_RANGE);
        put(keyOffStroke, Bome_MidiActions.ACTION_PITCH_TIME_OR_RANGE);
        put(keyOnStroke2, Bome_MidiActions.ACTION_PITCH_TIME_OR_RANGE);
        put(keyOffStroke2, Bome_MidiActions.ACTION_PITCH_TIME_OR_RANGE);

        // switch to different jog modes
        keyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 4);
        keyOnStroke2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 4);
        put(keyOnStroke, Bome_MidiActions.ACTION_MIDI_JOG_MODE);
        put(keyOnStroke2, Bome_MidiActions.ACTION_MIDI_JOG_MODE);

        // switch between loops and cues
        keyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 54);
        keyOnStroke2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 54);
        put(keyOnStroke, Bome_MidiActions.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE);
        put(keyOnStroke2, Bome_MidiActions.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE);

        keyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 37);
        keyOnStroke2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 37);

        // cue save mode
        keyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 36);
        keyOnStroke2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 36);
        put(keyOnStroke, ActionNames.ACTION_SP_ENABLE_CUE_SAVE_MODE);
        put(keyOnStroke2, ActionNames.ACTION_SP_ENABLE_CUE_SAVE_MODE);

        // back key
        keyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 48);
        keyOffStroke = new MidiStroke(1, 0, MIDI_NOTE_OFF, 48);
        keyOnStroke2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 48);
        keyOffStroke2 = new MidiStroke(2, 1, MIDI_NOTE_OFF, 48);
        put(keyOnStroke, Bome_MidiActions.ACTION_BACK_KEY_STATE);
        put(keyOffStroke, Bome_MidiActions.ACTION_BACK_KEY_STATE);
        put(keyOnStroke2, Bome_MidiActions.ACTION_BACK_KEY_STATE);
        put(keyOffStroke2, Bome_MidiActions.ACTION_BACK_KEY_STATE);

        // jogwheel pressed
        keyOnStroke = new MidiStroke(1, 0, MIDI_NOTE_ON, 81);
        keyOffStroke = new MidiStroke(1, 0, MIDI_NOTE_OFF, 81);
        keyOnStroke2 = new MidiStroke(2, 1, MIDI_NOTE_ON, 81);
        keyOffStroke2 = new MidiStroke(2, 1, MIDI_NOTE_OFF, 81);
        put(keyOnStroke, Bome_MidiActions.ACTION_SP_JOGWHEEL_PRESSED);
        put(keyOffStroke, Bome_MidiActions.ACTION_SP_JOGWHEEL_PRESSED);
        put(keyOnStroke2, Bome_MidiActions.ACTION_SP_JOGWHEEL_PRESSED);
        put(keyOffStroke2, Bome_MidiActions.ACTION_SP_JOGWHEEL_PRESSED);

        // play
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 100),            ActionNames.ACTION_SP_PLAY);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 100),            ActionNames.ACTION_SP_PLAY);

        // direct play
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 101),            ActionNames.ACTION_SP_DIRECT_PLAY);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 101),            ActionNames.ACTION_SP_DIRECT_PLAY);

        // direct play 2
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 102),            ActionNames.ACTION_SP_DIRECT_PLAY2);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 102),            ActionNames.ACTION_SP_DIRECT_PLAY2);

        // pause
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 103),            ActionNames.ACTION_SP_PAUSE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 103),            ActionNames.ACTION_SP_PAUSE);

        // cue
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 104),            ActionNames.ACTION_SP_CUE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 104),            ActionNames.ACTION_SP_CUE);

        // set loop in
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 105),            ActionNames.ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 105),            ActionNames.ACTION_SP_SET_LOOP_IN);

        // set loop out
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 106),            ActionNames.ACTION_SP_SET_LOOP_OUT);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 106),            ActionNames.ACTION_SP_SET_LOOP_OUT);

        // activate loop
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 107),            ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 107),            ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);

        // next track
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 108),            ActionNames.ACTION_SP_TRACK_FORWARD);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 108),            ActionNames.ACTION_SP_TRACK_FORWARD);

        // previous track
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 109),            ActionNames.ACTION_SP_TRACK_BACKWARD);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 109),            ActionNames.ACTION_SP_TRACK_BACKWARD);

        // next frame
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 110),            ActionNames.ACTION_SP_FRAMESEARCH_FORWARD);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 110),            ActionNames.ACTION_SP_FRAMESEARCH_FORWARD);

        // previous frame
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 111),            ActionNames.ACTION_SP_FRAMESEARCH_BACKWARD);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 111),            ActionNames.ACTION_SP_FRAMESEARCH_BACKWARD);

        // search forward (press)
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 112),            ActionNames.ACTION_SP_SEARCH_FORWARD);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 112),            ActionNames.ACTION_SP_SEARCH_FORWARD);

        // search forward (release)
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 112),            ActionNames.ACTION_SP_SEARCH_FORWARD);
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 112),            ActionNames.ACTION_SP_SEARCH_FORWARD);

        // search backward (press)
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 113),            ActionNames.ACTION_SP_SEARCH_BACKWARD);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 113),            ActionNames.ACTION_SP_SEARCH_BACKWARD);

        // search backward (release)
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 113),            ActionNames.ACTION_SP_SEARCH_BACKWARD);
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 113),            ActionNames.ACTION_SP_SEARCH_BACKWARD);

        // load selected file (on release)
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 114),            ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 114),            ActionNames.ACTION_SP_LOAD_SELECTED_FILE);

        // pitch value up
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 115),            ActionNames.ACTION_SP_PITCH_VALUE_UP);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 115),            ActionNames.ACTION_SP_PITCH_VALUE_UP);
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 115),            ActionNames.ACTION_SP_PITCH_VALUE_UP);
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 115),            ActionNames.ACTION_SP_PITCH_VALUE_UP);

        // pitch value down
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 116),            ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 116),            ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 116),            ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 116),            ActionNames.ACTION_SP_PITCH_VALUE_DOWN);

        // pitch bend up
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 117),            ActionNames.ACTION_SP_PITCH_BEND_UP);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 117),            ActionNames.ACTION_SP_PITCH_BEND_UP);
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 117),            ActionNames.ACTION_SP_PITCH_BEND_UP);
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 117),            ActionNames.ACTION_SP_PITCH_BEND_UP);

        // pitch bend down
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 118),            ActionNames.ACTION_SP_PITCH_BEND_DOWN);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 118),            ActionNames.ACTION_SP_PITCH_BEND_DOWN);
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 118),            ActionNames.ACTION_SP_PITCH_BEND_DOWN);
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 118),            ActionNames.ACTION_SP_PITCH_BEND_DOWN);

        // switch pitch / time
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 122),            ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 122),            ActionNames.ACTION_SP_SWITCH_PITCH_TIME);

        // sync bpm
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 123),            ActionNames.ACTION_SP_SYNC_BPM);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 123),            ActionNames.ACTION_SP_SYNC_BPM);

        // main - monitor on/off
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 124),            ActionNames.ACTION_MIXER_MONITOR_ONOFF);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 124),            ActionNames.ACTION_MIXER_MONITOR_ONOFF);

        // main - change tool switch panel
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 125),    ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 125),    ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);

        // main - load selected playlist file
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 126),    ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 126),    ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE);

        // main - add to playlist
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 127),    ActionNames.ACTION_FA_ADD_TO_PLAYLIST);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 127),    ActionNames.ACTION_FA_ADD_TO_PLAYLIST);
    }
}
