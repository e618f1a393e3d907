/*
 * Maps Control Change messages from the Steel console to program actions, keyed by MidiStroke. Per
 * the comments below, strokes with a leading 1 or 2 serve the left or right deck, and the shorter
 * form is used for controls shared by the mixer. Two entries depend on stored preferences that are
 * read only while the map is built: the pitch-fader controls and the scratch control 0x29. The
 * constructor registers the instance as a preference listener, and preferenceChange rebuilds the
 * whole map through createDefaultMap when either of those two keys changes.
 */
package com.solvato.midi.hercules.steel;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import solvato.ActionNames;
import solvato.AbstractMidiKeymap;

public class MidiInputMap_HerculesDJConsole_Steel extends AbstractMidiKeymap implements PreferenceChangeListener {
	
	private MidiPreferences_HerculesConsole prefs;

	
	/**
	 * Registers for preference events right after the base constructor, so any later change of the
	 * swap or scratch key reaches preferenceChange.
	 */
	public MidiInputMap_HerculesDJConsole_Steel(String deviceUMID) {
		super(deviceUMID);
		getPrefs().addPreferencesChangeListener(this);
	}

	/**
	 * Fetches the shared preferences instance on first use and keeps it in the field; later calls
	 * return the same object.
	 */
	public MidiPreferences_HerculesConsole getPrefs() {
		if (prefs == null) {
			prefs = MidiPreferences_HerculesConsole.getInstance();
		}
		return prefs;
	}

