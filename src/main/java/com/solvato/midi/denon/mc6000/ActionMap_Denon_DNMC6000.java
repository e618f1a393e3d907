/*
 * Connects a two-deck MIDI controller to the player, sampler, cue point, mixer and navigation
 * actions, and drives the controller's LEDs and level meters from application state. The
 * constructor registers the input actions, then initListeners builds the output strokes, the
 * dimmer map and a level-meter timer, then initDimmerLED sends every dimmed LED state. Per-deck
 * shift state is written by the shift action and read by the sampler, cue point, search and LED
 * code to pick alternate functions. Button LEDs are switched through the sendMidiOut overloads,
 * which send a dimmer stroke or rewrite data1 for the off state. Player events 0 and 11 refresh
 * the cue point LEDs.
 */
package com.solvato.midi.denon.mc6000;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.denon.Denon_MidiActions;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;
import javax.swing.Action;
import javax.swing.Timer;

import solvato.AbstractConsoleController;
import solvato.AbstractMidiKeymap;
import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.ActionNames;
import solvato.AppContext;
import solvato.ArchiveTree;
import solvato.AudioEngine;
import solvato.AudioTrack;
import solvato.AutoMixButton;
import solvato.CuePointSource;
import solvato.CueRegistry;
import solvato.FocusOrder;
import solvato.MainPanel;
import solvato.MidiAction;
import solvato.MixerPanelSwitcher;
import solvato.NextSongButton;
import solvato.PlayButton;
import solvato.Player;
import solvato.PlayerEvent;
import solvato.PlayerEventDispatcher;
import solvato.Listener;
import solvato.RecordButton;
import solvato.SamplePlayerPanel;
import solvato.SampleSlot;
import solvato.SoundPlayerPanel;
import solvato.TrackTable;
import solvato.UiContext;
import solvato.VolumeSlider;
import solvato.WidgetRegistry;

/**
 * Deck numbers passed to the actions and LED helpers are 1 and 2, except setLevel, which takes 0
 * and 1 for the same two decks.
 */
public class ActionMap_Denon_DNMC6000 extends AbstractConsoleController 
{

	/**
	 * Maps deck number 1 or 2 to a Boolean shift state. The shift action overwrites it on each
	 * shift stroke, and isShiftPressed unboxes it, so a deck must have an entry before any
	 * shift-dependent action runs for it.
	 */
	HashMap shiftPressed = new HashMap(2);
	HashMap samplerMode = new HashMap(2);

	/**
	 * Only consulted when an LED is switched off through the two-argument sendMidiOut, and once at
	 * startup by initDimmerLED; keys are the lit strokes assigned in initListeners.
	 */
	HashMap dimmerMap = new HashMap(); //maps LED strokes to their dimmed counterparts

	/**
	 * Each cue point's lit stroke uses an odd last argument from 17 to 23, and its dimmer
	 * counterpart below differs only by being one higher.
	 */
	private MidiStroke mo_p1_cuePoint1 = new MidiStroke(1, 0, 176, 74, 17);
	private MidiStroke mo_p1_cuePoint2 = new MidiStroke(1, 0, 176, 74, 19);
	private MidiStroke mo_p1_cuePoint3 = new MidiStroke(1, 0, 176, 74, 21);
	private MidiStroke mo_p1_cuePoint4 = new MidiStroke(1, 0, 176, 74, 23);
	private MidiStroke mo_p2_cuePoint1 = new MidiStroke(2, 2, 176, 74, 17);
	private MidiStroke mo_p2_cuePoint2 = new MidiStroke(2, 2, 176, 74, 19);
	private MidiStroke mo_p2_cuePoint3 = new MidiStroke(2, 2, 176, 74, 21);
	private MidiStroke mo_p2_cuePoint4 = new MidiStroke(2, 2, 176, 74, 23);
	private MidiStroke mo_p1_cuePoint1_dimmer = new MidiStroke(1, 0, 176, 74, 18);
	private MidiStroke mo_p1_cuePoint2_dimmer = new MidiStroke(1, 0, 176, 74, 20);
	private MidiStroke mo_p1_cuePoint3_dimmer = new MidiStroke(1, 0, 176, 74, 22);
	private MidiStroke mo_p1_cuePoint4_dimmer = new MidiStroke(1, 0, 176, 74, 24);
	private MidiStroke mo_p2_cuePoint1_dimmer = new MidiStroke(2, 2, 176, 74, 18);
	private MidiStroke mo_p2_cuePoint2_dimmer = new MidiStroke(2, 2, 176, 74, 20);
	private MidiStroke mo_p2_cuePoint3_dimmer = new MidiStroke(2, 2, 176, 74, 22);
	private MidiStroke mo_p2_cuePoint4_dimmer = new MidiStroke(2, 2, 176, 74, 24);
	/**
	 * Sampler dimmers 5 to 8 repeat the values of 1 to 4, and 13 to 16 repeat 9 to 12, because the
	 * shifted sampler bank is shown on the same four pads of each deck as the unshifted bank.
	 */
	private MidiStroke mo_samplePlayerButton_1_dimmer = new MidiStroke(1, 0, 176, 74, 26);
	private MidiStroke mo_samplePlayerButton_2_dimmer = new MidiStroke(1, 0, 176, 74, 28);
	private MidiStroke mo_samplePlayerButton_3_dimmer = new MidiStroke(1, 0, 176, 74, 31);
	private MidiStroke mo_samplePlayerButton_4_dimmer = new MidiStroke(1, 0, 176, 74, 33);
	private MidiStroke mo_samplePlayerButton_5_dimmer = new MidiStroke(1, 0, 176, 74, 26);
	private MidiStroke mo_samplePlayerButton_6_dimmer = new MidiStroke(1, 0, 176, 74, 28);
	private MidiStroke mo_samplePlayerButton_7_dimmer = new MidiStroke(1, 0, 176, 74, 31);
	private MidiStroke mo_samplePlayerButton_8_dimmer = new MidiStroke(1, 0, 176, 74, 33);
	private MidiStroke mo_samplePlayerButton_9_dimmer = new MidiStroke(2, 2, 176, 74, 26);
	private MidiStroke mo_samplePlayerButton_10_dimmer = new MidiStroke(2, 2, 176, 74, 28);
	private MidiStroke mo_samplePlayerButton_11_dimmer = new MidiStroke(2, 2, 176, 74, 31);
	private MidiStroke mo_samplePlayerButton_12_dimmer = new MidiStroke(2, 2, 176, 74, 33);
	private MidiStroke mo_samplePlayerButton_13_dimmer = new MidiStroke(2, 2, 176, 74, 26);
	private MidiStroke mo_samplePlayerButton_14_dimmer = new MidiStroke(2, 2, 176, 74, 28);
	private MidiStroke mo_samplePlayerButton_15_dimmer = new MidiStroke(2, 2, 176, 74, 31);
	private MidiStroke mo_samplePlayerButton_16_dimmer = new MidiStroke(2, 2, 176, 74, 33);
	private MidiStroke mo_p1_loop_beat_dimmer = new MidiStroke(1, 0, 176, 74, 83);
	private MidiStroke mo_p2_loop_beat_dimmer = new MidiStroke(2, 2, 176, 74, 83);
	private MidiStroke mo_p1_loop_in_dimmer = new MidiStroke(1, 0, 176, 74, 62);
	private MidiStroke mo_p1_loop_out_dimmer = new MidiStroke(1, 0, 176, 74, 42);
	private MidiStroke mo_p2_loop_in_dimmer = new MidiStroke(2, 2, 176, 74, 62);
	private MidiStroke mo_p2_loop_out_dimmer = new MidiStroke(2, 2, 176, 74, 42);
	/**
	 * The monitor dimmers use data1 80 like their lit strokes, so they are distinguished only by
	 * the last argument.
	 */
	private MidiStroke mo_p1_mon_dimmer = new MidiStroke(1, 0, 176, 80, 76);
	private MidiStroke mo_p2_mon_dimmer = new MidiStroke(2, 0, 176, 80, 82);

