/*
 * Maps incoming console MIDI events to actions on two sound players and the mixer, and mirrors
 * application button states back to the console's lights. The constructor tunes inherited jogwheel
 * settings and then calls initListeners before initConsoleButtons. Each button listener sends one
 * output stroke when its button changes state, and initConsoleButtons replays the current states
 * to the lights. Jogwheel events flow through _jogwheel to scratching, frame searching, pitching
 * or list navigation, depending on console and jogwheel mode. Without a touch sensor, a per-deck
 * one-shot timer emulates touch and release around jogwheelForScratching. Preference changes
 * switch both jogwheels between scratch and normal mode.
 */
package com.solvato.midi.behringer.bcd2000;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

import model.PlayerNative;

import com.solvato.midi.hercules.mk1.ActionMap_HerculesDJConsole;

import solvato.AbstractConsoleController;
import solvato.AbstractMidiKeymap;
import solvato.ActionNames;
import solvato.AppContext;
import solvato.MixerContext;
import solvato.BaseFader;
import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.EqFader;
import solvato.Listener;
import solvato.MidiAction;
import solvato.MonitorButton;
import solvato.ObservableButtonDevice;
import solvato.PitchSwitchButton;
import solvato.PlayButton;
import solvato.PlayerComponent;
import solvato.PlayerListener;
import solvato.SoundPlayerPanel;
import solvato.TalkOverButton;

/**
 * MIDI action map for the BCD2000 console.
 */
public class ActionMap_BCD2000 extends AbstractConsoleController implements PlayerListener {

