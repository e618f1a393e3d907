/*
 * Registers the MIDI actions for a two-deck console on top of the generic console controller:
 * jogwheel handling chosen by console mode and jogwheel mode, pitch fader, master volume, effects
 * sent to both players, loop buttons routed to the focused player, and focus switching. The
 * constructor sets jogwheel tuning fields and assigns the outgoing strokes in initListeners before
 * the superclass version runs. It then sets up the buttons, subscribes to preference changes and
 * pushes the LED state. Wrapper actions look up base actions in the action map by name when they
 * fire and call them with a fixed player id. The touch callbacks and the jogwheel action share the
 * per-player jogwheelPressed and jogwheelDraggingMap entries.
 */
package com.solvato.midi.vestax.vci100;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;

import solvato.AbstractConsoleController;
import solvato.ActionNames;
import solvato.AudioEngine;
import solvato.LoopActivateButton;
import solvato.LoopRangeSize;
import solvato.Listener;
import solvato.MidiAction;
import solvato.PlayButton;
import solvato.PlayerEvent;
import solvato.PlayerListener;
import solvato.SoundPlayerPanel;

public class ActionMap_VestaxVCI_100 extends AbstractConsoleController implements
		PlayerListener {

	protected MidiPreferences_VestaxConsole prefs;
	/**
	 * These LED strokes use status byte 0xB0, the MIDI control-change status, and are shared by
	 * every instance because they are static.
	 */
	public final static MidiStroke mo_p1_led_fx = new MidiStroke(0, 0xB0, 0x0F);
	public final static MidiStroke mo_p2_led_fx = new MidiStroke(0, 0xB0, 0x10);
	public final static MidiStroke mo_p1_led_cue = new MidiStroke(0, 0xB0, 0x0E);
	public final static MidiStroke mo_p2_led_cue = new MidiStroke(0, 0xB0, 0x11);
	public final static MidiStroke mo_p1_led_loop = new MidiStroke(0, 0xB0, 0x0D);
	public final static MidiStroke mo_p2_led_loop = new MidiStroke(0, 0xB0, 0x12);

	/**
	 * Instance fields rather than constants because initListeners assigns them. The loop-4 action
	 * sends them with the loop button's state.
	 */
	MidiStroke mo_p1_loop_4;
	MidiStroke mo_p2_loop_4;

	public ActionMap_VestaxVCI_100(Receiver receiver, int console_id) {
		super(receiver, console_id);

		/*
		 * This sets the center value (no movement) of the
		 * Jogwheel/Rotary-Controls This should be a value between 0-127
		 */
		data2CenterValue = 64;

		/* defines the maximum value the rotary can return */
		rotaryMaxValue = 400.0;
		// rotaryMaxValue is assigned twice in this constructor, so the value in effect afterwards
		// is the later 300.0, not 400.0.
		normDuration = 1500;
		/* defines the maximum value the rotary can return */
		rotaryMaxValue = 300.0;
		/* defines the sensitivity of the jogwheel for scratching */
		setScratchSensitivityValue(1);

		setJogwheelTouchable(true);
		/*
		 * Defines the midi in and out messages of this console.
		 */

		initListeners();
		// Runs after initListeners, so the stroke fields are assigned before the buttons are set
		// up and before initLED sends any of them.
		initConsoleButtons();

		// Registering here routes vinyl-mode preference changes to preferenceChange, which needs
		// the mo_p1_isVinyl and mo_p2_isVinyl strokes that are already assigned at this point.
		MidiPreferences_VestaxConsole.getInstance()
				.addPreferencesChangeListener(this);

		// Initialize LEDs
		initLED();
	}
	
	private void initLED() {
		refreshVinylLED();
		refreshEffectsLED();
	}
	
	/**
	 * For each effect on/off button that exists, sends its outgoing stroke. A button that is still
	 * null is skipped, so no message goes out for it.
	 */
	private void refreshEffectsLED() {
		if (b_flangerOnOff1 != null) {
			sendMidiOut(mo_p1_flanger_onoff);
		}
		if (b_flangerOnOff2 != null) {
			sendMidiOut(mo_p2_flanger_onoff);
		}
		if (b_cutoffOnOff1 != null) {
			sendMidiOut(mo_p1_cutoff_onoff);
		}
		if (b_cutoffOnOff2 != null) {
			sendMidiOut(mo_p2_cutoff_onoff);
		}
		if (b_resonanceOnOff1 != null) {
			sendMidiOut(mo_p1_resonance_onoff);
		}
		if (b_resonanceOnOff2 != null) {
			sendMidiOut(mo_p2_resonance_onoff);
		}
	}
	
	/**
	 * super runs first, so the actions registered below come after the defaults and replace any
	 * registered under the same name, such as the pitch fader and master volume.
	 */
	@Override
	protected void createDefaultActions() {
		super.createDefaultActions();

		actionPitchFader();
		effects_both_Player();
		switchFocusedPlayer();
		loop();

		_pause();
		_master();

	}

	/*****************************************
	 * The jogwheel scratches, pitches or searches depending on the console
	 * mode, the jogwheel mode and the state of the player.
	 * *****************************************
	 */
	@Override
	protected void _jogwheel() {
		// Every stroke first updates the jogwheel direction and finally copies it into
		// jogwheelLastDirection. For console mode 0 the jogwheel scratches, pitches or
		// frame-searches. Mode 2 goes to the playlist handler and mode 1 to jogwheelForFAMode. Any
		// other mode only updates the direction.
		put(Vestax_MidiActions.ACTION_SP_JOGWHEEL_VESTAX, new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player_id) {
				// the current direction of the jogwheel is save to the
				// currentJogwheelDirection property
				calcJogwheelDirection(midiStroke.getData2());

				/***
				 * Depending on the console mode, the jogwheel reacts different.
				 */
				if (ActionMap_VestaxVCI_100.consoleMode == 0) {
					// The panel may be null. btnPlay then stays null, and the branches below treat
					// that as "not playing".
					SoundPlayerPanel panel = getSoundPlayerPanel(player_id);

					PlayButton btnPlay = null;
					if (panel != null)
						btnPlay = panel.getPlayButton();

					// Each stroke resets this player's jogwheel mode from its data1. Data1 16 or
					// 17 selects mode 2, and anything else selects mode 0. This overrides the mode
					// set in preferenceChange.
					if (midiStroke.getData1() == 16
							|| midiStroke.getData1() == 17) {
						AbstractConsoleController.setJogwheelMode(
								2,
								player_id);
					} else {
						AbstractConsoleController.setJogwheelMode(
								0,
								player_id);
					}

					// In mode 2 with a touchable jogwheel, the wheel scratches when it is held,
					// when there is no play button, or when the button state is 2 or 0. Otherwise
					// it pitches. For example, a playing deck (state neither 0 nor 2) turned
					// without touching pitches.
					if (AbstractConsoleController.getJogwheelMode(player_id) == 2) {

						if (AbstractConsoleController.isJogwheelTouchable()) {
							if (jogwheelPressed.get(player_id)
									|| btnPlay == null
									|| btnPlay.getState() == 2
									|| btnPlay.getState() == 0) {
								jogwheelForScratching(midiStroke, player_id);
							} else {
								jogwheelForPitching(player_id, midiStroke);
							}
						} else {
							// The mode is read back here, so this branch takes whatever
							// getJogwheelMode returns for the player.
							int mode = AbstractConsoleController.getJogwheelMode(player_id);
							if (mode == 1) {
								jogwheelForSearching(player_id, midiStroke);
							} else if (mode == 2) {
								jogwheelForScratching(midiStroke, player_id);
							} else if (mode == 0) {
								// In mode 0, a play button in a state other than 2 or 0 leads to
								// pitching. A missing button, or state 2 or 0, leads to frame
								// searching.
								if (btnPlay != null
										&& btnPlay.getState() != 2
										&& btnPlay.getState() != 0) {
									jogwheelForPitching(player_id, midiStroke);
								} else {
									jogwheelForFrameSearching(player_id,
											midiStroke);
								}
							}
						}
					} else {

						// if the player is currently playing pitch the track
						// using the jogwheel, otherwise search through the file
						if (panel == null
								|| panel.isPlaying()
								&& !panel.getSoundPlayer().isPaused()
								&& !(AbstractConsoleController
										.isJogwheelTouchable() && jogwheelPressed
										.get(player_id))) {

							// The condition groups as panel == null OR (playing AND not paused AND
							// NOT (touchable AND held)). A missing panel therefore pitches. A
							// playing deck whose touchable wheel is held frame-searches instead.
							jogwheelForPitching(player_id, midiStroke);
						} else {

							jogwheelForFrameSearching(player_id, midiStroke);
						}

					}
				} else if (ActionMap_VestaxVCI_100.consoleMode == 2) {
					jogwheelForPlaylistMode(player_id, midiStroke);
				} else if (ActionMap_VestaxVCI_100.consoleMode == 1) {
					jogwheelForFAMode(player_id, midiStroke);
				}
				// save the last direction for later use
				jogwheelLastDirection = currentJogwheelDirection;
			}
		});

	}

	// Master Volume =================================
	public void _master() {
		// Data2 is passed unchanged to the master fader's setFromMidi. No pressed-value check
		// applies, because this is a continuous control.
		actionMap.put(ActionNames.ACTION_MIXER_MASTER_VOLUME, new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player_id) {
				AudioEngine.getInstance().getMixer().getMasterFader()
						.setFromMidi(midiStroke.getData2());
			}
		});
	}

	// /////////////////////////////////////////////
	// Touch detection for the jogweel
	// /////////////////////////////////////////////
	/******************************************************************************
	 * The two methods below are called when a touch-sensitive jogwheel is
	 * being touched or detouched.
	 *****************************************************************************/
	@Override
	public void jogwheelDetouched(int player_id) {
		// Only a wheel that was being dragged is wound down: in mode 2 scratching stops and the
		// player's lastTime entry is set to -1. The pressed flag is cleared in every case.
		if (jogwheelDraggingMap.get(player_id)) {
			if (getJogwheelMode(player_id) == 2) {

				SoundPlayerPanel panel = getSoundPlayerPanel(player_id);
				panel.stopScratching();

				lastTime.put(player_id, (long) -1);
			}
			jogwheelDraggingMap.put(player_id, false);
		}
		jogwheelPressed.put(player_id, false);
	}

	@Override
	public void jogwheelTouched(int player_id) {
		// The dragging flag guards the setup. Repeated touch events while the wheel is already
		// held do not restart scratching or reset the offset counter and the stored vinyl
		// position.
		if (!jogwheelDraggingMap.get(player_id)) {
			if (getJogwheelMode(player_id) == 2) {
				SoundPlayerPanel panel = getSoundPlayerPanel(player_id);
				panel.startScratching();
				offsetcounterMap.put(player_id, 0);
				long value = panel.getSoundPlayer().getPositionMs();

				vinylpositionMS.put(player_id, value);
			}
			jogwheelDraggingMap.put(player_id, true);
		}
		jogwheelPressed.put(player_id, true);
	}

	// ---------------------------------------
	// LOOP-Actions
	// ---------------------------------------

	private void loop() {

		// Each loop wrapper ignores its player_id and targets the focused player. Focus 1 goes to
		// player 1, and any other value goes to player 2. It acts only when data2 is at least
		// data2PressedValue, so releases do nothing. For example, with focus 2, a stroke with
		// data2 127 runs the base loop-in action for player 2. A missing base action is skipped.
		put(Vestax_MidiActions.ACTION_SP_SET_LOOP_IN_VESTAX, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke midiStroke,
					int player_id) {
				int focPlayer = MidiPreferences_VestaxConsole.getInstance()
						.getFocusedPlayer();
				int value = midiStroke.getData2();
				MidiAction loop_in = (MidiAction) getActionMap().get(
						ActionNames.ACTION_SP_SET_LOOP_IN);

				if (value >= data2PressedValue && loop_in != null) {
					/* only on, if button pressed */
					if (focPlayer == 1)
						loop_in.actionPerformed(midiStroke, 1);
					else
						loop_in.actionPerformed(midiStroke, 2);
				}

			}

		});
		// Same focus routing and press check as loop-in, forwarding to the base loop-out action.
		put(Vestax_MidiActions.ACTION_SP_SET_LOOP_OUT_VESTAX, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke midiStroke,
					int player_id) {
				int focPlayer = MidiPreferences_VestaxConsole.getInstance()
						.getFocusedPlayer();
				int value = midiStroke.getData2();

				MidiAction loop_out = (MidiAction) getActionMap().get(
						ActionNames.ACTION_SP_SET_LOOP_OUT);
				if (value >= data2PressedValue && loop_out != null) {
					/* only on, if button pressed */
					if (focPlayer == 1)
						loop_out.actionPerformed(midiStroke, 1);
					else
						loop_out.actionPerformed(midiStroke, 2);
				}

			}

		});

		// Forwards a press to the base loop-activate action for the focused player.
		put(Vestax_MidiActions.ACTION_SP_SET_LOOP_ACTIVATE_VESTAX,
				new MidiAction() {

					@Override
					public void actionPerformed(MidiStroke midiStroke,
							int player_id) {
						int focPlayer = MidiPreferences_VestaxConsole
								.getInstance().getFocusedPlayer();
						int value = midiStroke.getData2();
						MidiAction loop_active = (MidiAction) getActionMap().get(
								ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
						if (value >= data2PressedValue && loop_active != null) {
							/* only on, if button pressed */
							if (focPlayer == 1)
								loop_active.actionPerformed(midiStroke, 1);
							else
								loop_active.actionPerformed(midiStroke, 2);

						}

					}

				});

		// Forwards a press to the base range-increase action for the focused player.
		put(Vestax_MidiActions.ACTION_SP_SET_LOOP_RANGE_INCREASE_VESTAX,
				new MidiAction() {

					@Override
					public void actionPerformed(MidiStroke midiStroke,
							int player_id) {
						int focPlayer = MidiPreferences_VestaxConsole
								.getInstance().getFocusedPlayer();
						int value = midiStroke.getData2();
						MidiAction loop_range_inc = (MidiAction) getActionMap().get(
								ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
						if (value >= data2PressedValue && loop_range_inc != null) {
							/* only on, if button pressed */
							if (focPlayer == 1)
								loop_range_inc.actionPerformed(midiStroke, 1);
							else
								loop_range_inc.actionPerformed(midiStroke, 2);

						}

					}

				});

		// Forwards a press to the base range-decrease action for the focused player.
		put(Vestax_MidiActions.ACTION_SP_SET_LOOP_RANGE_DECREASE_VESTAX,
				new MidiAction() {

					@Override
					public void actionPerformed(MidiStroke midiStroke,
							int player_id) {
						int focPlayer = MidiPreferences_VestaxConsole
								.getInstance().getFocusedPlayer();
						int value = midiStroke.getData2();
						MidiAction loop_range_dec = (MidiAction) getActionMap().get(
								ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
						if (value >= data2PressedValue && loop_range_dec != null) {
							/* only on, if button pressed */
							if (focPlayer == 1)
								loop_range_dec.actionPerformed(midiStroke, 1);
							else
								loop_range_dec.actionPerformed(midiStroke, 2);
						}

					}

				});

		// Combines setting the range to 4 with loop activation for the focused player.
		put(Vestax_MidiActions.ACTION_SP_SET_LOOP_RANGE_4_AND_LOOP,
				new MidiAction() {

					@Override
					public void actionPerformed(MidiStroke midiStroke,
							int player_id) {
						int focPlayer = MidiPreferences_VestaxConsole
								.getInstance().getFocusedPlayer();
						int value = midiStroke.getData2();
						MidiAction loop_active = (MidiAction) getActionMap().get(
								ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
						// The range is set on the focused player's panel on both press and release,
						// and activation goes to the focused player as well.
						LoopActivateButton loop_button = getSoundPlayerPanel(focPlayer == 1 ? 1 : 2).getLoopActivateButton();
						loop_button.setLoopRange(LoopRangeSize.LOOP_RANGE_4);
						if (value >= data2PressedValue && loop_active != null) {
							/* only on, if button pressed */
							if (focPlayer == 1) {
								// Sends the negation of the button's selected state as read before
								// the activation action runs.
								sendMidiOut(mo_p1_loop_4,
										!loop_button.isSelected());
								loop_active.actionPerformed(midiStroke, 1);

							} else {
								sendMidiOut(mo_p2_loop_4,
										!loop_button.isSelected());
								loop_active.actionPerformed(midiStroke, 2);

							}
						}

					}

				});
	}

	/** Switch the Player of the Focus **/
	private void switchFocusedPlayer() {
		// Data1 107 focuses player 1 and 108 focuses player 2. Any other data1 leaves the focus
		// unchanged. Data2 is not checked, so a press and a release both set the same focus.
		put(Vestax_MidiActions.ACTION_SWITCH_FOCUSED_PLAYER, new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player_id) {
				if (midiStroke.getData1() == 107) {
					MidiPreferences_VestaxConsole.getInstance()
							.setFocusedPlayer(1);
				}
				if (midiStroke.getData1() == 108) {
					MidiPreferences_VestaxConsole.getInstance()
							.setFocusedPlayer(2);
				}
			}
		});
	}

	/**
	 * Each wrapper forwards the same stroke to the base effect action for player 1 and then player
	 * 2. The base action must already be in the action map, because the lookup result is used
	 * without a null check.
	 */
	private void effects_both_Player() {
		put(Vestax_MidiActions.ACTION_MIXER_EFFECTS_RESONANCE_PLAYER1_2,
				new MidiAction() {
					@Override
					public void actionPerformed(MidiStroke midiStroke,
							int player_id) {
						MidiAction resonance_effect = (MidiAction) getActionMap().get(
								ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);
						resonance_effect.actionPerformed(midiStroke, 1);
						resonance_effect.actionPerformed(midiStroke, 2);
					}
				});

		put(Vestax_MidiActions.ACTION_MIXER_EFFECTS_CUTOFF_PLAYER1_2,
				new MidiAction() {
					@Override
					public void actionPerformed(MidiStroke midiStroke,
							int player_id) {
						MidiAction cutoff_effect = (MidiAction) getActionMap().get(
								ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
						cutoff_effect.actionPerformed(midiStroke, 1);
						cutoff_effect.actionPerformed(midiStroke, 2);
					}
				});

		put(Vestax_MidiActions.ACTION_MIXER_EFFECTS_FLANGER_PLAYER1_2,
				new MidiAction() {
					@Override
					public void actionPerformed(MidiStroke midiStroke,
							int player_id) {
						MidiAction flanger_effect = (MidiAction) getActionMap().get(
								ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
						flanger_effect.actionPerformed(midiStroke, 1);
						flanger_effect.actionPerformed(midiStroke, 2);
					}
				});

		put(Vestax_MidiActions.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF_PLAYER1_2,
				new MidiAction() {
					@Override
					public void actionPerformed(MidiStroke midiStroke,
							int player_id) {
						MidiAction resonance_effect_onff = (MidiAction) getActionMap().get(
								ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
						resonance_effect_onff.actionPerformed(midiStroke, 1);
						resonance_effect_onff.actionPerformed(midiStroke, 2);
					}
				});

		put(Vestax_MidiActions.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF_PLAYER1_2,
				new MidiAction() {
					@Override
					public void actionPerformed(MidiStroke midiStroke,
							int player_id) {
						MidiAction cutoff_effect_onff = (MidiAction) getActionMap().get(
								ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
						cutoff_effect_onff.actionPerformed(midiStroke, 1);
						cutoff_effect_onff.actionPerformed(midiStroke, 2);
					}
				});

		put(Vestax_MidiActions.ACTION_MIXER_EFFECTS_FLANGER_ONOFF_PLAYER1_2,
				new MidiAction() {
					@Override
					public void actionPerformed(MidiStroke midiStroke,
							int player_id) {
						MidiAction flanger_effect_onff = (MidiAction) getActionMap().get(
								ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
						flanger_effect_onff.actionPerformed(midiStroke, 1);
						flanger_effect_onff.actionPerformed(midiStroke, 2);
					}
				});
	}
	
	/*********************************************************************
	 * This detects, if someone moves the pitch fader of this console.
	 *********************************************************************/

	@Override
	protected void actionPitchFader() {
		// The fader value is inverted before use: data2 0 becomes 127, 64 becomes 63, and 127
		// becomes 0.
		put(ActionNames.ACTION_SP_PITCH_FADER, new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiStroke, final int player_id) {
				final int valueSpeed = 127 - midiStroke.getData2();
				int floatSpeed = midiStroke.getData2();
				int data1 = midiStroke.getData1();
				int data2 = midiStroke.getData2();

				// Whether or not the key slider is active, the same pitch update is posted.
				if (MidiPreferences_VestaxConsole.getInstance()
						.isKeySliderActive()) {
			
				// The slider is a Swing component, so the update is posted to the event dispatch
				// thread. player_id and valueSpeed are final so the anonymous Runnable can capture
				// them.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						getSoundPlayerPanel(player_id).getPitchSlider()
								.setPitchFromMidi(valueSpeed);
					}
				});
			}
			else{
				SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							getSoundPlayerPanel(player_id).getPitchSlider()
									.setPitchFromMidi(valueSpeed);
						}
					});
				
				
			}
			}
			
		});

	}
	
	/**
	 * Strokes use status byte 0x90, the MIDI note-on status, with the note number as the last
	 * argument. The superclass version is called only after all of them are assigned, so anything
	 * it does with these fields sees this console's notes.
	 */
	@Override
	protected void initListeners() {
		/***
		 * You can change the default midi messages to this console here
		 */

		mo_p1_play = new MidiStroke(0, 0x90, 50);
		mo_p2_play = new MidiStroke(0, 0x90, 54);

		mo_p1_cue = new MidiStroke(0, 0x90, 52);
		mo_p2_cue = new MidiStroke(0, 0x90, 56);

		mo_p1_pause = new MidiStroke(0, 0x90, 13);
		mo_p2_pause = new MidiStroke(0, 0x90, 37);

		mo_p1_encue = new MidiStroke(0, 0x90, 53);
		mo_p2_encue = new MidiStroke(0, 0x90, 57);

		mo_p1_sync = new MidiStroke(0, 0x90, 70);
		mo_p2_sync = new MidiStroke(0, 0x90, 71);

		mo_p1_mon = new MidiStroke(0, 0x90, 72);
		mo_p2_mon = new MidiStroke(0, 0x90, 73);

		// Notes 107 and 108 are the same data1 values that the focus-switch action checks.
		mo_p1_isVinyl = new MidiStroke(0, 0x90, 107);
		mo_p2_isVinyl = new MidiStroke(0, 0x90, 108);

		mo_p1_key = new MidiStroke(0, 0x90, 68);
		mo_p2_key = new MidiStroke(0, 0x90, 69);

		mo_p1_loop_in = new MidiStroke(0, 0x90, 98);
		mo_p1_loop_out = new MidiStroke(0, 0x90, 99);
		mo_p1_loop_beat = new MidiStroke(0, 0x90, 100);
		// Player 2's loop in, out and beat strokes use the same notes 98, 99 and 100 as player
		// 1's.
		mo_p2_loop_in = new MidiStroke(0, 0x90, 98);
		mo_p2_loop_out = new MidiStroke(0, 0x90, 99);
		mo_p2_loop_beat = new MidiStroke(0, 0x90, 100);
		// Notes 66 and 67 are sent by the loop-4 action to reflect the loop button state.
		mo_p1_loop_4 = new MidiStroke(0, 0x90, 66);
		mo_p2_loop_4 = new MidiStroke(0, 0x90, 67);

		mo_p1_flanger_onoff = new MidiStroke(0, 0x90, 83);
		mo_p2_flanger_onoff = new MidiStroke(0, 0x90, 84);
		mo_p1_cutoff_onoff = new MidiStroke(0, 0x90, 86);
		mo_p2_cutoff_onoff = new MidiStroke(0, 0x90, 87);
		mo_p1_resonance_onoff = new MidiStroke(0, 0x90, 89);
		mo_p2_resonance_onoff = new MidiStroke(0, 0x90, 90);

		// The file and folder strokes use the control-change status 0xB0 rather than note-on.
		mo_files = new MidiStroke(0, 0xB0, 22);
		mo_folders = new MidiStroke(0, 0xB0, 18);

		super.initListeners();
	}

	/**
	 * Player Listening
	 **/

	@Override
	public void playerStateChanged(PlayerEvent e) {

	}

	/**
	 * Player events are not used by this controller, so both callbacks are empty.
	 */
	@Override
	public void playerStateChangedNew(Listener listener) {

	}

	/**
	 * Only the "sp.change_vinyl_mode" key is handled. Vinyl mode sets jogwheel mode 2 for both
	 * players, and otherwise mode 0. The vinyl strokes are then sent with the flag. The jogwheel
	 * action still resets the mode from data1 on its next stroke.
	 */
	@Override
	public void preferenceChange(PreferenceChangeEvent evt) {
		if (evt.getKey().equals("sp.change_vinyl_mode")) {
			if (SystemPreferences.getInstance().isVinylMode()) {
				setJogwheelMode(2, 1);
				setJogwheelMode(2, 2);
			} else {
				setJogwheelMode(0, 1);
				setJogwheelMode(0, 2);
			}
			
			sendMidiOut(mo_p1_isVinyl, SystemPreferences.getInstance().isVinylMode());
			sendMidiOut(mo_p2_isVinyl, SystemPreferences.getInstance().isVinylMode());
		}
	}

}