	/**
	 * Construction order matters: the actions must exist before initListeners runs, and
	 * initDimmerLED reads dimmerMap, which initListeners fills.
	 */
	public ActionMap_Denon_DNMC6000(Receiver receiver, int receiverPort) {
		super(receiver, receiverPort);

		// Threshold for treating a stroke as a press in the search, knob and focus actions; values
		// at or above 64 count as pressed.
		data2PressedValue = 64;

		rotaryMaxValue = 1200;
		rotaryMaxValue = 800;
		
		//jogwheel init
		jogwheelPitchingOffset = 0.0;
		jogwheelSensityFrameSearching = 14;

		jogwheelPitchingSpeedOffset = 8;
		calcJogwheelPitchingSpeedOffsetByTime = false;
		setJogwheelTouchable( true );

		// Registers the input actions first; the output strokes they later reference are only
		// assigned inside initListeners.
		createDefaultActions( );
		initListeners();

		initDimmerLED();

		initConsoleButtons();

		// Seeds both decks as unshifted so isShiftPressed can unbox a value before the first shift
		// stroke arrives.
		shiftPressed.put(1, false);
		shiftPressed.put(2, false);
		samplerMode.put(1, false);
		samplerMode.put(2, false);
		
		// Caches of the last data1 sent for each of the ten meter segments per deck; they start at
		// 0, which matches neither 80 nor 81, so the first setLevel call for a deck sends all ten
		// segments.
		level1Data1 = new int[10];
		level2Data1 = new int[10];
		for (int i = 0; i < 9; i++) {
			level1Data1[i] = 0;
			level2Data1[i]=0;
		}

		SystemPreferences.getInstance().addPreferencesChangeListener(new PreferenceChangeListener()
		{
			@Override
			public void preferenceChange(PreferenceChangeEvent evt) {
				//vinyl mode changes are not reflected on the device
				evt.getKey().equals( "sp.change_vinyl_mode");
			}
			
		});
	}

