/*
 * Binds a Vestax console's MIDI controls to player, mixer and sampler actions, and drives the
 * console's LEDs from application state. The constructor builds the actions first, then assigns
 * the outgoing MIDI strokes and the button listeners, then sets up the console buttons, and last
 * lights the LEDs. That last step needs the strokes that initListeners assigns. The loop beat and
 * loop out buttons of both decks send a second stroke whenever their state changes. The focused
 * player is kept in MidiPreferences_VestaxConsole: it is written when a switch note arrives and
 * read when the LEDs are first set.
 */
package com.solvato.midi.vestax.vci100.TR1;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;
import com.solvato.midi.vestax.vci100.Vestax_MidiActions;
import com.solvato.preferences.SystemPreferences;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;

import solvato.AbstractConsoleController;
import solvato.AbstractMidiKeymap;
import solvato.ActionNames;
import solvato.AppContext;
import solvato.MixerContext;
import solvato.AudioEngine;
import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.Listener;
import solvato.MidiAction;
import solvato.ObservableButtonDevice;

/**
 * Handles the mapping between the GUI actions and the Midi ones. Vestax VCI 100
 * is listed here
 */

public class ActionMap_Vestax_TR1 extends AbstractConsoleController {

	/**
	 * Null until initListeners assigns them, so initLED and the focus-switch action rely on
	 * initListeners having run first.
	 */
	MidiStroke mo_switchPlayer1 = null;
	MidiStroke mo_switchPlayer2 = null;

	/**
	 * Extra strokes sent alongside the loop beat and loop out buttons: on when a button turns
	 * STATE_ON, off for any other state.
	 */
	MidiStroke mo_p1_loop_beat_2;
	MidiStroke mo_p2_loop_beat_2;
	MidiStroke mo_p1_loop_out_2;
	MidiStroke mo_p2_loop_out_2;

	public ActionMap_Vestax_TR1(Receiver r, int i) {
		super(r, i);
		createDefaultActions();
		initListeners();
		initConsoleButtons();
		initLED();
	}

	@Override
	protected void createDefaultActions() {
		// The base defaults are registered first, then the sampler, pitch, master, focus-switch
		// and pitch-range actions.
		super.createDefaultActions();
		_sampler();
		_pitch();
		_master();
		switchFocusedPlayer();
		changePitchRange();
	}

	private void initLED() {
		refreshVinylLED();
		refreshEffectsLED();
		// Player 1 lights the first switch stroke; any other stored value, not just 2, lights the
		// second.
		if (MidiPreferences_VestaxConsole.getInstance().getFocusedPlayer() == 1) {
			sendMidiOut(mo_switchPlayer1);
		}else{
			sendMidiOut(mo_switchPlayer2);
		}
	}

	private void refreshEffectsLED() {
		// Each effect LED stroke is sent only if its button field is non-null, so buttons that
		// were never set up leave their LEDs untouched.
		if (b_flangerOnOff1!=null){
			sendMidiOut(mo_p1_flanger_onoff);
		}
		if (b_flangerOnOff2!=null){
			sendMidiOut(mo_p2_flanger_onoff);
		}
		if (b_cutoffOnOff1!=null){
			sendMidiOut(mo_p1_cutoff_onoff);
		}
		if (b_cutoffOnOff2!=null){
			sendMidiOut(mo_p2_cutoff_onoff);
		}
		if (b_resonanceOnOff1!=null){
			sendMidiOut(mo_p1_resonance_onoff);
		}
		if (b_resonanceOnOff2!=null){
			sendMidiOut(mo_p2_resonance_onoff);
		}		
	}

