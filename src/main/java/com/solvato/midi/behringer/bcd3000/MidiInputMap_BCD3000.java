/*
 * Builds the default table that turns incoming BCD3000 MIDI strokes into named actions.
 * createDefaultMap fills a new map. Strokes with a leading 1 or 2 are paired with player one or
 * two, while three-argument strokes cover shared controls such as the crossfader, talkover and
 * mode switches. Two preferences are read while the table is built. One chooses pitch value or
 * pitch bend for the pitch buttons, and the other chooses which outer EQ knob acts as high and
 * which as low.
 */
package com.solvato.midi.behringer.bcd3000;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.behringer.bcd2000.MidiPreferences_BCD2000;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_BCD3000 extends AbstractMidiKeymap {

	/**
	 * Creates a new instance of the default midi map.
	 *
	 * @param midiDeviceName the name of the midi device for this mapping
	 */
	public MidiInputMap_BCD3000 (String midiDeviceName) {
		super(midiDeviceName);
	}
	
    @Override
    protected void createDefaultMap () {
        // Starting from a new map means entries from an earlier call do not carry over. The
        // preferences are read only while this method runs, so a changed preference shows up only
        // in a table built by a later call.
        map = new HashMap<>();

        // Player one's and player two's notes follow no fixed offset. Play is 18 and 26, but pitch
        // up is 3 and 9, so each pair is listed explicitly.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 18), ActionNames.ACTION_SP_PLAY);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 26), ActionNames.ACTION_SP_PLAY);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 19), ActionNames.ACTION_SP_CUE);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 27), ActionNames.ACTION_SP_CUE);

        MidiStroke pitch_val_up1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 3);
        MidiStroke pitch_val_up2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 9);

        MidiStroke pitch_val_down1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 2);
        MidiStroke pitch_val_down2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 8);

        // Both players follow the same setting. With it on, notes 3/9 and 2/8 step the pitch
        // value; with it off, the same notes bend the pitch.
        if (MidiPreferences_BCD2000.getInstance().isUsePitchBendButtonsForPitchValue()) {
            put(pitch_val_up1, ActionNames.ACTION_SP_PITCH_VALUE_UP);
            put(pitch_val_up2, ActionNames.ACTION_SP_PITCH_VALUE_UP);
            put(pitch_val_down1, ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
            put(pitch_val_down2, ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
        } else {
            put(pitch_val_up1, ActionNames.ACTION_SP_PITCH_BEND_UP);
            put(pitch_val_up2, ActionNames.ACTION_SP_PITCH_BEND_UP);
            put(pitch_val_down1, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
            put(pitch_val_down2, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
        }

        // Pitch faders arrive as control changes 0x0B and 0x0C, not as notes.
        put(new MidiStroke(1, 0, MIDI_CC, 0x0B), ActionNames.ACTION_SP_PITCH_FADER);
        put(new MidiStroke(2, 0, MIDI_CC, 0x0C), ActionNames.ACTION_SP_PITCH_FADER);

        // Talkover and next carry no player argument and act mixer-wide.
        put(new MidiStroke(0, MIDI_NOTE_ON, 30), ActionNames.ACTION_MIXER_TALKOVER_MANUAL);
        put(new MidiStroke(0, MIDI_NOTE_ON, 29), ActionNames.ACTION_MIXER_NEXT);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 15), ActionNames.ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 23), ActionNames.ACTION_SP_SET_LOOP_IN);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 5), ActionNames.ACTION_SP_SET_LOOP_OUT);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 11), ActionNames.ACTION_SP_SET_LOOP_OUT);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 16), ActionNames.ACTION_SP_SYNC_BPM);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 24), ActionNames.ACTION_SP_SYNC_BPM);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 1), ActionNames.ACTION_SP_SEARCH_FORWARD);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 7), ActionNames.ACTION_SP_SEARCH_FORWARD);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 0), ActionNames.ACTION_SP_SEARCH_BACKWARD);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 6), ActionNames.ACTION_SP_SEARCH_BACKWARD);

        put(new MidiStroke(0, MIDI_CC, 0x11), ActionNames.ACTION_MIXER_PFL_MIX);

        // Each EQ stroke is built once, so both branches of the EQ order preference key the same
        // strokes. Only the action names given to the outer knobs and kill buttons differ.
        MidiStroke mid_1 = new MidiStroke(1, 0, MIDI_CC, 0x04);
        MidiStroke mid_2 = new MidiStroke(2, 0, MIDI_CC, 0x08);

        MidiStroke mid_kill_1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 13);
        MidiStroke mid_kill_2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 21);

        MidiStroke high_1 = new MidiStroke(1, 0, MIDI_CC, 0x03);
        MidiStroke high_2 = new MidiStroke(2, 0, MIDI_CC, 0x07);

        MidiStroke high_kill_1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 12);
        MidiStroke high_kill_2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 20);

        MidiStroke low_1 = new MidiStroke(1, 0, MIDI_CC, 0x05);
        MidiStroke low_2 = new MidiStroke(2, 0, MIDI_CC, 0x09);

        MidiStroke low_kill_1 = new MidiStroke(1, 0, MIDI_NOTE_ON, 14);
        MidiStroke low_kill_2 = new MidiStroke(2, 0, MIDI_NOTE_ON, 22);

        // The mid knob and its kill button get the same action in either EQ order.
        put(mid_1, ActionNames.ACTION_MIXER_EQ_MID);
        put(mid_2, ActionNames.ACTION_MIXER_EQ_MID);
        put(mid_kill_1, ActionNames.ACTION_MIXER_EQ_MID_KILL);
        put(mid_kill_2, ActionNames.ACTION_MIXER_EQ_MID_KILL);

        // Without the SolvaTo EQ order, the outer knobs are swapped. For example, player 1's CC
        // 0x03 drives low and CC 0x05 drives high, and their kill buttons swap the same way.
        if (MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder()) {

            put(high_1, ActionNames.ACTION_MIXER_EQ_HIGH);
            put(high_2, ActionNames.ACTION_MIXER_EQ_HIGH);
            put(high_kill_1, ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
            put(high_kill_2, ActionNames.ACTION_MIXER_EQ_HIGH_KILL);

            put(low_1, ActionNames.ACTION_MIXER_EQ_LOW);
            put(low_2, ActionNames.ACTION_MIXER_EQ_LOW);
            put(low_kill_1, ActionNames.ACTION_MIXER_EQ_LOW_KILL);
            put(low_kill_2, ActionNames.ACTION_MIXER_EQ_LOW_KILL);
        } else {

            put(high_1, ActionNames.ACTION_MIXER_EQ_LOW);
            put(high_2, ActionNames.ACTION_MIXER_EQ_LOW);
            put(high_kill_1, ActionNames.ACTION_MIXER_EQ_LOW_KILL);
            put(high_kill_2, ActionNames.ACTION_MIXER_EQ_LOW_KILL);

            put(low_1, ActionNames.ACTION_MIXER_EQ_HIGH);
            put(low_2, ActionNames.ACTION_MIXER_EQ_HIGH);
            put(low_kill_1, ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
            put(low_kill_2, ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
        }

        MidiStroke volume1 = new MidiStroke(1, 0, MIDI_CC, 0x00);
        MidiStroke volume2 = new MidiStroke(2, 0, MIDI_CC, 0x02);

        put(volume1, ActionNames.ACTION_MIXER_VOLUME);
        put(volume2, ActionNames.ACTION_MIXER_VOLUME);

        // One shared crossfader on CC 0x01, with no player argument.
        put(new MidiStroke(0, MIDI_CC, 0x01), ActionNames.ACTION_MIXER_CROSSFADER);

        // The jog wheels run in reverse order: player one is CC 19 and player two is CC 18.
        put(new MidiStroke(1, 0, MIDI_CC, 19), ActionNames.ACTION_SP_JOGWHEEL);
        put(new MidiStroke(2, 0, MIDI_CC, 18), ActionNames.ACTION_SP_JOGWHEEL);

        // Notes 17 and 25 change the jog mode. The BCD3000 action map lights the vinyl LED when
        // that mode is 2 while it sets up its listeners.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 17), ActionNames.ACTION_MIDI_JOG_MODE);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 25), ActionNames.ACTION_MIDI_JOG_MODE);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 35), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 36), ActionNames.ACTION_MIXER_MONITOR_ONOFF);

        MidiStroke gain1 = new MidiStroke(1, 0, MIDI_CC, 0x06);
        MidiStroke gain2 = new MidiStroke(2, 0, MIDI_CC, 0x0A);

        put(gain1, ActionNames.ACTION_MIXER_GAIN);
        put(gain2, ActionNames.ACTION_MIXER_GAIN);

        // Each player has its own flanger and cutoff knobs: CC 13/14 for player one and 15/16 for
        // player two. The on/off notes are 31 to 34.
        put(new MidiStroke(1, 0, MIDI_CC, 13), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
        put(new MidiStroke(1, 0, MIDI_CC, 14), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);

        put(new MidiStroke(2, 0, MIDI_CC, 15), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
        put(new MidiStroke(2, 0, MIDI_CC, 16), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 31), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 32), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);

        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 33), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 34), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);

        // These three notes are shared controls. Note 28 goes to the pitch/time switch, which the
        // BCD3000 action map applies to both players at once and only for values above 64.
        put(new MidiStroke(0, MIDI_NOTE_ON, 4), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
        put(new MidiStroke(0, MIDI_NOTE_ON, 10), ActionNames.ACTION_MIDI_CHANGE_CONSOLE_MODE);
        put(new MidiStroke(0, MIDI_NOTE_ON, 28), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 16), ActionNames.ACTION_SP_SYNC_BPM);
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 24), ActionNames.ACTION_SP_SYNC_BPM);
    }

}
