/*
 * Builds the table that turns incoming MIDI strokes into named actions for the controller. Each
 * entry keys a stroke by two leading values, a message type, a data1 number and sometimes a fixed
 * data2, and maps it to an action name. Deck 1 entries use the leading pair 1,0 and deck 2 entries
 * use 2,1, while shared controls use a second value of 4 or shorter constructors. The data1 values
 * are written as an offset plus 12. For example, 22 + 12 is note 34, the same note the action map
 * sends back for deck 1 play.
 */
package com.solvato.midi.vestax.vci100.VCI100MKII;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.Vestax_MidiActions;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_VestaxVCI_100_MKII extends AbstractMidiKeymap
{
    public MidiInputMap_VestaxVCI_100_MKII(String deviceUmid)
    {
        super(deviceUmid);
    }

    @Override
    protected void createDefaultMap()
    {
        // A new map is created on each call, so any earlier entries are dropped before the
        // defaults are put.
        map = new HashMap<>();

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 22 + 12), ActionNames.ACTION_SP_PLAY);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 22 + 12), ActionNames.ACTION_SP_PLAY);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 23 + 12), ActionNames.ACTION_SP_CUE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 23 + 12), ActionNames.ACTION_SP_CUE);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 33 + 12), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 33 + 12), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 24 + 12), ActionNames.ACTION_SP_SYNC_BPM);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 24 + 12), ActionNames.ACTION_SP_SYNC_BPM);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 29 + 12), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        // The loop notes differ between decks: deck 1 increases on 41, decreases on 51 and
        // activates on 38, while deck 2 uses 38, 41 and 51.
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 26 + 12), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 39 + 12), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 29 + 12), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 26 + 12), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 39 + 12), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);

        // Loop in and loop out also differ per deck: deck 1 uses notes 83 and 73, and deck 2 uses
        // 73 and 70.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 71 + 12), ActionNames.ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 61 + 12), ActionNames.ACTION_SP_SET_LOOP_IN);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 61 + 12), ActionNames.ACTION_SP_SET_LOOP_OUT);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 58 + 12), ActionNames.ACTION_SP_SET_LOOP_OUT);

        // Jogwheel motion is controller 16 with no fixed data2; the action reads data2 as a signed
        // offset from 64.
        put(new MidiStroke(1, 0, MIDI_CC, 4 + 12), ActionNames.ACTION_SP_JOGWHEEL);
        put(new MidiStroke(2, 1, MIDI_CC, 4 + 12), ActionNames.ACTION_SP_JOGWHEEL);

        // The touch sensor uses note 59 for both states, so the fixed data2 of 127 or 0 is what
        // separates touch-on from touch-off.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 47 + 12, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 47 + 12, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 47 + 12, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 47 + 12, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);

        // Deck 1's pitch fader is controller 27 and deck 2's is controller 17.
        put(new MidiStroke(1, 0, MIDI_CC, 15 + 12), ActionNames.ACTION_SP_PITCH_FADER);
        put(new MidiStroke(2, 1, MIDI_CC, 5 + 12), ActionNames.ACTION_SP_PITCH_FADER);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 65 +12), ActionNames.ACTION_SP_PITCH_BEND_UP);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 65 +12), ActionNames.ACTION_SP_PITCH_BEND_UP);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 56 +12), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 56 +12), ActionNames.ACTION_SP_PITCH_BEND_DOWN);

        // These strokes omit the deck value. Notes 58 and 56 match the autoDJ and next strokes
        // that the action map sends.
        put(new MidiStroke(0, MIDI_NOTE_ON, 46 + 12), ActionNames.ACTION_MIXER_AUTODJ);
        put(new MidiStroke(0, MIDI_NOTE_ON, 44 + 12), ActionNames.ACTION_MIXER_NEXT);

        // Vinyl/CD switching is note 58. The crossfader is controller 16 with second value 4: the
        // same controller number as the jogwheel, but a different second value.
        put(new MidiStroke(1, MIDI_NOTE_ON, 46 + 12), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);
        put(new MidiStroke(1, 4, MIDI_CC, 4 + 12), ActionNames.ACTION_MIXER_CROSSFADER);

        // Volume uses different offsets, which gives controller 28 for deck 1 and controller 22
        // for deck 2.
        put(new MidiStroke(1, 0, MIDI_CC, 7 + 21), ActionNames.ACTION_MIXER_VOLUME);
        put(new MidiStroke(2, 1, MIDI_CC, 7 + 15), ActionNames.ACTION_MIXER_VOLUME);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 42 + 12), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 42 + 12), ActionNames.ACTION_MIXER_MONITOR_ONOFF);

        // PFL mix is controller 19 and master volume is controller 20, both with second value 4.
        put(new MidiStroke(2, 4, MIDI_CC, 7 + 12), ActionNames.ACTION_MIXER_PFL_MIX);
        put(new MidiStroke(2, 4, MIDI_CC, 8 + 12), ActionNames.ACTION_MIXER_MASTER_VOLUME);

        // Deck 1's effect knobs are controllers 22, 23 and 24, and its on/off buttons are notes
        // 44, 37 and 39. Deck 2 uses controllers 23, 24 and 25 with notes 40, 37 and 39. These
        // notes match the LED notes the action map sends.
        put(new MidiStroke(1, 0, MIDI_CC, 10 + 12), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
        put(new MidiStroke(1, 0, MIDI_CC, 11 + 12), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
        put(new MidiStroke(1, 0, MIDI_CC, 12 + 12), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 32 + 12), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 25 + 12), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 27 + 12), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

        put(new MidiStroke(2, 1, MIDI_CC, 11 + 12), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
        put(new MidiStroke(2, 1, MIDI_CC, 12 + 12), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
        put(new MidiStroke(2, 1, MIDI_CC, 13 + 12), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);

        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 28 + 12), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 25 + 12), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 27 + 12), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

        // Deck 1's EQ high, mid, low, pan and gain are controllers 17 to 21; deck 2 uses 18, 28,
        // 19, 20 and 21.
        put(new MidiStroke(1, 0, MIDI_CC, 5 + 12), ActionNames.ACTION_MIXER_EQ_HIGH);
        put(new MidiStroke(1, 0, MIDI_CC, 6 + 12), ActionNames.ACTION_MIXER_EQ_MID);
        put(new MidiStroke(1, 0, MIDI_CC, 7 + 12), ActionNames.ACTION_MIXER_EQ_LOW);
        put(new MidiStroke(1, 0, MIDI_CC, 8 + 12), ActionNames.ACTION_MIXER_PAN);
        put(new MidiStroke(1, 0, MIDI_CC, 9 + 12), ActionNames.ACTION_MIXER_GAIN);

        put(new MidiStroke(2, 1, MIDI_CC, 6 + 12), ActionNames.ACTION_MIXER_EQ_HIGH);
        put(new MidiStroke(2, 1, MIDI_CC, 16 + 12), ActionNames.ACTION_MIXER_EQ_MID);
        put(new MidiStroke(2, 1, MIDI_CC, 7 + 12), ActionNames.ACTION_MIXER_EQ_LOW);
        put(new MidiStroke(2, 1, MIDI_CC, 8 + 12), ActionNames.ACTION_MIXER_PAN);
        put(new MidiStroke(2, 1, MIDI_CC, 9 + 12), ActionNames.ACTION_MIXER_GAIN);

        //direct play
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 30 + 12), ActionNames.ACTION_SP_DIRECT_PLAY);
        // Only note 43 with data2 127 is mapped, and it loads cue point 1, as note 75 below also
        // does.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 31 + 12, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);

        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 30 + 12), ActionNames.ACTION_SP_DIRECT_PLAY);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 31 + 12, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);

        //load cue point 1
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 63 + 12, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 63 + 12, 127), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);

        // Notes 36 and 52 with second value 4 reach the cue-mode action, which sets the mode from
        // whether data2 is above 64.
        put(new MidiStroke(1, 4, MIDI_NOTE_ON, 24 + 12), Vestax_MidiActions.ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE);
        put(new MidiStroke(2, 4, MIDI_NOTE_ON, 40 + 12), Vestax_MidiActions.ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE);

        //folder view components-------------------------------------------------------------------------------------
        //Preview Player Start/Stop
        put(new MidiStroke(4, MIDI_NOTE_ON, 42 + 12), ActionNames.ACTION_PL_PREVIEWPLAYER);

        //load first selected file
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 43 + 12), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
        // Each deck loads the selected file on note 55.
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 43 + 12), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);

        //folder select previous / next row (multi fire)
        put(new MidiStroke(1, 4, MIDI_NOTE_ON, 43 + 12), ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
        // Previous row and next row are notes 55 and 56 with second value 4.
        put(new MidiStroke(1, 4, MIDI_NOTE_ON, 44 + 12), ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);

        //change focus
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 44 + 12, 127), ActionNames.ACTION_CHANGE_FOCUS);
    }
}
