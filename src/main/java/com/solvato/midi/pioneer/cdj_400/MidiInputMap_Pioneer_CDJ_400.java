/*
 * Builds the default table that turns incoming Pioneer CDJ-400 MIDI messages into actions. Each
 * put pairs a MidiStroke key with an action, mostly from Pioneer_CDJ_400_MidiActions and a few
 * from the shared ActionNames, and createDefaultMap fills the inherited map field with them. Deck
 * controls use 1 as the first MidiStroke argument, while the player switch, file browsing and
 * mixer effect entries use -1.
 */
package com.solvato.midi.pioneer.cdj_400;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_Pioneer_CDJ_400 extends AbstractMidiKeymap {

    public MidiInputMap_Pioneer_CDJ_400(String deviceUMID) {
        super(deviceUMID);
    }

    @Override
    protected void createDefaultMap() {
        // Starts from a new empty HashMap each time, so any entries already in the inherited map
        // are dropped before the defaults below are added.
        map = new HashMap<>();

        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 0), Pioneer_CDJ_400_MidiActions.ACTION_SP_PLAY);
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 1), Pioneer_CDJ_400_MidiActions.ACTION_SP_CUE);

        // pitch
        put(new MidiStroke(1, 1, MIDI_CC, 29), Pioneer_CDJ_400_MidiActions.ACTION_SP_PITCH_FADER);
        // The extra 64 makes this a different key from the plain CC 29 fader entry above; which of
        // the two a value of 64 reaches depends on how MidiStroke keys are compared.
        put(new MidiStroke(1, 1, MIDI_CC, 29, 64), Pioneer_CDJ_400_MidiActions.ACTION_SP_PITCH_RESET);
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 17), Pioneer_CDJ_400_MidiActions.ACTION_SP_SWITCH_PITCH_TIME);

        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 3), Pioneer_CDJ_400_MidiActions.ACTION_SP_SEARCH_BACKWARD);
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 2), Pioneer_CDJ_400_MidiActions.ACTION_SP_SEARCH_FORWARD);

        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 4), Pioneer_CDJ_400_MidiActions.ACTION_SP_TRACK_FORWARD);
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 5), Pioneer_CDJ_400_MidiActions.ACTION_SP_TRACK_BACKWARD);

        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 6), Pioneer_CDJ_400_MidiActions.ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 7), Pioneer_CDJ_400_MidiActions.ACTION_SP_SET_LOOP_OUT);
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 8), Pioneer_CDJ_400_MidiActions.ACTION_SP_SET_LOOP_ACTIVATE);
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 22), Pioneer_CDJ_400_MidiActions.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 23), Pioneer_CDJ_400_MidiActions.ACTION_SP_SET_LOOP_RANGE_DECREASE);

        // jogwheel
        put(new MidiStroke(1, 1, MIDI_CC, 16), Pioneer_CDJ_400_MidiActions.ACTION_SP_JOGWHEEL);
        // Touching and releasing the jog wheel share note 32 and are told apart only by the fifth
        // value, 127 for touch on and 0 for touch off.
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 32, 127), Pioneer_CDJ_400_MidiActions.ACTION_SP_JOGWHEEL_TOUCH_ON);
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 32, 0), Pioneer_CDJ_400_MidiActions.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        put(new MidiStroke(1, 1, MIDI_CC, 48), Pioneer_CDJ_400_MidiActions.ACTION_SP_JOGWHEEL_PITCHBEND);

        // These two entries take their actions from the shared ActionNames rather than from the
        // CDJ-400 enum.
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 18), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 16), ActionNames.ACTION_SP_TOGGLE_PITCHRANGE);

        // Switch to other player
        put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 33), Pioneer_CDJ_400_MidiActions.ACTION_SP_SWITCH_TO_OTHER_PLAYER);

        // filearchive
        put(new MidiStroke(-1, 1, MIDI_CC, 79), Pioneer_CDJ_400_MidiActions.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
        put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 51), Pioneer_CDJ_400_MidiActions.ACTION_SP_LOAD_SELECTED_FILE);
        put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 50), ActionNames.ACTION_FOCUS_NEXT);

        // mixer
        put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 37), Pioneer_CDJ_400_MidiActions.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 36), Pioneer_CDJ_400_MidiActions.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 35), Pioneer_CDJ_400_MidiActions.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

        put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 34), Pioneer_CDJ_400_MidiActions.ACTION_MIXER_SWITCH_EFFECTS_EQ_MODE);

    }
}
