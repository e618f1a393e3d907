/*
 * Builds the fixed table that turns incoming controller messages into named actions.
 * createDefaultMap starts a fresh HashMap and fills it through put, pairing one MidiStroke key per
 * control with a constant from ActionNames or Denon_MidiActions. Most controls are registered
 * twice, once with the leading pair 1, 0 and once with 2, 1, so the same action is reached from
 * either pair. The deviceUMID given to the constructor goes straight to AbstractMidiKeymap.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.denon.Denon_MidiActions;

import java.util.HashMap;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_Denon_DNSC2000 extends AbstractMidiKeymap {

	/**
	 * Passes the id to the superclass unchanged; MidiReceiver_Denon_DNSC2000 calls this with the
	 * result of its getDeviceUMID.
	 */
	public MidiInputMap_Denon_DNSC2000(String deviceUMID) {
        super(deviceUMID);
    }
    
    @Override
    protected void createDefaultMap() {
        // Replacing map with a new HashMap leaves the old object behind, so a repeated call does
        // not start from entries added by an earlier one.
        map = new HashMap<>();

        //MidiInput to ActionGroup mapping
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 67),    ActionNames
	            .ACTION_SP_PLAY);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 67),    ActionNames
	            .ACTION_SP_PLAY);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 66),   ActionNames
	            .ACTION_SP_CUE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 66),   ActionNames
	            .ACTION_SP_CUE);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 6),
                ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 6),
                ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 107),   ActionNames
	            .ACTION_SP_SYNC_BPM);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 107),   ActionNames
	            .ACTION_SP_SYNC_BPM);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 29),    ActionNames
                .ACTION_SP_SET_LOOP_ACTIVATE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 29),    ActionNames
                .ACTION_SP_SET_LOOP_ACTIVATE);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 55),    ActionNames
	            .ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 55),    ActionNames
	            .ACTION_SP_SET_LOOP_IN);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 57),   ActionNames
	            .ACTION_SP_SET_LOOP_OUT);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 57),   ActionNames
	            .ACTION_SP_SET_LOOP_OUT);
        // Loop range up is note 106 and down is note 105 on both pairs, while activate, loop in
        // and loop out above are notes 29, 55 and 57.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 106),  ActionNames
            .ACTION_SP_SET_LOOP_RANGE_INCREASE);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 105),  ActionNames
            .ACTION_SP_SET_LOOP_RANGE_DECREASE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 106),  ActionNames
            .ACTION_SP_SET_LOOP_RANGE_INCREASE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 105),  ActionNames
            .ACTION_SP_SET_LOOP_RANGE_DECREASE);

        //Pitchfader
        MidiStroke player1Stroke = new MidiStroke(0, MIDI_PITCH_BEND);
        // The fader uses the two-argument constructor with only 0 and the pitch-bend type, and no
        // note number; setPlayerID then adds 1, matching the 1, 0 pair of the note entries, and
        // the next stroke does the same with 1 and 2.
        player1Stroke.setPlayerID(1);
        // Both fader strokes map to ACTION_SP_PITCH_FADER, so the action name alone does not say
        // which player moved the fader.
        put(player1Stroke, ActionNames.ACTION_SP_PITCH_FADER);

        MidiStroke player2Stroke = new MidiStroke(1, MIDI_PITCH_BEND);
        player2Stroke.setPlayerID(2);
        put(player2Stroke, ActionNames.ACTION_SP_PITCH_FADER);

        // Note 12 is registered for both NOTE_ON and NOTE_OFF, so the action receives the release
        // as well as the press; the same holds for notes 13, 16, 17, 96, 48, 41, 98, 99, 40 and 87
        // below.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 12),    ActionNames
	            .ACTION_SP_PITCH_BEND_UP);
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 12),   ActionNames
	            .ACTION_SP_PITCH_BEND_UP);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 12),   ActionNames
	            .ACTION_SP_PITCH_BEND_UP);
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 12),  ActionNames
	            .ACTION_SP_PITCH_BEND_UP);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 13),  ActionNames
	            .ACTION_SP_PITCH_BEND_DOWN);
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 13),  ActionNames
	            .ACTION_SP_PITCH_BEND_DOWN);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 13),  ActionNames
	            .ACTION_SP_PITCH_BEND_DOWN);
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 13), ActionNames
	            .ACTION_SP_PITCH_BEND_DOWN);

        // Hot cues use notes 23, 24, 25 and then 32, skipping 26, which goes to
        // ACTION_SWITCH_CUE_SAMPLER below.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 23),    Denon_MidiActions
	            .ACTION_SP_CUEPOINT_1);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 24),    Denon_MidiActions
	            .ACTION_SP_CUEPOINT_2);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 25),    Denon_MidiActions
	            .ACTION_SP_CUEPOINT_3);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 32),    Denon_MidiActions
	            .ACTION_SP_CUEPOINT_4);

        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 23),    Denon_MidiActions
	            .ACTION_SP_CUEPOINT_1);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 24),    Denon_MidiActions
	            .ACTION_SP_CUEPOINT_2);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 25),    Denon_MidiActions
	            .ACTION_SP_CUEPOINT_3);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 32),    Denon_MidiActions
	            .ACTION_SP_CUEPOINT_4);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 26),
                Denon_MidiActions.ACTION_SWITCH_CUE_SAMPLER);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 26),
                Denon_MidiActions.ACTION_SWITCH_CUE_SAMPLER);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 96),
                Denon_MidiActions.ACTION_SP_SHIFT); // Shift Button  ON
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 96),
                Denon_MidiActions.ACTION_SP_SHIFT); // Shift Button OFF
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 96),
                Denon_MidiActions.ACTION_SP_SHIFT); // Shift Button ON
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 96),
                Denon_MidiActions.ACTION_SP_SHIFT); // Shift Button OFF

        //Samplesloting
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 33,64),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);
        // Sample slot keys carry a fifth argument, 64 on the NOTE_ON keys and 0 on the NOTE_OFF
        // keys, and ON and OFF of notes 33 to 36 lead to separate SLOT_ON and SLOT_OFF actions
        // rather than one shared action.
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 33,0),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 34,64),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 34,0),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 35,64),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 35,0),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 36,64),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON);
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 36,0),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF);

        // Slots 5 to 8 reuse notes 33 to 36 with the pair 1, 1 instead of 1, 0, so only the second
        // value separates them from slots 1 to 4; no key with a leading 2 is registered for sample
        // slots.
        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 33,64),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON);
        put(new MidiStroke(1, 1, MIDI_NOTE_OFF, 33,0),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF);

        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 34,64),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON);
        put(new MidiStroke(1, 1, MIDI_NOTE_OFF, 34,0),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF);

        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 35,64),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON);
        put(new MidiStroke(1, 1, MIDI_NOTE_OFF, 35,0),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF);

        put(new MidiStroke(1, 1, MIDI_NOTE_ON, 36,64),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON);
        put(new MidiStroke(1, 1, MIDI_NOTE_OFF, 36,0),
                ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF);

        //Flanger, Cutoff and Resonance Effects with Reset Buttons
        put(new MidiStroke(1, 0, MIDI_CC, 86),
                ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
        put(new MidiStroke(1, 0, MIDI_CC, 87),
                ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
        put(new MidiStroke(1, 0, MIDI_CC, 88),
                ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);

        // Reset buttons are notes 18, 19 and 20, one for each effect on CC 86, 87 and 88; only
        // NOTE_ON keys are registered for them.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 18),
                ActionNames.ACTION_MIXER_EFFECTS_FLANGER_RESET);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 19),
                ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_RESET);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 20),
                ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_RESET);

        put(new MidiStroke(2, 1, MIDI_CC, 86),
                ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
        put(new MidiStroke(2, 1, MIDI_CC, 87),
                ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
        put(new MidiStroke(2, 1, MIDI_CC, 88),
                ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);

        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 18),
                ActionNames.ACTION_MIXER_EFFECTS_FLANGER_RESET);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 19),
                ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_RESET);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 20),
                ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_RESET);

        //Gain and EQ Controls with Reset Buttons
        put(new MidiStroke(1, 0, MIDI_CC, 89),
                ActionNames.ACTION_MIXER_GAIN);
        put(new MidiStroke(1, 0, MIDI_CC, 90),
                ActionNames.ACTION_MIXER_EQ_HIGH);
        put(new MidiStroke(1, 0, MIDI_CC, 91),
                ActionNames.ACTION_MIXER_EQ_MID);
        put(new MidiStroke(1, 0, MIDI_CC, 92),
                ActionNames.ACTION_MIXER_EQ_LOW);

        // EQ resets are notes 82, 83 and 84 for high, mid and low; the gain on CC 89 has no reset
        // entry.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 82),
                ActionNames.ACTION_MIXER_EQ_HIGH_RESET);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 83),
                ActionNames.ACTION_MIXER_EQ_MID_RESET);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 84),
                ActionNames.ACTION_MIXER_EQ_LOW_RESET);

        put(new MidiStroke(2, 1, MIDI_CC, 89),
                ActionNames.ACTION_MIXER_GAIN);
        put(new MidiStroke(2, 1, MIDI_CC, 90),
                ActionNames.ACTION_MIXER_EQ_HIGH);
        put(new MidiStroke(2, 1, MIDI_CC, 91),
                ActionNames.ACTION_MIXER_EQ_MID);
        put(new MidiStroke(2, 1, MIDI_CC, 92),
                ActionNames.ACTION_MIXER_EQ_LOW);

        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 82),
                ActionNames.ACTION_MIXER_EQ_HIGH_RESET);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 83),
                ActionNames.ACTION_MIXER_EQ_MID_RESET);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 84),
                ActionNames.ACTION_MIXER_EQ_LOW_RESET);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 17),
                ActionNames.ACTION_SP_SEARCH_BACKWARD);
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 17),
                ActionNames.ACTION_SP_SEARCH_BACKWARD);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 17),
                ActionNames.ACTION_SP_SEARCH_BACKWARD);
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 17),
                ActionNames.ACTION_SP_SEARCH_BACKWARD);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 16),
                ActionNames.ACTION_SP_SEARCH_FORWARD);
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 16),
                ActionNames.ACTION_SP_SEARCH_FORWARD);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 16),
                ActionNames.ACTION_SP_SEARCH_FORWARD);
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 16),
                ActionNames.ACTION_SP_SEARCH_FORWARD);


        // Jogwheel
        put(new MidiStroke(1, 0, MIDI_CC, 81),
                ActionNames.ACTION_SP_JOGWHEEL);
        // Number 81 serves three keys: as a CC it drives jog rotation, and as NOTE_ON or NOTE_OFF
        // it maps to touch on and touch off, so the message type in the key is what keeps them
        // apart.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 81),
                ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 81),
                ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        put(new MidiStroke(2, 1, MIDI_CC, 81),
                ActionNames.ACTION_SP_JOGWHEEL);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 81),
                ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 81),
                ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);

        // Moving the focus to the previous or next component
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 48), ActionNames
	            .ACTION_FOCUS_PREVIOUS);
        // Previous is note 48 and next is note 41, both with press and release keys.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 41), ActionNames
	            .ACTION_FOCUS_NEXT);
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 48), ActionNames
	            .ACTION_FOCUS_PREVIOUS);
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 41), ActionNames
	            .ACTION_FOCUS_NEXT);

        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 48), ActionNames
	            .ACTION_FOCUS_PREVIOUS);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 41), ActionNames
	            .ACTION_FOCUS_NEXT);
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 48), ActionNames
	            .ACTION_FOCUS_PREVIOUS);
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 41), ActionNames
	            .ACTION_FOCUS_NEXT);

        // Deck change on note 3, like the tool panel on note 100 and the monitor on note 86 below,
        // has only a NOTE_ON key for each pair.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 3),
                Denon_MidiActions.ACTION_CHANGE_DECK); // A/B Deck Change
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 3),
                Denon_MidiActions.ACTION_CHANGE_DECK); // A/B Deck Change

        // Load uses note 98 with the 1, 0 pair but note 99 with the 2, 1 pair, unlike the other
        // two-sided entries that repeat one note number.
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 98), ActionNames
	            .ACTION_SP_LOAD_SELECTED_FILE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 99), ActionNames
	            .ACTION_SP_LOAD_SELECTED_FILE);
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 98), ActionNames
	            .ACTION_SP_LOAD_SELECTED_FILE);
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 99), ActionNames
	            .ACTION_SP_LOAD_SELECTED_FILE);

        // CC 84 maps to ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, the row counterpart of the
        // focus notes 48 and 41 above.
        put(new MidiStroke(1, 0, MIDI_CC, 84), ActionNames
                .ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
        put(new MidiStroke(2, 1, MIDI_CC, 84), ActionNames
                .ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 40),
                Denon_MidiActions.ACTION_KNOB);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 40),
                Denon_MidiActions.ACTION_KNOB);
        put(new MidiStroke(1, 0, MIDI_NOTE_OFF, 40),
                Denon_MidiActions.ACTION_KNOB);
        put(new MidiStroke(2, 1, MIDI_NOTE_OFF, 40),
                Denon_MidiActions.ACTION_KNOB);

        // Switch the tool switch panel
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 100),
                ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 100),
                ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);

        // Volume is CC 85, while NOTE_ON 85 is a second mute trigger next to note 21; as with 81,
        // the message type keeps the CC and the note apart.
        put(new MidiStroke(1, 0, MIDI_CC, 85),
                ActionNames.ACTION_MIXER_VOLUME);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 21),
                ActionNames.ACTION_MIXER_MUTE);
        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 85),
                ActionNames.ACTION_MIXER_MUTE);

        put(new MidiStroke(2, 1, MIDI_CC, 85),
                ActionNames.ACTION_MIXER_VOLUME);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 21),
                ActionNames.ACTION_MIXER_MUTE);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 85),
                ActionNames.ACTION_MIXER_MUTE);

        put(new MidiStroke(1, 0, MIDI_NOTE_ON, 86),
                ActionNames.ACTION_MIXER_MONITOR_ONOFF);
        put(new MidiStroke(2, 1, MIDI_NOTE_ON, 86),
                ActionNames.ACTION_MIXER_MONITOR_ONOFF);

		// These keys use -1 as the first value in place of 1 or 2, with 0 and 1 as the second, and
		// map both press and release of note 87 to one action.
		put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 87),
				ActionNames.ACTION_MIXER_AUTODJ_AND_NEXT);
		put(new MidiStroke(-1, 0, MIDI_NOTE_OFF, 87),
				ActionNames.ACTION_MIXER_AUTODJ_AND_NEXT);
		put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 87),
				ActionNames.ACTION_MIXER_AUTODJ_AND_NEXT);
		put(new MidiStroke(-1, 1, MIDI_NOTE_OFF, 87),
				ActionNames.ACTION_MIXER_AUTODJ_AND_NEXT);

		// Note 101 maps to the preview player under -1 with 0 and with 1, press only.
		put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 101),
				ActionNames.ACTION_PL_PREVIEWPLAYER);
		put(new MidiStroke(-1, 1, MIDI_NOTE_ON, 101),
				ActionNames.ACTION_PL_PREVIEWPLAYER);

    }

}
