/*
 * Builds the VMS4 controller's default table, which maps incoming MIDI strokes to player, mixer,
 * loop and sample-slot actions, keyed by player 1, 2 or -1 for no specific player.
 * createDefaultMap fills a new map with fixed bindings and computes deck 2's button notes from
 * deck 1's by adding an offset. It adds the mixer bindings only when the shared VMS4 preference
 * does not disable them. The map registers as a listener on those preferences and rebuilds itself
 * when that setting's key changes. A nested enum supplies the actions specific to this device.
 */
package com.solvato.midi.americanAudio.vms4;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import solvato.AbstractMidiKeymap;
import solvato.ActionCategory;
import solvato.ActionNames;
import solvato.Listener;

public class MidiInputMap_VMS4 extends AbstractMidiKeymap implements PreferenceChangeListener
{
	public MidiInputMap_VMS4( String deviceUMID )
	{
		super( deviceUMID );
		// Registers with the VMS4 preferences singleton so that a change to the mixer-controls key
		// rebuilds the bindings.
		MidiPreferences_VMS4.getInstance().addPreferencesChangeListener( this );
	}

	@Override
	protected void createDefaultMap()
	{
		MidiStroke midiStroke;

		// A fresh HashMap replaces any earlier bindings, so a second call from preferenceChange
		// starts empty instead of keeping old mixer entries.
		map = new HashMap<>();

		{
			// The two-argument pitch-bend strokes 0 and 1 get their player afterwards through
			// setPlayerID, 1 and 2 respectively, and both drive the pitch fader.
			midiStroke = new MidiStroke( 0, MIDI_PITCH_BEND );
			midiStroke.setPlayerID( 1 );
			put( midiStroke, ActionNames.ACTION_SP_PITCH_FADER);
			
			midiStroke = new MidiStroke( 1, MIDI_PITCH_BEND );
			midiStroke.setPlayerID( 2 );
			put( midiStroke, ActionNames.ACTION_SP_PITCH_FADER);
		}

		// Controllers 36-39 serve deck 1's effect and sample-player knobs; deck 2 uses 41-44 for
		// the same four actions in the same order.
		put( new MidiStroke( 1, 0, MIDI_CC, 36 ), AmericanAudioVMS4_MidiActions.ACTION_MIXER_EFFECT_SELECT );
		put( new MidiStroke( 1, 0, MIDI_CC, 37 ), AmericanAudioVMS4_MidiActions.ACTION_MIXER_EFFECT_CONTROL );
		put( new MidiStroke( 1, 0, MIDI_CC, 38 ), AmericanAudioVMS4_MidiActions.ACTION_SAMPLEPLAYER_SELECT );
		put( new MidiStroke( 1, 0, MIDI_CC, 39 ), ActionNames.ACTION_SAMPLEPLAYER_VOLUME );

		put( new MidiStroke( 2, 0, MIDI_CC, 41 ), AmericanAudioVMS4_MidiActions.ACTION_MIXER_EFFECT_SELECT );
		put( new MidiStroke( 2, 0, MIDI_CC, 42 ), AmericanAudioVMS4_MidiActions.ACTION_MIXER_EFFECT_CONTROL );
		put( new MidiStroke( 2, 0, MIDI_CC, 43 ), AmericanAudioVMS4_MidiActions.ACTION_SAMPLEPLAYER_SELECT );
		put( new MidiStroke( 2, 0, MIDI_CC, 44 ), ActionNames.ACTION_SAMPLEPLAYER_VOLUME );

		// Each deck's jog wheel is bound on two controller numbers, 48/49 for deck 1 and 50/51 for
		// deck 2, both mapped to the same jog action.
		put( new MidiStroke( 1, 0, MIDI_CC, 48 ), ActionNames.ACTION_SP_JOGWHEEL );
		put( new MidiStroke( 1, 0, MIDI_CC, 49 ), ActionNames.ACTION_SP_JOGWHEEL );
		put( new MidiStroke( 2, 0, MIDI_CC, 50 ), ActionNames.ACTION_SP_JOGWHEEL );
		put( new MidiStroke( 2, 0, MIDI_CC, 51 ), ActionNames.ACTION_SP_JOGWHEEL );

		// Note 79 (deck 1) or 80 (deck 2) reports platter touch; note-on and note-off map to
		// separate touch-on and touch-off actions.
		put( new MidiStroke( 1, 0, MIDI_NOTE_ON, 79 ), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON );
		put( new MidiStroke( 1, 0, MIDI_NOTE_OFF, 79 ), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF );

		put( new MidiStroke( 2, 0, MIDI_NOTE_ON, 80 ), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON );
		put( new MidiStroke( 2, 0, MIDI_NOTE_OFF, 80 ), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF );

		// No specific player
		put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 18, 127 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON );
		// Sample slots 1-16 use player -1 and a fifth argument, 127 on note-on entries and 64 on
		// note-off, on notes 18-21, 52-55, 23-26 and 57-60 in groups of four.
		put( new MidiStroke( -1, 0, MIDI_NOTE_OFF, 18, 64 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF );
		put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 19, 127 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON );
		put( new MidiStroke( -1, 0, MIDI_NOTE_OFF, 19, 64 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF );
		put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 20, 127 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON );
		put( new MidiStroke( -1, 0, MIDI_NOTE_OFF, 20, 64 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF );
		put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 21, 127 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON );
		put( new MidiStroke( -1, 0, MIDI_NOTE_OFF, 21, 64 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF );
		put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 52, 127 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON );
		put( new MidiStroke( -1, 0, MIDI_NOTE_OFF, 52, 64 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF );
		put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 53, 127 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON );
		put( new MidiStroke( -1, 0, MIDI_NOTE_OFF, 53, 64 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF );
		put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 54, 127 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON );
		put( new MidiStroke( -1, 0, MIDI_NOTE_OFF, 54, 64 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF );
		put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 55, 127 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON );
		put( new MidiStroke( -1, 0, MIDI_NOTE_OFF, 55, 64 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF );
		put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 23, 127 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON );
		put( new MidiStroke( -1, 0, MIDI_NOTE_OFF, 23, 64 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF );
		put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 24, 127 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON );
		put( new MidiStroke( -1, 0, MIDI_NOTE_OFF, 24, 64 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF );
		put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 25, 127 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON );
		put( new MidiStroke( -1, 0, MIDI_NOTE_OFF, 25, 64 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT11_OFF );
		put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 26, 127 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON );
		put( new MidiStroke( -1, 0, MIDI_NOTE_OFF, 26, 64 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT12_OFF );
		put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 57, 127 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT13_ON );
		put( new MidiStroke( -1, 0, MIDI_NOTE_OFF, 57, 64 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT13_OFF );
		put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 58, 127 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT14_ON );
		put( new MidiStroke( -1, 0, MIDI_NOTE_OFF, 58, 64 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT14_OFF );
		put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 59, 127 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT15_ON );
		put( new MidiStroke( -1, 0, MIDI_NOTE_OFF, 59, 64 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT15_OFF );
		put( new MidiStroke( -1, 0, MIDI_NOTE_ON, 60, 127 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT16_ON );
		put( new MidiStroke( -1, 0, MIDI_NOTE_OFF, 60, 64 ), ActionNames.ACTION_SAMPLEPLAYER_SLOT16_OFF );

		// Both decks share one layout, with deck 2's note numbers shifted by 34: cue is note 12
		// for deck 1 and 46 for deck 2, and loop activate is 34 and 68.
		for ( int playerId : new int[] { 1, 2 } )
		{
			int offset = playerId == 1 ? 0 : 34;
			// Each button in this inner loop is registered for both note-on and note-off, so press
			// and release both reach the same action.
			for ( int event : new int[] { MIDI_NOTE_ON, MIDI_NOTE_OFF } )
			{
				put( new MidiStroke( playerId, 0, event, offset + 12 ), ActionNames.ACTION_SP_CUE );
				put( new MidiStroke( playerId, 0, event, offset + 13 ), ActionNames.ACTION_SP_PLAY );
				put( new MidiStroke( playerId, 0, event, offset + 14 ), ActionNames.ACTION_SP_DIRECT_PLAY );
				put( new MidiStroke( playerId, 0, event, offset + 15 ), ActionNames.ACTION_SP_PITCH_BEND_DOWN );
				put( new MidiStroke( playerId, 0, event, offset + 16 ), ActionNames.ACTION_SP_PITCH_BEND_UP );
				put( new MidiStroke( playerId, 0, event, offset + 17 ), ActionNames.ACTION_SP_SYNC_BPM );

				put( new MidiStroke( playerId, 0, event, offset + 27 ), AmericanAudioVMS4_MidiActions.ACTION_MIXER_EFFECT_ONOFF );
				put( new MidiStroke( playerId, 0, event, offset + 29 ), AmericanAudioVMS4_MidiActions.ACTION_SAMPLEPLAYER_ONOFF );

				put( new MidiStroke( playerId, 0, event, offset + 31 ), ActionNames.ACTION_SP_SET_LOOP_IN );
				put( new MidiStroke( playerId, 0, event, offset + 32 ), ActionNames.ACTION_SP_SET_LOOP_OUT );
				put( new MidiStroke( playerId, 0, event, offset + 34 ), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE );

				// Notes 39-41 plus offset carry two bindings each, told apart by the second
				// constructor argument; for example, deck 1 note 40 is search backward with 0 and
				// loop-range decrease with 1.
				put( new MidiStroke( playerId, 0, event, offset + 39 ), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE );
				put( new MidiStroke( playerId, 1, event, offset + 39 ), ActionNames.ACTION_SP_SWITCH_PITCH_TIME );

				put( new MidiStroke( playerId, 0, event, offset + 40 ), ActionNames.ACTION_SP_SEARCH_BACKWARD );
				put( new MidiStroke( playerId, 1, event, offset + 40 ), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE );

				put( new MidiStroke( playerId, 0, event, offset + 41 ), ActionNames.ACTION_SP_SEARCH_FORWARD );
				put( new MidiStroke( playerId, 1, event, offset + 41 ), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE );

				// These sample-player toggles use fixed notes, 84 for deck 1 and 86 for deck 2,
				// instead of the offset, in addition to the offset+29 binding.
				put( new MidiStroke( playerId, 0, event, ( playerId == 1 ) ? 84 : 86 ), AmericanAudioVMS4_MidiActions.ACTION_SAMPLEPLAYER_ONOFF );
			}

			// The pitch-range toggle and the extra effect on/off notes 83 and 85 bind only
			// note-on, so their release is not mapped.
			put( new MidiStroke( playerId, 0, MIDI_NOTE_ON, offset + 22 ), ActionNames.ACTION_SP_TOGGLE_PITCHRANGE );

			put( new MidiStroke( playerId, 0, MIDI_NOTE_ON, ( playerId == 1 ) ? 83 : 85 ), AmericanAudioVMS4_MidiActions.ACTION_MIXER_EFFECT_ONOFF );

		}

		// Mixer bindings are added only while the preference is false; isDisableMixerControls
		// defaults to true, so with no stored value the gain, EQ, volume, crossfader and related
		// controls stay unbound.
		if ( !MidiPreferences_VMS4.getInstance().isDisableMixerControls() )
		{
			createDefaultMapForMixerControls();
		}
	}

	/**
	 * Adds controllers 1-3 and 5-9 for deck 1, 10-14 and 16-18 for deck 2, the player-less
	 * controllers 28, 29, 31 and 34, and monitor notes 43 and 44 on note-on only.
	 */
	private void createDefaultMapForMixerControls()
	{
		put( new MidiStroke( 1, 0, MIDI_CC, 1 ), ActionNames.ACTION_MIXER_EFFECTS_FLANGER );
		put( new MidiStroke( 1, 0, MIDI_CC, 2 ), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF );
		put( new MidiStroke( 1, 0, MIDI_CC, 3 ), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE );

		put( new MidiStroke( 1, 0, MIDI_CC, 5 ), ActionNames.ACTION_MIXER_GAIN );
		put( new MidiStroke( 1, 0, MIDI_CC, 6 ), ActionNames.ACTION_MIXER_EQ_HIGH );
		put( new MidiStroke( 1, 0, MIDI_CC, 7 ), ActionNames.ACTION_MIXER_EQ_MID );
		put( new MidiStroke( 1, 0, MIDI_CC, 8 ), ActionNames.ACTION_MIXER_EQ_LOW );
		put( new MidiStroke( 1, 0, MIDI_CC, 9 ), ActionNames.ACTION_MIXER_VOLUME );

		put( new MidiStroke( 2, 0, MIDI_CC, 10 ), ActionNames.ACTION_MIXER_GAIN );
		put( new MidiStroke( 2, 0, MIDI_CC, 11 ), ActionNames.ACTION_MIXER_EQ_HIGH );
		put( new MidiStroke( 2, 0, MIDI_CC, 12 ), ActionNames.ACTION_MIXER_EQ_MID );
		put( new MidiStroke( 2, 0, MIDI_CC, 13 ), ActionNames.ACTION_MIXER_EQ_LOW );
		put( new MidiStroke( 2, 0, MIDI_CC, 14 ), ActionNames.ACTION_MIXER_VOLUME );

		put( new MidiStroke( 2, 0, MIDI_CC, 16 ), ActionNames.ACTION_MIXER_EFFECTS_FLANGER );
		put( new MidiStroke( 2, 0, MIDI_CC, 17 ), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF );
		put( new MidiStroke( 2, 0, MIDI_CC, 18 ), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE );

		put( new MidiStroke( -1, 0, MIDI_CC, 28 ), ActionNames.ACTION_MIXER_MASTER_VOLUME );

		put( new MidiStroke( -1, 0, MIDI_CC, 29 ), ActionNames.ACTION_MIXER_PAN );

		put( new MidiStroke( -1, 0, MIDI_CC, 31 ), ActionNames.ACTION_MIXER_CROSSFADER );

		put( new MidiStroke( -1, 0, MIDI_CC, 34 ), ActionNames.ACTION_MIXER_PFL_MIX );

		for ( int playerId : new int[] { 1, 2 } )
		{
			put( new MidiStroke( playerId, 0, MIDI_NOTE_ON, (playerId == 1)? 43 : 44), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void preferenceChange( PreferenceChangeEvent event )
	{
		// Only the mixer-controls key triggers a rebuild; the whole default map is recreated so
		// the mixer bindings appear or vanish to match the new value.
		if ( event.getKey().equals( MidiPreferences_VMS4.DISABLE_MIXER_CONTROLS ) )
		{
			createDefaultMap();
		}
	}

	/**
	 * Device-only actions used by the map alongside the shared ActionNames entries; each has an
	 * id, a display name and a category.
	 */
	public enum AmericanAudioVMS4_MidiActions implements Listener
	{
		ACTION_MIXER_EFFECT_SELECT( "mixer.effect.select", "effect select", ActionCategory.MIXER ), 
		ACTION_MIXER_EFFECT_CONTROL( "mixer.effect.control", "effect control", ActionCategory.MIXER ),
		ACTION_MIXER_EFFECT_ONOFF( "mixer.effect.onoff", "effect on/off", ActionCategory.MIXER ),
		
		ACTION_SAMPLEPLAYER_SELECT( "sp.select", "slot select", ActionCategory.SAMPLEPLAYER ),
		ACTION_SAMPLEPLAYER_ONOFF( "sp.onff", "slot on/off", ActionCategory.SAMPLEPLAYER ),
		;
		
		public String id;
		public String name;
		public ActionCategory actionGroup;

		private AmericanAudioVMS4_MidiActions( String id, String name, ActionCategory actionGroup )
		{
			this.id = id;
			// A null or empty display name falls back to the id.
			this.name = (name != null && name.length() > 0) ? name : id;
			this.actionGroup = actionGroup;
		}

	}
}
