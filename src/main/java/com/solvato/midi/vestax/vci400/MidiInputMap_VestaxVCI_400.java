/*
 * Builds the table that binds incoming MIDI strokes from a Vestax VCI-400 to named application
 * actions. createDefaultMap fills a fresh HashMap with one entry per control, mostly in deck pairs
 * where the deck A stroke starts with 1, 2 and the deck B stroke with 2, 3. What pitch buttons 8
 * and 9 do depends on the pitchButtonMode preference. For that reason the class registers itself
 * with the console preferences at construction and rebuilds the whole map whenever any preference
 * changes.
 */
package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;
import com.solvato.midi.vestax.vci100.Vestax_MidiActions;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

@SuppressWarnings("nls")
public class MidiInputMap_VestaxVCI_400 extends AbstractMidiKeymap implements PreferenceChangeListener
{
	/**
	 * Holds the console preferences. getPrefs fills it on first use, so read it through getPrefs
	 * rather than directly.
	 */
	private MidiPreferences_VestaxConsole prefs;

	public MidiInputMap_VestaxVCI_400(String name)
	{
		super(name);

		// Registering as listener makes every later preference change call preferenceChange, which
		// rebuilds the bindings.
		getPrefs().addPreferencesChangeListener(this);
	}

	public MidiPreferences_VestaxConsole getPrefs()
	{
		// The null check lets createDefaultMap call getPrefs at any time, even before the
		// constructor body has run, and still get the preferences object.
		if (prefs == null)
		{
			prefs = MidiPreferences_VestaxConsole.getInstance();
		}

		return prefs;
	}

