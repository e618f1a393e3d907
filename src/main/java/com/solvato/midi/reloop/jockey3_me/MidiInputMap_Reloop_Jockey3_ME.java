/*
 * Builds the default table that turns this controller's incoming MIDI messages into action names
 * from ActionNames. createDefaultMap fills map with MidiStroke keys, first the note and pitch-bend
 * bindings for the first deck, then a mirror block for the second deck, then control-change
 * bindings for mixer, line strips, volume and crossfader, and finally the sample pads. The
 * constructor only hands umid to the base class, which decides when the table is built.
 */
package com.solvato.midi.reloop.jockey3_me;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_Reloop_Jockey3_ME extends AbstractMidiKeymap {

    /**
     * The receiver in this package passes its getDeviceUMID value here unchanged.
     */
    public MidiInputMap_Reloop_Jockey3_ME(String umid) {
        super(umid);
    }

    @Override
    protected void createDefaultMap() {
        // Assigning a fresh HashMap drops any entries the field held before, so each call rebuilds
        // the table from scratch rather than adding to it.
        map = new HashMap<MidiStroke, String>();
        // First-deck notes use the leading values 1, 0; the same note numbers reappear in the
        // second-deck block with 2, 1, so only that pair tells the two decks apart.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 26), ActionNames.ACTION_SP_PLAY);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 25), ActionNames.ACTION_SP_CUE);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 24), ActionNames.ACTION_SP_CUE_VDJ_3BUTTON);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 23), ActionNames.ACTION_SP_SYNC_BPM);

        // GUI actions are bound from both decks, so note 86 or 88 on either side raises the same
        // action name.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 86), ActionNames.ACTION_GUI_SHOW_MASTER);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 88), ActionNames.ACTION_GUI_SHOW_MIXER);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 89), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);

        MidiStroke stroke;
        (stroke = new MidiStroke(0, MIDI_PITCH_BEND)).setPlayerID(1);
        put(stroke, ActionNames.ACTION_SP_PITCH_FADER);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 28), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 42), ActionNames.ACTION_SP_PITCH_BEND_UP);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 41), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 105), ActionNames.ACTION_SP_PITCH_VALUE_UP);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 104), ActionNames.ACTION_SP_PITCH_VALUE_DOWN);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 68), ActionNames.ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 69), ActionNames.ACTION_SP_SET_LOOP_OUT);

        // Notes 5 and 6 both map to loop activate, while 7 and 8 shrink and grow the loop range.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 5), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 6), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 7), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 8), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 8), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 27), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);

        // Player 2
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 26), ActionNames.ACTION_SP_PLAY);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 25), ActionNames.ACTION_SP_CUE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 24), ActionNames.ACTION_SP_CUE_VDJ_3BUTTON);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 23), ActionNames.ACTION_SP_SYNC_BPM);

        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 86), ActionNames.ACTION_GUI_SHOW_MASTER);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 88), ActionNames.ACTION_GUI_SHOW_MIXER);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 89), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);

        MidiStroke stroke1;
        (stroke1 = new MidiStroke(1, MIDI_PITCH_BEND)).setPlayerID(2);
        put(stroke1, ActionNames.ACTION_SP_PITCH_FADER);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 28), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 42), ActionNames.ACTION_SP_PITCH_BEND_UP);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 41), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 105), ActionNames.ACTION_SP_PITCH_VALUE_UP);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 104), ActionNames.ACTION_SP_PITCH_VALUE_DOWN);

        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 68), ActionNames.ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 69), ActionNames.ACTION_SP_SET_LOOP_OUT);

        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 5), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 6), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 7), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 8), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 8), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);

        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 27), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);

        // MIXER
        put(new MidiStroke(0, MIDI_CC, 54), ActionNames.ACTION_MIXER_PFL_MIX);

        // MidiPlayer1 Line-Layer
        put(new MidiStroke(1, 0, MIDI_CC, 45), ActionNames.ACTION_MIXER_GAIN);
        // Gain is on controller 45 just above, and EQ high, mid and low follow on 46 to 48 for the
        // first deck.
        put(new MidiStroke(1, 0, MIDI_CC, 46), ActionNames.ACTION_MIXER_EQ_HIGH);
        put(new MidiStroke(1, 0, MIDI_CC, 47), ActionNames.ACTION_MIXER_EQ_MID);
        put(new MidiStroke(1, 0, MIDI_CC, 48), ActionNames.ACTION_MIXER_EQ_LOW);

        // MidiPlayer2 Line-Layer
        put(new MidiStroke(2, 0, MIDI_CC, 108), ActionNames.ACTION_MIXER_GAIN);
        // The second deck's strip uses controllers 108 to 111 but keeps 0 as the second value,
        // unlike its note bindings, which use 1.
        put(new MidiStroke(2, 0, MIDI_CC, 109), ActionNames.ACTION_MIXER_EQ_HIGH);
        put(new MidiStroke(2, 0, MIDI_CC, 110), ActionNames.ACTION_MIXER_EQ_MID);
        put(new MidiStroke(2, 0, MIDI_CC, 111), ActionNames.ACTION_MIXER_EQ_LOW);

        // MidiPlayer1 Volume
        // 49: mainVolume
        // 112: master-Volume
        put(new MidiStroke(1, 0, MIDI_CC, 49), ActionNames.ACTION_MIXER_VOLUME);
        // Controllers 49 and 112 carry the same leading values and both map to
        // ACTION_MIXER_VOLUME, so either control raises that one action name.
        put(new MidiStroke(1, 0, MIDI_CC, 112), ActionNames.ACTION_MIXER_VOLUME);

        // Crossfader
        put(new MidiStroke(1, 0, MIDI_CC, 55), ActionNames.ACTION_MIXER_CROSSFADER);

        // SAMPLEPLAYER 1
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 74, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);
        // Pad strokes carry a fifth value, 127, which the earlier note strokes leave out.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 75, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 76, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 77, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 78, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 79, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 80, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 81, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON);

        // SAMPLEPLAYER 2
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 74, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON);
        // The second deck reuses pad notes 74 to 81 with the leading values 2, 1, and its slots
        // continue the numbering at 9, so slots 9 to 16 belong to it.
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 75, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 76, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 77, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 78, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT13_ON);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 79, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT14_ON);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 80, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT15_ON);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 81, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT16_ON);


    }

}
