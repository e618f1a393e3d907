package com.solvato.midi.eks.otus_raw;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.eksotus.EKSOtus_MidiActions;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

/**
 * Default bindings for the raw mode. In the four-argument strokes the first number matches the
 * deck in the trailing comments (1 or 2), and the second is 0 or 1; most deck controls pair 1 with
 * 0 and 2 with 1.
 */
public class MidiInputMap_EKSOtus_Raw extends AbstractMidiKeymap
{
    public MidiInputMap_EKSOtus_Raw(String deviceUmid)
    {
        super(deviceUmid);
    }
    
    @Override
    protected void createDefaultMap()
    {
        // A fresh map on each call drops any earlier bindings, so the map holds exactly the puts
        // below.
        map = new HashMap<>();

        // Each deck pair uses the same note or controller number and differs only in the two
        // leading numbers, so a renumbered control needs both lines changed to keep the decks
        // symmetric.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 42), ActionNames.ACTION_SP_PLAY);             // Deck 1: Play
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 42), ActionNames.ACTION_SP_PLAY);  // Deck 2: Play

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 44), ActionNames.ACTION_SP_DIRECT_PLAY);  // Deck 1: Direct Play
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 44), ActionNames.ACTION_SP_DIRECT_PLAY); // Deck 2: Direct Play


        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 43), ActionNames.ACTION_SP_CUE);  // Deck 1: Cue
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 43), ActionNames.ACTION_SP_CUE); // Deck 2: Cue

        put(new MidiStroke(1, 0, MIDI_CC, 96), ActionNames.ACTION_SP_JOGWHEEL); // Deck 1: Jog wheel value
        put(new MidiStroke(2, 1, MIDI_CC, 96), ActionNames.ACTION_SP_JOGWHEEL); // Deck 2: Jog wheel value

        put(new MidiStroke(1, 0, MIDI_CC, 78), ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND); // Deck 1: PitchBend intent of the jog wheel
        put(new MidiStroke(2, 1, MIDI_CC, 78), ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND); // Deck 2: PitchBend intent of the jog wheel

        // The fifth argument is the value: note 47 at 127 is touch on and at 0 is touch off, so
        // one note yields two actions.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 47, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON); // Deck 1: Wheel touch -> ON
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 47, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON); // Deck 2: Wheel touch -> ON

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 47, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF); // Deck 1: Wheel touch -> OFF
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 47, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF); // Deck 2: Wheel touch -> OFF


        // Deck 1 pitch fader (PlayerID 1)
        MidiStroke stroke = new MidiStroke(0, MIDI_PITCH_BEND);
        // Pitch bend carries no note or controller number, so this stroke is built from the second
        // number and the type only, and the deck is attached afterwards: 0 goes with player 1, 1
        // with player 2.
        stroke.setPlayerID(1);
        put(stroke, ActionNames.ACTION_SP_PITCH_FADER);

        // Deck 2 pitch fader (PlayerID 2)
        stroke = new MidiStroke(1, MIDI_PITCH_BEND);
        stroke.setPlayerID(2);
        put(stroke, ActionNames.ACTION_SP_PITCH_FADER);

        // Unlike the deck controls, monitor and sync are bound under both second values 0 and 1,
        // and the deck is told apart by the note: 85 and 87 for deck 1, 86 and 88 for deck 2.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 85), ActionNames.ACTION_MIXER_MONITOR_ONOFF); // Deck 1: Cue off/on
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 86), ActionNames.ACTION_MIXER_MONITOR_ONOFF); // Deck 2: Cue off/on
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 85), ActionNames.ACTION_MIXER_MONITOR_ONOFF); // Deck 1: Cue off/on
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 86), ActionNames.ACTION_MIXER_MONITOR_ONOFF); // Deck 2: Cue off/on

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 87), ActionNames.ACTION_SP_SYNC_BPM); // Deck 1: BPM Sync
        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 88), ActionNames.ACTION_SP_SYNC_BPM); // Deck 2: BPM Sync
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 87), ActionNames.ACTION_SP_SYNC_BPM); // Deck 1: BPM Sync
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 88), ActionNames.ACTION_SP_SYNC_BPM); // Deck 2: BPM Sync

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 46), ActionNames.ACTION_SP_SEARCH_FORWARD); // Deck 1: Search forward
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 46), ActionNames.ACTION_SP_SEARCH_FORWARD); // Deck 2: Search forward

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 45), ActionNames.ACTION_SP_SEARCH_BACKWARD); // Deck 1: Search backward
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 45), ActionNames.ACTION_SP_SEARCH_BACKWARD); // Deck 2: Search backward

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 64), ActionNames.ACTION_SP_LOAD_CUEPOINT_1); // Deck 1: Load cue point 1
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 64), ActionNames.ACTION_SP_LOAD_CUEPOINT_1); // Deck 2: Load cue point 1

        put(new MidiStroke(1, 0, MIDI_CC, 13), ActionNames.ACTION_MIXER_PFL_MIX); // Mixer: PFL 1<->2
        put(new MidiStroke(2, 1, MIDI_CC, 13), ActionNames.ACTION_MIXER_PFL_MIX); // Mixer: PFL 1<->2

        put(new MidiStroke(1, 0, MIDI_CC, 12), ActionNames.ACTION_MIXER_CROSSFADER); // Mixer: Crossfader
        put(new MidiStroke(2, 1, MIDI_CC, 12), ActionNames.ACTION_MIXER_CROSSFADER); // Mixer: Crossfader

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 62), ActionNames.ACTION_PL_PREVIEWPLAYER); // Player: Preview Play
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 62), ActionNames.ACTION_PL_PREVIEWPLAYER); // Player: Preview Play

        put(new MidiStroke(1, 0, MIDI_CC, 5), ActionNames.ACTION_MIXER_EQ_HIGH); // Deck 1:  Mixer: EQ Top
        put(new MidiStroke(2, 1, MIDI_CC, 5), ActionNames.ACTION_MIXER_EQ_HIGH); // Deck 2:  Mixer: EQ Top

        put(new MidiStroke(1, 0, MIDI_CC, 6), ActionNames.ACTION_MIXER_EQ_MID); // Deck 1:  Mixer: EQ Middle
        put(new MidiStroke(2, 1, MIDI_CC, 6), ActionNames.ACTION_MIXER_EQ_MID); // Deck 2:  Mixer: EQ Middle

        put(new MidiStroke(1, 0, MIDI_CC, 7), ActionNames.ACTION_MIXER_EQ_LOW); // Deck 1:  Mixer: EQ Bottom
        put(new MidiStroke(2, 1, MIDI_CC, 7), ActionNames.ACTION_MIXER_EQ_LOW); // Deck 2:  Mixer: EQ Bottom

        // Kill switches and loop ranges bind only the 127 value, as touch on does, so a 0 value
        // for these notes is not among these entries.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 58, 127), ActionNames.ACTION_MIXER_EQ_HIGH_KILL); // Deck 1:  Mixer: EQ Top-Kill
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 58, 127), ActionNames.ACTION_MIXER_EQ_HIGH_KILL); // Deck 2:  Mixer: EQ Top-Kill

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 59, 127), ActionNames.ACTION_MIXER_EQ_MID_KILL); // Deck 1:  Mixer: EQ Middle - KILL
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 59, 127), ActionNames.ACTION_MIXER_EQ_MID_KILL); // Deck 2:  Mixer: EQ Middle - KILL

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 60, 127), ActionNames.ACTION_MIXER_EQ_LOW_KILL); // Deck 1:  Mixer: EQ Bottom - KILL
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 60, 127), ActionNames.ACTION_MIXER_EQ_LOW_KILL); // Deck 2:  Mixer: EQ Bottom - KILL

        put(new MidiStroke(1, 0, MIDI_CC, 4), ActionNames.ACTION_MIXER_GAIN); // Deck 1:  Gain
        put(new MidiStroke(2, 1, MIDI_CC, 4), ActionNames.ACTION_MIXER_GAIN); // Deck 2:  Gain

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 55), ActionNames.ACTION_SP_SWITCH_PITCH_TIME); // Deck 1: Pitch / Time
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 55), ActionNames.ACTION_SP_SWITCH_PITCH_TIME); // Deck 2: Pitch / Time
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 56), ActionNames.ACTION_SP_TOGGLE_PITCHRANGE); // Deck 1: Toggle pitch range
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 56), ActionNames.ACTION_SP_TOGGLE_PITCHRANGE); // Deck 2: Toggle pitch range


        // The loop ranges form a grid four notes apart: 65, 69, 73 and 77 set 1/16 to 1/2, and 66,
        // 70, 74 and 78 set 1 to 8.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 65, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_16); // Deck 1: Loop range 1/16
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 65, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_16); // Deck 2: Loop range 1/16

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 69, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_8); // Deck 1: Loop range 1/8
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 69, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_8); // Deck 2: Loop range 1/8

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 73, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_4); // Deck 1: Loop range 1/4
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 73, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_4); // Deck 2: Loop range 1/4

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 77, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_2); // Deck 1: Loop range 1/2
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 77, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_2); // Deck 2: Loop range 1/2

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 81), ActionNames.ACTION_SP_SET_LOOP_IN); // Deck 1: Loop In
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 81), ActionNames.ACTION_SP_SET_LOOP_IN); // Deck 2: Loop In

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 89), ActionNames.ACTION_SP_SET_LOOP_OUT); // Deck 1: Loop Out
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 89), ActionNames.ACTION_SP_SET_LOOP_OUT); // Deck 2: Loop Out


        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 66, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1); // Deck 1: Loop range 1
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 66, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1); // Deck 2: Loop range 1

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 70, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_2); // Deck 1: Loop range 2
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 70, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_2); // Deck 2: Loop range 2

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 74, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_4); // Deck 1: Loop range 4
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 74, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_4); // Deck 2: Loop range 4

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 78, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_8); // Deck 1: Loop range 8
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 78, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_8); // Deck 2: Loop range 8

        // This second loop in/out pair (82, 90) maps to the same actions as 81 and 89, so either
        // button row sets the loop.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 82), ActionNames.ACTION_SP_SET_LOOP_IN); // Deck 1: Loop In
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 82), ActionNames.ACTION_SP_SET_LOOP_IN); // Deck 2: Loop In

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 90), ActionNames.ACTION_SP_SET_LOOP_OUT); // Deck 1: Loop Out
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 90), ActionNames.ACTION_SP_SET_LOOP_OUT); // Deck 2: Loop Out




        // Most browser controls use first number 1 under both second values 0 and 1. The deck-2
        // ones (controllers 64 and 65, note 49) follow further down.
        put(new MidiStroke(1, 0, MIDI_CC, 66),             EKSOtus_MidiActions.ACTION_MIDI_SCROLL_FA_TREE); // scroll through the files-folders
        put(new MidiStroke(1, 1, MIDI_CC, 66), EKSOtus_MidiActions.ACTION_MIDI_SCROLL_FA_TREE); // scroll through the files-folders

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 51),             EKSOtus_MidiActions.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE); // expand/collapse folder
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 51), EKSOtus_MidiActions.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE); // expand/collapse folder


        put(new MidiStroke(2, 0, MIDI_CC, 65), EKSOtus_MidiActions.ACTION_MIDI_SCROLL_FA); // Deck 2: Scroll through the FA list
        put(new MidiStroke(2, 1, MIDI_CC, 65), EKSOtus_MidiActions.ACTION_MIDI_SCROLL_FA); // Deck 2: Scroll through the FA list

        // Here the pairing follows the decks (1 with 0, 2 with 1), unlike the browser entries
        // around it.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 50), EKSOtus_MidiActions.ACTION_MIDI_LOAD_SELECTED_TRACK_FA); // Load the selected FA track
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 50), EKSOtus_MidiActions.ACTION_MIDI_LOAD_SELECTED_TRACK_FA); // Load the selected FA track

        put(new MidiStroke(1, 0, MIDI_CC, 67), EKSOtus_MidiActions.ACTION_MIDI_SCROLL_PLAYLIST); // Scroll through the playlist
        put(new MidiStroke(1, 1, MIDI_CC, 67), EKSOtus_MidiActions.ACTION_MIDI_SCROLL_PLAYLIST); // Scroll through the playlist

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 52), EKSOtus_MidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER); // Load selected file into the player
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 52), EKSOtus_MidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER); // Load selected file into the player

        put(new MidiStroke(2, 0, MIDI_CC, 64), EKSOtus_MidiActions.ACTION_MIDI_SCROLL_PLAYLIST); // Deck 2: Scroll through the playlist
        put(new MidiStroke(2, 1, MIDI_CC, 64), EKSOtus_MidiActions.ACTION_MIDI_SCROLL_PLAYLIST); // Deck 2: Scroll through the playlist

        put(new MidiStroke(2, 0, MIDI_NOTE_ON, 49), EKSOtus_MidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER); // Deck 2: Load selected file into the player
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 49), EKSOtus_MidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER); // Deck 2: Load selected file into the player

        // The three-argument form has no deck number, so note 61 switches the tool panel under
        // both 0 and 1 with no deck attached.
        put(new MidiStroke(0, MIDI_NOTE_ON, 61), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL); // Switch the tool panel
        put(new MidiStroke(1, MIDI_NOTE_ON, 61), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL); // Switch the tool panel
    }
    
}