	/**
	 * Assigns the output strokes for the deck buttons, sampler pads and auto-mix controls, starts
	 * the level-meter timer, pairs lit strokes with their dimmer strokes, and mirrors the auto-mix
	 * and next-song buttons to their LEDs before handing over to the superclass.
	 */
	@Override
	protected void initListeners() {

		//
		//Active player
		//

		mo_p1_play = new MidiStroke(1, 0, 176, 74, 39 );
		mo_p2_play = new MidiStroke(2, 2, 176, 74, 39  );

		mo_p1_pause = new MidiStroke(1, 0, 176, 76, 39 );
		mo_p2_pause = new MidiStroke(2, 2, 176, 76, 39  );

		mo_p1_cue = new MidiStroke(1, 0, 176, 74, 38 );
		mo_p2_cue = new MidiStroke(2, 2, 176, 74, 38  );

		mo_p1_sync = new MidiStroke(1, 0, 176, 74, 9 );
		mo_p2_sync = new MidiStroke(2, 2, 176, 74, 9  );

		mo_p1_key = new MidiStroke(1, 0, 176, 74, 8 );
		mo_p2_key = new MidiStroke(2, 2, 176, 74, 8  );

		mo_p1_loop_beat = new MidiStroke(1, 0, 176, 74, 43 );
		mo_p2_loop_beat = new MidiStroke(2, 2, 176, 74, 43  );

		mo_p1_loop_in = new MidiStroke(1, 0, 176, 74, 36 );
		mo_p1_loop_out = new MidiStroke(1, 0, 176, 74, 64 );
		mo_p2_loop_in = new MidiStroke(2, 2, 176, 74, 36  );
		mo_p2_loop_out = new MidiStroke(2, 2, 176, 74, 64  );

		// The monitor strokes use data1 80, so when one is sent off without dimming, sendMidiOut
		// replaces 80 with 81 instead of using 75.
		mo_p1_mon = new MidiStroke(1, 0, 176, 80, 75 );
		mo_p2_mon = new MidiStroke(2, 0, 176, 80, 81 );

		mo_p1_flanger_onoff = new MidiStroke(1, 0, 176, 74, 92 );
		mo_p2_flanger_onoff = new MidiStroke(2, 0, 176, 74, 96  );

		mo_p1_cutoff_onoff = new MidiStroke(1, 0, 176, 74, 93 );
		mo_p2_cutoff_onoff = new MidiStroke(2, 0, 176, 74, 97  );

		mo_p1_resonance_onoff = new MidiStroke(1, 0, 176, 74, 94 );
		mo_p2_resonance_onoff = new MidiStroke(2, 0, 176, 74, 98  );

		//
		//Sampler
		//
		mo_samplePlayerButton_1 = new MidiStroke(1, 0, 176, 74,25 );
		mo_samplePlayerButton_2 = new MidiStroke(1, 0, 176, 74,27 );
		mo_samplePlayerButton_3 = new MidiStroke(1, 0, 176, 74,29 );
		mo_samplePlayerButton_4 = new MidiStroke(1, 0, 176, 74,32 );

		//shift
		mo_samplePlayerButton_5 = new MidiStroke(1, 0, 176, 74,25 );
		mo_samplePlayerButton_6 = new MidiStroke(1, 0, 176, 74,27 );
		mo_samplePlayerButton_7 = new MidiStroke(1, 0, 176, 74,29 );
		mo_samplePlayerButton_8 = new MidiStroke(1, 0, 176, 74,32 );



		mo_samplePlayerButton_9 = new MidiStroke(2, 2, 176, 74,25 );
		mo_samplePlayerButton_10 = new MidiStroke(2, 2, 176, 74,27 );
		mo_samplePlayerButton_11 = new MidiStroke(2, 2, 176, 74,29 );
		mo_samplePlayerButton_12 = new MidiStroke(2, 2, 176, 74,32 );

		//shift
		mo_samplePlayerButton_13 = new MidiStroke(2, 2, 176, 74,25 );
		mo_samplePlayerButton_14 = new MidiStroke(2, 2, 176, 74,27 );
		mo_samplePlayerButton_15 = new MidiStroke(2, 2, 176, 74,29 );
		mo_samplePlayerButton_16 = new MidiStroke(2, 2, 176, 74,32 );

		//
		//AutoDJ
		//

		mo_autoDJ = new MidiStroke( -1, 0, 176, 80, 99 );
		// A deck value of -1 marks these two strokes as belonging to no single deck.
		mo_next = new MidiStroke( -1, 0, 176, 80, 100 );

		// Both players are looked up once here and captured by the timer callback, so the meters
		// follow these two player objects for the life of the timer.
		final Player player1 = AppContext.getInstance().getFirstPlayerPanel().getPlayer();
		final Player player2 = AppContext.getInstance().getSecondPlayerPanel().getPlayer();
		// The null check makes sure a repeated call to initListeners restarts the existing timer
		// instead of creating a second one that would also send meter updates.
		if (levelTimer == null) {
			levelTimer = new Timer(100,
					new ActionListener() {
				// Starting at -1, which no computed level can equal, forces the first tick to send
				// both meters.
				int oldLevel1 = -1;
				int oldLevel2 = -1;

				@Override
				public void actionPerformed(ActionEvent e) {
					IntBuffer levels = player1.getLevels();
					IntBuffer levels2 = player2.getLevels();
					int playerLevel1 = 0;
					int playerLevel2 = 0;

					// The first value of each level buffer is shifted down by 1000 and scaled into
					// 0 to 10. Example: a raw value of 7562 gives 6562 * 10 / 13125 = 4, a raw
					// value of 14125 or more gives 10, and anything at or below 1000 leaves the
					// level at 0.
					int srcPl1 = levels.get(0) - 1000;
					int srcPl2 = levels2.get(0)  - 1000;

					if (srcPl1 > 0) {
						playerLevel1 = Math.min(10, Math.max(0, srcPl1 * 10 / 13125));
					}
					if (srcPl2 > 0) {
						playerLevel2 = Math.min(10, Math.max(0, srcPl2 * 10 / 13125));
					}

					// Skips setLevel when the whole level has not changed; setLevel then sends
					// only the segments that differ from its cache.
					if (playerLevel1 != oldLevel1) {
						setLevel(0, playerLevel1);
					}
					if (playerLevel2 != oldLevel2) {
						setLevel(1, playerLevel2);
					}
					oldLevel1 = playerLevel1;
					oldLevel2 = playerLevel2;
				}
			});
		}
		levelTimer.start();

		// Every key put here is later dimmed instead of switched off by the two-argument
		// sendMidiOut, and initDimmerLED sends each paired value once at startup.
		dimmerMap.put(mo_p1_loop_in, mo_p1_loop_in_dimmer);
		dimmerMap.put(mo_p1_loop_out, mo_p1_loop_out_dimmer);
		dimmerMap.put(mo_p1_loop_beat, mo_p1_loop_beat_dimmer);
		dimmerMap.put(mo_p1_cuePoint1, mo_p1_cuePoint1_dimmer);
		dimmerMap.put(mo_p1_cuePoint2, mo_p1_cuePoint2_dimmer);
		dimmerMap.put(mo_p1_cuePoint3, mo_p1_cuePoint3_dimmer);
		dimmerMap.put(mo_p1_cuePoint4, mo_p1_cuePoint4_dimmer);
		dimmerMap.put(mo_samplePlayerButton_1, mo_samplePlayerButton_1_dimmer);
		dimmerMap.put(mo_samplePlayerButton_2, mo_samplePlayerButton_2_dimmer);
		dimmerMap.put(mo_samplePlayerButton_3, mo_samplePlayerButton_3_dimmer);
		dimmerMap.put(mo_samplePlayerButton_4, mo_samplePlayerButton_4_dimmer);
		dimmerMap.put(mo_samplePlayerButton_5, mo_samplePlayerButton_5_dimmer);
		dimmerMap.put(mo_samplePlayerButton_6, mo_samplePlayerButton_6_dimmer);
		dimmerMap.put(mo_samplePlayerButton_7, mo_samplePlayerButton_7_dimmer);
		dimmerMap.put(mo_samplePlayerButton_8, mo_samplePlayerButton_8_dimmer);		

		dimmerMap.put(mo_p2_loop_in, mo_p2_loop_in_dimmer);
		dimmerMap.put(mo_p2_loop_out, mo_p2_loop_out_dimmer);
		dimmerMap.put(mo_p2_loop_beat, mo_p2_loop_beat_dimmer);
		dimmerMap.put(mo_p2_cuePoint1, mo_p2_cuePoint1_dimmer);
		dimmerMap.put(mo_p2_cuePoint2, mo_p2_cuePoint2_dimmer);
		dimmerMap.put(mo_p2_cuePoint3, mo_p2_cuePoint3_dimmer);
		dimmerMap.put(mo_p2_cuePoint4, mo_p2_cuePoint4_dimmer);
		dimmerMap.put(mo_samplePlayerButton_9, mo_samplePlayerButton_9_dimmer);
		dimmerMap.put(mo_samplePlayerButton_10, mo_samplePlayerButton_10_dimmer);
		dimmerMap.put(mo_samplePlayerButton_11, mo_samplePlayerButton_11_dimmer);
		dimmerMap.put(mo_samplePlayerButton_12, mo_samplePlayerButton_12_dimmer);
		dimmerMap.put(mo_samplePlayerButton_13, mo_samplePlayerButton_13_dimmer);
		dimmerMap.put(mo_samplePlayerButton_14, mo_samplePlayerButton_14_dimmer);
		dimmerMap.put(mo_samplePlayerButton_15, mo_samplePlayerButton_15_dimmer);
		dimmerMap.put(mo_samplePlayerButton_16, mo_samplePlayerButton_16_dimmer);		

		dimmerMap.put(mo_p1_mon, mo_p1_mon_dimmer);
		dimmerMap.put(mo_p2_mon, mo_p2_mon_dimmer);

		// Each selection change of the auto-mix and next-song buttons is echoed to the controller,
		// so the LEDs follow the on-screen buttons whether they were changed by mouse or by MIDI.
		final AutoMixButton autoDjButton = UiContext.getInstance().getMainFrame().getAutoDjPanel().getAutoDjButton();
		autoDjButton.addItemListener(
				new ItemListener() {
					public void itemStateChanged(ItemEvent e) {
						sendMidiOut(mo_autoDJ, autoDjButton.isSelected());
					}
				});
		final NextSongButton nextButton = UiContext.getInstance().getMainFrame().getAutoDjPanel().getNextSongButton();
		nextButton.addItemListener(
				new ItemListener() {
					public void itemStateChanged(ItemEvent e) {
						sendMidiOut(mo_next, nextButton.isSelected());
					}
				});


		// Called last, after this class has assigned its own output strokes.
		super.initListeners();
	}

	private Timer levelTimer;


	/**
	 * Runs the superclass registrations first, then registers this controller's pitch, shift, cue
	 * point, sampler, master volume, recording, knob and loop handlers.
	 */
	@Override
	protected void createDefaultActions() {
		super.createDefaultActions();

		_pitch();
		_shiftOnOff();
		_cuePoint();
		_sampler();
		_master();
		startStopRecording();
		_knob();
		_loadLoopRange();
	}

