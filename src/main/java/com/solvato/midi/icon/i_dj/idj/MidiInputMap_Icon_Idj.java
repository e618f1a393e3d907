/*
 * Builds the iDJ's default table from incoming MIDI messages to action names, with one entry per
 * control. The section comments tie the first MidiStroke value to Player A (1) or Player B (2);
 * the crossfader and sampler keys use -1. Each key also holds a second value, a message type, a
 * note or controller number and, on some keys, a data value. Deck buttons, jogwheels and touch
 * sensors appear once for each player with their own numbers. The mixer, pitch fader and sampler
 * sections follow.
 */
package com.solvato.midi.icon.i_dj.idj;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.AbstractMidiKeymap;
import solvato.ActionNames;

public class MidiInputMap_Icon_Idj extends AbstractMidiKeymap {

    public MidiInputMap_Icon_Idj(String deviceUMID) {
        super(deviceUMID);
    }

    @Override
    protected void createDefaultMap() {

        // Assigns a new empty HashMap before any entry is added, so the table is built from
        // scratch; HashMap lookups go through MidiStroke's equals and hashCode.
        map = new HashMap<MidiStroke, String>();

        //Player A
        this.put(new MidiStroke(1, 0, MIDI_NOTE_ON, 70), ActionNames.ACTION_SP_PLAY);
        // Player A's buttons use the four-argument form, unlike the touch and sampler keys, which
        // add a fifth value.
        this.put(new MidiStroke(1, 0, MIDI_NOTE_ON, 51), ActionNames.ACTION_SP_CUE);
        this.put(new MidiStroke(1, 0, MIDI_NOTE_ON, 52), ActionNames.ACTION_SP_SET_LOOP_IN);
        this.put(new MidiStroke(1, 0, MIDI_NOTE_ON, 50), ActionNames.ACTION_SP_SET_LOOP_OUT);

        this.put(new MidiStroke(1, 0, MIDI_NOTE_ON, 101), ActionNames.ACTION_SP_SYNC_BPM);
        this.put(new MidiStroke(1, 0, MIDI_NOTE_ON, 66), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        this.put(new MidiStroke(1, 0, MIDI_NOTE_ON, 102), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);

        // Each deck has two controllers that reach different handlers: CC 16 goes to the
        // mode-dependent jogwheel action and CC 18 to the scratching-only one, while Player B uses
        // 17 and 19.
        this.put(new MidiStroke(1, 0, MIDI_CC, 16), ActionNames.ACTION_SP_JOGWHEEL);
        this.put(new MidiStroke(1, 0, MIDI_CC, 18), ActionNames.ACTION_SP_JOGWHEEL_SCRATCHING);
        // Note 47 appears twice, with data values 127 and 0, which gives separate keys for touch
        // on and touch off; Player B reuses note 47 and the same data values and differs only in
        // the first value.
        this.put(new MidiStroke(1, 0, MIDI_NOTE_ON, 47, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
        this.put(new MidiStroke(1, 0, MIDI_NOTE_ON, 47, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);

        //Player B
        this.put(new MidiStroke(2, 0, MIDI_NOTE_ON, 55), ActionNames.ACTION_SP_PLAY);
        this.put(new MidiStroke(2, 0, MIDI_NOTE_ON, 71), ActionNames.ACTION_SP_CUE);
        this.put(new MidiStroke(2, 0, MIDI_NOTE_ON, 54), ActionNames.ACTION_SP_SET_LOOP_IN);
        this.put(new MidiStroke(2, 0, MIDI_NOTE_ON, 56), ActionNames.ACTION_SP_SET_LOOP_OUT);

        this.put(new MidiStroke(2, 0, MIDI_NOTE_ON, 103), ActionNames.ACTION_SP_SYNC_BPM);
        this.put(new MidiStroke(2, 0, MIDI_NOTE_ON, 67), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        this.put(new MidiStroke(2, 0, MIDI_NOTE_ON, 104), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);

        this.put(new MidiStroke(2, 0, MIDI_CC, 17), ActionNames.ACTION_SP_JOGWHEEL);
        this.put(new MidiStroke(2, 0, MIDI_CC, 19), ActionNames.ACTION_SP_JOGWHEEL_SCRATCHING);
        this.put(new MidiStroke(2, 0, MIDI_NOTE_ON, 47, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
        this.put(new MidiStroke(2, 0, MIDI_NOTE_ON, 47, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);

        //Mixer Crossfader
        this.put(new MidiStroke(-1, 0, MIDI_CC, 8), ActionNames.ACTION_MIXER_CROSSFADER);

        // Volume, EQ, pan and gain share one action name across both decks but use a different
        // controller number on each; for example, volume is CC 12 on Player A and CC 13 on Player
        // B.
        this.put(new MidiStroke(1, 0, MIDI_CC, 12), ActionNames.ACTION_MIXER_VOLUME);
        this.put(new MidiStroke(2, 0, MIDI_CC, 13), ActionNames.ACTION_MIXER_VOLUME);
        this.put(new MidiStroke(1, 0, MIDI_CC, 20), ActionNames.ACTION_MIXER_EQ_HIGH);
        this.put(new MidiStroke(1, 0, MIDI_CC, 21), ActionNames.ACTION_MIXER_EQ_MID);
        this.put(new MidiStroke(1, 0, MIDI_CC, 23), ActionNames.ACTION_MIXER_EQ_LOW);
        this.put(new MidiStroke(1, 0, MIDI_CC, 30), ActionNames.ACTION_MIXER_PAN);
        this.put(new MidiStroke(1, 0, MIDI_CC, 28), ActionNames.ACTION_MIXER_GAIN);

        this.put(new MidiStroke(2, 0, MIDI_CC, 27), ActionNames.ACTION_MIXER_EQ_HIGH);
        this.put(new MidiStroke(2, 0, MIDI_CC, 25), ActionNames.ACTION_MIXER_EQ_MID);
        this.put(new MidiStroke(2, 0, MIDI_CC, 24), ActionNames.ACTION_MIXER_EQ_LOW);
        this.put(new MidiStroke(2, 0, MIDI_CC, 31), ActionNames.ACTION_MIXER_PAN);
        this.put(new MidiStroke(2, 0, MIDI_CC, 29), ActionNames.ACTION_MIXER_GAIN);

        //Player A & B fader
        this.put(new MidiStroke(1, 0, MIDI_CC, 14), ActionNames.ACTION_SP_PITCH_FADER);
        this.put(new MidiStroke(2, 0, MIDI_CC, 15), ActionNames.ACTION_SP_PITCH_FADER);

        //Sampler
        this.put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 85, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);
        // Each sampler pad is one note with paired 127 and 0 entries for its on and off actions;
        // slots 1 to 4 use 0 as the second value and slots 5 to 8 use 1.
        this.put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 85, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF);
        this.put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 88, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);
        this.put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 88, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF);
        this.put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 91, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);
        this.put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 91, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF);
        this.put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 76, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON);
        this.put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 76, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF);
        this.put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 78, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON);
        this.put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 78, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF);
        this.put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 79, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON);
        this.put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 79, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF);
        this.put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 82, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON);
        this.put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 82, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF);
        this.put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 83, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON);
        this.put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 83, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF);
    }
}
