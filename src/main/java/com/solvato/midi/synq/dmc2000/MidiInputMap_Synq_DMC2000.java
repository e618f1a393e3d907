package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.synq.Synq_MidiActions;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

/**
 * Default midi key map for the Synq DMC2000 console. Defines the mapping between incoming MIDI messages and the console actions.
 *
 */
public class MidiInputMap_Synq_DMC2000 extends AbstractMidiKeymap implements PreferenceChangeListener {

    public MidiInputMap_Synq_DMC2000(String name) {
        super(name);
        // Registers this keymap so preferenceChange can rebuild it when the jogwheel touch setting
        // changes.
        MidiPreferences_Synq_DMC2000.getInstance().addPreferencesChangeListener(this);
    }

    @Override
    protected void createDefaultMap() {

        // A new map on every call, so a rebuild after touch is switched off drops the touch
        // entries instead of keeping the old ones. Because it is a HashMap, a later put with an
        // equal stroke replaces an earlier one.
        map = new HashMap<>();

        //Play/Stop button
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 32), ActionNames.ACTION_SP_PLAY);
        // The player 2 twin of each deck button uses (2, 2, …) with the same note as player 1's
        // (1, 0, …).
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 32), ActionNames.ACTION_SP_PLAY);

        //CUE button
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 31), ActionNames.ACTION_SP_CUE_VDJ_2BUTTON);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 31), ActionNames.ACTION_SP_CUE_VDJ_2BUTTON);

        //SYNC button
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 27), ActionNames.ACTION_SP_SYNC_BPM);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 27), ActionNames.ACTION_SP_SYNC_BPM);

        //TEMPO button
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 29), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 29), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);

        //Jogwheel rotation
        put(new MidiStroke(1, 0, MIDI_CC, 24), ActionNames.ACTION_SP_JOGWHEEL);
        // Player 2 controller numbers are player 1's plus 16 throughout this map: jog 24 to 40,
        // volume 16 to 32, gain 17 to 33, EQ 18-20 to 34-36, row change 22 to 38, tree 23 to 39.
        put(new MidiStroke(2, 2, MIDI_CC, 40), ActionNames.ACTION_SP_JOGWHEEL);

        //Jogwheel touch (only mapped when enabled in the preferences)
        if (MidiPreferences_Synq_DMC2000.getInstance().isTouchableJogwheel()) {
            // Touch on and off share note 39 and differ only in the last argument, 127 for on and
            // 0 for off. All four entries are added or left out together, depending on the
            // preference at the time of the call.
            put(new MidiStroke(1, 0, MIDI_NOTE_ON, 39, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
            put(new MidiStroke(2, 2, MIDI_NOTE_ON, 39, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
            put(new MidiStroke(1, 0, MIDI_NOTE_ON, 39, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
            put(new MidiStroke(2, 2, MIDI_NOTE_ON, 39, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        }

        //Pitch fader
        MidiStroke ms;
        // Pitch bend strokes carry no note number, so the player is set separately with
        // setPlayerID.
        ms = new MidiStroke(0, MIDI_PITCH_BEND);
        ms.setPlayerID(1);
        put(ms, ActionNames.ACTION_SP_PITCH_FADER);
        // ms is pointed at a new object rather than changed, since the first one already sits in
        // the map as a key.
        ms = new MidiStroke(2, MIDI_PITCH_BEND);
        ms.setPlayerID(2);
        put(ms, ActionNames.ACTION_SP_PITCH_FADER);

        //Pitch fader center (via shift button)
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 40), ActionNames.ACTION_SP_PITCH_RESET);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 40), ActionNames.ACTION_SP_PITCH_RESET);

        //Pitch fader range (via shift button)
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 21), ActionNames.ACTION_SP_TOGGLE_PITCHRANGE);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 21), ActionNames.ACTION_SP_TOGGLE_PITCHRANGE);

        //Pitch bend +
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 35), ActionNames.ACTION_SP_PITCH_BEND_UP);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 35), ActionNames.ACTION_SP_PITCH_BEND_UP);

        //Pitch bend -
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 34), ActionNames.ACTION_SP_PITCH_BEND_DOWN);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 34), ActionNames.ACTION_SP_PITCH_BEND_DOWN);

        //Pitch value +
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 98), ActionNames.ACTION_SP_PITCH_VALUE_UP);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 98), ActionNames.ACTION_SP_PITCH_VALUE_UP);

        //Pitch value -
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 97), ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 97), ActionNames.ACTION_SP_PITCH_VALUE_DOWN);

        //Loop button
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 4), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 4), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);

        //Loop in button
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 2), ActionNames.ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 2), ActionNames.ACTION_SP_SET_LOOP_IN);

        //Loop out button
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 3), ActionNames.ACTION_SP_SET_LOOP_OUT);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 3), ActionNames.ACTION_SP_SET_LOOP_OUT);

        //Fast forward button
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 23), ActionNames.ACTION_SP_SEARCH_FORWARD);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 23), ActionNames.ACTION_SP_SEARCH_FORWARD);

        //Fast backward button
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 22), ActionNames.ACTION_SP_SEARCH_BACKWARD);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 22), ActionNames.ACTION_SP_SEARCH_BACKWARD);

        //Forward button (via Fast forward button)
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 86), ActionNames.ACTION_SP_FRAMESEARCH_FORWARD);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 86), ActionNames.ACTION_SP_FRAMESEARCH_FORWARD);

        //Backward button (via Fast backward button)
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 85), ActionNames.ACTION_SP_FRAMESEARCH_BACKWARD);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 85), ActionNames.ACTION_SP_FRAMESEARCH_BACKWARD);

        //CUE SCRATCH mode button
        put(new MidiStroke(0, MIDI_NOTE_ON, 24), Synq_MidiActions.ACTION_SP_CUE_SCRATCH_MODE);
        // The mode buttons use the constructor without a player number, unlike the deck buttons
        // around them.
        put(new MidiStroke(2, MIDI_NOTE_ON, 24), Synq_MidiActions.ACTION_SP_CUE_SCRATCH_MODE);

        //VINYL mode button
        put(new MidiStroke(0, MIDI_NOTE_ON, 25), Synq_MidiActions.ACTION_SP_VINYL_MODE);
        put(new MidiStroke(2, MIDI_NOTE_ON, 25), Synq_MidiActions.ACTION_SP_VINYL_MODE);

        //CD Mode button
        put(new MidiStroke(0, MIDI_NOTE_ON, 26), Synq_MidiActions.ACTION_SP_CD_MODE);
        put(new MidiStroke(2, MIDI_NOTE_ON, 26), Synq_MidiActions.ACTION_SP_CD_MODE);

        //2in1 button
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 28), Synq_MidiActions.ACTION_SP_SWITCH_SINGLE_TRACKS);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 28), Synq_MidiActions.ACTION_SP_SWITCH_SINGLE_TRACKS);

        //Put button
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 7), Synq_MidiActions.ACTION_SP_SAVE_CUE_POINT);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 7), Synq_MidiActions.ACTION_SP_SAVE_CUE_POINT);

        //Delete button
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 12), Synq_MidiActions.ACTION_SP_DELETE_CUE_POINT);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 12), Synq_MidiActions.ACTION_SP_DELETE_CUE_POINT);

        //Cue points 1-4
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 8), Synq_MidiActions.ACTION_SP_CUEPOINT_1);
        // Each cue point has its own note, 8 to 11, and the same notes are used for both decks.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 9), Synq_MidiActions.ACTION_SP_CUEPOINT_2);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 10), Synq_MidiActions.ACTION_SP_CUEPOINT_3);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 11), Synq_MidiActions.ACTION_SP_CUEPOINT_4);

        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 8), Synq_MidiActions.ACTION_SP_CUEPOINT_1);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 9), Synq_MidiActions.ACTION_SP_CUEPOINT_2);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 10), Synq_MidiActions.ACTION_SP_CUEPOINT_3);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 11), Synq_MidiActions.ACTION_SP_CUEPOINT_4);

        //Loop range decrease
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 77), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);

        //Loop range increase
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 83), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);

        //Loop range decrease - player 2
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 77), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);

        //Loop range increase - player 2
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 83), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);

        //Set loop range via button
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 71, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1);
        // Ranges 1, 2, 4 and 8 sit on the consecutive notes 71 to 74, each with 127 as the last
        // argument.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 72, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_2);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 73, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_4);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 74, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_8);

        //Set loop range via button - player 2
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 71, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 72, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_2);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 73, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_4);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 74, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_8);

        //Shift button
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 30), Synq_MidiActions.ACTION_SHIFT);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 30), Synq_MidiActions.ACTION_SHIFT);

        //Crossfader
        put(new MidiStroke(-1, 1, MIDI_CC, 48), ActionNames.ACTION_MIXER_CROSSFADER);

        //Crossfader end postition button - player 1
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 8), Synq_MidiActions.ACTION_CROSSFADER_END_POSITION);

        //Crossfader end postition button - player 2
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 9), Synq_MidiActions.ACTION_CROSSFADER_END_POSITION);

        //Fader Start button - player 1
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 1), Synq_MidiActions.ACTION_FADERSTART_ON);
        // Fader start on and off are separate notes, 1 and 2 for player 1, 3 and 4 for player 2,
        // not one toggling note.
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 2), Synq_MidiActions.ACTION_FADERSTART_OFF);

        //Fader Start button - player 2
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 3), Synq_MidiActions.ACTION_FADERSTART_ON);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 4), Synq_MidiActions.ACTION_FADERSTART_OFF);

        //Volume - player 1
        put(new MidiStroke(1, 0, MIDI_CC, 16), ActionNames.ACTION_MIXER_VOLUME);

        //Volume - player 2
        put(new MidiStroke(2, 2, MIDI_CC, 32), ActionNames.ACTION_MIXER_VOLUME);

        //Global Volume (via [Shift])
        put(new MidiStroke(-1, 1, MIDI_CC, 49), ActionNames.ACTION_MIXER_MASTER_VOLUME);

        //Show master level meter in the status bar (via [Shift])
        put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 45), Synq_MidiActions.ACTION_MASTER_SHOW_LEVELS);

        //Gain - player 1
        put(new MidiStroke(1, 0, MIDI_CC, 17), ActionNames.ACTION_MIXER_GAIN);

        //EQ High - player 1
        put(new MidiStroke(1, 0, MIDI_CC, 18), ActionNames.ACTION_MIXER_EQ_HIGH);

        //EQ Mid - player 1
        put(new MidiStroke(1, 0, MIDI_CC, 19), ActionNames.ACTION_MIXER_EQ_MID);

        //EQ Low - player 1
        put(new MidiStroke(1, 0, MIDI_CC, 20), ActionNames.ACTION_MIXER_EQ_LOW);

        //Gain - player 2
        put(new MidiStroke(2, 2, MIDI_CC, 33), ActionNames.ACTION_MIXER_GAIN);

        //EQ High - player 2
        put(new MidiStroke(2, 2, MIDI_CC, 34), ActionNames.ACTION_MIXER_EQ_HIGH);

        //EQ Mid - player 2
        put(new MidiStroke(2, 2, MIDI_CC, 35), ActionNames.ACTION_MIXER_EQ_MID);

        //EQ Low - player 2
        put(new MidiStroke(2, 2, MIDI_CC, 36), ActionNames.ACTION_MIXER_EQ_LOW);

        //EQ High - kill
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 36, 127), ActionNames.ACTION_MIXER_EQ_HIGH_KILL);

        //EQ Mid - kill
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 37, 127), ActionNames.ACTION_MIXER_EQ_MID_KILL);

        //EQ Low - kill
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 38, 127), ActionNames.ACTION_MIXER_EQ_LOW_KILL);

        //EQ High - kill - player 2
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 36, 127), ActionNames.ACTION_MIXER_EQ_HIGH_KILL);

        //EQ Mid - kill - player 2
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 37, 127), ActionNames.ACTION_MIXER_EQ_MID_KILL);

        //EQ Low - kill - player 2
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 38, 127), ActionNames.ACTION_MIXER_EQ_LOW_KILL);

        //EFX - Flanger on/off - player 1
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 16), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);

        //EFX - Cutoff on/off - player 1
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 18), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);

        //EFX - Resonance on/off - player 1
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 15), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

        //EFX - Brake on/off - player 1
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 19), ActionNames.ACTION_MIXER_EFFECTS_BRAKE_ONOFF);

        //EFX - Flanger on/off - player 2
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 16), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);

        //EFX - Cutoff on/off - player 2
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 18), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);

        //EFX - Resonance on/off - player 2
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 15), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

        //EFX - Brake on/off - player 2
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 19), ActionNames.ACTION_MIXER_EFFECTS_BRAKE_ONOFF);

        //[Load] button
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 13), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 13), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);

        //Library tree (browser button)
        put(new MidiStroke(1, 0, MIDI_CC, 23), Synq_MidiActions.ACTION_MIDI_FA_TREE);
        // The browser button is matched as a controller message, not as a note.
        put(new MidiStroke(2, 2, MIDI_CC, 39), Synq_MidiActions.ACTION_MIDI_FA_TREE);

        // Selected group open or close
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 5), ActionNames.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP);
        // Note numbers repeat across the second argument. Note 5 is group open/close under (1, 0)
        // but X fade under (-1, 1). Note 8 is cue point 1 under (1, 0) but crossfader end position
        // under (1, 1).
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 5), ActionNames.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP);

        //Focus next component - player 1
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 1), ActionNames.ACTION_FOCUS_NEXT);

        //Focus next component - player 2
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 1), ActionNames.ACTION_FOCUS_NEXT);

        //Up/down in focused component (playlist, file aperture, etc)
        put(new MidiStroke(1, 0, MIDI_CC, 22), ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
        put(new MidiStroke(2, 2, MIDI_CC, 38), ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);

        // PFL mix
        put(new MidiStroke(-1, 1, MIDI_CC, 52), ActionNames.ACTION_MIXER_PFL_MIX);

        // Monitor crossfade
        put(new MidiStroke(-1, 1, MIDI_CC, 51), ActionNames.ACTION_MIXER_MONITOR);

        // Auto DJ
        put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 44), ActionNames.ACTION_MIXER_AUTODJ_AND_NEXT);

        // Change tool-switch panel
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 33), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
        put(new MidiStroke(2, 2, MIDI_NOTE_ON, 33), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);

        // T/K/X fade (crossfader type)
        put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 5, 127), Synq_MidiActions.ACTION_MIXER_XFADE);
        // Controls shared by both decks use -1 as the first argument and 1 as the second. These
        // include the crossfader, master volume, PFL mix, monitor, auto DJ and these fade types.
        put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 6, 127), Synq_MidiActions.ACTION_MIXER_KFADE);
        put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 7, 127), Synq_MidiActions.ACTION_MIXER_TFADE);
    }

    /**
     * Re-create this keymap when the touchable jogwheel preference changes
     *
     * @param evt preference event to be handled
     */
    @Override
    public void preferenceChange(PreferenceChangeEvent evt) {
        // Only the jogwheel touch key rebuilds the map; other preference changes leave it as it
        // is.
        if (evt.getKey().equals("touchable_jogwheel")) {
            // Rebuilds the whole map, not just the touch entries. isTouchableJogwheel is read
            // again here to decide whether those entries are added.
            createDefaultMap();
        }
    }

}