	/**
	 * Maps the four sampler pads of each deck to application sampler actions. Deck 1 pads trigger
	 * slots 1 to 4, or 5 to 8 while shift is held on deck 1; deck 2 pads trigger slots 9 to 12, or
	 * 13 to 16 with shift on deck 2. Each handler looks up the target Swing action by its binding
	 * key and invokes it with a null event, so that action must be registered in ActionManager
	 * before a pad is used.
	 */
	@Override
	public void _sampler() {
		//Maps to sampler slots 1-8

		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				// Shift selects the slot four higher; for example, this pad plays slot 5 instead
				// of slot 1 while deck 1 shift is down.
				if (isShiftPressed(subID)) {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_ON.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_ON.actionKey);
					action.actionPerformed(null);
				}
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				if (isShiftPressed(subID)) {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionKey);
					action.actionPerformed(null);
				} else {
				Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey);
				action.actionPerformed(null);
				}
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				if (isShiftPressed(subID)) {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_ON.actionKey);
					action.actionPerformed(null);
				} else {
				Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey);
				action.actionPerformed(null);
				}
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				if (isShiftPressed(subID)) {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionKey);
					action.actionPerformed(null);
				} else {
				Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionKey);
				action.actionPerformed(null);
				}
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				if (isShiftPressed(subID)) {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_ON.actionKey);
					action.actionPerformed(null);
				} else {
				Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey);
				action.actionPerformed(null);
				}
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				if (isShiftPressed(subID)) {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionKey);
					action.actionPerformed(null);
				} else {
				Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionKey);
				action.actionPerformed(null);
				}
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				if (isShiftPressed(subID)) {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_ON.actionKey);
					action.actionPerformed(null);
				} else {
				Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey);
				action.actionPerformed(null);
				}
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				if (isShiftPressed(subID)) {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionKey);
					action.actionPerformed(null);
				} else {
				Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey);
				action.actionPerformed(null);
				}
			}
		});

		//Maps to sampler slots 9-16
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				// Deck 2 follows the same pattern with its own shift state, redirecting slots 9 to
				// 12 to 13 to 16.
				if (isShiftPressed(subID)) {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT13_ON.actionKey);
					action.actionPerformed(null);
				} else {
				Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_ON.actionKey);
				action.actionPerformed(null);
				}
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				if (isShiftPressed(subID)) {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionKey);
					action.actionPerformed(null);
				} else {
				Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionKey);
				action.actionPerformed(null);
				}
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				if (isShiftPressed(subID)) {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT14_ON.actionKey);
					action.actionPerformed(null);
				} else {
				Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_ON.actionKey);
				action.actionPerformed(null);
				}
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				if (isShiftPressed(subID)) {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionKey);
					action.actionPerformed(null);
				} else {
				Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionKey);
				action.actionPerformed(null);
				}
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				if (isShiftPressed(subID)) {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT15_ON.actionKey);
					action.actionPerformed(null);
				} else {
				Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_ON.actionKey);
				action.actionPerformed(null);
				}
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT11_OFF, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				if (isShiftPressed(subID)) {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionKey);
					action.actionPerformed(null);
				} else {
				Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionKey);
				action.actionPerformed(null);
				}
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				if (isShiftPressed(subID)) {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT16_ON.actionKey);
					action.actionPerformed(null);
				} else {
				Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_ON.actionKey);
				action.actionPerformed(null);
				}
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT12_OFF, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				if (isShiftPressed(subID)) {
					Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionKey);
					action.actionPerformed(null);
				} else {
				Action action = ActionManager.getInstance().getActions().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionKey);
				action.actionPerformed(null);
				}
			}
		});

		putAction(ActionNames.ACTION_SAMPLEPLAYER_VOLUME, new MidiAction() {
	        public void actionPerformed( MidiStroke stroke, int playerIndex ) {
	        	WidgetRegistry registry = WidgetRegistry.getInstance();
	        	SamplePlayerPanel midiSampleVolume = registry.mixerWidget;
	        	// The fader value is scaled from the MIDI range into the panel's range. Example:
	        	// data2 64 with a panel maximum of 100 and a data2MaxValue of 127 gives 6400 / 127
	        	// = 50.
	        	int midiSampleVolumeValue = stroke.getData2();
	        	
	        	//Normalize vertical fader value
	        	int currentMidiValue = midiSampleVolumeValue * midiSampleVolume.getMaximum() / data2MaxValue;
	            
	        	midiSampleVolume.setValue(currentMidiValue, false);
	        }
		});
	}

	/**
	 * Map pitch adjustment
	 */
	@Override
	protected void _pitch() {
		// The pitch value is built from both data bytes: data2 is the coarse part and data1 the
		// fine part. A stroke with data1 0 and data2 at the centre value resets pitch; a stroke
		// with data1 above 127 is ignored.
		putAction(ActionNames.ACTION_SP_PITCH_FADER, new MidiAction() {
			public void actionPerformed( MidiStroke stroke, int playerIndex ) {

				if( stroke.getData1() == 0 && stroke.getData2() == data2CenterValue ) {
					getSoundPlayerPanel( playerIndex ).getPitchControl().resetPitch();
				} else if( stroke.getData1() <= 127 ) {
					// Example: data2 64 and data1 64 give 64 * 127 + 64 = 8192, scaled by 10000 /
					// 16129 to 5079. The largest possible input, 16256, scales above 10000 and is
					// clamped to 10000.
					double dVal = stroke.getData2() * 127 + stroke.getData1();

					double range = 10000;
					dVal = Math.max(0, dVal * range / (127 * 127));
					dVal = Math.abs(Math.min(range, dVal));
					getSoundPlayerPanel( playerIndex ).getPitchControl().setPitch(
							(int)dVal );
				} 
			}
		});
	}

	/**
	 * Registers the four cue point buttons. Without shift, a press jumps to the stored cue point
	 * or stores the current position; with shift, the cue point is deleted.
	 */
	protected void _cuePoint() {

		MidiAction cueAction;

		/**
		 * Cue point 1: delete with shift, otherwise load or save
		 */
		cueAction = new MidiAction() {
			public void actionPerformed( MidiStroke stroke, int subID ) {
				// While shift is held the delete runs for every stroke of the button, press or
				// release, since data2 is not checked on this branch.
				if( isShiftPressed( subID ) ) {
					_deleteCuePoint( subID, 0 );
				} else if( stroke.getData2() >= data2CenterValue  ) {
					_loadOrSaveCuePoint( subID, 0 );
				}
			}
		};

		// Put straight into the action map under the controller-specific cue point keys.
		am.put( Denon_MidiActions.ACTION_SP_CUEPOINT_1, cueAction );

		/**
		 * Cue point 2: delete with shift, otherwise load or save
		 */
		cueAction = new MidiAction() {
			public void actionPerformed( MidiStroke stroke, int subID ) {
				if( isShiftPressed( subID ) ) {
					_deleteCuePoint( subID, 1 );
				} else if( stroke.getData2() >= data2CenterValue ) {
					_loadOrSaveCuePoint( subID, 1 );
				}
			}
		};

		am.put( Denon_MidiActions.ACTION_SP_CUEPOINT_2, cueAction );

		/**
		 * Cue point 3: delete with shift, otherwise load or save
		 */
		cueAction = new MidiAction() {
			public void actionPerformed( MidiStroke stroke, int subID ) {
				if( isShiftPressed( subID ) ) {
					_deleteCuePoint( subID, 2 );
				} else if( stroke.getData2() >= data2CenterValue ) {
					_loadOrSaveCuePoint( subID, 2 );
				}
			}
		};

		am.put( Denon_MidiActions.ACTION_SP_CUEPOINT_3, cueAction );

		/**
		 * Cue point 4: delete with shift, otherwise load or save
		 */
		cueAction = new MidiAction() {
			public void actionPerformed( MidiStroke stroke, int subID ) {
				if( isShiftPressed( subID ) ) {
					_deleteCuePoint( subID, 3 );
				} else if( stroke.getData2() >= data2CenterValue ) {
					_loadOrSaveCuePoint( subID, 3 );
				}
			}
		};

		am.put( Denon_MidiActions.ACTION_SP_CUEPOINT_4, cueAction );
	}

	/**
	 * Unboxes the stored state, so it throws a NullPointerException for a deck with no entry;
	 * decks 1 and 2 are seeded by the constructor.
	 */
	final boolean isShiftPressed(int playerIndex) {
		return ((Boolean) this.shiftPressed.get(playerIndex)).booleanValue();
	}

	/**
	 * Stores shift for the deck that sent the stroke, pressed when data2 is at or above the centre
	 * value.
	 */
	@Override
	protected void _shiftOnOff() {
		putAction( Denon_MidiActions.ACTION_SP_SHIFT, new MidiAction() {
			public void actionPerformed( MidiStroke stroke, int subID ) {

				boolean realshift = stroke.getData2() >= data2CenterValue;
				shiftPressed.put(subID, realshift);
				// Redraws that deck's pads so they show the bank the new shift state selects:
				// slots 5 to 8 or 13 to 16 while shifted.
				refreshSamplerLED(subID);
			}
		});
	}


	/**
	 * Does nothing if the deck has no track loaded.
	 */
	final void _deleteCuePoint( int playerIndex, int cueIndex ) {

		SoundPlayerPanel sp = getSoundPlayerPanel( playerIndex ); 
		CuePointSource f = sp.getTrack();
		if( f == null ) {
			return;
		}

		// The player's own cue position is cleared with -1 before the registry is updated, so it
		// no longer points at the deleted cue point.
		sp.getPlayer().setCuePosition( -1L );

		// Only when the registry reports a change is event type 11 dispatched, which
		// playerStateChanged turns into a cue LED refresh for that deck.
		if( CueRegistry.getInstance().setCuePoint( f, cueIndex, -1L ) )		{
			PlayerEventDispatcher.getInstance().dispatch(
					new PlayerEvent( sp, 11, f ) );
		}
	}


	/**
	 * Stores the current position into an empty cue slot, or jumps to a stored one; a missing
	 * track or a missing cue point map leaves everything unchanged.
	 */
	final void _loadOrSaveCuePoint( int playerIndex, int cueIndex ) {

		SoundPlayerPanel sp = getSoundPlayerPanel( playerIndex ); 
		CuePointSource f = sp.getTrack();
		if( f == null ) {
			return;
		}
		HashMap cuePoints = CueRegistry.getInstance().getCuePoints( f );
		if( cuePoints == null ) {
			return;
		}

		// A cue point counts as empty when the map has no entry for the index or holds a value of
		// 0 or less, such as the -1 written by _deleteCuePoint.
		if( cuePoints.get( cueIndex ) == null || ((Long)cuePoints.get( cueIndex )).longValue() <= 0 ) {
			// cue point not defined so save current position
			getSoundPlayerPanel( playerIndex ).saveCuePoint( cueIndex );
		} else {
			// go to cue point and start playback if the player is not playing
			sp.jumpToCuePoint( cueIndex );
			// Clicking the play button, rather than starting the player directly, keeps the button
			// state in step with playback.
			if( !sp.isPlaying() ) {
				sp.getPlayButton().doClick( 0 );
			}
		}
	}

	/**
	 * Sets the master volume from the raw data2 value, so the mixer receives a number in the MIDI
	 * data range of 0 to 127 without scaling.
	 */
	public void _master() {

		MidiAction action;

		action = new MidiAction(){
			public void actionPerformed( MidiStroke stroke, int playerIndex ) {
				int volume = stroke.getData2();
				AudioEngine.getInstance().getMixer().getMaster().setVolume( volume );
			}
		};
		am.put( ActionNames.ACTION_MIXER_MASTER_VOLUME, action );
	}

	/**
	 * Fast forward while a button is held. Array indices are the deck number minus one, so the
	 * deck must be 1 or 2. A playing, unpaused deck uses the search timer; any other deck, or a
	 * playing deck without a search timer, uses the frame search timer.
	 */
	@Override
	protected void _searchForward() {
		putAction( ActionNames.ACTION_SP_SEARCH_FORWARD, new MidiAction() {
			public void actionPerformed( MidiStroke stroke, int playerIndex ) {

				int data2 = stroke.getData2();

				//with shift pressed this button turns vinyl mode off
				if( isShiftPressed( playerIndex ) ) {
					// With shift, only a press switches vinyl mode off; the release stroke is
					// swallowed by the return and starts no search.
					if( data2 >= data2PressedValue ) {
						SystemPreferences.getInstance().setVinylMode( false );
					}
					return;
				}


				final SoundPlayerPanel sp = getSoundPlayerPanel( playerIndex );
				if( sp.isPlaying() && !sp.getPlayer().isPaused()
						&& searchForwardTimer[playerIndex - 1] != null ) {

					// The timer runs from the press stroke until the release stroke, and the
					// isRunning checks keep repeated strokes from restarting or double-stopping
					// it.
					if( data2 >= data2PressedValue ) {
						if( !searchForwardTimer[playerIndex - 1].isRunning() ) {
							searchForwardTimer[playerIndex - 1].start();
						}
					} else {
						if( searchForwardTimer[playerIndex - 1].isRunning() ) {
							searchForwardTimer[playerIndex - 1].stop();
						}
					}
				} else if( frameSearchForwardTimer[playerIndex - 1] != null ) {
					if( data2 >= data2PressedValue ) {
						if( !frameSearchForwardTimer[playerIndex - 1]
						                             .isRunning() ) {
							frameSearchForwardTimer[playerIndex - 1]
							                        .start();
						}
					} else {
						if( frameSearchForwardTimer[playerIndex - 1]
						                            .isRunning() ) {
							frameSearchForwardTimer[playerIndex - 1]
							                        .stop();
						}
					}
				}
			}
		});
	}

	/**
	 * Mirrors _searchForward with the backward timers; with shift, a press switches vinyl mode on
	 * instead.
	 */
	@Override
	protected void _searchBackward() {
		putAction( ActionNames.ACTION_SP_SEARCH_BACKWARD, new MidiAction() {
			public void actionPerformed( MidiStroke stroke, int playerIndex ) {

				int data2 = stroke.getData2();

				//with shift pressed this button turns vinyl mode on
				if( isShiftPressed( playerIndex ) ) {
					if( data2 >= data2PressedValue ) {
						SystemPreferences.getInstance().setVinylMode( true );
					}

					return;
				}
				final SoundPlayerPanel sp = getSoundPlayerPanel( playerIndex );
				if( sp.isPlaying() && !sp.getPlayer().isPaused()
						&& searchBackwardTimer[playerIndex - 1] != null ) {

					if( data2 >= data2PressedValue ) {
						if( !searchBackwardTimer[playerIndex - 1].isRunning() ) {
							searchBackwardTimer[playerIndex - 1].start();
						}
					} else {
						if( searchBackwardTimer[playerIndex - 1].isRunning() ) {
							searchBackwardTimer[playerIndex - 1].stop();
						}
					}
				} else if( frameSearchBackwardTimer[playerIndex - 1] != null ) {
					if( data2 >= data2PressedValue ) {
						if( !frameSearchBackwardTimer[playerIndex - 1]
						                              .isRunning() )
						{
							frameSearchBackwardTimer[playerIndex - 1]
							                         .start();
						}
					} else {
						if( frameSearchBackwardTimer[playerIndex - 1]
						                             .isRunning() )
						{
							frameSearchBackwardTimer[playerIndex - 1]
							                         .stop();
						}
					}
				}
			}
		});
	}

	/**
	 * Picks what a jog wheel turn does from vinyl mode, touch state and playback state, then
	 * passes the signed offset from getValueFromMidiStrokeForJogwheel to the chosen handler.
	 */
	@Override
	protected void _jogwheel() {
		putAction( ActionNames.ACTION_SP_JOGWHEEL, new MidiAction() {
			public void actionPerformed( MidiStroke stroke, int playerIndex ) {

				int value = getValueFromMidiStrokeForJogwheel( stroke );

				final SoundPlayerPanel sp = getSoundPlayerPanel( playerIndex );
				PlayButton pb = null;
				if( sp != null ) {
					pb = sp.getPlayButton();
				}

				// In vinyl mode an untouched wheel pitches only when a play button exists and its
				// state is neither 2 nor 0; in every other vinyl-mode case the wheel scratches.
				if( SystemPreferences.getInstance().isVinylMode() ) {
					if( !jogwheelPressed.get( playerIndex )
							&& pb != null && pb.getState() != 2
							&& pb.getState() != 0 )
					{
						jogwheelForPitching( playerIndex, value );
					} else {
						jogwheelForScratching( playerIndex, value );
					}
				} else if( sp != null && !(sp.isPlaying() && !sp.getPlayer().isPaused()) ) {
					// Outside vinyl mode a stopped or paused deck steps through frames, while a
					// playing deck, or a missing panel, pitches.
					jogwheelForFrameSearching( playerIndex, value );
				} else {
					jogwheelForPitching( playerIndex, value );
				}

				jogwheelLastDirection = currentJogwheelDirection;
			}
		});
	}

	/**
	 * Returns the wheel's signed offset from 64. Example: data2 66 gives 2, data2 60 gives -4, and
	 * 64 gives 0.
	 */
	final int getValueFromMidiStrokeForJogwheel( MidiStroke stroke ) {
		// offset from the resting value 64
		int data2 = stroke.getData2();

		if( data2 != 64 ) {
			data2 = data2 - 64;
		} else {
			data2 = 0;
		}

		return data2;
	}


	/**
	 * When the mixer panel switcher is active, the stroke drives its previous button; otherwise a
	 * press is forwarded to the change-focus action with data2 rewritten to 0, so that action sees
	 * the backward direction.
	 */
	@Override
	protected void _setFocusPrevious() {
		putAction( ActionNames.ACTION_FOCUS_PREVIOUS, new MidiAction() {
			public void actionPerformed( MidiStroke stroke, int playerIndex ) {

				MixerPanelSwitcher switcher = null;
				if( (switcher = MixerPanelSwitcher.getInstance()) != null
						&& switcher.isActive()
						)
				{
					switcher.getPreviousButton().doClick( stroke.getData2() >= 64 );
				} else if( stroke.getData2() >= data2PressedValue ) {
					// The incoming stroke object itself is changed, so any caller still holding it
					// sees data2 set to 0 after this returns.
					stroke.setMidiValues( stroke.getShortMessage()
							.getChannel(), stroke.getComand(), stroke
							.getData1(), 0 );

					MidiAction action = (MidiAction)getActionMap().get(
							ActionNames.ACTION_CHANGE_FOCUS );
					if( action != null ) {
						action.actionPerformed( stroke, playerIndex );
					}
				}
			}
		});
	}

	/**
	 * Same as _setFocusPrevious, except the forwarded stroke carries data2MaxValue to select the
	 * forward direction.
	 */
	@Override
	protected void _setFocusNext() {
		putAction( ActionNames.ACTION_FOCUS_NEXT, new MidiAction() {
			public void actionPerformed( MidiStroke stroke, int playerIndex ) {

				MixerPanelSwitcher switcher = null;
				if( (switcher = MixerPanelSwitcher.getInstance()) != null
						&& switcher.isActive()
						)
				{
					switcher.getNextButton().doClick( stroke.getData2() >= 64 );
				} else if( stroke.getData2() >= data2PressedValue ) {
					stroke.setMidiValues(
							stroke.getShortMessage().getChannel(),
							stroke.getComand(), stroke.getData1(),
							data2MaxValue );

					MidiAction action = (MidiAction)getActionMap().get(
							ActionNames.ACTION_CHANGE_FOCUS );
					if( action != null ) {
						action.actionPerformed( stroke, playerIndex );
					}
				}
			}
		});
	}

	/**
	 * Both row actions must be registered in am; a missing one makes the cast yield null and the
	 * call throw a NullPointerException.
	 */
	@Override
	protected void _changeRowInFocusedComponent() {
		//values below the center select the next row, others the previous row
		putAction( ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT,
				new MidiAction() {
			public void actionPerformed( MidiStroke stroke, int playerIndex ) {

				if( stroke.getData2() < data2CenterValue ) {
					// Data2 is overwritten with the maximum before forwarding, so the row actions
					// always receive a full-value stroke whatever the encoder sent.
					stroke.setData2( data2MaxValue );
					( (MidiAction)am
							.get(ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT ))
							.actionPerformed( stroke, playerIndex );
				} else {
					stroke.setData2( data2MaxValue );
					( (MidiAction)am
							.get(ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT ))
							.actionPerformed( stroke, playerIndex );
				}
			}
		});
	}

	/**
	 * Toggles recording when the stroke's data2 is below the centre value, which, for a button
	 * whose press is at or above the centre, is the release.
	 */
	private void startStopRecording() {
		putAction(Denon_MidiActions.ACTION_MASTER_START_STOP_RECORDING, new MidiAction()  {

			@Override
			public void actionPerformed(MidiStroke stroke, int subID) {
				// The recorder view is shown before its button is clicked, so the recording state
				// is visible when it changes.
				if (stroke.getData2() < data2CenterValue) {
					MainPanel.getInstance().showRecorder();
					RecordButton recordButton = AudioEngine.getInstance().getRecorder().getRecordButton();
					recordButton.doClick();				}
			}
		});
	}

	@Override
	protected void _moveSelectedFileInPlaylist() {
		putAction( ActionNames.ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST,
				new MidiAction() {
			public void actionPerformed( MidiStroke stroke, int playerIndex ) {
				// The lock is held while data2 is below 64 and released by any stroke at 64 or
				// above.
				moveFileLocked = stroke.getData2() < 64;
			}
		});
	}

	/**
	 * On a press, previews the selected track when a track table has focus, or opens or closes the
	 * selected group when an archive tree has focus; other focused components are ignored.
	 */
	protected void _knob() {
		putAction(Denon_MidiActions.ACTION_KNOB, new MidiAction() {
			public void actionPerformed( MidiStroke stroke, int playerIndex ) {

				if( stroke.getData2() >= data2PressedValue ) {

					Component component = FocusOrder.getInstance().getCurrentComponent();

					if( component != null && ( component instanceof TrackTable ) ) {
						TrackTable tree = (TrackTable)component;

						// The preview action is looked up by name in the table's own action map
						// and skipped if the table does not provide it.
						Action action = tree.getActionMap().get( "previewTrack" );

						if( action != null ) {
							action.actionPerformed( null );
						}
						return;
					} else if( component instanceof ArchiveTree ) {

						openOrCloseSelectedFileArchiveGroup();
					}
				}
			}
		});
	}

	
	
	/**
	 * Sends the selection state of four sampler slots to the pads of one deck: slots 0 to 3 or 4
	 * to 7 for deck 1, slots 8 to 11 or 12 to 15 for deck 2, depending on that deck's shift state.
	 * The sampler must expose at least 16 slots; other deck numbers send nothing.
	 */
	final void refreshSamplerLED(int playerIndex) {
		WidgetRegistry registry = WidgetRegistry.getInstance();
    	SampleSlot[] midiSamplerPanel = registry.mixerWidget.getSamplePlayer().getSlots();
			if (playerIndex == 1) {
				if (isShiftPressed(playerIndex)) {
					// The shifted strokes hold the same values as the unshifted ones, so the same
					// physical pads switch to showing the other bank.
					sendMidiOut(mo_samplePlayerButton_5, midiSamplerPanel[4].isSelected());
					sendMidiOut(mo_samplePlayerButton_6, midiSamplerPanel[5].isSelected());
					sendMidiOut(mo_samplePlayerButton_7, midiSamplerPanel[6].isSelected());
					sendMidiOut(mo_samplePlayerButton_8, midiSamplerPanel[7].isSelected());
				} else {
				sendMidiOut(mo_samplePlayerButton_1, midiSamplerPanel[0].isSelected());
				sendMidiOut(mo_samplePlayerButton_2, midiSamplerPanel[1].isSelected());
				sendMidiOut(mo_samplePlayerButton_3, midiSamplerPanel[2].isSelected());
				sendMidiOut(mo_samplePlayerButton_4, midiSamplerPanel[3].isSelected());
				}
			} else if (playerIndex == 2) {
				if (isShiftPressed(playerIndex)) {
					sendMidiOut(mo_samplePlayerButton_13, midiSamplerPanel[12].isSelected());
					sendMidiOut(mo_samplePlayerButton_14, midiSamplerPanel[13].isSelected());
					sendMidiOut(mo_samplePlayerButton_15, midiSamplerPanel[14].isSelected());
					sendMidiOut(mo_samplePlayerButton_16, midiSamplerPanel[15].isSelected());
				} else {
				sendMidiOut(mo_samplePlayerButton_9, midiSamplerPanel[8].isSelected());
				sendMidiOut(mo_samplePlayerButton_10, midiSamplerPanel[9].isSelected());
				sendMidiOut(mo_samplePlayerButton_11, midiSamplerPanel[10].isSelected());
				sendMidiOut(mo_samplePlayerButton_12, midiSamplerPanel[11].isSelected());
				}
			}

	}

	/**
	 * Lights each of the four cue point LEDs of a deck whose cue point is above 0 and switches the
	 * others off, which the two-argument sendMidiOut turns into a dimmed state. A null track sends
	 * nothing.
	 */
	private void refreshCueLED(int playerIndex, AudioTrack sample) {

		if (sample == null) {
			return;
		}

		for (int i = 0; i < 4; ++i) {
			refreshCuePointLED(i, playerIndex, sample.getCuePoint(i) > 0  );
		}
	}

	/**
	 * Sends one cue LED for deck 1 or 2; cue indexes outside 0 to 3 and other deck numbers are
	 * ignored.
	 */
	private void refreshCuePointLED(int cueIndex, int subID, boolean valueStroke) {
		boolean valueStrokeR = valueStroke;

		// refresh LED
		switch (cueIndex) {
		case 0 :
			if (subID == 1) {
				sendMidiOut(mo_p1_cuePoint1, valueStrokeR);
			} else if (subID == 2) {
			sendMidiOut(mo_p2_cuePoint1, valueStrokeR);
			}
			break;
		case 1 :
			if (subID == 1) {
				sendMidiOut(mo_p1_cuePoint2, valueStrokeR);
			} else if (subID == 2) {
			sendMidiOut(mo_p2_cuePoint2, valueStrokeR);
			}
			break;
		case 2 :
			if (subID == 1) {
				sendMidiOut(mo_p1_cuePoint3, valueStrokeR);
			} else if (subID == 2) {
				sendMidiOut(mo_p2_cuePoint3, valueStrokeR);
			}
			break;
		case 3 :
			if (subID == 1) {
				sendMidiOut(mo_p1_cuePoint4, valueStrokeR);
			} else if (subID == 2) {
				sendMidiOut(mo_p2_cuePoint4, valueStrokeR);
			}
			break;
		default :
			break;
		}
	}
	
	private int level1Data1[];
	private int level2Data1[];

	/**
	 * Draws a ten-segment meter for deck 0 or 1: segment i is sent with data1 80 when i + 1 is at
	 * most the level and 81 otherwise, on data2 23 + i for deck 0 and 39 + i for deck 1. Example:
	 * level 4 lights segments 0 to 3 and clears 4 to 9. One stroke object is reused for every
	 * segment sent.
	 */
	final void setLevel(int playerIndex, int level) {
		MidiStroke strokeCurr = new MidiStroke();
		for (int i = 0; i < 10; ++i) {
			int levelData1 = 81;
			if (((i + 1) <= level) && (level > 0)) {
				levelData1 = 80;
			}
			// only send segments whose state changed
			if (playerIndex == 0) {
				// The cache holds the last data1 sent per segment, so only segments whose state
				// changed are sent, keeping MIDI traffic low on the 100 ms timer.
				if (level1Data1 != null && levelData1 != level1Data1[i]) {
					strokeCurr.setMidiValues(0, AbstractMidiKeymap.MIDI_CC, levelData1, 23 + i);
					sendMidiOut(strokeCurr);
					level1Data1[i] = levelData1;
				}
			} else if (playerIndex == 1) {
			if (level2Data1 != null && levelData1 != level2Data1[i]) {
				strokeCurr.setMidiValues(0, AbstractMidiKeymap.MIDI_CC, levelData1, 39 + i);
				sendMidiOut(strokeCurr);
				level2Data1[i] = levelData1;
			}
		}
		}
	}
	
	
	/**
	 * Sends every dimmer stroke in dimmerMap with dimmerFlag true, so each goes out with its own
	 * data1 unchanged and all paired LEDs start in the dimmed state; dimmerMap must already be
	 * filled by initListeners.
	 */
	private void initDimmerLED() {
		//first get all the Midi Streams from dimmerMap
		dimmerMap.entrySet();
		Set<MidiStroke> dimmerKeySet = dimmerMap.keySet();
			
		//iterate all the MidiStreams
		for( MidiStroke stroke : dimmerKeySet ) {
			//send Streams via sendMidiOut but with dimmerFlag = true
			sendMidiOut((MidiStroke) dimmerMap.get(stroke), false, true);
		}
	}
	
	/**
	 * Switches every known LED fully off. Strokes sent with the three-argument form bypass the
	 * dimmer map and get the hard-off data1, while those sent with two arguments may be dimmed by
	 * the override below.
	 */
	@Override
	public void turnOffAllLED() {
		sendMidiOut(mo_p1_play, false);
		sendMidiOut(mo_p2_play, false);

		sendMidiOut(mo_p1_pause, false);
		sendMidiOut(mo_p2_pause, false);

		sendMidiOut(mo_p1_cue, false);
		sendMidiOut(mo_p2_cue, false);

		sendMidiOut(mo_p1_sync, false);
		sendMidiOut(mo_p2_sync, false);

		sendMidiOut(mo_p1_key, false);
		sendMidiOut(mo_p2_key, false);

		sendMidiOut(mo_p1_loop_beat, false, false);
		sendMidiOut(mo_p2_loop_beat, false, false);

		sendMidiOut(mo_p1_loop_in, false, false);
		sendMidiOut(mo_p1_loop_out, false,  false);
		sendMidiOut(mo_p2_loop_in, false,  false );
		sendMidiOut(mo_p2_loop_out, false,  false );

		sendMidiOut(mo_p1_flanger_onoff, false);
		sendMidiOut(mo_p2_flanger_onoff, false);
		sendMidiOut(mo_p1_cutoff_onoff, false);
		sendMidiOut(mo_p2_cutoff_onoff, false);
		sendMidiOut(mo_p1_resonance_onoff, false);
		sendMidiOut(mo_p2_resonance_onoff, false);

		// The kill-EQ strokes are not assigned in this class and go through the same two-argument
		// path as the other buttons.
		sendMidiOut(mo_killEQHigh1, false);
		sendMidiOut(mo_killEQMid1, false);
		sendMidiOut(mo_killEQLow1, false);
		sendMidiOut(mo_killEQHigh2, false);
		sendMidiOut(mo_killEQMid2, false);
		sendMidiOut(mo_killEQLow2, false);


		sendMidiOut(mo_samplePlayerButton_1, false, false);
		sendMidiOut(mo_samplePlayerButton_2, false, false);
		sendMidiOut(mo_samplePlayerButton_3, false, false);
		sendMidiOut(mo_samplePlayerButton_4, false, false);
		sendMidiOut(mo_samplePlayerButton_5, false, false);
		sendMidiOut(mo_samplePlayerButton_6, false, false);
		sendMidiOut(mo_samplePlayerButton_7, false, false);
		sendMidiOut(mo_samplePlayerButton_8, false, false);

		sendMidiOut(mo_p1_cuePoint1, false, false);
		sendMidiOut(mo_p1_cuePoint2, false, false);
		sendMidiOut(mo_p1_cuePoint3, false, false);
		sendMidiOut(mo_p1_cuePoint4, false, false);

		sendMidiOut(mo_p2_cuePoint1, false, false);
		sendMidiOut(mo_p2_cuePoint2, false, false);
		sendMidiOut(mo_p2_cuePoint3, false, false);
		sendMidiOut(mo_p2_cuePoint4, false, false);

		// The monitor strokes hold data1 80, so these are sent with 81.
		sendMidiOut(mo_p1_mon, false, false);
		sendMidiOut(mo_p2_mon, false, false);

		// Going through setLevel means only segments not already off in the cache are sent.
		setLevel(0, 0);
		setLevel(1, 0);}


	/**
	 * Chooses between dimming and plain switching. Switching off a stroke that has a dimmer
	 * counterpart sends the counterpart with dimmerFlag true, so its data1 is not rewritten; every
	 * other call, including every switch-on, sends the stroke itself with dimmerFlag false.
	 */
	@Override
	public void sendMidiOut( MidiStroke stroke, boolean value) {
		//LEDs with a dimmer counterpart are dimmed instead of switched off
		if (dimmerMap.containsKey(stroke) && value == false) {
			sendMidiOut((MidiStroke) dimmerMap.get(stroke), value, true);
		} else {
		sendMidiOut( stroke, value, false);
		}
	}

	/**
	 * Sends one LED stroke to the receiver. Nothing is sent when there is no receiver or no
	 * stroke.
	 */
	protected void sendMidiOut( MidiStroke stroke, boolean value, boolean dimmerFlag) {

		if( receiver == null || stroke == null ) {
			return;
		}

		int oldValue = stroke.getData1();
		boolean valueManipulated = false;

		// An off state without dimming rewrites data1 on the shared stroke: 80 becomes 81, any
		// other value becomes 75. Example: the play stroke with data1 74 goes out with 75.
		if( !value && !dimmerFlag ) {
			if( stroke.getData1() == 80 ) {
				stroke.setData1( 81 );
				valueManipulated = true;
			} else {
				//other LEDs are switched off with data1 75
				stroke.setData1( 75 );
				valueManipulated = true;
			}
		}

		// Send failures are logged as warnings instead of being thrown, so one failed LED update
		// does not stop the callers' loops.
		try {
			receiver.send( stroke.getShortMessage(), this
					.getNextTimeStamp() );
		} catch( Exception e ) {
			logger.log( Level.WARNING, "", e );
		}

		// The original data1 is restored after sending, because the same stroke object is used
		// again later to switch the LED on.
		if( valueManipulated ) {
			stroke.setData1( oldValue );
		}
	}

	/**
	 * Refreshes the four cue LEDs of the deck behind a player event. Event type 0 and type 11,
	 * which _deleteCuePoint dispatches, both take that path; other types and events with no panel
	 * change nothing.
	 */
	@Override
	public void playerStateChanged( PlayerEvent e ) {
		SoundPlayerPanel sp = e.playlist;

		if( sp == null ) {
			return;
		}
		int playerIndex = sp.getPlayerIndex();
		switch(e.eventType) {
		case 0:
			refreshCueLED(playerIndex, e.sample);
			break;
		case 11:
			refreshCueLED(playerIndex, e.sample);
			return;
		default:
			break;
		}

	}

	@Override
	public void playerStateChangedNew( Listener state ) {
	}
}