	/**
	 * Set which console events should be observed
	 */
	@Override
	protected void initListeners() {
		// Each deck uses the same note number with a different first argument, 0 for deck 1 and 1
		// for deck 2; 144 is the MIDI note-on status byte.
		mo_p1_play = new MidiStroke(0, 144, 84);
		mo_p2_play = new MidiStroke(1, 144, 84);

		mo_p1_cue = new MidiStroke(0, 144, 85);
		mo_p2_cue = new MidiStroke(1, 144, 85);

		mo_p1_sync = new MidiStroke(0, 144, 79);
		mo_p2_sync = new MidiStroke(1, 144, 79);

		mo_p1_key = new MidiStroke(0, 144, 75);
		mo_p2_key = new MidiStroke(1, 144, 75);

		mo_p1_loop_beat = new MidiStroke(0, 144, 76);
		mo_p2_loop_beat = new MidiStroke(1, 144, 76);

		mo_p1_loop_in = new MidiStroke(0, 144, 88);
		mo_p1_loop_out = new MidiStroke(0, 144, 87);
		mo_p2_loop_in = new MidiStroke(1, 144, 88);
		mo_p2_loop_out = new MidiStroke(1, 144, 87);

		mo_p1_loop_beat_2 = new MidiStroke(0, 144, 74);
		mo_p2_loop_beat_2 = new MidiStroke(1, 144, 74);

		b_loopBeat1 = AppContext.getInstance().getDeck1().getLoopBeatButton();
		if (mo_p1_loop_beat_2 != null) {
			b_loopBeat1
					.addObservableButtonListener(new ButtonModeListener() {
						@Override
						public void buttonModeChanged(ObservableButtonDevice b,
								ButtonState m) {
							// Passes true only for STATE_ON, so any other state sends the stroke
							// as off.
							sendMidiOut(mo_p1_loop_beat_2, m
									.equals(ButtonState.STATE_ON));
						}
					});
		}

		b_loopBeat2 = AppContext.getInstance().getDeck2().getLoopBeatButton();
		if (mo_p2_loop_beat_2 != null) {
			b_loopBeat2
					.addObservableButtonListener(new ButtonModeListener() {
						@Override
						public void buttonModeChanged(ObservableButtonDevice b,
								ButtonState m) {
							sendMidiOut(mo_p2_loop_beat_2, m
									.equals(ButtonState.STATE_ON));
						}
					});
		}

		mo_p1_loop_out_2 = new MidiStroke(0, 144, 71);
		mo_p2_loop_out_2 = new MidiStroke(1, 144, 71);

		b_loopOut1 = AppContext.getInstance().getDeck1().getLoopOutButton();
		if (mo_p1_loop_out_2 != null) {
			b_loopOut1
					.addObservableButtonListener(new ButtonModeListener() {
						@Override
						public void buttonModeChanged(ObservableButtonDevice b,
								ButtonState m) {
							try {
								// Waits 100 ms on the thread that fires the change before sending.
								// If interrupted, it prints the trace and still sends.
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							sendMidiOut(mo_p1_loop_out_2, m
									.equals(ButtonState.STATE_ON));
						}
					});
		}

		b_loopOut2 = AppContext.getInstance().getDeck2().getLoopOutButton();
		if (mo_p2_loop_out_2 != null) {
			b_loopOut2
					.addObservableButtonListener(new ButtonModeListener() {
						@Override
						public void buttonModeChanged(ObservableButtonDevice b,
								ButtonState m) {
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							sendMidiOut(mo_p2_loop_out_2, m
									.equals(ButtonState.STATE_ON));
						}
					});
		}

		mo_p1_mon = new MidiStroke(0, 144, 86);
		mo_p2_mon = new MidiStroke(1, 144, 86);

		// The effect strokes use first arguments 5 and 6, and deck 2's note numbers are shifted
		// one lower than deck 1's.
		mo_p1_flanger_onoff = new MidiStroke(5, 144, 61);
		mo_p1_cutoff_onoff = new MidiStroke(5, 144, 62);
		mo_p1_resonance_onoff = new MidiStroke(5, 144, 63);
		mo_p2_flanger_onoff = new MidiStroke(6, 144, 60);
		mo_p2_cutoff_onoff = new MidiStroke(6, 144, 61);
		mo_p2_resonance_onoff = new MidiStroke(6, 144, 62);

		mo_autoDJ = new MidiStroke(0, 144, 58);
		mo_next = new MidiStroke(0, 144, 56);

		mo_p1_isVinyl = new MidiStroke(1, 144, 58);

		// Both groups reuse notes 77, 78, 89 and 90; the first two arguments, (1, 0) or (2, 1),
		// set the groups apart.
		mo_samplePlayerButton_1 = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 77);
		mo_samplePlayerButton_2 = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 78);
		mo_samplePlayerButton_3 = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 89);
		mo_samplePlayerButton_4 = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 90);
		mo_samplePlayerButton_5 = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 77);
		mo_samplePlayerButton_6 = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 78);
		mo_samplePlayerButton_7 = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 89);
		mo_samplePlayerButton_8 = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 90);

		mo_switchPlayer1 = new MidiStroke(1, 8, AbstractMidiKeymap.MIDI_NOTE_ON, 104, 0);
		mo_switchPlayer2 = new MidiStroke(2, 8, AbstractMidiKeymap.MIDI_NOTE_ON, 104, 1);

		// Runs after every stroke in this method is assigned.
		super.initListeners();
	}

	@Override
	protected void _monitor() {
		MidiAction listener = new MidiAction() {
			@Override
			public void actionPerformed(final MidiStroke ms, int playerID) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						// The same incoming value sets the monitor fader of both mixer channels,
						// on the Swing event thread.
						MixerContext.getInstance().getMixerChannel1().getMonitorFader().setValue(ms.getData2());
						MixerContext.getInstance().getMixerChannel2().getMonitorFader().setValue(ms.getData2());
					}
				});
			}
		};
		put(ActionNames.ACTION_MIXER_MONITOR, listener);
	}

	@Override
	protected void _pitch() {
		MidiAction listener = new MidiAction() {
			@Override
			public void actionPerformed(final MidiStroke ms, final int playerID) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						// Inverts and clamps the fader value into 0..127. For example, 0 gives
						// 127, 100 gives 27, and 127 gives 0. Values above 127 make 127 - value
						// negative, which clamps to 0.
						int data2 = Math.abs(Math.min(127, Math.max(0, 127 - ms.getData2())));
						getSoundPlayerPanel(playerID).getPitchFader()
								.setPitchFromMidiRange(data2, data2CenterValue);
					}
				});
			}
		};
		put(ActionNames.ACTION_SP_PITCH_FADER, listener);
	}

	public void _master() {
		MidiAction listener = new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke ms, int playerID) {
				// Unlike the monitor and pitch actions, the master volume is set directly on the
				// calling thread, not through SwingUtilities.invokeLater.
				AudioEngine.getInstance().getMixer().getMasterChannel()
						.setVolume(ms.getData2());
			}
		};
		// Registered through the am field directly, not through put.
		am.put(ActionNames.ACTION_MIXER_MASTER_VOLUME, listener);
	}

	private void switchFocusedPlayer() {
		MidiAction listener = new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke ms, int id) {
				// Note 104 focuses player 1 and note 105 focuses player 2. Each stores the choice
				// and relights the matching LED; any other note does nothing.
				if (ms.getData1()==104){
					MidiPreferences_VestaxConsole.getInstance().setFocusedPlayer(1);
					sendMidiOut(mo_switchPlayer1);	
				}
				if (ms.getData1()==105){
					MidiPreferences_VestaxConsole.getInstance().setFocusedPlayer(2);
					sendMidiOut(mo_switchPlayer2);
				}
			}
		};
		put(Vestax_MidiActions.ACTION_SWITCH_FOCUSED_PLAYER,listener);
	}
	
	private void changePitchRange() {
		MidiAction listener = new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke ms, int id) {
				// Scales 0..127 to 1..100 with integer division. For example, 64 gives 6400/127 =
				// 50, 127 gives 100, and 0 gives 0, which is raised to the minimum of 1.
				int pitchRange=Math.max(1,Math.min(100,(100*ms.getData2())/127));
				// The range is stored for the player id the action was called with.
				SystemPreferences.getInstance().setPitchRange(id, pitchRange);
			}
		};
		put(Vestax_MidiActions.ACTION_MIXER_CHANGE_PITCH_RANGE,listener);
	}

	@Override
	public void playerStateChangedNew(Listener listener) {

	}

}