	/**
	 * Output strokes on MIDI channel 0, each a control-change number that sendMidiOut switches on
	 * or off with a boolean to light one console button. Instance fields like this one are set
	 * before the constructor body runs, so listeners registered there can use them.
	 */
	protected MidiStroke mo_p1_play = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 17);
	protected MidiStroke mo_p1_cue = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 18);
	public MidiStroke mo_p2_play = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 9);
	public MidiStroke mo_p2_cue = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 10);

	/**
	 * Besides scratch, the mute buttons drive these two outputs in initListeners.
	 */
	public static final MidiStroke mo_scratch_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 19);
	public static final MidiStroke mo_scratch_p2 = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 11);
	public static final MidiStroke mo_onAir = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 7);

	protected MidiStroke mo_talkover = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 8);

	public static final MidiStroke mo_loop_out_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 21);
	public static final MidiStroke mo_loop_out_p2 = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 13);

	public static final MidiStroke mo_high_cut_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 22);
	public static final MidiStroke mo_mid_cut_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 23);
	public static final MidiStroke mo_low_cut_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 24);
	public static final MidiStroke mo_high_cut_p2 = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 14);
	public static final MidiStroke mo_mid_cut_p2 = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 15);
	public static final MidiStroke mo_low_cut_p2 = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 16);

	public static final MidiStroke mo_efx_a = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 6);
	public static final MidiStroke mo_efx_b = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 5);
	public static final MidiStroke mo_efx_c = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 4);
	public static final MidiStroke mo_efx_d = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 3);

	/**
	 * The monitor buttons drive these two outputs in initListeners.
	 */
	public static final MidiStroke mo_analogInputA = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 2);
	public static final MidiStroke mo_analogInputB = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 1);

	/**
	 * Uses control-change 21, the same number as mo_loop_out_p1; likewise mo_p2_reloop and
	 * mo_loop_out_p2 share 13, so each pair addresses the same output.
	 */
	public static final MidiStroke mo_p1_reloop = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 21);

	public static final MidiStroke mo_p2_reloop = new MidiStroke(0, AbstractMidiKeymap.MIDI_CC, 13);

	protected boolean oldJogwheelDirectionForward;

	public boolean isBreaking;
	protected MidiPreferences_BCD2000 prefs;

	/**
	 * Both are filled on first use by the PFL mix action rather than in the constructor.
	 */
	protected BaseFader potiMonLeft;
	protected BaseFader potiMonRight;

	public ActionMap_BCD2000(Receiver midi_receiver, int Deck) {
		super(midi_receiver, Deck);
		// Inherited jogwheel tuning; rotaryMaxValue later divides the accumulated scratch offset
		// in jogwheelForScratching.
		jogwheelPitchingSpeedOffset = 15;

		prefs = MidiPreferences_BCD2000.getInstance();
		calcJogwheelPitchingSpeedOffsetByTime = true;
		rotaryMaxValue = 100;

		// jogwheelForScratching emulates touch with timers whenever jogwheelTouchable is false.
		setJogwheelTouchable(false);
		setScratchSensitivityValue(0.5);
		createPitchTimer();
		// initListeners must run before initConsoleButtons, because it assigns the button fields
		// that initConsoleButtons notifies.
		initListeners();
		initConsoleButtons();

		// Registering last means preferenceChange can only reach a fully set up object.
		MidiPreferences_BCD2000.getInstance().addPreferencesChangeListener(this);
	}

	@Override
	protected void createDefaultActions() {
		super.createDefaultActions();
		// Console-specific actions are added after the inherited defaults.
		_pflMix();

		_eq_kill();
		_gain();
		_manualTalkOver();
		_monitorSwitch();

		_backToTop();
		_changeToolSwitchPanel();
		_changeConsoleMode();
		_next();

		_switchPitchTimeBothPlayers();
		_sampler();

	}

	@Override
	public void jogwheelForScratching(MidiStroke keyCode, int channel) {
		/*
		 * First we define a simple Touch sensor for the virtual wheel finger
		 */
		// Start Virtual Touch Timer
		if (!jogwheelTouchable) {
			// Channel 1 uses the first timer and any other channel the second. A timer that is not
			// running means this is the first movement since release, so the wheel is reported as
			// touched; restart then pushes the release back by the full delay.
			if (channel == 1) {
				if (scratchTimer1 == null) {
					scratchTimer1 = createJogwheelVirtualTouchTimer(channel);
				}
				if (!scratchTimer1.isRunning())
					jogwheelTouched(channel);
				scratchTimer1.restart();
			} else {
				if (scratchTimer2 == null) {
					scratchTimer2 = createJogwheelVirtualTouchTimer(channel);
				}
				if (!scratchTimer2.isRunning())
					jogwheelTouched(channel);
				scratchTimer2.restart();
			}
		}

		// Only while jogwheelTouched has marked this deck as dragging.
		if (jogwheelDraggingMap.get(channel)) {

			long time = System.nanoTime();
			long oldtime = lastTime.get(channel);
			// Nanoseconds to milliseconds; for example 2,500,000 ns between two events gives a
			// delta of 2.5.
			double delta = (time - oldtime) / 1000f / 1000f; // into ms

			// Verhindert den Bremseffekt, wenn die Timer ablaufen
			if (oldtime < 0) {
				// jogwheelDetouched stores -1, so the first event after a release measures no time
				// and applies no velocity.
				delta = 0;
			}

			boolean direction = true;
			// Values below the center count as backward. For example, a value three below the
			// center gives distance 3 and direction false, so the offset drops by 3 times
			// jogwheelDirectionValue.
			if (keyCode.getData2() < data2CenterValue) {
				direction = false;
			}

			int distance;
			if (direction == true) {
				distance = keyCode.getData2() - data2CenterValue;
			} else {
				distance = data2CenterValue - keyCode.getData2();
			}

			double absolutdistance;
			absolutdistance = distance * jogwheelDirectionValue;

			if (delta > 0) {
				// increase or decrease offset
				int offset = offsetcounterMap.get(channel);
				if (direction == false) {
					offset = (int) (offset - (absolutdistance));
				} else {
					offset = (int) (offset + (absolutdistance));
				}
				offsetcounterMap.put(channel, offset);

				// Turns the running offset into a millisecond shift of the track, scaled by
				// rotaryMaxValue and divided by scratchSensitivityValue, so the 0.5 set in the
				// constructor doubles the shift.
				int mspersec_virtualTrack = (int) ((offset / rotaryMaxValue * 60) / 33 * 1000 / scratchSensitivityValue);

				/*
				 * Support for virtual touch sensor
				 */
				if (delta > 0 && jogwheelPressed.get(channel)) {
					// The target position is the track position saved at touch time plus the
					// accumulated shift; delta tells the player how long the movement took.
					PlayerNative.setVirtualVelocity(channel, vinylpositionMS.get(channel) + mspersec_virtualTrack, delta);

				}

			}

			// Merke den aktuellen Wert als nächsten loop counter
			lastTime.put(channel, time);
		}

	}

	/**
	 * We define a touch sensor. This is a one shot timer that is restarted any time the jogwheel moves.
	 */
	private Timer createJogwheelVirtualTouchTimer(final int channel) {

		// The listener runs jogwheelDetouched for this deck once the wheel has been quiet for the
		// initial delay.
		Timer jogtimer = new Timer(0, new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				jogwheelDetouched(channel);

			}
		});

		jogtimer.setDelay(0);
		jogtimer.setInitialDelay(joghwheelTouchDelay);
		// Not repeating makes it fire only once per quiet period; each restart in
		// jogwheelForScratching starts the wait over.
		jogtimer.setRepeats(false);

		return jogtimer;
	}

	@Override
	protected void _jogwheel() {

		put(ActionNames.ACTION_SP_JOGWHEEL, new MidiAction() {
			public void actionPerformed(MidiStroke keyCode, int channel) {
				// Console mode 0 is the standard deck mode; modes 1 and 2 send the wheel to search
				// and playlist handling, and any other mode only updates the last direction.
				if (consoleMode == 0) {
					// std Mode
					int mode = getJogwheelMode(channel);
					SoundPlayerPanel p = getSoundPlayerPanel(channel);
					PlayButton b_play = null;
					// Without a player panel, b_play stays null and a mode 0 wheel falls through
					// to pitching.
					if (p != null)
						b_play = p.getPlayButton();
					if (mode == 2) {
						jogwheelForScratching(keyCode, channel);
					}
					// Sowie auch im normal Mode, nicht zentriert nach einem Touch
					else if (mode == 0) {
						// A play button in any state other than 1 makes the wheel search frames;
						// in state 1 it bends pitch. Jogwheel modes other than 0 and 2 do nothing
						// here.
						if (b_play != null && b_play.getState() != 1)
							jogwheelForFrameSearching(channel, keyCode);
						else
							jogwheelForPitching(channel, keyCode);
					}
				}

				// Falls der FA in die Suchfunktion geht
				else if (consoleMode == 1) {
					jogwheelForFAMode(channel, keyCode);
				} else if (consoleMode == 2) {
					jogwheelForPlaylistMode(channel, keyCode);
				}

				// Updated after every event, whichever branch ran, so the next event can compare
				// directions.
				jogwheelLastDirection = currentJogwheelDirection;

			}
		});
	}

	@Override
	public void jogwheelDetouched(final int loopcount) {
		// Does nothing beyond clearing the pressed flag if the deck was not dragging, so repeated
		// releases are harmless.
		if (jogwheelDraggingMap.get(loopcount)) {

			if (getJogwheelMode(loopcount) == 2) {
				SoundPlayerPanel p = getSoundPlayerPanel(loopcount);
				// Stops scratching only in jogwheel mode 2, and the -1 makes the next scratch
				// start measure zero elapsed time.
				p.stopScratching();

				// Used for scratch
				lastTime.put(loopcount, (long) -1);

			}

			jogwheelDraggingMap.put(loopcount, false);
		}
		jogwheelPressed.put(loopcount, false);

	}

	@Override
	public void jogwheelTouched(final int loopcount) {
		// Only the first touch of a drag sets up scratching; later calls just keep the pressed
		// flag true.
		if (!jogwheelDraggingMap.get(loopcount)) {

			if (getJogwheelMode(loopcount) == 2) {
				SoundPlayerPanel p = getSoundPlayerPanel(loopcount);
				p.startScratching();

				// Used for scratch
				offsetcounterMap.put(loopcount, 0);
				// Scratching begins with a zero offset and the player's current position, which
				// jogwheelForScratching uses as the base for every velocity target until release.
				long vp = p.getPlayer().getPositionMs();
				vinylpositionMS.put(loopcount, vp);

			}

			jogwheelDraggingMap.put(loopcount, true);
		}
		jogwheelPressed.put(loopcount, true);
	}

	/********************************************************************
	 * Switch between Pitch and Time Stretching on both players
	 ********************************************************************/
	protected void _switchPitchTimeBothPlayers() {
		// A data value above 64 counts as a press; releases are ignored, so each press clicks the
		// pitch-switch button of both players once.
		am.put(ActionNames.ACTION_SP_SWITCH_PITCH_TIME, new MidiAction() {
			public void actionPerformed(MidiStroke keyCode, int channel) {

				// Only when switched ON
				if (keyCode.getData2() > 64) {

					PitchSwitchButton cb1 = getSoundPlayerPanel1().getPitchSwitchButton();
					cb1.doClick();

					PitchSwitchButton cb2 = getSoundPlayerPanel2().getPitchSwitchButton();
					cb2.doClick();

					// Only the first player's resulting pitch mode is sent out as a light state.
					sendMidiOut(ActionMap_HerculesDJConsole.mo_p1_led_mastertempo, cb1.getPitchMode() == 1);
					// TODO: 2 nd Player

				}

			}
		});

	}

	/**
	 * Back To Top Button
	 */

	protected void _backToTop() {

		put(ActionNames.ACTION_SP_BACK_TO_TOP, new MidiAction() {
			public void actionPerformed(MidiStroke keyCode, int channel) {
				// Nur beim Run drücken einmal ausführen
				if (keyCode.getData2() > 64) {
					// Seeks the deck's position fader to 0 percent on press only.
					getSoundPlayerPanel(channel).getPositionFader().seekToPercent(0d);
				}
			}
		});
	}

	protected void _eq_kill() {
		put(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, new MidiAction() {
			public void actionPerformed(MidiStroke keyCode, int channel) {

				// Channel 1 uses the first channel mixer and any other channel the second. On a
				// press, the kill button is flipped, and its listener in initListeners then
				// updates the light.
				int data = keyCode.getData2();

				PlayerComponent e1;

				if (channel == 1) {
					e1 = MixerContext.getInstance().getChannelMixerPart1().getEqHighKillButton();
				} else {
					e1 = MixerContext.getInstance().getChannelMixerPart2().getEqHighKillButton();
				}

				// Jeweils auf Down
				if (e1 != null && data > 64) {

					e1.setSelected(!e1.isSelected());

				}

			}
		});

		put(ActionNames.ACTION_MIXER_EQ_MID_KILL, new MidiAction() {
			public void actionPerformed(MidiStroke keyCode, int channel) {
				int data = keyCode.getData2();

				// Same toggle for the mid kill button.
				PlayerComponent e1;

				if (channel == 1) {
					e1 = MixerContext.getInstance().getChannelMixerPart1().getEqMidKillButton();
				} else {
					e1 = MixerContext.getInstance().getChannelMixerPart2().getEqMidKillButton();
				}
				// JEweils auf Down
				if (e1 != null && data > 64) {

					e1.setSelected(!e1.isSelected());

				}
			}
		});

		put(ActionNames.ACTION_MIXER_EQ_LOW_KILL, new MidiAction() {
			public void actionPerformed(MidiStroke keyCode, int channel) {
				int data = keyCode.getData2();

				// Same toggle for the low kill button.
				PlayerComponent e1;

				if (channel == 1) {
					e1 = MixerContext.getInstance().getChannelMixerPart1().getEqLowKillButton();
				} else {
					e1 = MixerContext.getInstance().getChannelMixerPart2().getEqLowKillButton();
				}
				
				// JEweils auf Down
				if (e1 != null && data > 64) {

					e1.setSelected(!e1.isSelected());

				}
			}
		});

	}

	@Override
	protected void _pitch() {

		// Pitch main fader

		put(ActionNames.ACTION_SP_PITCH_FADER, new MidiAction() {
			public void actionPerformed(MidiStroke keyCode, int channel) {

				// The raw data value goes straight to the pitch fader; the panel is not checked
				// for null here.
				int data = keyCode.getData2();
				SoundPlayerPanel p = getSoundPlayerPanel(channel);
				p.getPitchFader().setPitchFromMidi(data);

			}

		});
	}

	@Override
	protected void initListeners() {
		SoundPlayerPanel player1 = AppContext.getInstance().getSoundPlayerPanel(1);
		SoundPlayerPanel player2 = AppContext.getInstance().getSoundPlayerPanel(2);

		// /////////////////////////////////////////////////////////////////////
		// Play an Cue
		// /////////////////////////////////////////////////////////////////////
		b_play1 = player1.getPlayButton();
		// Each listener sends ON only for ButtonState.STATE_ON, and every other state turns the
		// light off.
		b_play1.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				sendMidiOut(mo_p1_play, (newMode.equals(ButtonState.STATE_ON)));
			}
		});

		b_play2 = player2.getPlayButton();
		b_play2.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				sendMidiOut(mo_p2_play, (newMode.equals(ButtonState.STATE_ON)));
			}
		});

		b_cue1 = player1.getCueButton();
		b_cue1.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				sendMidiOut(mo_p1_cue, (newMode.equals(ButtonState.STATE_ON)));
			}
		});

		b_cue2 = player2.getCueButton();
		b_cue2.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				sendMidiOut(mo_p2_cue, (newMode.equals(ButtonState.STATE_ON)));
			}
		});

		channelMixerPart1 = MixerContext.getInstance().getChannelMixerPart1();
		channelMixerPart2 = MixerContext.getInstance().getChannelMixerPart2();

		// ///////////////////////////////////////////
		// Flanger
		// ///////////////////////////////////////////
		b_flangerOnOff1 = channelMixerPart1.getFlangerOnOffButton();
		b_flangerOnOff1.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				sendMidiOut(mo_efx_a, (newMode.equals(ButtonState.STATE_ON)));
			}
		});

		b_flangerOnOff2 = channelMixerPart2.getFlangerOnOffButton();
		b_flangerOnOff2.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				sendMidiOut(mo_efx_c, (newMode.equals(ButtonState.STATE_ON)));
			}
		});

		// ///////////////////////////////////////////
		// LP Filter (Cutoff)
		// ///////////////////////////////////////////
		b_cutoffOnOff1 = channelMixerPart1.getCutoffOnOffButton();
		b_cutoffOnOff1.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				sendMidiOut(mo_efx_b, (newMode.equals(ButtonState.STATE_ON)));
			}
		});

		b_cutoffOnOff2 = channelMixerPart2.getCutoffOnOffButton();
		b_cutoffOnOff2.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				sendMidiOut(mo_efx_d, (newMode.equals(ButtonState.STATE_ON)));
			}
		});

		// ///////////////////////////////////////////
		// Monitor and Mute
		// ///////////////////////////////////////////
		b_mon1 = MixerContext.getInstance().getAudioMasterPanel().getMonitorButton1();
		b_mon1.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				sendMidiOut(mo_analogInputA, (newMode.equals(ButtonState.STATE_ON)));
			}
		});

		b_mon2 = MixerContext.getInstance().getAudioMasterPanel().getMonitorButton2();
		b_mon2.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				sendMidiOut(mo_analogInputB, (newMode.equals(ButtonState.STATE_ON)));
			}
		});

		// The mute buttons light the outputs named for scratch.
		b_mute1 = MixerContext.getInstance().getAudioMasterPanel().getMuteButton1();
		b_mute1.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				sendMidiOut(mo_scratch_p1, (newMode.equals(ButtonState.STATE_ON)));
			}
		});

		b_mute2 = MixerContext.getInstance().getAudioMasterPanel().getMuteButton2();
		b_mute2.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				sendMidiOut(mo_scratch_p2, (newMode.equals(ButtonState.STATE_ON)));
			}
		});

		// /////////////////////////////////////////////////////
		// EQ auf Solvato- oder Konsolen-Reihenfolge einrichten
		// /////////////////////////////////////////////////////

		b_eq_high_kill1 = channelMixerPart1.getEqHighKillButton();
		b_eq_high_kill1.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				// The preference is read on every change, so switching the EQ order needs no
				// re-registration. The SolvaTo order swaps the high and low LEDs; mid is never
				// swapped.
				if (MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder()) {

					sendMidiOut(mo_low_cut_p1, (newMode.equals(ButtonState.STATE_ON)));
				} else {
					sendMidiOut(mo_high_cut_p1, (newMode.equals(ButtonState.STATE_ON)));
				}
			}
		});

		// Same swap as for the first channel: with the EQ-order preference set, high kill lights
		// the low output.
		b_eq_high_kill2 = channelMixerPart2.getEqHighKillButton();
		b_eq_high_kill2.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				if (MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder()) {
					sendMidiOut(mo_low_cut_p2, (newMode.equals(ButtonState.STATE_ON)));
				} else {
					sendMidiOut(mo_high_cut_p2, (newMode.equals(ButtonState.STATE_ON)));
				}
			}
		});

		// The mid kill outputs are never swapped, so they read no preference.
		b_eq_mid_kill1 = channelMixerPart1.getEqMidKillButton();
		b_eq_mid_kill1.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				sendMidiOut(mo_mid_cut_p1, (newMode.equals(ButtonState.STATE_ON)));
			}
		});

		b_eq_mid_kill2 = channelMixerPart2.getEqMidKillButton();
		b_eq_mid_kill2.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				sendMidiOut(mo_mid_cut_p2, (newMode.equals(ButtonState.STATE_ON)));
			}
		});

		// Mirror of the high kill swap: with the preference set, low kill lights the high output.
		b_eq_low_kill1 = channelMixerPart1.getEqLowKillButton();
		b_eq_low_kill1.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				if (MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder()) {
					sendMidiOut(mo_high_cut_p1, (newMode.equals(ButtonState.STATE_ON)));
				} else {
					sendMidiOut(mo_low_cut_p1, (newMode.equals(ButtonState.STATE_ON)));
				}
			}
		});

		b_eq_low_kill2 = channelMixerPart2.getEqLowKillButton();
		b_eq_low_kill2.addObservableButtonListener(new ButtonModeListener() {
			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newMode) {
				if (MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder()) {
					sendMidiOut(mo_high_cut_p2, (newMode.equals(ButtonState.STATE_ON)));
				} else {
					sendMidiOut(mo_low_cut_p2, (newMode.equals(ButtonState.STATE_ON)));
				}

			}
		});

		// The base class listeners are set up after the console-specific ones.
		super.initListeners();
	}

	/**
	 * Picks a channel mixer by channel (1, else the second) and a band by deck: 2 high, 1 mid, 0
	 * low. Any other deck value returns null.
	 */
	protected EqFader getCorrectEQ(int channel, int deck) {
		EqFader eq1 = null;
		if (channel == 1) {
			if (deck == 2)
				eq1 = MixerContext.getInstance().getChannelMixerPart1().getEqHighFader();
			else if (deck == 1)
				eq1 = MixerContext.getInstance().getChannelMixerPart1().getEqMidFader();
			else if (deck == 0)
				eq1 = MixerContext.getInstance().getChannelMixerPart1().getEqLowFader();
		} else {
			if (deck == 2)
				eq1 = MixerContext.getInstance().getChannelMixerPart2().getEqHighFader();
			else if (deck == 1)
				eq1 = MixerContext.getInstance().getChannelMixerPart2().getEqMidFader();
			else if (deck == 0)
				eq1 = MixerContext.getInstance().getChannelMixerPart2().getEqLowFader();
		}
		return eq1;
	}

	@Override
	protected void _pflMix() {

		// A single control drives both monitor faders to the same value; the faders are looked up
		// once and then reused.
		put(ActionNames.ACTION_MIXER_PFL_MIX, new MidiAction() {
			public void actionPerformed(MidiStroke keyCode, int channel) {
				int data = keyCode.getData2();
				if (potiMonLeft == null)
					potiMonLeft = MixerContext.getInstance().getChannelMixerPart1().getMonitorFader();
				if (potiMonRight == null)
					potiMonRight = MixerContext.getInstance().getChannelMixerPart2().getMonitorFader();

				potiMonLeft.setFromMidi(data);
				potiMonRight.setFromMidi(data);
			}
		});

	}

	protected void _manualTalkOver() {
		// Registers the talkover action only when getActionMap() has no parent.
		if (getActionMap().getParent() != null)
			return;
		put(ActionNames.ACTION_MIXER_TALKOVER_MANUAL, new MidiAction() {
			public void actionPerformed(MidiStroke keyCode, int channel) {
				// Nur bei Down bearbeiten (nicht bei Up des Codes)

				int data = keyCode.getData2();

				TalkOverButton mc1 = MixerContext.getInstance().getAudioMasterPanel().getTalkOverButton();
				// The press threshold here is data2CenterValue rather than 64. The light is sent
				// from the button's state after the toggle, not from the incoming value.
				if (data > data2CenterValue) {
					mc1.setSelected(!mc1.isSelected());
					sendMidiOut(mo_talkover, mc1.isSelected());

				}
			}
		});
	}

	@Override
	public void initConsoleButtons() {
		logger.info("initMidiChoice Console Button Lights");
		// Notifying each button makes its listener from initListeners send the current state, so
		// the lights match the application at start. Flanger and mute buttons are not notified
		// here.
		b_mon1.notifyObservableButtonListeners();
		b_mon2.notifyObservableButtonListeners();

		b_play1.notifyObservableButtonListeners();
		b_play2.notifyObservableButtonListeners();
		b_cue1.notifyObservableButtonListeners();
		b_cue2.notifyObservableButtonListeners();

		// ///////////////////////////////////////////
		// EQ Button und CutOff Einträge
		// ///////////////////////////////////////////
		b_eq_high_kill1.notifyObservableButtonListeners();
		b_eq_high_kill2.notifyObservableButtonListeners();

		b_eq_mid_kill1.notifyObservableButtonListeners();
		b_eq_mid_kill2.notifyObservableButtonListeners();

		b_eq_low_kill1.notifyObservableButtonListeners();
		b_eq_low_kill2.notifyObservableButtonListeners();

		b_cutoffOnOff1.notifyObservableButtonListeners();
		b_cutoffOnOff2.notifyObservableButtonListeners();

	}

	/**
	 * Square root and its inverse square, so the two map into each other: 0.25 gives 0.5, and 0.5
	 * squared gives 0.25. Negative input to the root gives NaN.
	 */
	protected float breakAlgYtoX(float poti) {
		return (float) Math.sqrt(poti);
	}

	protected float breakAlgXtoY(float xpoti) {
		float ret = xpoti * xpoti;

		return ret;
	}

	/***********************************************************************************
	 * ============================== Monitor ==================================
	 ***********************************************************************************/
	@Override
	protected void _monitorSwitch() {

		// Channel 1 and channel 2 each toggle their own monitor button on press; any other channel
		// is ignored.
		am.put(ActionNames.ACTION_MIXER_MONITOR_ONOFF, new MidiAction() {
			public void actionPerformed(MidiStroke keyCode, int channel) {
				// Nur bei Down bearbeiten (nicht bei Up des Codes)
				int data = keyCode.getData2();

				if (channel == 1) {
					MonitorButton mon = MixerContext.getInstance().getAudioMasterPanel().getMonitorButton1();

					if (data > 64) {

						mon.setSelected(!mon.isSelected());

					}
				} else if (channel == 2) {
					MonitorButton mon = MixerContext.getInstance().getAudioMasterPanel().getMonitorButton2();
					if (data > 64) {

						mon.setSelected(!mon.isSelected());

					}

				}
			}
		});
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent evt) {
		// Reacts only to this key. Vinyl mode sets jogwheel mode 2 (scratch) on both decks and
		// otherwise mode 0, then sends the vinyl state to both decks' vinyl outputs.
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

	@Override
	public void playerStateChangedNew(Listener listener) {
	}
}
