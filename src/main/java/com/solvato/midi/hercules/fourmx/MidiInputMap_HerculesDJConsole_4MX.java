/*
 * Fills the keymap with the console's default bindings, pairing each MidiStroke key with an
 * action-name constant from ActionNames through put. createDefaultMap is the only method, and it
 * starts by replacing the map field with a new HashMap before adding the entries. Most bindings
 * come in pairs whose only differences are a leading 1 or 2 and the note or controller number,
 * matching the deck1 and deck2 local variables. Controls bound once use the shorter constructor
 * with no leading value. Faders, EQ, gain and the jog wheel use MIDI_CC and the rest use
 * MIDI_NOTE_ON, while some buttons get two keys told apart by a trailing 0x7f or 0x00.
 */
package com.solvato.midi.hercules.fourmx;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_HerculesDJConsole_4MX extends AbstractMidiKeymap {

    /**
     * The id is only forwarded to AbstractMidiKeymap; the receiver below passes its fixed UMID
     * string here.
     */
    public MidiInputMap_HerculesDJConsole_4MX(String deviceUmid) {
        super(deviceUmid);
    }

    @Override
    protected void createDefaultMap() {
        // Assigning a fresh HashMap drops any earlier entries, so each call rebuilds the table; a
        // lookup only finds an entry if MidiStroke's equals and hashCode agree on the fields set
        // here.
        map = new HashMap<MidiStroke, String>();

        // PLAY
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 14), ActionNames.ACTION_SP_PLAY);
        // Deck-2 button notes are mostly the deck-1 note plus 0x20: play 14 becomes 46, encue 13
        // becomes 45 and cue 16 becomes 48.
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 46), ActionNames.ACTION_SP_PLAY);

        // ENCUE
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 13), ActionNames.ACTION_SP_ENCUE);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 45), ActionNames.ACTION_SP_ENCUE);

        // JUMP TO CUE
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 16), ActionNames.ACTION_SP_CUE);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 48), ActionNames.ACTION_SP_CUE);

        /**
         * VOLUME CONTROL
         */
        MidiStroke deck1Volume = new MidiStroke(1, 0, MIDI_CC, 0x03);
        // Deck-2 CC numbers are mostly the deck-1 number plus 8: volume 0x03 + 8 = 0x0B and pitch
        // fader 0x05 + 8 = 0x0D; EQ, gain and jog pitch bend below keep the same step.
        MidiStroke deck2Volume = new MidiStroke(2, 0, MIDI_CC, 0x0B);

        // Both strokes map to the same action name, so the two entries differ only by key and the
        // value alone does not say which deck moved.
        put(deck1Volume, ActionNames.ACTION_MIXER_VOLUME);
        put(deck2Volume, ActionNames.ACTION_MIXER_VOLUME);

        /**
         * PITCH
         */

        MidiStroke deck1PitchFader = new MidiStroke(1, 0, MIDI_CC, 0x05);
        MidiStroke deck2PitchFader = new MidiStroke(2, 0, MIDI_CC, 0x0d);

        put(deck1PitchFader, ActionNames.ACTION_SP_PITCH_FADER);
        put(deck2PitchFader, ActionNames.ACTION_SP_PITCH_FADER);

        /**
         * Pitch BEND UP/ DOWN FADER
         */

        MidiStroke deck1PitchBendUpOn = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x1e, 0x7f);
        // The fifth argument splits one note into two keys, 0x7f and 0x00; here both point to the
        // same bend action, so press and release reach it under one name.
        MidiStroke deck1PitchBendUpOff = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x1e, 0x00);

        MidiStroke deck1PitchBendDownOn = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x1d, 0x7f);
        MidiStroke deck1PitchBendDownOff = new MidiStroke(1, 0, MIDI_NOTE_ON, 0x1d, 0x00);

        put(deck1PitchBendUpOn, ActionNames.ACTION_SP_PITCH_BEND_UP);
        put(deck1PitchBendUpOff, ActionNames.ACTION_SP_PITCH_BEND_UP);
        put(deck1PitchBendDownOn, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
        put(deck1PitchBendDownOff, ActionNames.ACTION_SP_PITCH_BEND_DOWN);

        // Deck-2 pitch bend does not follow the plus-0x20 step: 0x1e + 0x20 would be 0x3e, but up
        // uses 0x44 and down uses 0x43.
        MidiStroke deck2PitchBendUpOn = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x44, 0x7f);
        MidiStroke deck2PitchBendUpOff = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x44, 0x00);

        MidiStroke deck2PitchBendDownOn = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x43, 0x7f);
        MidiStroke deck2PitchBendDownOff = new MidiStroke(2, 0, MIDI_NOTE_ON, 0x43, 0x00);

        put(deck2PitchBendUpOn, ActionNames.ACTION_SP_PITCH_BEND_UP);
        put(deck2PitchBendUpOff, ActionNames.ACTION_SP_PITCH_BEND_UP);
        put(deck2PitchBendDownOn, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
        put(deck2PitchBendDownOff, ActionNames.ACTION_SP_PITCH_BEND_DOWN);

        // Switch Pitchmode
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x16), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
        // Pitch-mode buttons keep the 0x20 step, 0x16 to 0x36.
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x36), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);

        // SEARCH
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x20), ActionNames.ACTION_SP_SEARCH_FORWARD);
        // Search buttons break the step: forward 0x20 pairs with 0x46 and backward 0x1f with 0x45.
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x46), ActionNames.ACTION_SP_SEARCH_FORWARD);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x1f), ActionNames.ACTION_SP_SEARCH_BACKWARD);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x45), ActionNames.ACTION_SP_SEARCH_BACKWARD);

        // Load File
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x4a), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
        // Load buttons are neighbouring notes, 0x4a and 0x4b, rather than 0x20 apart.
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x4b), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);

        /* EQ High Middle Low */

        put(new MidiStroke(1, 0, MIDI_CC, 0x06), ActionNames.ACTION_MIXER_EQ_HIGH);
        // EQ high, mid and low are consecutive CCs per deck, 0x06 to 0x08 for deck 1 and 0x0e to
        // 0x10 for deck 2.
        put(new MidiStroke(2, 0, MIDI_CC, 0x0e), ActionNames.ACTION_MIXER_EQ_HIGH);

        put(new MidiStroke(1, 0, MIDI_CC, 0x07), ActionNames.ACTION_MIXER_EQ_MID);
        put(new MidiStroke(2, 0, MIDI_CC, 0x0f), ActionNames.ACTION_MIXER_EQ_MID);

        put(new MidiStroke(1, 0, MIDI_CC, 0x08), ActionNames.ACTION_MIXER_EQ_LOW);
        put(new MidiStroke(2, 0, MIDI_CC, 0x10), ActionNames.ACTION_MIXER_EQ_LOW);

        // Crossfader
        put(new MidiStroke(0, MIDI_CC, 0x22), ActionNames.ACTION_MIXER_CROSSFADER);

        // MASTER Volume
        put(new MidiStroke(0, MIDI_CC, 0x21), ActionNames.ACTION_MIXER_MASTER_VOLUME);

        // PFL MIX Fader
        put(new MidiStroke(0, MIDI_CC, 0x23), ActionNames.ACTION_MIXER_PFL_MIX);
        // Two separate CC numbers, 0x23 and 0x37, are bound to the same PFL mix action, so either
        // one drives it.
        put(new MidiStroke(0, MIDI_CC, 0x37), ActionNames.ACTION_MIXER_PFL_MIX);

        // Source CCs are neighbours, 0x73 and 0x74, while gain below returns to the plus-8 step,
        // 0x04 to 0x0c.
        put(new MidiStroke(1, 0, MIDI_CC, 0x73), ActionNames.ACTION_MIXER_SOURCE);
        put(new MidiStroke(2, 0, MIDI_CC, 0x74), ActionNames.ACTION_MIXER_SOURCE);

        put(new MidiStroke(1, 0, MIDI_CC, 0x04), ActionNames.ACTION_MIXER_GAIN);
        put(new MidiStroke(2, 0, MIDI_CC, 0x0c), ActionNames.ACTION_MIXER_GAIN);

        // Pitch Bender (JogWheel)
        put(new MidiStroke(1, 0, MIDI_CC, 0x01), ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND);
        put(new MidiStroke(2, 0, MIDI_CC, 0x09), ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND);

        // Touch on JogWheel

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x1a, 0x7f), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
        // Unlike pitch bend, jog touch gives the 0x7f and 0x00 strokes separate ON and OFF
        // actions; deck 2 uses 0x1a + 0x20 = 0x3a.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x1a, 0x00), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x3a, 0x7f), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x3a, 0x00), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);


        // JogWheel
        put(new MidiStroke(1, 0, MIDI_CC, 0x24), ActionNames.ACTION_SP_JOGWHEEL);
        // Jog rotation CCs are 0x24 and 0x25, one apart instead of the plus-8 step of the other
        // deck CCs.
        put(new MidiStroke(2, 0, MIDI_CC, 0x25), ActionNames.ACTION_SP_JOGWHEEL);

        /* EQ KILL Fader */
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x17),
                ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x18),
                ActionNames.ACTION_MIXER_EQ_MID_KILL);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x19), ActionNames.ACTION_MIXER_EQ_LOW_KILL);

        
        // Kill buttons keep the 0x20 step from deck 1: 0x17, 0x18 and 0x19 become 0x37, 0x38 and
        // 0x39.
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x37),
                ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x38),
                ActionNames.ACTION_MIXER_EQ_MID_KILL);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x39),
                ActionNames.ACTION_MIXER_EQ_LOW_KILL);

        /*
         * Button Sync BPM
         */
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x11),
                ActionNames.ACTION_SP_SYNC_BPM);
        // Sync keeps the 0x20 step, 0x11 to 0x31.
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x31),
                ActionNames.ACTION_SP_SYNC_BPM);


        // Loading Sample into SLots in Playslot Player
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x01, 0x7f),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);
        // Slots 1 to 6 use notes 0x01 to 0x06 with the leading 1, the same numbers as deck-1 CCs
        // such as jog pitch bend 0x01, volume 0x03 and gain 0x04; these keys stay distinct only
        // while MidiStroke equality includes the message type.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x01, 0x00),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x02, 0x7f),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x02, 0x00),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x03, 0x7f),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x03, 0x00),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x04, 0x7f),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x04, 0x00),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x05, 0x7f),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x05, 0x00),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x06, 0x7f),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x06, 0x00),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF);

        // Slots 7 to 12 sit on the leading-2 strokes at 0x21 to 0x26, each the deck-1 slot note
        // plus 0x20 with the slot number advanced by six, so 0x01 for slot 1 pairs with 0x21 for
        // slot 7.
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x21, 0x7f),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x21, 0x00),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF);

        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x22, 0x7f),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x22, 0x00),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF);

        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x23, 0x7f),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x23, 0x00),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF);

        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x24, 0x7f),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x24, 0x00),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF);

        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x25, 0x7f),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x25, 0x00),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT11_OFF);

        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x26, 0x7f),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x26, 0x00),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT12_OFF);


        // Triggering CuePoint 1/2/3 (LOAD and Play)
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x0a), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
        // Cue points 1 to 3 are consecutive notes, 0x0a to 0x0c here and 0x2a to 0x2c for deck 2.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x0b), ActionNames.ACTION_SP_LOAD_CUEPOINT_2);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x0c), ActionNames.ACTION_SP_LOAD_CUEPOINT_3);

        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x2a), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x2b), ActionNames.ACTION_SP_LOAD_CUEPOINT_2);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x2c), ActionNames.ACTION_SP_LOAD_CUEPOINT_3);

        // IN OUT Loop Points Deck1
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x07, 0x7f), ActionNames.ACTION_SP_SET_LOOP_IN);
        // Loop buttons are bound only with value 0x7f, so a stroke on these notes carrying 0x00
        // has no key of its own in this map.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x08, 0x7f), ActionNames.ACTION_SP_SET_LOOP_OUT);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x09, 0x7f), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);

        // IN OUT Loop Points Deck2
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x27, 0x7f), ActionNames.ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x28, 0x7f), ActionNames.ACTION_SP_SET_LOOP_OUT);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x29, 0x7f), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);



        // Activate Master Monitor

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x0f), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
        // Monitor toggles keep the 0x20 step, 0x0f to 0x2f.
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x2f), ActionNames.ACTION_MIXER_MONITOR_ONOFF);


        // Activate Vinyl or CD-Mode
        put(new MidiStroke(0, MIDI_NOTE_ON, 0x3d), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);


        // Key MODE 2/BPM
        put(new MidiStroke(0, MIDI_NOTE_ON, 0x40), ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
        // These bindings use the shorter constructor with no leading deck value; the global notes
        // span 0x3c to 0x41, with 0x40 and 0x41 stepping rows back and forward.
        put(new MidiStroke(0, MIDI_NOTE_ON, 0x41), ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);

        // 0x3e and 0x3f choose which component receives focus, sitting between the vinyl/CD switch
        // at 0x3d and the row keys at 0x40.
        put(new MidiStroke(0, MIDI_NOTE_ON, 0x3e), ActionNames.ACTION_GUI_SET_FOCUS_TO_FATABLE);
        put(new MidiStroke(0, MIDI_NOTE_ON, 0x3f), ActionNames.ACTION_GUI_SET_FOCUS_TO_FATREE);

        // KEY FX Select / FX SELECT
        put(new MidiStroke(0, MIDI_NOTE_ON, 0x3c), ActionNames.ACTION_MIXER_AUTODJ_AND_NEXT);


        // Pitch range next and previous use 0x13 and 0x14 on deck 1 and 0x33 and 0x34 on deck 2,
        // bound only for value 0x7f.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x13, 0x7f), ActionNames.ACTION_SP_USE_NEXT_PITCHRANGE);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x14, 0x7f), ActionNames.ACTION_SP_USE_PREVIOUS_PITCHRANGE);

        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x33, 0x7f), ActionNames.ACTION_SP_USE_NEXT_PITCHRANGE);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x34, 0x7f), ActionNames.ACTION_SP_USE_PREVIOUS_PITCHRANGE);


        //------------------------------------
        // Pitch Range Controller on DJ CONSOLE !!!

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x13, 0x7f), ActionNames.ACTION_SP_USE_NEXT_PITCHRANGE);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0x14, 0x7f), ActionNames.ACTION_SP_USE_PREVIOUS_PITCHRANGE);

        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x33, 0x7f), ActionNames.ACTION_SP_USE_NEXT_PITCHRANGE);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 0x34, 0x7f), ActionNames.ACTION_SP_USE_PREVIOUS_PITCHRANGE);


        // -----------------------------------------------------------------------------
        put(new MidiStroke(0, MIDI_CC, 0x02), ActionNames.ACTION_CHANGE_FOCUS);
    }

}
