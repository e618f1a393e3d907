/*
 * Binds the MIDI controls of a two-deck controller to the application's decks, mixer and
 * playlists, and drives the controller's LEDs to match. Every action goes through putAction, which
 * first copies the incoming stroke into all the mi_ fields and then calls the handler with the
 * deck id as the event source, so a handler must read its mi_ field before another stroke arrives.
 * Handlers turn the 0..127 data2 value into playback speed, filter, EQ, gain or volume values, and
 * flip it to 128 minus data2 for deck 2. LED output goes through sendMidiOut: an LED that has an
 * entry in dimmerMap is dimmed rather than switched off, and any other LED is switched off by
 * sending its stroke with a changed data1. The constructor registers the actions, builds the
 * output strokes and listeners, and then sends the starting LED state, and player events keep the
 * cue pad LEDs current.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.denon.Denon_MidiActions;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;

import javax.sound.midi.Receiver;
import javax.swing.JSlider;

import solvato.AppContext;
import solvato.MixerContext;
import solvato.AudioTrack;
import solvato.AutoMixButton;
import solvato.Channel;
import solvato.CueRegistry;
import solvato.CuePointSource;
import solvato.ActionNames;
import solvato.Listener;
import solvato.MidiAction;
import solvato.MidiManager;
import solvato.MuteButton;
import solvato.ObservableButton;
import solvato.ObservableButtonListener;
import solvato.PlayerEvent;
import solvato.PlayerEventDispatcher;
import solvato.SoundPlayerPanel;
import solvato.WaveformPanel;
import solvato.AbstractConsoleController;

/**
 * Handles the controller's input and LED output for decks 1 and 2. All deck-specific routing is
 * done by comparing the deck id with 1 and 2, so any other id falls through most handlers with no
 * effect.
 */
public class ActionMap_Denon_DNSC2000 extends AbstractConsoleController {

	/**
	 * Shift state for each deck, keyed by deck id with Boolean values. The constructor seeds keys
	 * 1 and 2 with false, and isShiftPressed unboxes the stored value, so it must be read only
	 * with a seeded id.
	 */
	HashMap shiftPressed = new HashMap(2);
	
	
	/**
	 * Lit strokes for the four cue pads of deck 1; the deck 2 strokes below differ only in their
	 * first two constructor arguments. Because they are keys in dimmerMap, switching one off
	 * through the two-argument sendMidiOut shows its dimmed partner instead.
	 */
	private MidiStroke mo_p1_cuePoint1 = new MidiStroke(1, 0, 176, 74, 0x11);
	private MidiStroke mo_p1_cuePoint2 = new MidiStroke(1, 0, 176, 74, 0x13);
	private MidiStroke mo_p1_cuePoint3 = new MidiStroke(1, 0, 176, 74, 0x15);
	private MidiStroke mo_p1_cuePoint4 = new MidiStroke(1, 0, 176, 74, 0x17);

	private MidiStroke mo_p2_cuePoint1 = new MidiStroke(2, 1, 176, 74, 0x11);
	private MidiStroke mo_p2_cuePoint2 = new MidiStroke(2, 1, 176, 74, 0x13);
	private MidiStroke mo_p2_cuePoint3 = new MidiStroke(2, 1, 176, 74, 0x15);
	private MidiStroke mo_p2_cuePoint4 = new MidiStroke(2, 1, 176, 74, 0x17);
	
	/**
	 * Dimmed partners of the cue pad strokes. They are always sent with isDimmerLed set to true,
	 * so they go out with their own data1 unchanged.
	 */
	private MidiStroke mo_p1_cuePoint1_dimmer = new MidiStroke(1, 0, 176, 74, 0x12);
	private MidiStroke mo_p1_cuePoint2_dimmer = new MidiStroke(1, 0, 176, 74, 0x14);
	private MidiStroke mo_p1_cuePoint3_dimmer = new MidiStroke(1, 0, 176, 74, 0x16);
	private MidiStroke mo_p1_cuePoint4_dimmer = new MidiStroke(1, 0, 176, 74, 0x18);

	private MidiStroke mo_p2_cuePoint1_dimmer = new MidiStroke(2, 1, 176, 74, 0x12);
	private MidiStroke mo_p2_cuePoint2_dimmer = new MidiStroke(2, 1, 176, 74, 0x14);
	private MidiStroke mo_p2_cuePoint3_dimmer = new MidiStroke(2, 1, 176, 74, 0x16);
	private MidiStroke mo_p2_cuePoint4_dimmer = new MidiStroke(2, 1, 176, 74, 0x18);
	
	/**
	 * Dimmed partners of the eight sample player button strokes; the first four belong to deck 1
	 * and the last four to deck 2, matching the order in which they are put into dimmerMap.
	 */
	private MidiStroke mo_samplePlayerButton_1_dimmer = new MidiStroke(1, 0, 176, 74, 0x1a);
	private MidiStroke mo_samplePlayerButton_2_dimmer = new MidiStroke(1, 0, 176, 74, 0x1c);
	private MidiStroke mo_samplePlayerButton_3_dimmer = new MidiStroke(1, 0, 176, 74, 0x1f);
	private MidiStroke mo_samplePlayerButton_4_dimmer = new MidiStroke(1, 0, 176, 74, 0x21);

	private MidiStroke mo_samplePlayerButton_5_dimmer = new MidiStroke(2, 1, 176, 74, 0x1a);
	private MidiStroke mo_samplePlayerButton_6_dimmer = new MidiStroke(2, 1, 176, 74, 0x1c);
	private MidiStroke mo_samplePlayerButton_7_dimmer = new MidiStroke(2, 1, 176, 74, 0x1f);
	private MidiStroke mo_samplePlayerButton_8_dimmer = new MidiStroke(2, 1, 176, 74, 0x21);
	
	/**
	 * Dimmed partners of the loop LEDs. The matching lit strokes are inherited fields, assigned in
	 * initListeners, so the dimmerMap entries for loops can only be made after those assignments.
	 */
	private MidiStroke mo_p1_loop_beat_dimmer = new MidiStroke(1, 0, 176, 74, 0x53);
	
	private MidiStroke mo_p2_loop_beat_dimmer = new MidiStroke(2, 1, 176, 74, 0x53);

	private MidiStroke mo_p1_loop_in_dimmer = new MidiStroke(1, 0, 176, 74, 0x3e);
	private MidiStroke mo_p1_loop_out_dimmer = new MidiStroke(1, 0, 176, 74, 0x2a);
	
	private MidiStroke mo_p2_loop_in_dimmer = new MidiStroke(2, 1, 176, 74, 0x3e);
	private MidiStroke mo_p2_loop_out_dimmer = new MidiStroke(2, 1, 176, 74, 0x2a);

	/**
	 * Maps each lit LED stroke to its dimmed partner. It is filled in initListeners, read by the
	 * two-argument sendMidiOut to choose dimming over switching off, and walked by initDimmerLED
	 * to send every dimmed state.
	 */
	HashMap dimmerMap = new HashMap();

