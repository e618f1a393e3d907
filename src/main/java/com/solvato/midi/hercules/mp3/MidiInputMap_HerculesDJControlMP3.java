package com.solvato.midi.hercules.mp3;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

/**
 * Default keys for the DJ Control MP3. Most functions are mapped twice, once per player, each with
 * its own controller number.
 */
public class MidiInputMap_HerculesDJControlMP3 extends AbstractMidiKeymap {

    public MidiInputMap_HerculesDJControlMP3(String umid) {
        super(umid);
    }

    @Override
    protected void createDefaultMap() {
        // Starts from a fresh map, so running this again drops all earlier entries.
        map = new HashMap<>();

        // common mapping
        // Play (MIDI Control 8)
        put(new MidiStroke(1, 0, MIDI_CC, 8), ActionNames.ACTION_SP_PLAY);
        // Player 2 uses other controller numbers for the same function. For example, play is
        // control 8 on player 1 and control 2 on player 2.
        put(new MidiStroke(2, 0, MIDI_CC, 2), ActionNames.ACTION_SP_PLAY);
        // Cue (MIDI Control 9)
        put(new MidiStroke(1, 0, MIDI_CC, 9), ActionNames.ACTION_SP_CUE);
        put(new MidiStroke(2, 0, MIDI_CC, 3), ActionNames.ACTION_SP_CUE);
        // Pitch (MIDI Control 50) OR Volume (MIDI Control 50)
        MidiStroke pitchStrokeSP1 = new MidiStroke(1, 0, MIDI_CC, 50);
        MidiStroke pitchStrokeSP2 = new MidiStroke(2, 0, MIDI_CC, 51);
        // The preference is read only while the map is built, so a change takes effect only when
        // this method runs again.
        if (MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume()) {
            put(pitchStrokeSP1, ActionNames.ACTION_MIXER_VOLUME);
            put(pitchStrokeSP2, ActionNames.ACTION_MIXER_VOLUME);
        } else {
            put(pitchStrokeSP1, ActionNames.ACTION_SP_PITCH_FADER);
            put(pitchStrokeSP2, ActionNames.ACTION_SP_PITCH_FADER);
        }
        // Pitch Bend Up (MIDI Control 19)
        put(new MidiStroke(1, 0, MIDI_CC, 19), ActionNames.ACTION_SP_PITCH_BEND_UP);
        put(new MidiStroke(2, 0, MIDI_CC, 23), ActionNames.ACTION_SP_PITCH_BEND_UP);
        // Pitch Bend Down (MIDI Control 20)
        put(new MidiStroke(1, 0, MIDI_CC, 20), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
        put(new MidiStroke(2, 0, MIDI_CC, 24), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
        // These pairs always get the opposite role to controls 50/51. With swap on, 50/51 drive
        // volume and 52/53 drive incremental pitch; with swap off it is the reverse. Each player
        // keeps one pitch and one volume control.
        MidiStroke pitchBendStrokeSP1 = new MidiStroke(1, 0, MIDI_CC, 52);
        MidiStroke pitchBendStrokeSP2 = new MidiStroke(2, 0, MIDI_CC, 53);
        if (MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume()) {
            // PitchBend (MIDI Control 52)
            put(pitchBendStrokeSP1, ActionNames.ACTION_SP_PITCH_INCREMENTAL);
            put(pitchBendStrokeSP2, ActionNames.ACTION_SP_PITCH_INCREMENTAL);
        } else {
            // Volume Incremental (MIDI Control 52)
            put(pitchBendStrokeSP1, ActionNames.ACTION_MIXER_VOLUME_INCREMENTAL);
            put(pitchBendStrokeSP2, ActionNames.ACTION_MIXER_VOLUME_INCREMENTAL);
        }

        // Search Forward (MIDI Control 12)
        put(new MidiStroke(1, 0, MIDI_CC, 12), ActionNames.ACTION_SP_SEARCH_FORWARD);
        put(new MidiStroke(2, 0, MIDI_CC, 6), ActionNames.ACTION_SP_SEARCH_FORWARD);
        // Search Backward (MIDI Control 11)
        put(new MidiStroke(1, 0, MIDI_CC, 11), ActionNames.ACTION_SP_SEARCH_BACKWARD);
        put(new MidiStroke(2, 0, MIDI_CC, 5), ActionNames.ACTION_SP_SEARCH_BACKWARD);
        // Load Selected File (MIDI Control 27)
        put(new MidiStroke(1, 0, MIDI_CC, 27), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
        put(new MidiStroke(2, 0, MIDI_CC, 28), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
        // EQ High (MIDI Control 48)
        put(new MidiStroke(1, 0, MIDI_CC, 48), ActionNames.ACTION_MIXER_EQ_HIGH);
        put(new MidiStroke(2, 0, MIDI_CC, 45), ActionNames.ACTION_MIXER_EQ_HIGH);
        // EQ Mid (MIDI Control 47)
        put(new MidiStroke(1, 0, MIDI_CC, 47), ActionNames.ACTION_MIXER_EQ_MID);
        put(new MidiStroke(2, 0, MIDI_CC, 44), ActionNames.ACTION_MIXER_EQ_MID);
        // EQ Low (MIDI Control 46)
        put(new MidiStroke(1, 0, MIDI_CC, 46), ActionNames.ACTION_MIXER_EQ_LOW);
        put(new MidiStroke(2, 0, MIDI_CC, 43), ActionNames.ACTION_MIXER_EQ_LOW);
        // Crossfader (MIDI Control 49)
        put(new MidiStroke(0, MIDI_CC, 49), ActionNames.ACTION_MIXER_CROSSFADER);
        // Monitor on off (MIDI Control 21)
        put(new MidiStroke(1, 0, MIDI_CC, 21), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
        put(new MidiStroke(2, 0, MIDI_CC, 25), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
        // Jogwheel (MIDI Control 54)
        put(new MidiStroke(1, 0, MIDI_CC, 54), ActionNames.ACTION_SP_JOGWHEEL);
        put(new MidiStroke(2, 0, MIDI_CC, 55), ActionNames.ACTION_SP_JOGWHEEL);
        // EQ Kill High (MIDI Control 13)
        put(new MidiStroke(1, 0, MIDI_CC, 13), ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
        // EQ Kill Mid (MIDI Control 14)
        put(new MidiStroke(1, 0, MIDI_CC, 14), ActionNames.ACTION_MIXER_EQ_MID_KILL);
        // EQ Kill Low (MIDI Control 15)
        put(new MidiStroke(1, 0, MIDI_CC, 15), ActionNames.ACTION_MIXER_EQ_LOW_KILL);
        // EQ Kill High (MIDI Control 16)
        put(new MidiStroke(2, 0, MIDI_CC, 16), ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
        // EQ Kill Mid (MIDI Control 17)
        put(new MidiStroke(2, 0, MIDI_CC, 17), ActionNames.ACTION_MIXER_EQ_MID_KILL);
        // EQ Kill Low (MIDI Control 18)
        put(new MidiStroke(2, 0, MIDI_CC, 18), ActionNames.ACTION_MIXER_EQ_LOW_KILL);

        // SP Settings 1 (MIDI Control 7)
        put(new MidiStroke(1, 0, MIDI_CC, 7), ActionNames.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE);
        // SP Settings 2
        put(new MidiStroke(2, 0, MIDI_CC, 1), ActionNames.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE);
        // Browse rotary (MIDI Control 10)
        put(new MidiStroke(0, MIDI_CC, 10), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
        // Browse button (MIDI Control 4)
        put(new MidiStroke(0, MIDI_CC, 4), ActionNames.ACTION_MIDI_CHANGE_CONSOLE_MODE);
        // Pitch | Time SP1 (MIDI Control 22)
        put(new MidiStroke(1, 0, MIDI_CC, 22), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
        // Pitch | Time SP2 (MIDI Control 26)
        put(new MidiStroke(2, 0, MIDI_CC, 26), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
    }
}