	@Override
	protected void createDefaultMap() {
		// Every build starts from an empty map, so after a rebuild no entry left by the previous
		// preference values remains.
		map = new HashMap<>();

		// Deck left play-button
		put(new MidiStroke(1, 0, MIDI_CC, 11), ActionNames.ACTION_SP_PLAY);

		// Deck right play-button
		put(new MidiStroke(2, 0, MIDI_CC, 35), ActionNames.ACTION_SP_PLAY);

		// Deck left cue-button
		put(new MidiStroke(1, 0, MIDI_CC, 13), ActionNames.ACTION_SP_CUE);

		// Deck right cue-button
		put(new MidiStroke(2, 0, MIDI_CC, 37), ActionNames.ACTION_SP_CUE);

		// Controls 12 and 36 carry a second cue action for the left and right deck, separate from
		// the plain cue on 13 and 37.
		put(new MidiStroke(1, 0, MIDI_CC, 12), ActionNames.ACTION_SP_CUE_VDJ_3BUTTON);

		put(new MidiStroke(2, 0, MIDI_CC, 36), ActionNames.ACTION_SP_CUE_VDJ_3BUTTON);

		
		// Pitch-faders control the volume instead if swapping is enabled
		MidiStroke stroke = new MidiStroke(1, 0, MIDI_CC, 0x31);
		MidiStroke stroke1 = new MidiStroke(2, 0, MIDI_CC, 0x3B);
		// Read only while building. A later swap change takes effect on the rebuild that
		// preferenceChange starts for the swap key.
		if (MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume()) {
		    // With swapping on, deck 1 gets volume from both 0x31 and control 50, and deck 2 from
		    // both 0x3B and 60, since the volume-fader entries further down are put regardless of
		    // the setting.
		    put(stroke, ActionNames.ACTION_MIXER_VOLUME);
		    put(stroke1, ActionNames.ACTION_MIXER_VOLUME);
		} else {
		    put(stroke, ActionNames.ACTION_SP_PITCH_FADER);
		    put(stroke1, ActionNames.ACTION_SP_PITCH_FADER);
		}
		
		// Pitch-bending
		MidiStroke lbp1 = new MidiStroke(1, 0, MIDI_CC, 8, 127);
		// The five-argument strokes also name a data value, so one control gives two entries here:
		// values 127 and 0 of control 8 both lead to bend up, and both values of control 17 lead
		// to bend down.
		MidiStroke lbm1 = new MidiStroke(1, 0, MIDI_CC, 8, 0);
		MidiStroke lbp2 = new MidiStroke(1, 0, MIDI_CC, 17, 127);
		MidiStroke lbm2 = new MidiStroke(1, 0, MIDI_CC, 17, 0);
		put(lbp1, ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(lbm1, ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(lbp2, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put(lbm2, ActionNames.ACTION_SP_PITCH_BEND_DOWN);

		// The right deck repeats the pattern, with control 0x15 for bend up and 0x20 for bend
		// down.
		MidiStroke rbp1 = new MidiStroke(2, 0, MIDI_CC, 0x15, 127);
		MidiStroke rbm1 = new MidiStroke(2, 0, MIDI_CC, 0x15, 0);
		MidiStroke rbp2 = new MidiStroke(2, 0, MIDI_CC, 0x20, 127);
		MidiStroke rbm2 = new MidiStroke(2, 0, MIDI_CC, 0x20, 0);
		
		put(rbp1, ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(rbm1, ActionNames.ACTION_SP_PITCH_BEND_UP);
		put(rbp2, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
		put(rbm2, ActionNames.ACTION_SP_PITCH_BEND_DOWN);			

		// Deck left Next trackbutton
		put(new MidiStroke(1, 0, MIDI_CC, 10), ActionNames.ACTION_SP_SEARCH_FORWARD);

		// Deck right Next trackbutton
		put(new MidiStroke(2, 0, MIDI_CC, 34), ActionNames.ACTION_SP_SEARCH_FORWARD);

		// Deck left Previous trackbutton
		put(new MidiStroke(1, 0, MIDI_CC, 9), ActionNames.ACTION_SP_SEARCH_BACKWARD);

		// Deck right Previous trackbutton
		put(new MidiStroke(2, 0, MIDI_CC, 33), ActionNames.ACTION_SP_SEARCH_BACKWARD);


		// Deck left Load Selected File Into Onair Deck
		put(new MidiStroke(1, 0, MIDI_CC, 18), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);

		// Deck right Load Selected File Into Onair Deck
		put(new MidiStroke(2, 0, MIDI_CC, 22), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);

		
		// Deck left EQ High-fader
		put(new MidiStroke(1, 0, MIDI_CC, 0x34), ActionNames.ACTION_MIXER_EQ_HIGH);
		
		// Deck right EQ High-fader
		put(new MidiStroke(2, 0, MIDI_CC, 0x3E), ActionNames.ACTION_MIXER_EQ_HIGH);

		// Deck left EQ Mid-fader
		put(new MidiStroke(1, 0, MIDI_CC, 0x35), ActionNames.ACTION_MIXER_EQ_MID);
		
		// Deck right EQ Mid-fader
		put(new MidiStroke(2, 0, MIDI_CC, 0x3F), ActionNames.ACTION_MIXER_EQ_MID);

		// Deck left EQ Low-fader
		put(new MidiStroke(1, 0, MIDI_CC, 0x36), ActionNames.ACTION_MIXER_EQ_LOW);
		
		// Deck right EQ Low-fader
		put(new MidiStroke(2, 0, MIDI_CC, 64), ActionNames.ACTION_MIXER_EQ_LOW);

		
		// Strokes without the deck argument are used here for mixer-wide controls: crossfader,
		// master volume, PFL mix, balance, the scratch button, and the browsing and talkover
		// buttons.
		put(new MidiStroke(0, MIDI_CC, 0x39), ActionNames.ACTION_MIXER_CROSSFADER);
		
		// Volfaders
		put(new MidiStroke(1, 0, MIDI_CC, 50), ActionNames.ACTION_MIXER_VOLUME);
		put(new MidiStroke(2, 0, MIDI_CC, 60), ActionNames.ACTION_MIXER_VOLUME);
		

		put(new MidiStroke(0, MIDI_CC, 0x38), ActionNames.ACTION_MIXER_MASTER_VOLUME);

		
		
		// PFL-mix
		put(new MidiStroke(0, MIDI_CC, 0x3A), ActionNames.ACTION_MIXER_PFL_MIX);
		
		// Balance
		put(new MidiStroke(0, MIDI_CC, 0x37), ActionNames.ACTION_MIXER_PAN);
		
		// Source
		put(new MidiStroke(1, 0, MIDI_CC, 0x73), ActionNames.ACTION_MIXER_SOURCE);
		put(new MidiStroke(2, 0, MIDI_CC, 0x74), ActionNames.ACTION_MIXER_SOURCE);

		
		put(new MidiStroke(1, 0, MIDI_CC, 0x33), ActionNames.ACTION_MIXER_GAIN);
		put(new MidiStroke(2, 0, MIDI_CC, 0x3D), ActionNames.ACTION_MIXER_GAIN);
		
		// Jog wheels are mapped by controller only, with no value given, unlike the pitch-bend and
		// pad entries.
		put(new MidiStroke(1, 0, MIDI_CC, 0x2F), ActionNames.ACTION_SP_JOGWHEEL);
		put(new MidiStroke(2, 0, MIDI_CC, 0x30), ActionNames.ACTION_SP_JOGWHEEL);

		// Deck left EQ kills
		put(new MidiStroke(1, 0, MIDI_CC, 14), ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
		put(new MidiStroke(1, 0, MIDI_CC, 15), ActionNames.ACTION_MIXER_EQ_MID_KILL);
		// Kill buttons follow the EQ order high, mid, low on consecutive controls: 14 to 16 on the
		// left and 38 to 40 on the right.
		put(new MidiStroke(1, 0, MIDI_CC, 16), ActionNames.ACTION_MIXER_EQ_LOW_KILL);

		// Deck right EQ kills
		put(new MidiStroke(2, 0, MIDI_CC, 38), ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
		put(new MidiStroke(2, 0, MIDI_CC, 39), ActionNames.ACTION_MIXER_EQ_MID_KILL);
		put(new MidiStroke(2, 0, MIDI_CC, 40), ActionNames.ACTION_MIXER_EQ_LOW_KILL);
		
		
		// Deck left Sync-button
		put(new MidiStroke(1, 0, MIDI_CC, 7), ActionNames.ACTION_SP_SYNC_BPM);

		// Deck right Sync-button
		put(new MidiStroke(2, 0, MIDI_CC, 0x1F), ActionNames.ACTION_SP_SYNC_BPM);

		// Samplepads
		put(new MidiStroke(1, 0, MIDI_CC, 1, 0x7F), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);
		// Each sample pad has one entry for value 0x7F and one for 0, turning the same control
		// into an on and an off action. Pads 1 to 6 use left-deck controls 1 to 6, and pads 7 to
		// 12 use right-deck controls 25 to 30.
		put(new MidiStroke(1, 0, MIDI_CC, 1, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF);

		put(new MidiStroke(1, 0, MIDI_CC, 2, 0x7F), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);
		put(new MidiStroke(1, 0, MIDI_CC, 2, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF);

		put(new MidiStroke(1, 0, MIDI_CC, 3, 0x7F), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);
		put(new MidiStroke(1, 0, MIDI_CC, 3, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF);

		put(new MidiStroke(1, 0, MIDI_CC, 4, 0x7F), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON);
		put(new MidiStroke(1, 0, MIDI_CC, 4, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF);
		
		put(new MidiStroke(1, 0, MIDI_CC, 5, 0x7F), ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON);
		put(new MidiStroke(1, 0, MIDI_CC, 5, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF);
		
		put(new MidiStroke(1, 0, MIDI_CC, 6, 0x7F), ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON);
		put(new MidiStroke(1, 0, MIDI_CC, 6, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF);
		
		put(new MidiStroke(2, 0, MIDI_CC, 25, 0x7F), ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON);
		put(new MidiStroke(2, 0, MIDI_CC, 25, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF);
		
		put(new MidiStroke(2, 0, MIDI_CC, 26, 0x7F), ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON);
		put(new MidiStroke(2, 0, MIDI_CC, 26, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF);
		
		put(new MidiStroke(2, 0, MIDI_CC, 27, 0x7F), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON);
		put(new MidiStroke(2, 0, MIDI_CC, 27, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF);
		
		put(new MidiStroke(2, 0, MIDI_CC, 28, 0x7F), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON);
		put(new MidiStroke(2, 0, MIDI_CC, 28, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF);

		put(new MidiStroke(2, 0, MIDI_CC, 29, 0x7F), ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON);
		put(new MidiStroke(2, 0, MIDI_CC, 29, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT11_OFF);

		put(new MidiStroke(2, 0, MIDI_CC, 30, 0x7F), ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON);
		put(new MidiStroke(2, 0, MIDI_CC, 30, 0), ActionNames.ACTION_SAMPLEPLAYER_SLOT12_OFF);

		// Cuepoint-buttons
		put(new MidiStroke(1, 0, MIDI_CC, 0x67), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
		// Both decks use cue-point slots 1 to 3, on controls 0x67 to 0x69 on the left and 0x6D to
		// 0x6F on the right.
		put(new MidiStroke(1, 0, MIDI_CC, 0x68), ActionNames.ACTION_SP_LOAD_CUEPOINT_2);
		put(new MidiStroke(1, 0, MIDI_CC, 0x69), ActionNames.ACTION_SP_LOAD_CUEPOINT_3);

		// Cuepoint-buttons
		put(new MidiStroke(2, 0, MIDI_CC, 0x6D), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
		put(new MidiStroke(2, 0, MIDI_CC, 0x6E), ActionNames.ACTION_SP_LOAD_CUEPOINT_2);
		put(new MidiStroke(2, 0, MIDI_CC, 0x6F), ActionNames.ACTION_SP_LOAD_CUEPOINT_3);

		// Loop-buttons
		put(new MidiStroke(1, 0, MIDI_CC, 0x64, 127), ActionNames.ACTION_SP_SET_LOOP_IN);
		// Loop entries name only value 127, so unlike the pads no action is put for value 0 of
		// these controls.
		put(new MidiStroke(1, 0, MIDI_CC, 0x65, 127), ActionNames.ACTION_SP_SET_LOOP_OUT);
		put(new MidiStroke(1, 0, MIDI_CC, 0x66, 127), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);

		// Loop-buttons 
		put(new MidiStroke(2, 0, MIDI_CC, 0x6A, 127), ActionNames.ACTION_SP_SET_LOOP_IN);
		put(new MidiStroke(2, 0, MIDI_CC, 0x6B, 127), ActionNames.ACTION_SP_SET_LOOP_OUT);
		put(new MidiStroke(2, 0, MIDI_CC, 0x6C, 127), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
		
		// Headphones on/off
		put(new MidiStroke(1, 0, MIDI_CC, 20), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		// Headphone buttons 20 and 24 toggle monitoring for the left and right deck.
		put(new MidiStroke(2, 0, MIDI_CC, 24), ActionNames.ACTION_MIXER_MONITOR_ONOFF);		
		
		boolean rb_scratch_autoDJ = MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ();
		MidiStroke stroke2 = new MidiStroke(0, MIDI_CC, 0x29);
		// The scratch control 0x29 holds a single action chosen by the preference read above:
		// auto-DJ and next track when it is set, vinyl/CD mode switching otherwise.
		if (rb_scratch_autoDJ)
			put(stroke2, ActionNames.ACTION_MIXER_AUTODJ_AND_NEXT);
		else
			put(stroke2, ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);
		
		
		// Prev. selection playlist
		put(new MidiStroke(0, MIDI_CC, 0x2A), ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT);
		// Next selection playlist 
		put(new MidiStroke(0, MIDI_CC, 0x2B), ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT);
 
		// Back
		put(new MidiStroke(0, MIDI_CC, 0x2D), ActionNames.ACTION_GUI_SET_FOCUS_TO_FATABLE);

		// Enter
		put(new MidiStroke(0, MIDI_CC, 0x2C), ActionNames.ACTION_GUI_SET_FOCUS_TO_FATREE);
		
		// Talkover
		put(new MidiStroke(0, MIDI_CC, 0x2E), ActionNames.ACTION_MIXER_TALKOVER_MANUAL);		
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent event) {
		// The scratch-button and pitch/volume swap keys cause a rebuild. Any other key leaves the
		// map as it is.
		if (event.getKey().equals("use_scratch_button_for_autodj")
				|| event.getKey().equals(MidiPreferences_HerculesConsole.SWAP_PITCH_VOLUME))
			createDefaultMap();
	}
}