	/**
	 * The stroke of the control being handled, under the name each listener reads it by. The
	 * listeners put through putAction get the deck id as their event source.
	 */
	MidiStroke mi_pitch_1, mi_shift_1, mi_search_forward_1, mi_search_backward_1, mi_jogwheel_1,
			mi_change_row_1, mi_knob_1, mi_knob_2, mi_cutoff_1, mi_flanger_1, mi_resonance_1,
			mi_eqHigh_1, mi_eqMid_1, mi_eqLow_1, mi_gain_1, mi_volume_1;

	/** Quick search speed of the jogwheel in percent. */
	int jogwheelSpeed = 100;
	
	
	/**
	 * Second mute LED for each deck. Each is assigned in initListeners and updated from the
	 * matching mixer mute button through its observable-button listener.
	 */
	MidiStroke mo_p1_mute_2;
	MidiStroke mo_p2_mute_2;
	
	/**
	 * Auto mix LEDs; only mo_autoDJ_1 follows the auto mix button, and both are switched off in
	 * turnOffAllLED.
	 */
	MidiStroke mo_autoDJ_1;
	MidiStroke mo_autoDJ_2;
	
	
	/**
	 * Mixer controls whose state is mirrored to LEDs; the listeners created in initListeners read
	 * them when they fire.
	 */
	AutoMixButton b_autoDJ_1;
	MuteButton b_mute1_2;
	MuteButton b_mute2_2;
	
	
	/**
	 * Builds the controller mapping around the given MIDI receiver. The steps run in a fixed order
	 * because the LED refreshes at the end send strokes that are created only in initListeners.
	 */
	public ActionMap_Denon_DNSC2000( Receiver receiver, int consoleNumber) {
		super(receiver, consoleNumber);
		
		// These inherited settings are set before any action is registered, so the handlers see
		// them from the first stroke on.
		data2PressedValue = 64;

		rotaryMaxValue = 1200;
		
		super.calcJogwheelPitchingSpeedOffsetByTime = false;
		
		setJogwheelTouchable(true);
		
		// Actions are registered first, then strokes and listeners are created, then the console
		// buttons; the handlers only read strokes when they fire, so they can be registered before
		// the strokes exist.
		createDefaultActions();
		initListeners();
		initConsoleButtons();
		
		// Seeds shift as released for both decks; isShiftPressed would fail on an unseeded key.
		shiftPressed.put( 1, false);
		shiftPressed.put( 2, false);
		
		// Sends the current effect and EQ kill state of both mixer channels, so the controller's
		// LEDs match the mixer as soon as it is connected.
		refreshEqAndFx( 1);
		refreshEqAndFx( 2);
		
		// Lights the cue pads that already hold a cue point for the tracks loaded on each deck; a
		// deck with no track is skipped inside refreshCueLED.
		refreshCueLED( 1, AppContext.getInstance().getDeck(1).getTrack());
		refreshCueLED( 2, AppContext.getInstance().getDeck(2).getTrack());
		
		// Starts every dimmable LED in its dimmed state.
		initDimmerLED();
		
		// When the preferences are accepted, the dimmed LED states are sent again, so a changed
		// preference takes effect without reconnecting; a cancelled dialog sends nothing.
		MidiPreferences_Denon_DNSC2000.getInstance().addPreferencesChangeListener( new PreferencesChangeListener() {
		
			@Override
			public void preferencesChanged(MidiPreferencesPanel preferencesPanel, MidiProfile midiProfile, boolean accepted) {
				if( accepted) {
					initDimmerLED();
				}
			}
		});

	}
	
	
	@Override
	protected void createDefaultActions() {
		// The inherited actions are registered first and the deck-specific ones after them.
		super.createDefaultActions();

		_pitch();
		_shiftOnOff();
		_cuePoint();
		_sampler();
		_knob();
		changeDeck();
		_gain();
		_volumeFader();
		_eqReset();
		_cutoff_reset();
		_flanger_reset();
		_resonance_reset();
	}
	
	
	/**
	 * Creates every output stroke, pairs each loop, cue and sample player LED with its dimmed
	 * stroke in dimmerMap, and connects mixer controls to their LEDs. The inherited initListeners
	 * runs last, once all strokes are assigned.
	 */
	@Override
	protected void initListeners() {

		// mo ... MidiOut
		mo_p1_play = 			new MidiStroke(1, 0, 				176, 74, 0x27);
		mo_p2_play = 			new MidiStroke(2, 1, 				176, 74, 0x27);
		
		mo_p1_pause = 			new MidiStroke(1, 0, 				176, 76, 0x27);
		mo_p2_pause = 			new MidiStroke(2, 1, 				176, 76, 0x27);
		
		mo_p1_cue = 			new MidiStroke(1, 0, 				176, 74, 0x26);
		mo_p2_cue = 			new MidiStroke(2, 1, 				176, 74, 0x26);
		
		mo_p1_sync = 			new MidiStroke(1, 0, 				176, 74, 9);
		mo_p2_sync = 			new MidiStroke(2, 1, 				176, 74, 9);
		
		mo_p1_key = 			new MidiStroke(1, 0, 				176, 74, 8);
		mo_p2_key = 			new MidiStroke(2, 1, 				176, 74, 8);
		
		mo_p1_loop_beat = 		new MidiStroke(1, 0, 				176, 74, 0x2b);
		mo_p2_loop_beat = 		new MidiStroke(2, 1, 				176, 74, 0x2b);
		
		mo_p1_loop_in 	= 		new MidiStroke(1, 0, 				176, 74, 0x24);
		mo_p1_loop_out 	= 		new MidiStroke(1, 0, 				176, 74, 0x40);
		
		mo_p2_loop_in   = 		new MidiStroke(2, 1, 				176, 74, 0x24);
		mo_p2_loop_out  = 		new MidiStroke(2, 1, 				176, 74, 0x40);

		// p1 (channel 1) is deck 1
		mo_p1_flanger_onoff = 	new MidiStroke(1, 0, 				176, 74, 0x5d);
		mo_killEQHigh1 = 		new MidiStroke(1, 0, 				176, 74, 0x61);
		mo_p1_cutoff_onoff = 	new MidiStroke(1, 0, 				176, 74, 0x5e);
		mo_killEQMid1 = 		new MidiStroke(1, 0, 				176, 74, 0x62);
		mo_p1_resonance_onoff =	new MidiStroke(1, 0, 				176, 74, 0x5f);
		mo_killEQLow1 = 		new MidiStroke(1, 0, 				176, 74, 0x63);
		
		mo_p1_mute = 			new MidiStroke(1, 0, 				176, 74, 0x5c);
		mo_p1_mute_2 = 			new MidiStroke(1, 0, 				176, 74, 0x60);
		
		// p2 (channel 2) is deck 2
		mo_p2_flanger_onoff = 	new MidiStroke(2, 1, 				176, 74, 0x5d);
		mo_killEQHigh2 = 		new MidiStroke(2, 1, 				176, 74, 0x61);
		mo_p2_cutoff_onoff = 	new MidiStroke(2, 1, 				176, 74, 0x5e);
		mo_killEQMid2 = 		new MidiStroke(2, 1, 				176, 74, 0x62);
		mo_p2_resonance_onoff =	new MidiStroke(2, 1, 				176, 74, 0x5f);
		mo_killEQLow2 = 		new MidiStroke(2, 1, 				176, 74, 0x63);

		
		mo_p2_mute = 			new MidiStroke(2, 1, 				176, 74, 0x5c);
		mo_p2_mute_2 = 			new MidiStroke(2, 1, 				176, 74, 0x60);
		
		// sample
		mo_samplePlayerButton_1 = 	new MidiStroke(1, 0, 			176, 74, 0x19);
		mo_samplePlayerButton_2 = 	new MidiStroke(1, 0, 			176, 74, 0x1b);
		mo_samplePlayerButton_3 = 	new MidiStroke(1, 0, 			176, 74, 0x1d);
		mo_samplePlayerButton_4 = 	new MidiStroke(1, 0, 			176, 74, 0x20);

		mo_samplePlayerButton_5 = 	new MidiStroke(2, 1, 			176, 74, 0x19);
		mo_samplePlayerButton_6 = 	new MidiStroke(2, 1, 			176, 74, 0x1b);
		mo_samplePlayerButton_7 = 	new MidiStroke(2, 1, 			176, 74, 0x1d);
		mo_samplePlayerButton_8 = 	new MidiStroke(2, 1, 			176, 74, 0x20);

		// other
		mo_p1_mon = 			new MidiStroke(1, 0, 				176, 74, 0x5a);
		mo_p2_mon = 			new MidiStroke(2, 1, 				176, 74, 0x5a);
		
		mo_autoDJ_1 = 			new MidiStroke(1, 0, 				176, 74, 0x5b);
		mo_autoDJ_2 = 			new MidiStroke(2, 1, 				176, 74, 0x5b);
		


		//----- LEDs -----
		dimmerMap.put( mo_p1_loop_in, 					mo_p1_loop_in_dimmer);
		dimmerMap.put( mo_p1_loop_out, 					mo_p1_loop_out_dimmer);
		dimmerMap.put( mo_p1_loop_beat, 				mo_p1_loop_beat_dimmer);

		dimmerMap.put( mo_p1_cuePoint1, 				mo_p1_cuePoint1_dimmer);
		dimmerMap.put( mo_p1_cuePoint2, 				mo_p1_cuePoint2_dimmer);
		dimmerMap.put( mo_p1_cuePoint3, 				mo_p1_cuePoint3_dimmer);
		dimmerMap.put( mo_p1_cuePoint4, 				mo_p1_cuePoint4_dimmer);

		dimmerMap.put( mo_samplePlayerButton_1, 		mo_samplePlayerButton_1_dimmer);
		dimmerMap.put( mo_samplePlayerButton_2, 		mo_samplePlayerButton_2_dimmer);
		dimmerMap.put( mo_samplePlayerButton_3, 		mo_samplePlayerButton_3_dimmer);
		dimmerMap.put( mo_samplePlayerButton_4, 		mo_samplePlayerButton_4_dimmer);

		dimmerMap.put( mo_p2_loop_in, 					mo_p2_loop_in_dimmer);
		dimmerMap.put( mo_p2_loop_out, 					mo_p2_loop_out_dimmer);
		dimmerMap.put( mo_p2_loop_beat, 				mo_p2_loop_beat_dimmer);

		dimmerMap.put( mo_p2_cuePoint1, 				mo_p2_cuePoint1_dimmer);
		dimmerMap.put( mo_p2_cuePoint2, 				mo_p2_cuePoint2_dimmer);
		dimmerMap.put( mo_p2_cuePoint3, 				mo_p2_cuePoint3_dimmer);
		dimmerMap.put( mo_p2_cuePoint4, 				mo_p2_cuePoint4_dimmer);

		dimmerMap.put( mo_samplePlayerButton_5, 		mo_samplePlayerButton_5_dimmer);
		dimmerMap.put( mo_samplePlayerButton_6, 		mo_samplePlayerButton_6_dimmer);
		dimmerMap.put( mo_samplePlayerButton_7, 		mo_samplePlayerButton_7_dimmer);
		dimmerMap.put( mo_samplePlayerButton_8, 		mo_samplePlayerButton_8_dimmer);
		
		
		//----- add listeners -----
		b_mute1_2 = MixerContext.getInstance().getMixerControls().getMuteButtonOne();
		// The mute buttons send their selected state to the second mute LED each time they change,
		// so the LED follows the mixer whether the change came from the controller or from the
		// screen.
		if( mo_p1_mute_2 != null) {
			b_mute1_2.addObservableButtonListener( new ObservableButtonListener() {
				
				@Override
				public void onButtonStateChange(ObservableButton button) {
					sendMidiOut( mo_p1_mute_2, b_mute1_2.isSelected());
				}
			});
		}
		
		b_mute2_2 = MixerContext.getInstance().getMixerControls().getMuteButtonTwo();
		if( mo_p2_mute_2 != null) {
			b_mute2_2.addObservableButtonListener( new ObservableButtonListener() {
				
				@Override
				public void onButtonStateChange(ObservableButton button) {
					sendMidiOut( mo_p2_mute_2, b_mute2_2.isSelected());
				}
			});
		}
		
		// Only mo_autoDJ_1 is updated here; the item listener sends the button's selected state
		// each time it changes.
		b_autoDJ_1 = MixerContext.getInstance().getMixerControls().getAutoMixSection().getAutoMixButton();
		b_autoDJ_1.addItemListener( new ItemListener() {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				sendMidiOut( mo_autoDJ_1, b_autoDJ_1.isSelected());
			}
		});
		