	@Override
	protected void createDefaultMap()
	{
		// Assigning a new HashMap drops every binding from the previous table, so a rebuild starts
		// empty and a stale pitch-button binding cannot survive a mode change.
		map = new HashMap<>();

		// Pitch fader A
		put(new MidiStroke(1, 2, MIDI_CC, 0x12), ActionNames.ACTION_SP_PITCH_FADER);

		// Pitch fader B
		put(new MidiStroke(2, 3, MIDI_CC, 0x12), ActionNames.ACTION_SP_PITCH_FADER);

		// Button 8 + 9 on each deck depending on pitchButtonMode
		int pitchButtonMode = getPrefs().getPitchButtonMode();

		// Deck 1 buttons use strokes starting with 1, 12 and deck 2 buttons use strokes starting
		// with 2, 13. The last argument is 127 for the press stroke and 0 for the release stroke.
		// Both are bound to the same action, so the action receives press and release alike.
		MidiStroke deck1Button8On = new MidiStroke(1, 12, MIDI_NOTE_ON, 8, 127);
		MidiStroke deck1Button8Off = new MidiStroke(1, 12, MIDI_NOTE_ON, 8, 0);
		MidiStroke deck1Button9On = new MidiStroke(1, 12, MIDI_NOTE_ON, 9, 127);
		MidiStroke deck1Button9Off = new MidiStroke(1, 12, MIDI_NOTE_ON, 9, 0);

		MidiStroke deck2Button8On = new MidiStroke(2, 13, MIDI_NOTE_ON, 8, 127);
		MidiStroke deck2Button8Off = new MidiStroke(2, 13, MIDI_NOTE_ON, 8, 0);
		MidiStroke deck2Button9On = new MidiStroke(2, 13, MIDI_NOTE_ON, 9, 127);
		MidiStroke deck2Button9Off = new MidiStroke(2, 13, MIDI_NOTE_ON, 9, 0);

		// Only modes 0 and 1 bind these eight strokes; any other mode value leaves buttons 8 and 9
		// unbound. For example, in mode 1, pressing and releasing deck 1 button 8 both trigger
		// ACTION_SP_PITCH_VALUE_UP.
		switch (pitchButtonMode)
		{
		// Mode 0 binds the buttons to the pitch-bend actions, up on button 8 and down on button 9.
		case 0:
			put(deck1Button8On, ActionNames.ACTION_SP_PITCH_BEND_UP);
			put(deck1Button8Off, ActionNames.ACTION_SP_PITCH_BEND_UP);
			put(deck1Button9On, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
			put(deck1Button9Off, ActionNames.ACTION_SP_PITCH_BEND_DOWN);

			put(deck2Button8On, ActionNames.ACTION_SP_PITCH_BEND_UP);
			put(deck2Button8Off, ActionNames.ACTION_SP_PITCH_BEND_UP);
			put(deck2Button9On, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
			put(deck2Button9Off, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
			break;
		// Mode 1 binds the same strokes to the pitch-value up and down actions instead.
		case 1:
			put(deck1Button8On, ActionNames.ACTION_SP_PITCH_VALUE_UP);
			put(deck1Button8Off, ActionNames.ACTION_SP_PITCH_VALUE_UP);
			put(deck1Button9On, ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
			put(deck1Button9Off, ActionNames.ACTION_SP_PITCH_VALUE_DOWN);

			put(deck2Button8On, ActionNames.ACTION_SP_PITCH_VALUE_UP);
			put(deck2Button8Off, ActionNames.ACTION_SP_PITCH_VALUE_UP);
			put(deck2Button9On, ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
			put(deck2Button9Off, ActionNames.ACTION_SP_PITCH_VALUE_DOWN);
			break;
		}

		// Vinyl/Cd button
		put(new MidiStroke(2, MIDI_NOTE_ON, 6), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);
		put(new MidiStroke(3, MIDI_NOTE_ON, 6), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);

		// Play button
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 26), ActionNames.ACTION_SP_PLAY);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 26), ActionNames.ACTION_SP_PLAY);

		// Cue button
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 25), ActionNames.ACTION_SP_CUE);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 25), ActionNames.ACTION_SP_CUE);

		// Sync button
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 1), ActionNames.ACTION_SP_SYNC_BPM);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 1), ActionNames.ACTION_SP_SYNC_BPM);

		// Jogwheel
		put(new MidiStroke(1, 2, MIDI_CC, 0x13), ActionNames.ACTION_SP_JOGWHEEL);
		put(new MidiStroke(2, 3, MIDI_CC, 0x13), ActionNames.ACTION_SP_JOGWHEEL);

		// Jogwheel (Touch)
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 39, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 39, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 39, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 39, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);

		// Crossfader
		put(new MidiStroke(1, 0, MIDI_CC, 0x14), ActionNames.ACTION_MIXER_CROSSFADER);

		// Channel Volume
		put(new MidiStroke(1, 2, MIDI_CC, 0x11), ActionNames.ACTION_MIXER_VOLUME);
		put(new MidiStroke(2, 3, MIDI_CC, 0x11), ActionNames.ACTION_MIXER_VOLUME);

		// Mixer Monitor on/off
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 5), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 5), ActionNames.ACTION_MIXER_MONITOR_ONOFF);

		// Effects Flanger
		put(new MidiStroke(1, 12, MIDI_CC, 1), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);

		// Effects Cutoff
		put(new MidiStroke(1, 2, MIDI_CC, 0x10), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);

		// Effects Resonance
		put(new MidiStroke(1, 12, MIDI_CC, 2), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);

		// Effects Menu (A)
		put(new MidiStroke(1, 12, MIDI_NOTE_ON, 1), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 3), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		put(new MidiStroke(1, 12, MIDI_NOTE_ON, 2), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

		// Effects Menu (B)
		put(new MidiStroke(2, 13, MIDI_CC, 1), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
		put(new MidiStroke(2, 3, MIDI_CC, 0x10), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
		put(new MidiStroke(2, 13, MIDI_CC, 2), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);

		put(new MidiStroke(2, 13, MIDI_NOTE_ON, 1), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 3), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		put(new MidiStroke(2, 13, MIDI_NOTE_ON, 2), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

		// EQ A
		put(new MidiStroke(1, 2, MIDI_CC, 13), ActionNames.ACTION_MIXER_EQ_HIGH);
		put(new MidiStroke(1, 2, MIDI_CC, 14), ActionNames.ACTION_MIXER_EQ_MID);
		put(new MidiStroke(1, 2, MIDI_CC, 15), ActionNames.ACTION_MIXER_EQ_LOW);

		put(new MidiStroke(1, 2, MIDI_CC, 12), ActionNames.ACTION_MIXER_GAIN);

		// EQ B
		put(new MidiStroke(2, 3, MIDI_CC, 13), ActionNames.ACTION_MIXER_EQ_HIGH);
		put(new MidiStroke(2, 3, MIDI_CC, 14), ActionNames.ACTION_MIXER_EQ_MID);
		put(new MidiStroke(2, 3, MIDI_CC, 15), ActionNames.ACTION_MIXER_EQ_LOW);

		put(new MidiStroke(2, 3, MIDI_CC, 12), ActionNames.ACTION_MIXER_GAIN);

		// Cuepoint 1-4
		put(new MidiStroke(1, 4, MIDI_NOTE_ON, 27, 127), Vestax_MidiActions.ACTION_SP_CUEPOINT_1);
		put(new MidiStroke(2, 5, MIDI_NOTE_ON, 27, 127), Vestax_MidiActions.ACTION_SP_CUEPOINT_1);
		put(new MidiStroke(1, 4, MIDI_NOTE_ON, 28, 127), Vestax_MidiActions.ACTION_SP_CUEPOINT_2);
		put(new MidiStroke(2, 5, MIDI_NOTE_ON, 28, 127), Vestax_MidiActions.ACTION_SP_CUEPOINT_2);
		put(new MidiStroke(1, 4, MIDI_NOTE_ON, 29, 127), Vestax_MidiActions.ACTION_SP_CUEPOINT_3);
		put(new MidiStroke(2, 5, MIDI_NOTE_ON, 29, 127), Vestax_MidiActions.ACTION_SP_CUEPOINT_3);
		put(new MidiStroke(1, 4, MIDI_NOTE_ON, 30, 127), Vestax_MidiActions.ACTION_SP_CUEPOINT_4);
		put(new MidiStroke(2, 5, MIDI_NOTE_ON, 30, 127), Vestax_MidiActions.ACTION_SP_CUEPOINT_4);

		// Sampleplayer 1 Buttons
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 7, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 7, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF);
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 8, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 8, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF);

		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 9, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 9, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF);
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 10, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON);
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 10, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF);

		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 11, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON);
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 11, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF);
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 12, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON);
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 12, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF);

		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 13, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON);
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 13, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF);
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 14, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON);
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 14, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF);

		// Sampleplayer 2 Buttons
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 7, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 7, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 8, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 8, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF);

		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 9, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 9, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT11_OFF);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 10, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 10, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT12_OFF);

		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 11, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT13_ON);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 11, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT13_OFF);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 12, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT14_ON);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 12, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT14_OFF);

		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 13, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT15_ON);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 13, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT15_OFF);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 14, 127), ActionNames.ACTION_SAMPLEPLAYER_SLOT16_ON);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 14, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT16_OFF);

		// Master Volume
		put(new MidiStroke(0xe, MIDI_CC, 0x27), ActionNames.ACTION_MIXER_MASTER_VOLUME);

		// Misc (AutoDJ, Talkover, Focus, PFL mix)
		put(new MidiStroke(-1, 0xe, MIDI_NOTE_ON, 0x6b), ActionNames.ACTION_MIXER_AUTODJ_AND_NEXT);
		put(new MidiStroke(-1, 0xe, MIDI_NOTE_ON, 0x69), Vestax_MidiActions.ACTION_MIXER_AUTODJ_ON);
		put(new MidiStroke(-1, 0xe, MIDI_NOTE_ON, 0x6a), Vestax_MidiActions.ACTION_MIXER_AUTODJ_OFF);
		put(new MidiStroke(-1, 0xe, MIDI_NOTE_ON, 0x6c), ActionNames.ACTION_MIXER_MANUAL_TALKOVER);

		// Only the 0x7f-valued stroke of note 0x6d switches the tool panel.
		put(new MidiStroke(-1, 0xe, MIDI_NOTE_ON, 0x6d, 0x7f), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
		put(new MidiStroke(-1, 0xe, MIDI_NOTE_ON, 0x6e), ActionNames.ACTION_FOCUS_NEXT);
		// PFL mix is bound here to controller 0x2b and again further down to controller 0x2a.
		put(new MidiStroke(-1, 0xe, MIDI_CC, 0x2b), ActionNames.ACTION_MIXER_PFL_MIX);

		// Scroll in Playlist
		put(new MidiStroke(1, 12, MIDI_CC, 0x04), Vestax_MidiActions.ACTION_MIDI_SCROLL_PLAYLIST);
		put(new MidiStroke(1, 12, MIDI_CC, 0x04), Vestax_MidiActions.ACTION_MIDI_SCROLL_PLAYLIST);

		// select Item in Playlist (load direct)
		put(new MidiStroke(1, 12, MIDI_NOTE_ON, 0x4), Vestax_MidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
		put(new MidiStroke(1, 12, MIDI_NOTE_ON, 0x4), Vestax_MidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);

		// Scroll in Playlist
		put(new MidiStroke(2, 13, MIDI_CC, 0x04), Vestax_MidiActions.ACTION_MIDI_SCROLL_PLAYLIST);
		put(new MidiStroke(2, 13, MIDI_CC, 0x04), Vestax_MidiActions.ACTION_MIDI_SCROLL_PLAYLIST);

		// select Item in Playlist
		put(new MidiStroke(2, 13, MIDI_NOTE_ON, 0x4), Vestax_MidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
		put(new MidiStroke(2, 13, MIDI_NOTE_ON, 0x4), Vestax_MidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);

		// NavigationWheel
		put(new MidiStroke(-1, 0xe, MIDI_CC, 0x28), ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);

		// NavigationWheel press
		put(new MidiStroke(-1, 0xe, MIDI_NOTE_ON, 0x71), Vestax_MidiActions.ACTION_KNOB);

		// Load selected file into player
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 2), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 2), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);

		// Previewplayer
		put(new MidiStroke(1, 12, MIDI_NOTE_ON, 7), ActionNames.ACTION_PL_PREVIEWPLAYER);
		put(new MidiStroke(2, 13, MIDI_NOTE_ON, 7), ActionNames.ACTION_PL_PREVIEWPLAYER);

		// Shift On/Off
		put(new MidiStroke(-1, 0, MIDI_NOTE_ON, 1), ActionNames.ACTION_SHIFT_ONOFF);

		// PFL mix
		put(new MidiStroke(-1, 0xe, MIDI_CC, 0x2a), ActionNames.ACTION_MIXER_PFL_MIX);

		// Sampler mode
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 21), Vestax_MidiActions.ACTION_SET_MODE_SAMPLER);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 21), Vestax_MidiActions.ACTION_SET_MODE_SAMPLER);

		// Loop mode
		put(new MidiStroke(1, 2, MIDI_NOTE_ON, 22), Vestax_MidiActions.ACTION_SET_MODE_LOOP);
		put(new MidiStroke(2, 3, MIDI_NOTE_ON, 22), Vestax_MidiActions.ACTION_SET_MODE_LOOP);
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent evt)
	{
		// The event is not inspected, so a change to any preference key rebuilds the entire map,
		// not only the pitch-button entries.
		createDefaultMap();
	}
}