		super.initListeners();
	}	

	
	/**
	 * Toggles mute on the deck's mixer strip and then sets the mixer channel's mute button from
	 * the strip's new state, so the button always shows the strip's value rather than its own
	 * previous state.
	 */
	@Override
	protected void _mute() {
		
		putAction(ActionNames.ACTION_MIXER_MUTE, new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// The event source is the Integer deck id that putAction puts in every event.
				int deckId = (int)e.getSource();
				if( deckId == 1) {
					// update LED
					AppContext.getInstance().getDeck(1).getMixerStrip().setMute( !AppContext.getInstance().getDeck(1).getMixerStrip().isMute());
					MixerContext.getInstance().getMixerChannel1().getMuteButton().setSelected(AppContext.getInstance().getDeck(1).getMixerStrip().isMute());
				}
				else if( deckId == 2) {
					// update LED
					AppContext.getInstance().getDeck(2).getMixerStrip().setMute( !AppContext.getInstance().getDeck(2).getMixerStrip().isMute());
					MixerContext.getInstance().getMixerChannel2().getMuteButton().setSelected(AppContext.getInstance().getDeck(2).getMixerStrip().isMute());
				}
			}
		});
	}

	
	/**
	 * Maps the pitch fader to a playback speed around 1.0. The step size is scaled by the maximum
	 * of the pitch slider read from the deck of mixer channel 1.
	 */
	@Override
	protected void _pitch() {
		putAction(ActionNames.ACTION_SP_PITCH_FADER, new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				int deckId = (int)e.getSource();
				
				int value = mi_pitch_1.getData2();
				// Deck 2's value is flipped, so data2 of 0 becomes 128 and data2 of 100 becomes
				// 28.
				if (deckId == 2) {
					value = 128 - value;
				}
				
				if( receiver != null) {
					SoundPlayerPanel deck = AppContext.getInstance().getDeck(deckId);
					
					// val_p is the distance from the center scaled to the slider's range. With a
					// maximum of 100 and value 32: 64 - 32 = 32, then 32 * 100 / 64 = 50, using
					// integer division.
					int val_p = 64 - value;
					int pitchMaxSteps = MixerContext.getInstance().getMixerChannel1().getDeck().getPitchSlider().getMaximum();
					val_p = val_p * pitchMaxSteps / 64 ;
					
					// The center is set to exactly 1.0 instead of being computed, so a centered
					// fader always gives normal speed.
					if (value == 64){
						// center position
						deck.getPlaybackControls().setPlaybackSpeed(1.0F);
					}
					else {
						// Each scaled step changes speed by 0.005. Continuing the example, val_p
						// 50 gives 1.0 - 0.25 = 0.75, and value 96 with the same maximum gives
						// val_p -50 and a speed of 1.25.
						double db = 1.0 - val_p * 0.005;
						float newSpeed = (float) (db);
						deck.getPlaybackControls().setPlaybackSpeed( newSpeed);
					}

				}
			}
		});
	}
	
	
	/**
	 * Registers the four cue pad actions. Each pad uses a fixed slot index from 0 to 3; with shift
	 * held the pad deletes its cue point, and otherwise it jumps to the cue point or stores a new
	 * one.
	 */
	protected void _cuePoint() {
		ActionListener d_cuePoint_1 = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				// Shift held on either deck switches the pads of both decks to delete mode.
				if( isShiftPressed(1) || isShiftPressed(2)) {
					_deleteCuePoint( deckId, 0);
				}
				else {
					_loadOrSaveCuePoint( deckId, 0);
				}
			}
		};
		putAction(Denon_MidiActions.ACTION_SP_CUEPOINT_1, d_cuePoint_1);
		
		ActionListener d_cuePoint_2 = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				if( isShiftPressed(1) || isShiftPressed(2)) {
					_deleteCuePoint( deckId, 1);
				} 
				else {
					_loadOrSaveCuePoint( deckId, 1);
				}
			}
		};
		putAction(Denon_MidiActions.ACTION_SP_CUEPOINT_2, d_cuePoint_2);
		
		ActionListener d_cuePoint_3 = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				if( isShiftPressed(1) || isShiftPressed(2)) {
					_deleteCuePoint( deckId, 2);
				}
				else {
					_loadOrSaveCuePoint( deckId, 2);
				}
			}
		};
		putAction(Denon_MidiActions.ACTION_SP_CUEPOINT_3, d_cuePoint_3);
		
		ActionListener d_cuePoint_4 = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				if( isShiftPressed(1) || isShiftPressed(2)) {
					_deleteCuePoint( deckId, 3);
				}
				else {
					_loadOrSaveCuePoint( deckId, 3);
				}
			}
		};
		putAction(Denon_MidiActions.ACTION_SP_CUEPOINT_4, d_cuePoint_4);
	}

	
	/**
	 * Reads the shift state for a deck id. Only ids 1 and 2 are seeded, so any other id unboxes
	 * null and throws.
	 */
	final boolean isShiftPressed( int deckId) {
		return (Boolean) shiftPressed.get(deckId);
	}
	
	/**
	 * Shift counts as held only when the relative value is exactly 1, that is a data2 of 65; any
	 * other value, including the release, clears it.
	 */
	@Override
	protected void _shiftOnOff() {
		putAction(Denon_MidiActions.ACTION_SP_SHIFT, new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				final int val = getValueFromMidiStrokeForJogwheel( mi_shift_1);
				if( val == 1) {
					shiftPressed.put( 1, true);
				} 
				else {
					shiftPressed.put( 1, false);
				}
			}
		});
	} 
	
	
	/**
	 * Removes one cue slot from the deck's cue point source. Nothing happens when the deck has no
	 * cue point source.
	 */
	final void _deleteCuePoint( int deckId, int cueNumberIndex) {
		SoundPlayerPanel playlist = getSoundPlayerPanel(deckId);
		CuePointSource cpSource = playlist.getCuePointSource();
		if( cpSource == null) return;
		
		boolean removed = CueRegistry.getInstance().removeCuePoint(cpSource, cueNumberIndex, -1L);
		// Dispatching event type 11 brings the event back into playerStateChanged, which relights
		// the cue pads, so a deleted cue point switches its pad LED to dimmed.
		if( removed) {
			PlayerEventDispatcher.getInstance().dispatch( new PlayerEvent( playlist, 11, cpSource));
		}
	}
	
	
	/**
	 * Jumps to the cue point stored in the slot, or stores the current position there when the
	 * slot is empty. Nothing happens when the deck has no cue point source or the registry has no
	 * map for it.
	 */
	final void _loadOrSaveCuePoint( int deckId, int cueNumberIndex) {
		SoundPlayerPanel playlist = getSoundPlayerPanel(deckId);
		CuePointSource cpSource = playlist.getCuePointSource();
		if( cpSource == null) return;
		
		CueRegistry cueRegistry = CueRegistry.getInstance();
		HashMap cueMap = cueRegistry.getCuePoints(cpSource);
		if( cueMap == null) return;
		
		// A slot counts as filled only when it holds a Long greater than 0; a missing entry or a
		// value of 0 stores a new cue point instead of jumping.
		if( cueMap.get(cueNumberIndex) != null && (Long)cueMap.get(cueNumberIndex) > 0L) {
			playlist.jumpToCuePoint(cueNumberIndex);
		}
		else {
			// save new cue point
			getSoundPlayerPanel(deckId).storeCuePoint(cueNumberIndex);
		}
	}


	@Override
	protected void _searchForward() {
		putAction(ActionNames.ACTION_SP_SEARCH_FORWARD, new ActionListener() { 
			@Override
			public void actionPerformed(ActionEvent e) {
				final int val = getValueFromMidiStrokeForJogwheel( mi_search_forward_1);					
				// The direction comes from the action, not from the sign: a relative value of -20
				// or of 20 both give 40, with a step of 40 / 64 = 0.
				int v = calculateRelativeValueForBackward(val);
				// Acts on the deck of the event. The step is also divided by 64, so for example 128
				// gives 2.
				getSoundPlayerPanel((int)e.getSource()).getPlaybackControl().searchForward( v, v/64);
			}
		});
	}

	@Override
	protected void _searchBackward() {
		putAction(ActionNames.ACTION_SP_SEARCH_BACKWARD, new ActionListener() { 
			@Override
			public void actionPerformed(ActionEvent e) {
				final int val = getValueFromMidiStrokeForJogwheel( mi_search_backward_1);
				
				// Same as searching forward; for example a relative value of -40 gives 80 and a
				// step of 1.
				int s = calculateRelativeValueForBackward(val);
				getSoundPlayerPanel((int)e.getSource()).getPlaybackControl().searchBackward( s, s/64);
			}
		});
	}

	/**
	 * Handles the jogwheel of a deck by event id: id 1 stops playback for a touch, id 2 restores
	 * the deck's playback speed on release, and any other id quick-searches by the relative wheel
	 * value.
	 */
	@Override
	protected void _jogwheel() {
		putAction(ActionNames.ACTION_SP_JOGWHEEL, new ActionListener() { 
			@Override
			public void actionPerformed(ActionEvent e) {

				final SoundPlayerPanel deck = AppContext.getInstance().getDeck( (int)e.getSource());
				
				int val = getValueFromMidiStrokeForJogwheel( mi_jogwheel_1);
				
				// jogwheelSpeed is a percentage, so the default of 100 gives a factor of 1.0 and
				// 50 would halve every search step.
				float speedJW = jogwheelSpeed * 0.01F;
				
				if( e.getID() == 1) {
					// touch pressed
					jogwheelPressed.put((int)e.getSource(), true);
					deck.getPlaybackControls().setPlaybackSpeed( 0F);
				} 
				else if( e.getID() == 2) {
					// touch released
					jogwheelPressed.put((int)e.getSource(), false);
					// do nothing when quicksearching!
					if( !deck.isQuickSeekable( val)){
						// The deck's own playback speed is set again, so releasing the wheel
						// resumes at the speed used before the touch.
						deck.getPlaybackControls().setPlaybackSpeed( deck.getPlaybackSpeed());
					}
				} 
				else {
					// With the default speed, a data2 of 70 gives a relative value of 6 and a
					// quick search of 6.0, while a data2 of 58 gives -6.0.
					deck.getPlaybackControls().quickSearch( val * speedJW);
				}
			}
		});
	}
	
	
	/**
	 * The listeners of this map read the deck id from their event source and the stroke from the
	 * mi_ fields.
	 */
	@Override
	protected void putAction(Listener ln, final ActionListener listener) {
		// Adapts a plain ActionListener to the controller's MidiAction, so the handlers in this
		// class all take the same shape.
		putAction(ln, new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke stroke, int deckId) {
				// Every mi_ field gets the same stroke, so a handler's field always holds the
				// stroke that triggered it, whichever field the handler reads.
				mi_pitch_1 = mi_shift_1 = mi_search_forward_1 = mi_search_backward_1 = mi_jogwheel_1
						= mi_change_row_1 = mi_knob_1 = mi_knob_2 = mi_cutoff_1 = mi_flanger_1
						= mi_resonance_1 = mi_eqHigh_1 = mi_eqMid_1 = mi_eqLow_1 = mi_gain_1
						= mi_volume_1 = stroke;
				// The event carries the deck id as its source, the id 0 and no command.
				listener.actionPerformed(new ActionEvent(Integer.valueOf(deckId), 0, null));
			}
		});
	}

	/**
	 * The size of a relative value (-64..63) on the 0..128 scale of the search steps.
	 */
	final int calculateRelativeValueForBackward(int value) {
		// Returns twice the magnitude, so -64 gives 128 and 10 gives 20; the result is never
		// negative.
		return Math.abs(value) * 2;
	}

	// relative value around the center value 64
	final int getValueFromMidiStrokeForJogwheel( MidiStroke midiStroke) {
		// Turns data2 into a value relative to 64: 65 gives 1, 63 gives -1, 0 gives -64 and 127
		// gives 63, so a centered control gives 0.
		int val = 0;
		int data = midiStroke.getData2();
		if( data != 64) {
			val = data - 64;
		}
		return val;
	}
	
	
	/**
	 * Moves the selection in the focused playlist up by one row and wraps around at the top.
	 */
	@Override
	protected void _setFocusPrevious() {
		putAction(ActionNames.ACTION_FOCUS_PREVIOUS, new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				Window window = AppContext.getInstance().getFocusForPlaylist();
				// Nothing happens unless the playlist window exists and is active, so controller
				// input does not change the selection in a window the user is not working in.
				if( window == null || !window.isActive()) {
					return;
				}
				int playlistId = AppContext.getInstance().getSoundPlayerPanelIdFromWindow( window);
				if( playlistId >= 0) {
					AutomaticPlaylistBrowser browser = AutomaticPlaylistBrowser.getInstance( playlistId);
					// While the playlist browser for this playlist is visible, the row selection
					// is left alone.
					if( browser != null && browser.isVisible()) {
						return;
					}
					
					SoundPlayerPanel playlist = AppContext.getInstance().getSoundPlayerPanel( playlistId);
					FileList fileList = new FileList(playlist.getPlaylist());
					int currentIndex = fileList.getSelectedIndex();
					// No selection (-1) and the first row both wrap to the last row; for example,
					// with 5 rows index 0 becomes 4.
					if( currentIndex <= 0) {
						currentIndex = fileList.getItemCount() -1;
					}
					else {
						currentIndex--;
					}
					fileList.setSelectedIndex( currentIndex);
					fileList.scrollRectToVisible( fileList.getListCellBounds(currentIndex, currentIndex));
					playlist.getWaveformPanel().repaint();
				}
			}
		});
	}
	
	/**
	 * Moves the selection in the focused playlist down by one row and wraps around at the bottom;
	 * the same window and browser checks as for the previous row apply.
	 */
	@Override
	protected void _setFocusNext() {
		putAction(ActionNames.ACTION_FOCUS_NEXT, new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				Window window = AppContext.getInstance().getFocusForPlaylist();
				if( window == null || !window.isActive()) {
					return;
				}
				int playlistId = AppContext.getInstance().getSoundPlayerPanelIdFromWindow( window);
				if( playlistId >= 0) {
					AutomaticPlaylistBrowser browser = AutomaticPlaylistBrowser.getInstance( playlistId);
					if( browser != null && browser.isVisible()) {
						return;
					}
					
					SoundPlayerPanel playlist = AppContext.getInstance().getSoundPlayerPanel( playlistId);
					FileList fileList = new FileList(playlist.getPlaylist());
					int currentIndex = fileList.getSelectedIndex();
					// The last row wraps to 0, so with 5 rows index 4 becomes 0; no selection (-1)
					// becomes 0 through the increment.
					if( currentIndex == fileList.getItemCount() -1) {
						currentIndex = 0;
					}
					else {
						currentIndex++;
					}
					fileList.setSelectedIndex( currentIndex);
					fileList.scrollRectToVisible( fileList.getListCellBounds(currentIndex, currentIndex));
					
					playlist.getWaveformPanel().repaint();
				}
			}
		});
	}
	
	/**
	 * Passes the relative value of the control to the focused media window so it can move its
	 * selected row. When any other window has focus, nothing happens.
	 */
	@Override
	protected void _changeRowInFocusedComponent() {
		
		putAction(ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				
				int valueBackward = getValueFromMidiStrokeForJogwheel( mi_change_row_1);					

				Window focusedWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
				
				if (focusedWindow instanceof AddMediaFrame) {
					((AddMediaFrame) focusedWindow).changeRowInSelectedComponent( valueBackward);
				}
			}
		});
	}
	
	
	/**
	 * Zooms the deck's waveform in by the knob's relative value.
	 */
	protected void _knob() {
		putAction(Denon_MidiActions.ACTION_KNOB, new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				int val;
				if( deckId == 1) {
					val = getValueFromMidiStrokeForJogwheel( mi_knob_1);
				} else {
					val = getValueFromMidiStrokeForJogwheel( mi_knob_2);
				}
				
				// zoom the waveform
				SoundPlayerPanel sp = AppContext.getInstance().getSoundPlayerPanel( deckId);
				WaveformPanel wp = sp.getWaveformPanel();
				int value = wp.getZoom(); 
				
				// Only a relative value above 1 changes the zoom. For example, zoom 10 and data2
				// 70 give 10 + 6 = 16, and the result is capped at WaveformPanel.ZOOM_MAX.
				if ( val > 1 )
				{
					value = value + val;
					if( value > WaveformPanel.ZOOM_MAX ) value = WaveformPanel.ZOOM_MAX ;
					wp.setZoom( value );
				}
			}
		});
	}
	
	
	/**
	 * Gives keyboard focus to the playlist of the deck named by the event, so later focus and row
	 * actions work on that deck's list.
	 */
	protected void changeDeck() {
		putAction(Denon_MidiActions.ACTION_CHANGE_DECK, new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				FileList fl = new FileList(AppContext.getInstance().getSoundPlayerPanel(deckId).getPlaylist());
				fl.requestFocus();
			}
		});
	}

	/**
	 * Maps the fader onto the DJ filter value range 10..1000 for the deck. Nothing is sent when
	 * there is no receiver.
	 */
	@Override
	protected void _cutoff() {
		ActionListener c_cutoff = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				
				int value = mi_cutoff_1.getData2();
				if( deckId == 2) {
					value = 128 - value;
				}
				
				int start = 10;
				int range = 1000 - start;
				// Integer arithmetic: value 64 gives 10 + 990 * 64 / 128 = 505, value 0 gives 10,
				// and deck 2 at data2 0 (value 128) gives 1000.
				int cutoffValue = start + range * value / 128;

				if( receiver != null) {
					OutputControlCenter.getInstance().setDJFilterValue(cutoffValue, deckId);
				}
				
			}
		};
		
		putAction(ActionNames.ACTION_MIXER_EFFECTS_CUTOFF, c_cutoff); 
	}

	
	/**
	 * Same mapping onto 10..1000 as the cutoff, with the same deck 2 flip and receiver check.
	 */
	@Override
	protected void _flanger() {
		ActionListener c_flanger = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				int value = mi_flanger_1.getData2();
				if( deckId == 2) {
					value = 128 - value;
				}
				
				int start = 10;
				int range = 1000 - start;
				// For example, value 32 gives 10 + 31680 / 128 = 257 after integer division.
				int cutoffValue = start + range * value / 128;

				if( receiver != null) {
					OutputControlCenter.getInstance().setDJFilterValue(cutoffValue, deckId);
				}
				
			}
		};
		
		putAction(ActionNames.ACTION_MIXER_EFFECTS_FLANGER, c_flanger); 
	}

	/**
	 * Same mapping onto 10..1000 as the cutoff and flanger.
	 */
	@Override
	protected void _resonance() {
		ActionListener c_resonance = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				int value = mi_resonance_1.getData2();
				if( deckId == 2) {
					value = 128 - value;
				}
				
				int start = 10;
				int range = 1000 - start;
				int cutoffValue = start + range * value / 128;

				if( receiver != null) {
					OutputControlCenter.getInstance().setDJFilterValue(cutoffValue, deckId);
				}
				
			}
		};
		
		putAction(ActionNames.ACTION_MIXER_EFFECTS_RESONANCE, c_resonance); 
	}
	

	/**
	 * Sets the filter value to 512 for the deck named by the event. Nothing is sent when there is
	 * no receiver.
	 */
	protected void _cutoff_reset() {
		ActionListener c_cutoff_reset = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				
				if( receiver != null) {
					OutputControlCenter.getInstance().setDJFilterValue( 512, deckId);
				}
				
			}
		};
		 
		putAction(ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_RESET, c_cutoff_reset);		
	}
	
	
	/**
	 * Sets the same filter value of 512 as the cutoff reset.
	 */
	protected void _flanger_reset() {
		ActionListener c_flanger_reset = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				
				if( receiver != null) {
					OutputControlCenter.getInstance().setDJFilterValue( 512, deckId);
				}
				
			}
		};
		 
		putAction(ActionNames.ACTION_MIXER_EFFECTS_FLANGER_RESET, c_flanger_reset);		
	}
	
	/**
	 * Sets the same filter value of 512 as the cutoff and flanger resets.
	 */
	protected void _resonance_reset() {
		ActionListener c_resonance_reset = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				
				if( receiver != null) {
					OutputControlCenter.getInstance().setDJFilterValue( 512, deckId);
				}
				
			}
		};
		 
		putAction(ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_RESET, c_resonance_reset);	
	}
	
	
	/**
	 * Registers one reset action for each EQ band; each sets that band back to its default for the
	 * deck named by the event.
	 */
	protected void _eqReset() {
		ActionListener c_eqReset = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				OutputControlCenter.getInstance().setHigh(OutputControlCenter.DEFAULT_VALUE_HIGH, deckId);		
				
			}
		}; 
		putAction(ActionNames.ACTION_MIXER_EQ_HIGH_RESET, c_eqReset);
		
		ActionListener c_eqMidReset = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				OutputControlCenter.getInstance().setMid(OutputControlCenter.DEFAULT_VALUE_MID, deckId);		
				
			}
		}; 
		putAction(ActionNames.ACTION_MIXER_EQ_MID_RESET, c_eqMidReset);		
		
		ActionListener c_eqLowReset = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				OutputControlCenter.getInstance().setLow(OutputControlCenter.DEFAULT_VALUE_LOW, deckId);		
				
			}
		}; 
		putAction(ActionNames.ACTION_MIXER_EQ_LOW_RESET, c_eqLowReset);
	}
	
	/**
	 * Maps each EQ knob onto the range -24..30 for its band and deck. Nothing is sent when there
	 * is no receiver.
	 */
	@Override
	protected void _eq() {
		ActionListener c_eqHigh = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				
				int value = mi_eqHigh_1.getData2();
				if( deckId == 2) {
					value = 128 - value;
				}
				
				int start = -24;
				int range = 30 - start;
				// Integer arithmetic: value 64 gives -24 + 54 * 64 / 128 = 3, value 0 gives -24,
				// value 127 gives 29, and value 128 gives 30.
				int eqValue = start + range * value / 128;

				if( receiver != null) {
					OutputControlCenter.getInstance().setHigh( eqValue, deckId);
				}
				
			}
		};
		
		putAction(ActionNames.ACTION_MIXER_EQ_HIGH, c_eqHigh);
		
		ActionListener c_eqMid = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				
				int value = mi_eqMid_1.getData2();
				if( deckId == 2) {
					value = 128 - value;
				}
				
				int start = -24;
				int range = 30 - start;
				int eqValue = start + range * value / 128;

				if( receiver != null) {
					OutputControlCenter.getInstance().setMid( eqValue, deckId);
				}
				
			}
		};
		
		putAction(ActionNames.ACTION_MIXER_EQ_MID, c_eqMid);
		
		ActionListener c_eqLow = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				
				int value = mi_eqLow_1.getData2();
				if( deckId == 2) {
					value = 128 - value;
				}
				
				int start = -24;
				int range = 30 - start;
				int eqValue = start + range * value / 128;
				
				if( receiver != null) {
					OutputControlCenter.getInstance().setLow( eqValue, deckId);
				}
				
			}
		};
		
		putAction(ActionNames.ACTION_MIXER_EQ_LOW, c_eqLow);
		
	}
	
	/**
	 * Each kill button toggles its band through setOEQ and then sends the kill LEDs of both mixer
	 * channels, whichever deck pressed it.
	 */
	@Override
	protected void _threeButtons() {
		ActionListener c_eqHighKill = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				OutputControlCenter.getInstance().setOEQ( OutputControlCenter.HIGH, deckId);
				
				// A kill LED is lit while the channel's EQ button is not selected, the same rule
				// refreshEqAndFx uses.
				sendMidiOut( mo_killEQHigh1, !MixerContext.getInstance().getMixerChannel1().getEqHighButton().isSelected()); 
				sendMidiOut( mo_killEQHigh2, !MixerContext.getInstance().getMixerChannel2().getEqHighButton().isSelected());
			}
		};
		
		putAction(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, c_eqHighKill);
		
		ActionListener c_eqMidKill = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				OutputControlCenter.getInstance().setOEQ( OutputControlCenter.MID, deckId);
				
				sendMidiOut( mo_killEQMid1, !MixerContext.getInstance().getMixerChannel1().getEqMidButton().isSelected()); 
				sendMidiOut( mo_killEQMid2, !MixerContext.getInstance().getMixerChannel2().getEqMidButton().isSelected());
			}
		};
		
		putAction(ActionNames.ACTION_MIXER_EQ_MID_KILL, c_eqMidKill);
		
		ActionListener c_eqLowKill = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				OutputControlCenter.getInstance().setOEQ( OutputControlCenter.LOW, deckId);
				
				sendMidiOut( mo_killEQLow1, !MixerContext.getInstance().getMixerChannel1().getEqLowButton().isSelected()); 
				sendMidiOut( mo_killEQLow2, !MixerContext.getInstance().getMixerChannel2().getEqLowButton().isSelected());
			}
		};
		
		putAction(ActionNames.ACTION_MIXER_EQ_LOW_KILL, c_eqLowKill);
	}
	

	/**
	 * Hands the fader value to the loaded track's gain and mirrors the stored gain on the mixer's
	 * gain slider. Nothing happens when the deck has no track.
	 */
	@Override
	protected void _gain() {
		ActionListener c_gain = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				int value = mi_gain_1.getData2();
				// Deck 2's value is flipped to 128 minus data2, like the other faders.
				if( deckId == 2) {
					value = 128 - value;
				}
				
				AudioTrack track = AppContext.getInstance().getSoundPlayerPanel(deckId).getTrack();
				if( track == null) {
					return;
				}
				
				// The raw value is handed to the track. The slider is then set from the track's
				// stored gain, not from the value, so both show the same value. The slider is
				// skipped for an ExternalDeck.
				track.setGainValue(value);
				
				// update UI
				if( AppContext.getInstance().getDeck( deckId) instanceof ExternalDeck == false) {
					int gain = track.getGainValue();
					((JSlider)MixerContext.getInstance()	.getMixerChannel( deckId)
														.getGainFader())
														.setValue( gain);
				}
			}
		};
		
		putAction(ActionNames.ACTION_MIXER_GAIN, c_gain);
	}

	/**
	 * Sets the mixer channel's volume in proportion to the fader. Nothing is sent when there is no
	 * receiver.
	 */
	protected void _volumeFader(){
		ActionListener c_volumeFader = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int deckId = (int)e.getSource();
				int value = mi_volume_1.getData2();
				if( deckId == 2) {
					value = 128 - value;
				}
				
				// Multiplying before dividing keeps integer precision: value 64 gives half of
				// Channel.MAXIMUM, rounded down, and value 128 gives Channel.MAXIMUM.
				int volume = Channel.MAXIMUM * value / 128;

				if( receiver != null) {
					MixerContext.getInstance().getMixerChannel(deckId).getChannel().setValue(volume);
				}
				
			}
		};
		
		putAction(ActionNames.ACTION_MIXER_VOLUME, c_volumeFader); 
	}
	
	
	/**
	 * Sends the effect and EQ kill LEDs of one deck from its mixer channel's buttons. Ids other
	 * than 1 and 2 send nothing.
	 */
	final void refreshEqAndFx( int deckId) {
		// When the reset-effects preference is on, each of the six LEDs is sent as off, whatever
		// the buttons show.
		boolean b = MidiPreferences_Denon_DNSC2000.getInstance().isUseResetEffectsFunction();
		if( deckId == 1) {
			sendMidiOut( mo_p1_flanger_onoff, 		!b && MixerContext.getInstance().getMixerChannel1().getFlangerButton().isSelected());
			sendMidiOut( mo_p1_cutoff_onoff, 		!b && MixerContext.getInstance().getMixerChannel1().getCutoffButton().isSelected());
			sendMidiOut( mo_p1_resonance_onoff, 	!b && MixerContext.getInstance().getMixerChannel1().getResonanceButton().isSelected());
			// Kill LEDs use the inverted button state, so an unselected EQ button lights its kill
			// LED.
			sendMidiOut( mo_killEQHigh1, 			!b && !MixerContext.getInstance().getMixerChannel1().getEqHighButton().isSelected());
			sendMidiOut( mo_killEQMid1,				!b && !MixerContext.getInstance().getMixerChannel1().getEqMidButton().isSelected());
			sendMidiOut( mo_killEQLow1,				!b && !MixerContext.getInstance().getMixerChannel1().getEqLowButton().isSelected());
		}
		else if( deckId == 2) {
			sendMidiOut( mo_p2_flanger_onoff, 		!b && MixerContext.getInstance().getMixerChannel2().getFlangerButton().isSelected());
			sendMidiOut( mo_p2_cutoff_onoff, 		!b && MixerContext.getInstance().getMixerChannel2().getCutoffButton().isSelected());
			sendMidiOut( mo_p2_resonance_onoff, 	!b && MixerContext.getInstance().getMixerChannel2().getResonanceButton().isSelected());
			sendMidiOut( mo_killEQHigh2, 			!b && !MixerContext.getInstance().getMixerChannel2().getEqHighButton().isSelected());
			sendMidiOut( mo_killEQMid2,				!b && !MixerContext.getInstance().getMixerChannel2().getEqMidButton().isSelected());
			sendMidiOut( mo_killEQLow2,				!b && !MixerContext.getInstance().getMixerChannel2().getEqLowButton().isSelected());
		}
	}
	
	
	/**
	 * Sends the dimmed stroke of every dimmerMap entry with isDimmerLed set to true, so each goes
	 * out with its own data1 unchanged. The send order follows the HashMap and is not fixed.
	 */
	private void initDimmerLED() {
		dimmerMap.entrySet();
		for( MidiStroke key : (Set<MidiStroke>) dimmerMap.keySet()) {
			sendMidiOut( (MidiStroke)dimmerMap.get(key), false, true);
		}
	}
	
	/**
	 * Lights each of the four cue pads whose cue point in the track is greater than 0. A null
	 * track leaves the LEDs unchanged.
	 */
	final void refreshCueLED( int deckId, AudioTrack track) {
		if( track == null) return;
		
		for( int i = 0; i < 4; i++) {
			refreshCuePointLED( i, deckId, track.getCuePoint(i) > 0L);
		}
	}
	
	
	/**
	 * Sends one cue pad LED, chosen by slot 0..3 and deck 1 or 2; any other slot or deck sends
	 * nothing. An off state goes through dimmerMap, so an empty pad shows dimmed instead of dark.
	 */
	private void refreshCuePointLED( int nr, int deckId, boolean on) {
		switch (nr) {
		case 0: {
			if( deckId == 1) {
				sendMidiOut( mo_p1_cuePoint1, on);
			}
			else if( deckId == 2) {
				sendMidiOut( mo_p2_cuePoint1, on);
			}
		} break;
		case 1: {
			if( deckId == 1) {
				sendMidiOut( mo_p1_cuePoint2, on);
			}
			else if( deckId == 2) {
				sendMidiOut( mo_p2_cuePoint2, on);
			}
		} break;
		case 2: {
			if( deckId == 1) {
				sendMidiOut( mo_p1_cuePoint3, on);
			}
			else if( deckId == 2) {
				sendMidiOut( mo_p2_cuePoint3, on);
			}
		} break;
		case 3: {
			if( deckId == 1) {
				sendMidiOut( mo_p1_cuePoint4, on);
			}
			else if( deckId == 2) {
				sendMidiOut( mo_p2_cuePoint4, on);
			}
		} break;
		default: break;
		}
	}

	
	/**
	 * Switches every LED fully off, including the dimmable ones.
	 */
	@Override
	public void turnOffAllLED() {
		// turn off light
		sendMidiOut( mo_p1_play, false);
		sendMidiOut( mo_p2_play, false);
		sendMidiOut( mo_p1_pause, false);
		sendMidiOut( mo_p2_pause, false);
		sendMidiOut( mo_p1_cue, false);
		sendMidiOut( mo_p2_cue, false);
		sendMidiOut( mo_p1_sync, false);
		sendMidiOut( mo_p2_sync, false);
		sendMidiOut( mo_p1_key, false);
		sendMidiOut( mo_p2_key, false);
		
		// The three-argument form with isDimmerLed false skips the dimmerMap lookup, so loop,
		// sample and cue LEDs are switched off instead of dimmed.
		sendMidiOut( mo_p1_loop_beat, false, false);
		sendMidiOut( mo_p2_loop_beat, false, false);
		sendMidiOut( mo_p1_loop_in, false, false);
		sendMidiOut( mo_p1_loop_out, false, false);
		sendMidiOut( mo_p2_loop_in, false, false);
		sendMidiOut( mo_p2_loop_out, false, false);

		
		sendMidiOut( mo_p1_flanger_onoff, false);
		sendMidiOut( mo_p2_flanger_onoff, false);
		sendMidiOut( mo_p1_cutoff_onoff, false);
		sendMidiOut( mo_p2_cutoff_onoff, false);
		sendMidiOut( mo_p1_resonance_onoff, false);
		sendMidiOut( mo_p2_resonance_onoff, false);
		
		sendMidiOut( mo_killEQHigh1, false);
		sendMidiOut( mo_killEQMid1, false);
		sendMidiOut( mo_killEQLow1, false);
		sendMidiOut( mo_killEQHigh2, false);
		sendMidiOut( mo_killEQMid2, false);
		sendMidiOut( mo_killEQLow2, false);

		sendMidiOut( mo_samplePlayerButton_1, false, false);
		sendMidiOut( mo_samplePlayerButton_2, false, false);
		sendMidiOut( mo_samplePlayerButton_3, false, false);
		sendMidiOut( mo_samplePlayerButton_4, false, false);
		sendMidiOut( mo_samplePlayerButton_5, false, false);
		sendMidiOut( mo_samplePlayerButton_6, false, false);
		sendMidiOut( mo_samplePlayerButton_7, false, false);
		sendMidiOut( mo_samplePlayerButton_8, false, false);
		
		sendMidiOut( mo_p1_cuePoint1, false, false);
		sendMidiOut( mo_p1_cuePoint2, false, false);
		sendMidiOut( mo_p1_cuePoint3, false, false);
		sendMidiOut( mo_p1_cuePoint4, false, false);

		sendMidiOut( mo_p2_cuePoint1, false, false);
		sendMidiOut( mo_p2_cuePoint2, false, false);
		sendMidiOut( mo_p2_cuePoint3, false, false);
		sendMidiOut( mo_p2_cuePoint4, false, false);
		
		sendMidiOut( mo_p1_mon, false);
		sendMidiOut( mo_p2_mon, false);
		
		sendMidiOut( mo_autoDJ_1, false);
		sendMidiOut( mo_autoDJ_2, false);
		
		sendMidiOut( mo_p1_mute_2, false);
		sendMidiOut( mo_p2_mute_2, false);
		sendMidiOut( mo_p1_mute, false);
		sendMidiOut( mo_p2_mute, false);
	}
	
	
	/**
	 * Sends an LED state, turning an off request for an LED with a dimmer partner into its dimmed
	 * stroke. An on request and any stroke without a partner go to the three-argument form with
	 * isDimmerLed false.
	 */
	@Override
	public void sendMidiOut(MidiStroke midiStroke, boolean on) {
		// LEDs with a dimmer state are dimmed instead of switched off
		if( dimmerMap.containsKey( midiStroke)) {
			if( !on) {
				sendMidiOut( (MidiStroke)dimmerMap.get(midiStroke), on, true);
				return;
			}
		}
		
		sendMidiOut( midiStroke, on, false);
	}
	
	
	/**
	 * Sends a stroke to the receiver, or does nothing when there is no receiver, MIDI is closed or
	 * the stroke is null. An off request for a normal LED temporarily replaces data1 with 0x4b, or
	 * with 0x51 when data1 is 0x50, and a dimmer stroke is always sent unchanged.
	 */
	protected void sendMidiOut(MidiStroke midiStroke, boolean on, boolean isDimmerLed) {
		if( receiver != null && !MidiManager.isClosed() && midiStroke != null) {
			int data1;
			// store data1
			data1 = midiStroke.getData1();
 			
			if ( (!on) && (!isDimmerLed) ) {
				if( midiStroke.getData1() == 0x50) {
					midiStroke.setData1(0x51);
				}
				else {
					midiStroke.setData1(0x4b);
				}
			}
			// A failed send is logged and not rethrown, and data1 is set back afterwards in both
			// cases, so the shared stroke keeps its on value for the next send.
			try {
				receiver.send( midiStroke.getShortMessage(), getNextTimeStamp());
			} catch( Exception ex) {
				logger.log( Level.WARNING, "", ex);
			}
			// restore data1
			midiStroke.setData1(data1);
		}
	}
	

	/**
	 * Refreshes the cue pad LEDs of the deck that raised the event. Events with no playlist are
	 * ignored.
	 */
	@Override
	public void playerStateChanged(PlayerEvent evt) {
		SoundPlayerPanel sp;
		if( (sp=evt.playlist) == null) return;
		int deckId = sp.getPlayerId();
		switch( evt.eventType) {
		// Types 0 and 11 refresh the cue pad LEDs from the event's track; type 11 is the event
		// _deleteCuePoint dispatches after removing a cue point.
		case 0: 
		case 11: refreshCueLED( deckId, evt.sample); break;
		default: break;
		}
	}

	
	@Override
	public void playerStateChangedNew(Listener evt) {
	}

}
