/*
 * Binds MIDI controller strokes to deck, mixer, playlist and file-archive actions for two players,
 * and mirrors program state back to the controller as LED and LCD messages. Actions registered by
 * createDefaultActions receive a MidiStroke as their event source and turn its channel into a
 * player number (channel + 1) before acting on that player's SoundPlayerPanel or on preferences.
 * Feedback goes out as a control-change message on channel player - 1. Its data1 selects the
 * state: 74/75 for button LEDs, 77/78 for LCD indicators, and 76 as a third jogwheel state. Its
 * data2 names the LED. Listeners attached in initListeners, together with the preferenceChange and
 * playerStateChanged callbacks and per-deck java.util.Timer threads that refresh the time readout,
 * drive that feedback. The constructor order matters: the LCD helper gets the receiver first, then
 * the pitch timers and listeners are set up, and initConsoleButtons runs last because it reads
 * button fields that initListeners assigns.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.maudio.xponent.MidiPreferences_xponent;
import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import solvato.AbstractConsoleController;
import solvato.ActionNames;
import solvato.MixerContext;
import solvato.AudioEngine;
import solvato.AudioTrack;
import solvato.AudioUtil;
import solvato.BaseFader;
import solvato.ButtonState;
import solvato.CuePointSource;
import solvato.CueRegistry;
import solvato.FadingPanel;
import solvato.FeatureFlags;
import solvato.FileArchivePanel;
import solvato.FilterCutoffFader;
import solvato.FlangerFader;
import solvato.LoopActivateButton;
import solvato.LoopInButton;
import solvato.LoopOutButton;
import solvato.Listener;
import solvato.MidiAction;
import solvato.MidiCommand;
import solvato.MidiManager;
import solvato.PitchSlider;
import solvato.PitchSwitchButton;
import solvato.Player;
import solvato.PlayerComponent;
import solvato.PlayerEvent;
import solvato.ResonanceFader;
import solvato.SoundPlayerPanel;
import solvato.SystemInfo;

import static solvato.AbstractMidiKeymap.MIDI_CC;
import static solvato.AbstractMidiKeymap.MIDI_NOTE_ON;

/**
 * Many fields used here, such as receiver, logger, actionMap, pitchTimer, jogwheelDistance and the
 * b_play/b_cue buttons, are not declared in this class and come from AbstractConsoleController.
 */
public class ActionMap_BomeMidiTranslater extends AbstractConsoleController {

	/**
	 * The first two constructor arguments pair 1 with 0 and 2 with 1, the same player-to-channel
	 * offset that getActivePlayerNumber undoes.
	 */
	public static final MidiStroke mo_pitchbend_down_p1 = new MidiStroke(1,0,MIDI_CC,56);
	public static final MidiStroke mo_pitchbend_up_p1 = new MidiStroke(1,0,MIDI_CC,57);
	public static final MidiStroke mo_pitchbend_down_p2 = new MidiStroke(2,1,MIDI_CC,72);
	public static final MidiStroke mo_pitchbend_up2 = new MidiStroke(2,1,MIDI_CC,73);

	/**
	 * The loop-in strokes of both decks carry 37, the same number enableLoopInLED sends as LED id;
	 * only the leading player/channel pair tells them apart.
	 */
	public static final MidiStroke mo_loop_in_p1 = new MidiStroke(1,0,MIDI_NOTE_ON,37);
	public static final MidiStroke mo_loop_in_p2 = new MidiStroke(2,1,MIDI_NOTE_ON,37);
	/**
	 * These static strokes are handed to sendMidiOut(MidiStroke, boolean), which overwrites their
	 * data1 with 74 or 75 in place, so they keep the last LED state written to them.
	 */
	public static final MidiStroke mo_p1_sync = new MidiStroke(1,0,MIDI_NOTE_ON,55);
	public static final MidiStroke mo_p2_sync = new MidiStroke(2,1,MIDI_NOTE_ON,66);
	public static final MidiStroke mo_p1_key = new MidiStroke(1,0,MIDI_NOTE_ON,54);
	public static final MidiStroke mo_p2_key = new MidiStroke(2,1,MIDI_NOTE_ON,65);

	/**
	 * The trailing 74 and 30 match the data1/data2 pair that enableKnobLED sends to light LED 30;
	 * the off variants carry 75 instead.
	 */
	public static final MidiStroke mo_p1_knob_on = new MidiStroke(1,0,MIDI_CC,74,30);
	public static final MidiStroke mo_p1_knob_off = new MidiStroke(1,0,MIDI_CC,75,30);

	public static final MidiStroke mo_p2_knob_on = new MidiStroke(2,1,MIDI_CC,74,30);
	public static final MidiStroke mo_p2_knob_off = new MidiStroke(2,1,MIDI_CC,75,30);
	/**
	 * Player numbers are 1-based, while MIDI channels and the per-player arrays below are 0-based,
	 * so the code converts with player - 1 and channel + 1.
	 */
	public static final int STATE_OFF = 0;
	public static final int FIRST_PLAYER = 1;
	public static final int SECOND_PLAYER = 2;
	/** Data1 of the LED messages: 74 lights the LED named in data2, 75 darkens it. */
	public static final int MIDI_LIGHT_ON = 74;
	public static final int MIDI_LIGHT_OFF = 75;
	/** Knob modes (prefs.getKnobMode). */
	public static final int KNOB_MODE_GREEN_BUT_NO_KNOB = 0;
	public static final int KNOB_MODE_GREEN_BUT_KNOB = 1;
	public static final int KNOB_MODE_ORANGE = 2;
	/** Time modes (prefs.getTimeMode). */
	public static final int TIME_MODE_ELAPSED = 0;
	public static final int TIME_MODE_REMAIN = 1;
	/** Pitch slider modes (SystemPreferences.sp_getPitchSliderMode). */
	public static final int SP_PITCH_SLIDER_MODE_PITCH = 0;
	public static final int SP_PITCH_SLIDER_MODE_TIME = 1;
	/** The pitch a pressed jogwheel sets in pitch mode. */
	public static final double SP_PITCH_SLIDER_FIXED_PITCHED_VALUE = 0.0;
	/** Jogwheel-pressed modes (prefs.getJogwheelPressed). */
	public static final int JOGWHEEL_PRESSED_MODE_OFF = 0;
	public static final int JOGWHEEL_PRESSED_MODE_ON = 1;
	public static final int JOGWHEEL_PRESSED_MODE_PITCH = 2;
	public static final int BUTTON_MODE_GREEN = 1;
	public static final int BUTTON_MODE_ORANGE = 2;
	/**
	 * Period passed to java.util.Timer.schedule in startTimeTimer, in milliseconds, so a running
	 * deck's time readout is recomputed about ten times a second.
	 */
	public static final int lcdTimeRefreshDelay = 100;
	/**
	 * Delay in milliseconds of the range and time button timers; it is read only when each
	 * javax.swing.Timer is first built, so changing it later leaves an existing timer at its old
	 * delay.
	 */
	public static long continuousfireThreshold = 2000;

	public MidiStroke mo_p2_cue = new MidiStroke(2,1,MIDI_CC,74,38);
	/**
	 * Chosen by the crossfader action: false maps the fader linearly onto -1..1, true applies the
	 * square-root break curve and ignores the middle of the travel.
	 */
	public boolean isBreaking;
	protected long lastTime;
	/** midimap p1*/
	protected MidiStroke mo_p1_play = new MidiStroke(1,0,MIDI_CC,74,39); 
	/** midimap p2*/
	protected MidiStroke mo_p2_play = new MidiStroke(2,1,MIDI_CC,74,39); 
	/** midimap p1*/
	protected MidiStroke mo_p1_cue = new MidiStroke(1,0,MIDI_CC,74,38); 

	protected MidiStroke mo_p1_pause = new MidiStroke(1,0,MIDI_CC,76,39); 
	protected MidiStroke mo_p2_pause = new MidiStroke(2,1,MIDI_CC,76,39); 

	protected boolean oldJogwheelDirectionForward;
	/**
	 * Singleton preferences for this controller; knob, time, jog, function-key and
	 * jogwheel-pressed modes are read and written per player, while the BPM display flag is one
	 * value for both decks.
	 */
	protected MidiPreferences_BomeMidiTranslater prefs;
	

	private LCD_HC lcd_hc;

	protected BaseFader potiMonLeft;
	protected BaseFader potiMonRight;
	/**
	 * Per-player flag, index player - 1, recording a pending knob click; actionKnobClick sets and
	 * clears it, actionSetBackKeyState clears both entries, and actionFALoadSelectedFileInPlayer
	 * reads it to choose between leaving the tree and loading.
	 */
	boolean lastKnobClick[];
	/**
	 * Per-player locks set to true when the range button timer or the time button timer fires,
	 * that is, once a press has been held for continuousfireThreshold without a release stopping
	 * the timer.
	 */
	boolean spPitchTimeRangeLock[];
	boolean spTimeButtonLock[];
	/**
	 * Loop and pitch switch buttons of both decks; assigned in initListeners and read by
	 * initConsoleButtons, so the listeners must be set up first.
	 */
	private LoopInButton b_loopIn1, b_loopIn2;
	private LoopOutButton b_loopOut1, b_loopOut2;
	private PitchSwitchButton b_pitchSwitch1, b_pitchSwitch2;
	/**
	 * Field initializers run before the constructor body, so MixerContext must already hold both
	 * channel mixer parts when this class is built.
	 */
	BaseFader focusedEffectPoti1 = MixerContext.getInstance().getChannelMixerPart1().getEffectFader();
	BaseFader focusedEffectPoti2 = MixerContext.getInstance().getChannelMixerPart2().getEffectFader();
	/**
	 * The focused on/off buttons start as each channel mixer part's effect button and are fetched
	 * again in setFocusToFlanger and on every effects on/off stroke.
	 */
	PlayerComponent focusedEffectOnOffButton1 = MixerContext.getInstance().getChannelMixerPart1().getEffectOnOffButton();
	PlayerComponent focusedEffectOnOffButton2 = MixerContext.getInstance().getChannelMixerPart2().getEffectOnOffButton();
	/**
	 * One timer per deck, recreated on every startTimeTimer call, because a cancelled
	 * java.util.Timer cannot schedule new tasks.
	 */
	private Timer displayTimeTimer1, displayTimeTimer2;
	/**
	 * Timestamp of the last stroke handled by jogwheelForPitching2, in the units of
	 * MidiStroke.getTime().
	 */
	private long lastPitchTime;
	/**
	 * Upper bound, in the same units, for the gap used by jogwheelForPitching2; gaps beyond it add
	 * no speed bonus.
	 */
	private long jogwheelPitchingMaxSpeed = 5000;
	/**
	 * Built lazily by the range and time button actions; both actions share rangeButtomTimerActive
	 * and rangeButtomTimerInterrupted, so a press handled by one affects the flag checks of the
	 * other.
	 */
	private javax.swing.Timer rangeButtonTimer;
	private javax.swing.Timer timeButtonTimer;
	private boolean rangeButtomTimerActive = false;
	private boolean rangeButtomTimerInterrupted = false;
	/**
	 * Pitch sliders of both decks; their change listeners update the LCD, and with auto-sync the
	 * track display listeners copy one deck's display pitch onto the other.
	 */
	PitchSlider f_pitch1, f_pitch2;

	@SuppressWarnings("unused")
	private MidiAction actionShowBPMInDisplay;
	/**
	 * Kept as fields because the anonymous actions are assigned to them before registration, so
	 * the same instance is reachable under its action name and through the field.
	 */
	private MidiAction actionSwitchSwingleTracks;
	private MidiAction actionJogwheelPressed;

	/**
	 * The delay is only passed on to the superclass. Everything after super must run in this
	 * order, because initConsoleButtons relies on prefs, lcd_hc and the button fields set by
	 * initListeners, and it sleeps one second on the calling thread while the welcome text shows.
	 */
	public ActionMap_BomeMidiTranslater(Receiver receiver,int delay){
		super(receiver,delay);

		// The LCD helper is a shared singleton; handing it the same receiver sends text, time and
		// pitch to the same output as the LED messages.
		lcd_hc = LCD_HC.getInstance();
		lcd_hc.setReceiver(receiver);			
		// Each array holds one entry per deck, index player - 1; starting all entries false means
		// no knob click is pending and no long press has been seen.
		lastKnobClick = new boolean[]{false, false};
		spPitchTimeRangeLock = new boolean[]{false, false};
		spTimeButtonLock = new boolean[]{false, false};
		
		// Values for superclass fields: 63 is stored as the centre of data2, 5 is the largest
		// speed bonus jogwheelForPitching2 and jogwheelForPitching_ add, and 200 is the
		// accumulated distance that triggers one frame step in jogwheelForFrameSearching.
		data2CenterValue = 63;
		jogwheelPitchingSpeedOffset = 5;

		jogwheelSensityFrameSearching = 200;
		// prefs must be assigned before initConsoleButtons runs below, since that reads knob,
		// time, function-key and jog modes from it.
		prefs = MidiPreferences_BomeMidiTranslater.getInstance();
		prefs.addPreferencesChangeListener(new PreferenceChangeListener() {
			@Override
			public void preferenceChange(PreferenceChangeEvent ev) {
			}
		});

		// init timer for pitching
		createPitchTimer();

		//initialize Listeners, for connecting the players with the console
		initListeners();  	

		//init console button lights and display
		initConsoleButtons();
	}

	/**
	 * Mode 0 lights both the knob LED (30) and the playlist button LED (2), mode 1 lights only the
	 * playlist LED, and mode 2 only the knob LED; any other mode, or a player other than 1 and 2,
	 * sends nothing.
	 */
	final void showKnobMode(int player){
		if (player==1){
			switch(prefs.getKnobMode(1)){
			case 0:
				enableKnobLED(1, true);
				enablePlayListButtonLED(1, true);
				break;

			case 1:
				enablePlayListButtonLED(1, true);
				enableKnobLED(1, false);
				break;

			case 2:
				enableKnobLED(1, true);
				enablePlayListButtonLED(1, false);
				break;
			}
		}else if (player==2){
			switch(prefs.getKnobMode(2)){
			case 0:
				enableKnobLED(2, true);
				enablePlayListButtonLED(2, true);
				break;

			case 1:
				enablePlayListButtonLED(2, true);
				enableKnobLED(2, false);
				break;

			case 2:
				enableKnobLED(2, true);
				enablePlayListButtonLED(2, false);
				break;
			}
		}
	}

	/** Headphone LEDs of the volume sliders; the bridge's notes for them are not known, so none is sent. */
	private MidiStroke mo_vol_on_p1, mo_vol_off_p1, mo_vol_on_p2, mo_vol_off_p2;

	/** Loop activate buttons of the decks. */
	private LoopActivateButton f_loopActiv1, f_loopActiv2;

	/** Strokes leave on channel player - 1. */
	final int getActivePlayerNumber(int channel) {
		// Inverse of the player - 1 used for outgoing messages: channel 0 is player 1, channel 1
		// is player 2; no range check is made, so channel 5 yields 6.
		return channel + 1;
	}

	/**
	 * The event source must be a MidiStroke; any other source makes the cast throw
	 * ClassCastException.
	 */
	final int getPlayerForEffectsCommand(ActionEvent e) {
		return getActivePlayerNumber(((MidiStroke) e.getSource()).getChannel());
	}

	/** 0..127 to 0.0..1.0. */
	final double volToValue(int data2) {
		// Linear scale with no clamping: 127 gives 1.0, 64 about 0.504, 0 gives 0.0.
		return data2 / 127.0;
	}

	/** True while the sync key of either deck is held down. */
	final boolean isSyncButtonPressed() {
		// The loop-in listeners consult this, so a loop-in press while either sync key is held
		// only updates the LED.
		return getSoundPlayerPanel1().getSyncButton().getModel().isPressed()
				|| getSoundPlayerPanel2().getSyncButton().getModel().isPressed();
	}

	/**
	 * Any value other than MIDI_LIGHT_ON darkens both sync LEDs; the state reaches the controller
	 * through the data1 that sendMidiOut(MidiStroke, boolean) writes into each shared stroke.
	 */
	final void enableMixButtonSyncLED(int value) {
		sendMidiOut(mo_p1_sync, value == MIDI_LIGHT_ON);
		sendMidiOut(mo_p2_sync, value == MIDI_LIGHT_ON);
	}

	/** value is MIDI_LIGHT_ON or MIDI_LIGHT_OFF. */
	private void sendLED(int player, int value, int led) {
		// A fresh stroke per call keeps the message independent of the shared static strokes; its
		// channel is player - 1 and its data2 is the LED id.
		MidiStroke out = new MidiStroke();
		out.setMidiValues(player - 1, MidiCommand.CONTROL_CHANGE.value, value, led);
		sendMidiOut(out);
	}

	final void enablePlayButton(int player, int value) {
		// LED ids: 39 play, 38 cue, 37 loop-in. The listeners pass MIDI_LIGHT_OFF while the button
		// is set and MIDI_LIGHT_ON while it is not.
		sendLED(player, value, 39);
	}

	final void enableCueButton(int player, int value) {
		sendLED(player, value, 38);
	}

	final void enableLoopInLED(int player, int value) {
		sendLED(player, value, 37);
	}

	/** Lights the pitch (38) or BPM (39) LED. */
	final void enablePitchBPMLED(int player, int led) {
		// Only ever sends MIDI_LIGHT_ON for the chosen id; the pitch switch listeners pick 39 when
		// the pitch/BPM mode is 1 and 38 otherwise.
		sendLED(player, MIDI_LIGHT_ON, led);
	}

	final void searchForward(int player) {
		// Moves 1000 position units past the current play position; no upper bound is applied
		// here.
		getSoundPlayerPanel(player).getPlayer().seek(getSoundPlayerPanel(player).getPlayer().getPlayPosition() + 1000);
	}

	final void searchBackward(int player) {
		// Moves 1000 units back, clamped at 0: from position 400 it seeks to 0 rather than -600.
		getSoundPlayerPanel(player).getPlayer().seek(Math.max(0, getSoundPlayerPanel(player).getPlayer().getPlayPosition() - 1000));
	}

	/** Switches the deck's pitch slider to time (true) or pitch mode. */
	final void switchPitchTimeMode(int player, boolean timeMode) {
		// Only writes the preference; the key-adjust and pitch key LEDs change when
		// preferenceChange sees a pitch slider mode key.
		SystemPreferences.getInstance().sp_setPitchSliderMode(player, timeMode ? SP_PITCH_SLIDER_MODE_TIME : SP_PITCH_SLIDER_MODE_PITCH);
	}

	private void enableKnobLED(int player, boolean st){
		MidiStroke out=new MidiStroke();

		// 74 lights and 75 darkens LED 30 on channel player - 1.
		int state = 74;
		if (!st)
			state = 75;
		out.setMidiValues(player -1, MidiCommand.CONTROL_CHANGE.value,state, 30);
		sendMidiOut(out);
	}

	private void enablePlayListButtonLED(int player, boolean st){
		MidiStroke out=new MidiStroke();
		// The playlist button LED is id 2 with data1 74 or 75; the LCD remain indicator also uses
		// id 2 but with data1 77/78, which keeps the two apart.
		if (st)
			out.setMidiValues( player -1, MidiCommand.CONTROL_CHANGE.value,74, 2);
		else
			out.setMidiValues( player -1, MidiCommand.CONTROL_CHANGE.value,75, 2);

		sendMidiOut(out);
	}

	/**
	 * Computes the value for the LCD time field. In elapsed mode it is the play position; in
	 * remain mode it subtracts the position from the track length, so a length of 441000 at
	 * position 100000 shows 341000. Values of zero or below are not sent, so the LCD keeps its
	 * last time once the end is reached. It runs on the timer threads from startTimeTimer as well
	 * as from initConsoleButtons and playerStateChanged.
	 */
	public void showTimeInDisplay(int player) {

		SoundPlayerPanel p = getSoundPlayerPanel(player);
		final Player audioPlayer =  p.getPlayer();
		boolean isTimeModeRemain = prefs.getTimeMode(player)==1;

		long currentPosition = audioPlayer.getPlayPosition();
		if(isTimeModeRemain) {
			// The source's effective length is preferred; the player's sample count is the
			// fallback when there is no source or the source reports -1.
			long samples = -1;
			if (getSoundPlayerPanel(player).getCurrentSource()!=null)
				samples = getSoundPlayerPanel(player).getCurrentSource().getEffectiveLength();
			
			if (samples == -1)
				samples = audioPlayer.getSampleCount();
			
			currentPosition = samples - currentPosition;
		}
		if (currentPosition>0){
			lcd_hc.setTime(player,currentPosition);
		}

	}

	/**
	 * inits all required Listeners for the buttons and tracks
	 */
	@Override
	protected void initListeners() {
		// Assigns the button fields and attaches listeners; each button listener recomputes its
		// LED from the current button state, so initConsoleButtons can replay all of them through
		// notifyObservableButtonListeners.
		final SoundPlayerPanel soundPlayer1 = getSoundPlayerPanel1();
		final SoundPlayerPanel soundPlayer2 = getSoundPlayerPanel2();
		// b_play1, b_play2, b_cue1 and b_cue2 are superclass fields; each listener maps
		// isButton_set() true to MIDI_LIGHT_OFF and false to MIDI_LIGHT_ON.
		b_play1 = soundPlayer1.getPlayButton();
		b_play1.addObservableButtonListener(new ObservableButtonListener() {
			public void buttonChanged(ButtonEvent e) {
				int value = b_play1.isButton_set()?MIDI_LIGHT_OFF:MIDI_LIGHT_ON;
				enablePlayButton(FIRST_PLAYER, value);
			}
		});

		b_play2 = soundPlayer2.getPlayButton();
		b_play2.addObservableButtonListener(new ObservableButtonListener() {
			public void buttonChanged(ButtonEvent e) {
				int value = b_play2.isButton_set()?MIDI_LIGHT_OFF:MIDI_LIGHT_ON;
				enablePlayButton(SECOND_PLAYER, value);
			}
		});

		b_cue1 = soundPlayer1.getCueButton();
		b_cue1.addObservableButtonListener(new ObservableButtonListener() {
			public void buttonChanged(ButtonEvent e) {
				int value = b_cue1.isButton_set()?MIDI_LIGHT_OFF:MIDI_LIGHT_ON;
				enableCueButton(FIRST_PLAYER, value);
			}
		});

		b_cue2 = soundPlayer2.getCueButton();
		b_cue2.addObservableButtonListener(new ObservableButtonListener() {
			public void buttonChanged(ButtonEvent e) {
				int value = b_cue2.isButton_set()?MIDI_LIGHT_OFF:MIDI_LIGHT_ON;
				enableCueButton(SECOND_PLAYER, value);
			}
		});

		// The loop activate and loop-out buttons get no listeners; they are stored so the loop-in
		// listeners can test and click them.
		f_loopActiv1 = soundPlayer1.getLoopActivateButton();
		f_loopActiv2 = soundPlayer2.getLoopActivateButton();
		b_loopOut1 = soundPlayer1.getLoopOutButton();
		b_loopOut2 = soundPlayer2.getLoopOutButton();
		b_loopIn1 = soundPlayer1.getLoopInButton();
		b_loopIn1.addObservableButtonListener(
				new ObservableButtonListener() {
					public void buttonChanged(ButtonEvent e) {
						// Only a press (buttonNewState true) with no sync key held acts. If
						// loop-in and loop-out are both set, the loop activate button is clicked;
						// otherwise the loop-in state is rewritten as STATE_ON or STATE_OFF. The
						// LED below is updated on every event, presses and releases alike.
						if (e.buttonNewState && !isSyncButtonPressed()){
							if (b_loopIn1.isButton_set() && b_loopOut1.isButton_set()){
								f_loopActiv1.doClick();
							}else
								b_loopIn1.setButtonState(b_loopIn1.isButton_set() ? ButtonState.STATE_ON : ButtonState.STATE_OFF);

						}
						int value = b_loopIn1.isButton_set()?MIDI_LIGHT_OFF:MIDI_LIGHT_ON;
						enableLoopInLED(FIRST_PLAYER, value);
					}
				}
		);

		b_loopIn2 = soundPlayer2.getLoopInButton();
		b_loopIn2.addObservableButtonListener(
				new ObservableButtonListener() {
					public void buttonChanged(ButtonEvent e) {
						// Same rules as deck 1, using deck 2's loop buttons.
						if (e.buttonNewState && !isSyncButtonPressed()){
							if (b_loopIn2.isButton_set() && b_loopOut2.isButton_set()){
								f_loopActiv2.doClick();
							}else
								b_loopIn2.setButtonState(b_loopIn2.isButton_set() ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
						}
						int value = b_loopIn2.isButton_set()?MIDI_LIGHT_OFF:MIDI_LIGHT_ON;
						enableLoopInLED(SECOND_PLAYER, value);
					}
				}
		);

		// Channel mixer parts are stored in superclass fields; setFocusToFlanger and
		// _turnOnOffEffects fetch them again from MixerContext instead of using these.
		channelMixerPart1 = MixerContext.getInstance().getChannelMixerPart1();
		channelMixerPart2 = MixerContext.getInstance().getChannelMixerPart2();

		b_pitchSwitch1 = soundPlayer1.getPitchSwitchButton();
		b_pitchSwitch1.addObservableButtonListener(new ObservableButtonListener() {
			public void buttonChanged(ButtonEvent e) {
				// LED 39 is lit when the pitch/BPM mode preference is 1 and LED 38 otherwise, then
				// the pitch value is rewritten to the LCD.
				int midinote = 39;
				if (!(SystemPreferences.getInstance().sp_getPitchBPMMode(FIRST_PLAYER)==1)){
					midinote = 38;
				}
				enablePitchBPMLED(FIRST_PLAYER, midinote);
				showPitchInLCD(1);
			}
		});
		b_pitchSwitch2 = soundPlayer2.getPitchSwitchButton();
		b_pitchSwitch2.addObservableButtonListener(new ObservableButtonListener() {
			public void buttonChanged(ButtonEvent e) {
				int midinote = 39;
				if (!(SystemPreferences.getInstance().sp_getPitchBPMMode(SECOND_PLAYER)==1)){
					midinote = 38;
				}
				enablePitchBPMLED(SECOND_PLAYER, midinote);
				showPitchInLCD(2);
			}
		});

		f_pitch1 = getSoundPlayerPanel1().getPitchSlider();
		f_pitch1.addChangeListener(new ChangeListener(){
			@Override
			public void stateChanged(ChangeEvent e) {
				if (!f_pitch1.isDropping())
					showPitchInLCD(FIRST_PLAYER);
			}
		});

		f_pitch2 = getSoundPlayerPanel2().getPitchSlider();
		f_pitch2.addChangeListener(new ChangeListener(){
			@Override
			public void stateChanged(ChangeEvent e) {
				if (!f_pitch2.isDropping())
					showPitchInLCD(SECOND_PLAYER);
			}
		});

		// Fires on every change of the track display's text. The LCD track and artist lines are
		// refreshed, and with auto-sync enabled deck 2's pitch is set to deck 1's display pitch;
		// the deck 2 listener does the reverse.
		soundPlayer1.getTrackDisplay().getTextField().addPropertyChangeListener("text", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				showTrackAndArtist(FIRST_PLAYER);
				if (SystemPreferences.getInstance().sp_isAutoSyncEnabled()){
					f_pitch2.setPitch(f_pitch1.getDisplayPitch());
				}
			}
		});

		soundPlayer2.getTrackDisplay().getTextField().addPropertyChangeListener("text", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				showTrackAndArtist(SECOND_PLAYER);
				if (SystemPreferences.getInstance().sp_isAutoSyncEnabled()){
					f_pitch1.setPitch(f_pitch2.getDisplayPitch());
				}
			}
		});
		// The LED only follows the auto-mix button while prefs.enableMixButtonSyncLED is true; the
		// non-short-circuit & evaluates both operands, neither of which has side effects.
		FadingPanel.getMainInstance().getAutoMixButton().addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ev) {
				if ((ev.getStateChange()==ItemEvent.SELECTED)&(prefs.enableMixButtonSyncLED)){
					int value=MIDI_LIGHT_ON;
					enableMixButtonSyncLED(value);
				}else if ((ev.getStateChange()==ItemEvent.DESELECTED)&(prefs.enableMixButtonSyncLED)){
					int value=MIDI_LIGHT_OFF;
					enableMixButtonSyncLED(value);
				}
			}
		});
		// Every volume change resends the headphone stroke chosen from the slider's mode, so the
		// choice follows a mode switch as soon as the slider next reports a change.
		soundPlayer1.getVolumeSlider().addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent ev) {
				if (SwitchableVolumeSlider.getMode(soundPlayer1) == SwitchableVolumeSlider.STATE_PHONES)
					sendMidiOut(mo_vol_on_p1);
				else
					sendMidiOut(mo_vol_off_p1);
			}
		});
		soundPlayer2.getVolumeSlider().addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent ev) {
				if (SwitchableVolumeSlider.getMode(soundPlayer2) == SwitchableVolumeSlider.STATE_PHONES)
					sendMidiOut(mo_vol_on_p2);
				else
					sendMidiOut(mo_vol_off_p2);
			}
		});

	}

	@Override
	public void sendMidiOut(MidiStroke out, boolean st){
		// Sends only when a receiver exists and MidiManager is not closed; otherwise the call does
		// nothing. The given stroke is changed in place, data1 74 for true and 75 for false,
		// before its short message goes out with the next timestamp. Any exception from send is
		// logged as a warning and not rethrown.
		if ((receiver!=null) && ! MidiManager.isClosed()){
			if (st)
				out.setData1(74);
			else
				out.setData1(75);
			try{
				receiver.send(out.getShortMessage(),getNextTimeStamp());
			}catch (Exception ex){
				logger.log(Level.WARNING, "", ex);}
		}
	}

	public void showPitchInLCD(int player, double currentPitch) {
		// Public overload taking an explicit value; the private showPitchInLCD(int) reads the
		// slider's display pitch and calls this.
		LCD_HC.getInstance().setLCDPitch(player, currentPitch);
	}

	public void showBPMInLCD(int player) {
		SoundPlayerPanel p = getSoundPlayerPanel(player);
		// The BPM shown comes from the track display, not from the player.
		double currentBpm = p.getTrackDisplay().getBpmValue();
		LCD_HC.getInstance().setLCDBPM(player, currentBpm);
	}

	/**
	 * The A1 LED is id 36; actionFALoadSelectedFileInPlayer darkens it after stacking to the
	 * playlist.
	 */
	final void enableA1LED(int player, boolean st){
		MidiStroke out=new MidiStroke();
		int state = 74;
		if (!st)
			state = 75;
		out.setMidiValues(player-1,MidiCommand.CONTROL_CHANGE.value,state,36);
		sendMidiOut(out);
	}

	/**
	 * Function keys map to LED ids in pairs: the unlocked id is 17 + (function - 1) * 2 and the
	 * locked id is one higher, so function 1 uses 17/18 and function 3 uses 21/22.
	 */
	private void enableFunctionKeyLED(int player, int function, boolean st, boolean lock){
		MidiStroke out=new MidiStroke();
		int state = 74;
		if (!st)
			state = 75;
		int data1;
		if (lock)
			data1 = 18+(function-1)*2;
		else 
			data1 = 17+(function-1)*2;
		out.setMidiValues(player-1,MidiCommand.CONTROL_CHANGE.value, state,data1);
		sendMidiOut(out);
	}

	/**
	 * Pitch key LED id 8; preferenceChange lights it while the pitch slider is in time mode.
	 */
	private void enablePitchKey(int player, boolean st){
		MidiStroke out=new MidiStroke();
		int state = 74;
		if (!st)
			state = 75;
		out.setMidiValues(player-1,MidiCommand.CONTROL_CHANGE.value,state,8);
		sendMidiOut(out);
	}

	/**
	 * Pitch bend key LED id 4, with the same 74/75 state convention.
	 */
	private void enablePitchBendKey(int player, boolean on){
		MidiStroke out=new MidiStroke();
		int state = 74;
		if (!on) state = 75;
		out.setMidiValues(player-1,MidiCommand.CONTROL_CHANGE.value,state,4);
		sendMidiOut(out);

	}

	/**
	 * inits all console buttons lights
	 */
	@Override
	public void initConsoleButtons() {
		// Clears the controller through showWelcomeDisplay and holds the welcome text for one
		// second, blocking the calling thread; an interruption only cuts the pause short and is
		// logged.
		try {
			showWelcomeDisplay();
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			logger.log(Level.WARNING, "", e);
		}
		//turn on button LEDs
		logger.info("initMidiChoice Console Button Lights");
		// Replaying the button listeners pushes the current play, cue, loop-in and pitch/BPM
		// states to the LEDs without duplicating their logic.
		b_loopIn1.notifyObservableButtonListeners();
		b_loopIn2.notifyObservableButtonListeners();
		b_play1.notifyObservableButtonListeners();
		b_play2.notifyObservableButtonListeners();
		b_cue1.notifyObservableButtonListeners();
		b_cue2.notifyObservableButtonListeners();
		b_pitchSwitch1.notifyObservableButtonListeners();
		b_pitchSwitch2.notifyObservableButtonListeners();

		showKnobMode(1);
		showKnobMode(2);

		// Each deck's elapsed/remain LEDs are set from its stored time mode.
		showTimeModeInDisplay(1, prefs.getTimeMode(1));

		showTimeModeInDisplay(2, prefs.getTimeMode(2));

		//init for default light
		enableBPMMode(1, prefs.isShowBPMInDisplay());
		// Both decks follow the single BPM display flag.
		enableBPMMode(2, prefs.isShowBPMInDisplay());

		// The key-adjust LED is lit when the deck's pitch slider mode is 1 (time).
		enableKeyAdjLED(1, SystemPreferences.getInstance().sp_getPitchSliderMode(1)==1);
		enableKeyAdjLED(2, SystemPreferences.getInstance().sp_getPitchSliderMode(2)==1);

		showTrackAndArtist(1);
		showTrackAndArtist(2);

		showTimeInDisplay(1);
		showTimeInDisplay(2);
		
		// The single/continuous LEDs, function keys, jog mode and effect focus complete the
		// start-up state; setFocusToFlanger also resets the focused effect fader and redraws the
		// three effect LEDs.
		showSingleTracksStateInDisplay(1);
		showSingleTracksStateInDisplay(2);
		showFunctionKeysMode(1);
		showFunctionKeysMode(2);
		showJogMode(1);
		showJogMode(2);
		setFocusToFlanger(1);
		setFocusToFlanger(2);
	}

	/**
	 * Mode 0 darkens the five function key LEDs and then lights those with a stored cue point;
	 * mode 1 lights all five; any other mode leaves them as they are.
	 */
	final void showFunctionKeysMode(int player){
		int functionKeysMode = prefs.getFunctionKeysMode(player);
		boolean st;
		if (functionKeysMode == 0){
			st = false;

			enableFunctionKeyLED(player,1,st,false);                                    
			enableFunctionKeyLED(player,2,st,false);
			enableFunctionKeyLED(player,3,st,false);
			enableFunctionKeyLED(player,4,st,false);
			enableFunctionKeyLED(player,5,st,false);
			showCuePointsForActualSoundFile(player);
		}else if (functionKeysMode == 1){
			st = true;
			enableFunctionKeyLED(player,1,st,false);                                    
			enableFunctionKeyLED(player,2,st,false);
			enableFunctionKeyLED(player,3,st,false);
			enableFunctionKeyLED(player,4,st,false);
			enableFunctionKeyLED(player,5,st,false);
		}
	}

	/**
	 * Only mode 0 counts as elapsed; every other value shows remain.
	 */
	public void showTimeModeInDisplay(int player, int mode) {
		if (mode == 0){
			enableElapsedLED(player, true);
			enableRemainLED(player, false);
		}else{
			enableRemainLED(player, true);
			enableElapsedLED(player, false);
		}
	}

	/**
	 * LCD indicators use data1 77 to switch on and 78 to switch off, unlike the 74/75 of the
	 * button LEDs; the remain indicator is id 2 and elapsed is id 3.
	 */
	public void enableRemainLED(int player, boolean st){
		MidiStroke out=new MidiStroke();
		int state = 77;
		if (!st)
			state = 78;

		int data1 = 2;
		out.setMidiValues(player-1,MidiCommand.CONTROL_CHANGE.value,state,data1);
		sendMidiOut(out);
	}

	public void enableElapsedLED(int player, boolean st){
		MidiStroke out=new MidiStroke();
		int state = 77;
		if (!st)
			state = 78;

		int data1 = 3;
		out.setMidiValues(player-1,MidiCommand.CONTROL_CHANGE.value,state,data1);
		sendMidiOut(out);
	}

	/**
	 * The branch follows prefs.isShowBPMInDisplay() rather than the second argument. BPM mode
	 * lights indicators 6 and 10, clears 11, writes the BPM and resets the plus/minus character to
	 * 0; otherwise 6 and 10 go off, 11 goes on, and the pitch is written.
	 */
	public void enableBPMMode(int player, boolean st) {
		if (prefs.isShowBPMInDisplay()){
			enableBPMLED(player, true);
			enableBPMDot(player, true);
			enablePitchDot(player, false);
			showBPMInLCD(player);
			LCD_HC.getInstance().setPlusMinusChar(player, 0);
		}else{
			enableBPMLED(player, false);
			enableBPMDot(player, false);
			enablePitchDot(player, true);
			showPitchInLCD(player);
		}
	}

	/**
	 * Indicator 21, switched with 77/78; preferenceChange drives it from the cue save mode
	 * preference.
	 */
	private void enableMemoED(int player, boolean state){
		MidiStroke out=new MidiStroke();
		int state2 = 77;
		if (!state)
			state2 = 78;

		int data1 = 21;
		out.setMidiValues(player-1,MidiCommand.CONTROL_CHANGE.value,state2,data1);
		sendMidiOut(out);
	}

	/**
	 * The BPM LED is indicator 6, the BPM dot 10 and the pitch dot 11, all switched with 77/78.
	 */
	private void enableBPMLED(int player, boolean state){
		MidiStroke out=new MidiStroke();
		int state2 = 77;
		if (!state)
			state2 = 78;

		int data1 = 6;
		out.setMidiValues(player-1,MidiCommand.CONTROL_CHANGE.value,state2,data1);
		sendMidiOut(out);
	}

	private void enableBPMDot(int player, boolean state){
		MidiStroke out=new MidiStroke();
		int state2 = 77;
		if (!state)
			state2 = 78;

		int data1 = 10;
		out.setMidiValues(player-1,MidiCommand.CONTROL_CHANGE.value,state2,data1);
		sendMidiOut(out);
	}

	private void enablePitchDot(int player, boolean state){
		MidiStroke out=new MidiStroke();
		int state2 = 77;
		if (!state)
			state2 = 78;

		int data1 = 11;
		out.setMidiValues(player-1,MidiCommand.CONTROL_CHANGE.value,state2,data1);
		sendMidiOut(out);
	}

	private void showPitchInLCD(int player) {
		// Reads the value the slider displays and passes it to the public overload.
		final double currentPitch = (getSoundPlayerPanel(player).getPitchSlider()).getDisplayPitch();
		showPitchInLCD(player, currentPitch);
	}

	public void showTrackAndArtist(int player) {
		SoundPlayerPanel p = getSoundPlayerPanel(player);
		final int track_number = p.getTrackDisplay().getTrackIndex();
		AudioTrack track = p.getCurrentSource();
		if (track_number != -1) {
			lcd_hc.setLCDTrack(player, track_number);
		}
		if (track != null) {				
			lcd_hc.setLCDTextLine1(player, track.getArtist());
			lcd_hc.setLCDTextLine2(player, track.getComposer());
			
		} else {
			lcd_hc.setLCDTextLine1(player, "");
			lcd_hc.setLCDTextLine2(player, "");
		}
	}

	@Override
	public void playerStateChanged(PlayerEvent e){
		// Events without a playlist are ignored; the playlist's player id picks the deck. Type 0
		// redraws track, time and, in function keys mode 0, the cue LEDs. Types 1 and 2 start that
		// deck's time timer and 3 stops it. Type 11 redraws cue LEDs in mode 0. Type 14 redraws
		// the track, zeroes the time and redraws cue LEDs. Types 18 and 19 switch LCD position
		// blinking on and off. Other types do nothing.
		if (e.playlist== null) return;
		int player = e.playlist.getPlayerId();
		// do special lights stuff in here.
		switch (e.eventType){
		case 0:
			showTrackAndArtist(player);
			showTimeInDisplay(player);
			if (MidiPreferences_BomeMidiTranslater.getInstance().getFunctionKeysMode(player) == 0)
				showCuePointsForActualSoundFile(player);
			break;
		case 1:
			// player==1 and player==2 select only the event's deck, so the other deck's timer
			// keeps running.
			startTimeTimer(player==1, player==2);
			break;
		case 2:
			startTimeTimer(player==1, player==2);
			break;
		case 3:
			stopTimeTimer(player==1, player==2);
			break;
		case 11:
			if (MidiPreferences_BomeMidiTranslater.getInstance().getFunctionKeysMode(player) == 0)
				showCuePointsForActualSoundFile(player);
			break;
		case 14:
			showTrackAndArtist(player);
			lcd_hc.setTime(player, 0);
			// Unlike case 0, this redraw ignores the function keys mode, so the cue LEDs are
			// redrawn even in mode 1.
			showCuePointsForActualSoundFile(player);
			break;
		case 18:
		{
			LCD_HC.getInstance().setLCDPositionBlinking(player, true);
			break;
		}
		case 19:
		{
			LCD_HC.getInstance().setLCDPositionBlinking(player, false);
			break;
		}
		default:
		}
	}

	@Override
	public void playerStateChangedNew(Listener rl){
	}



	/**
	 * A true tracks mode flag lights indicator 4 (enableContinuesLED) and darkens indicator 5
	 * (enableSingleLED); a false flag does the opposite, so exactly one of the two is on.
	 */
	public void showSingleTracksStateInDisplay(int player) {
		boolean isSingleTrackMode = SystemPreferences.getInstance().sp_isTracksModeOn(player);

		enableContinuesLED(player, isSingleTrackMode);
		enableSingleLED(player, !isSingleTrackMode);
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent evt) {
		// The superclass handles the event first; afterwards the key string picks which deck's
		// LEDs to refresh, and keys not listed cause nothing further here.
		String key = evt.getKey();

		super.preferenceChange(evt);

		if (key.equals("soundplayer.tracks_mode_on.1")) {
			showSingleTracksStateInDisplay(1);
		} else if (key.equals("soundplayer.tracks_mode_on.2")) {
			showSingleTracksStateInDisplay(2);
		} else if (key.equals("soundplayerpitchslider_mode.1")) {
			// Slider mode 1 is time mode; both the key-adjust indicator and the pitch key LED show
			// it.
			boolean isTimeMode = SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1;
			enableKeyAdjLED(1, isTimeMode);
			enablePitchKey(1, isTimeMode);
		} else if (key.equals("soundplayerpitchslider_mode.2")) {
			boolean isTimeMode = SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1;
			enableKeyAdjLED(2, isTimeMode);
			enablePitchKey(2, isTimeMode);
		} else if (key.equals("soundplayerenable_cue_save_mode.1")) {
			//we use the MemoED-LED to show, if the CUE-Save mode is active
			enableMemoED(1, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(1));
		} else if (key.equals("soundplayerenable_cue_save_mode.2")) {
			//we use the MemoED-LED to show, if the CUE-Save mode is active
			enableMemoED(2, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(2));
		}
	}


	/***************************************************************
	 * Implementation of DefaultActions
	 **************************************************************/

	protected void _backToTop() {
		// Navigates the file archive's active table back to its top node, whatever the stroke
		// carries.
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				FileArchive fa = getFileArchive();
				fa.getActiveArchiveTable().nav_backToTopNode();
			}
		};
		putAction(ActionNames.ACTION_SP_BACK_TO_TOP, action);
	}



	/**
	 * Maps the crossfader's data2 onto the FadingPanel. In normal mode data2 0 gives -1, 64 about
	 * 0.008 and 127 gives 1. Break mode only reacts near the ends: data2 125..127 give at least
	 * 2*sqrt(0.484)+1, about 2.39, and are clamped to 2; data2 0..3 give -2*sqrt(0.5 - v), about
	 * -1.41 for 0; any other value returns without touching the fader.
	 */
	@Override
	protected void _crossfader() {
		MidiAction action = new MidiAction() {
			// Field of the action object, but each call overwrites it from data2 before use, so
			// nothing carries over between strokes.
			double faderValue = 0;

			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				int data2 = stroke.getData2();
				faderValue = data2/127.0;

				if (!isBreaking){
					faderValue = 2*faderValue-1;
					if (faderValue>1) faderValue = 1;
					if (faderValue<-1) faderValue = -1;

				} else //breaking is on
				{
					int threshold = 60;
					if ((data2-threshold)>64){
						faderValue = 2*breakAlgYtoX((float) (faderValue - 0.5))+1;
						if (faderValue>2.0) faderValue = 2f;
					}else if ((data2+threshold)<64){
						faderValue = -2*breakAlgYtoX((float) (0.5 - faderValue));
						if (faderValue<-2) faderValue=-2;
					}else{ //nothing to do if the value is inside the threshold-range
						return;
					}
				}
				// Picks the mix box value from the fader position: -1 gives 0.04, then 0, then 3;
				// 0 gives 1.02, then 1, then 2; 1 gives 2, then 1; a break value of 2 gives 2.98,
				// then 2, then 1.
				int player2 = (int)((faderValue*0.49+0.51)*2);
				player2 = 3-player2;
				FadingPanel crossFader = FadingPanel.getMainInstance();

				// The auto fader and auto break fader states are read from prefs, switched off
				// while the mix box and fader value are set, and then restored from those saved
				// values.
				boolean autoFadeNow = prefs.isEnableAutoFader();
				boolean breakFadeNow = prefs.isEnableAutoBreakFader();
				crossFader.disableAutoFading();
				crossFader.disableAutoBreakFader();
				crossFader.setMixBoxValue(player2);
				// The value is scaled to a percentage truncated toward zero: -100..100 in normal
				// mode, -141..200 in break mode.
				crossFader.setFaderValue((int) (faderValue*100));
				crossFader.setEnableAutoFader(autoFadeNow);
				crossFader.setEnableAutoBreakFader(breakFadeNow);
			}
		};
		actionMap.put(ActionNames.ACTION_MIXER_CROSSFADER,action);
	}

	/**
	 * Registers three toggles, one per EQ band; each ignores a data2 of 0 and passes the stroke to
	 * AudioUtil.toggleEQKill with its band constant.
	 */
	protected void _eq_kill() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				int data2 = stroke.getData2();
				if (data2==0)	return;					// ignore the button release
				logger.info( "Button was pressed" );
				FadingPanel crossFader = FadingPanel.getMainInstance();
				AudioUtil.toggleEQKill(AudioUtil.EQ_HIGH, stroke);
			}
		};

		putAction(ActionNames.ACTION_MIXER_EQ_HIGH_KILL,action);

		action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				int data2 = stroke.getData2();
				if (data2==0)	return;					// ignore the button release
				logger.info( "Button was pressed" );
				FadingPanel crossFader = FadingPanel.getMainInstance();
				AudioUtil.toggleEQKill(AudioUtil.EQ_MID, stroke);
			}
		};		
		putAction(ActionNames.ACTION_MIXER_EQ_MID_KILL,action);

		action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				int data2 = stroke.getData2();
				if (data2==0)	return;					// ignore the button release
				logger.info( "Button was pressed" );
				FadingPanel crossFader = FadingPanel.getMainInstance();
				AudioUtil.toggleEQKill(AudioUtil.EQ_LOW, stroke);
			}
		};		
		putAction(ActionNames.ACTION_MIXER_EQ_LOW_KILL,action);
	}

	/**
	 * Passes the raw data2 (0..127) straight to the master volume's setFromMidi.
	 */
	private void _master() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();	
				int data2 = stroke.getData2();
				double volMeanValue = volToValue(data2);

				FadingPanel crossFader = FadingPanel.getMainInstance();
				AudioEngine.getInstance().getMasterSection().getMasterVolume().setFromMidi(data2);
			}
		};
		actionMap.put(ActionNames.ACTION_MIXER_MASTER_VOLUME,action);
	}

	/**
	 * Square and square root are inverses for non-negative inputs; the crossfader only calls
	 * breakAlgYtoX with positive arguments, since its break branches need data2 of at least 125 or
	 * at most 3.
	 */
	protected float breakAlgXtoY(float x) {
		return x*x;
	}

	protected float breakAlgYtoX(float y) {
		return (float) Math.sqrt(y);
	}

	/**
	 * Registers the actions this controller offers; each helper builds one MidiAction and stores
	 * it in actionMap under an ActionNames or Bome_MidiActions key.
	 */
	@Override
	protected void createDefaultActions() {
		_play();
		_play2();
		_cue();
		_stop();
		_pitch();
		_searchForward();
		_searchBackward();
		_jogwheel();
		_pitchBendUp();
		_pitchBendDown();
		_pitchValueUp();
		_pitchValueDown();
		_cutoff();
		_flanger();
		_resonance();
		_setLoopIn();
		_setLoopOut();
		_setLoopActive();
		_next();
		_scrollInPlaylists();
		actionScrollInFileArchive();

		// Load track to Player buttons 
		_loadSelectedFileFromFocusedPlaylist();
		_setFocusToPlayer1();
		_setFocusToPlayer2();
		_switchPitchTime();
		_setFocusToFlanger();
		_setFocusToCutOff();
		_setFocusToResonance();
		_turnOnOffEffects();
		_controlFX();

		actionSwitchTimeMode();
		actionSwitchSingleTracks();
		_loadCuePoint();
		_syncBPM();
		putAction(ActionNames.ACTION_SP_DIRECT_PLAY, createDirectPlayAction());
		putAction(ActionNames.ACTION_SP_DIRECT_PLAY2, createDirectPlay2Action());
		_useNextPitchRange();
		_switchPitchTime();
		_enableCueSaveMode();
		_switchPitchTimeOrPitchRange();
		actionSwitchTreeTableMode();
		actionSetBackKeyState();

		actionSwitchKnobMode();
		actionShowBPMInDisplay();
		actionKnob();
		actionKnobClick();
		actionFALoadSelectedFileInPlayer();
		actionAddSelectedFilesFromFAToPlaylist();
		_jogwheelTouched();
		actionOpenOrCloseFAGroupInTree();
		actionSwitchTimeModeOrPitchBPM();
		actionSwitchFunctionKeysMode();
		actionSwitchJogMode();
		_fade();
		_sampler();
		actionSwitchFunctionKeysMode();
		actionSwitchFadingModes();
		actionMoveCrossfaderToLeft();
		actionMoveCrossfaderToCenter();
		actionMoveCrossfaderToRight();
		actionMoveSelectedFileToOtherPlaylist();
		actionVolume();
		_mute();
		_trackForward();
		_trackBackward();
		_frameSearching();
		_loadSelectedFile();
		_monitorSwitch();
		_changeToolSwitchPanel();
		_changePitchMode();
		_openAndCloseTree();
		_searchForwardAndOpenTree();
		_searchBackwardAndCloseTree();
		_loadSelectedPlaylistFile();
		_searchForwardAndAddToPlaylist();
		_searchBackwardAndAddToPlaylist();
	}


	/**
	 * Builds an action that flips the stroke's deck between function keys modes 0 and 1 through
	 * switchFunctionKeysMode.
	 */
	public void actionSwitchFunctionKeysMode() {

		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();
				int player = getActivePlayerNumber(stroke.getChannel());			
				switchFunctionKeysMode(player);
			}
		};
		putAction(Bome_MidiActions.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE,action);
	}

	/**
	 * Toggles 0 to 1 and 1 to 0; any other stored mode is left as it is, and only the preference
	 * is written.
	 */
	final void switchFunctionKeysMode(int player) {
		int functionKeysMode = prefs.getFunctionKeysMode(player);
		switch (functionKeysMode){

		case 0:
			prefs.setFunctionKeysMode(player, 1);
			break;

		case 1:
			prefs.setFunctionKeysMode(player, 0);
			break;

		}
	}



	/**
	 * Search strokes move the deck by 1000 position units through searchForward; the backward
	 * action below uses searchBackward, which stops at 0.
	 */
	@Override
	protected void _searchForward() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				//check activePlayer from button-ID/Which button was pressed
				int player = getActivePlayerNumber(stroke.getChannel());
				searchForward(player);
			}
		};
		actionMap.put(ActionNames.ACTION_SP_SEARCH_FORWARD,action);
	}

	@Override
	protected void _searchBackward() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				//check activePlayer from button-ID/Which button was pressed
				int player = getActivePlayerNumber(stroke.getChannel());
				searchBackward(player);
			}
		};
		actionMap.put(ActionNames.ACTION_SP_SEARCH_BACKWARD,action);
	}


	@Override
	protected void _jogwheel() {
		// Routes jogwheel turns by the deck's jog mode: search mode steps frames when tracks mode
		// is on and scrubs otherwise, pitch mode bends the pitch, and any other mode ignores the
		// stroke.
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				int player = getActivePlayerNumber(stroke.getChannel());

				if (prefs.getJogMode(player) == JOG_MODE_SEARCH){
					if(SystemPreferences.getInstance().sp_isTracksModeOn(player))
						jogwheelForFrameSearching(player, stroke);
					else
						jogwheelForSearching(player, stroke);
				} else if (prefs.getJogMode(player) == JOG_MODE_PITCH){
					jogwheelForPitching(player, stroke);
				}
			}
		};
		putAction(ActionNames.ACTION_SP_JOGWHEEL,action);
	}

	/**
	 * called by actions registered under ACTION_PLAYING_JOGWHEEL, to
	 * implement frame-wise searching of the sound file.
	 * Jogwheel with direction left-right (not pressed)
	 */
	@Override
	public void jogwheelForFrameSearching(final int player, final MidiStroke stroke) {
		// Turns the relative jog value into an accumulated distance. data2 above 64 adds data2 -
		// 64 and counts as forward; anything else adds 64 - data2 and counts as backward, so 64
		// adds nothing. Twenty strokes of 74 add 10 each and reach the threshold of 200, causing
		// one frame step and a reset to 0. Distance adds up regardless of direction, and only the
		// stroke that crosses the threshold picks the direction.
		int data2 = stroke.getShortMessage().getData2();
		boolean forward = true;
		if (data2>64) {
			jogwheelDistance += data2-64;
		} else {
			jogwheelDistance += 64-data2;
			forward=false;
		}

		if (jogwheelDistance>=jogwheelSensityFrameSearching) {
			jogwheelDistance = 0;
			if (forward) {
				// Frame steps run later on the Swing event thread and are skipped if the deck has
				// no open player at that time.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						Player player2 = getSoundPlayerPanel(player).getPlayer();
						if(player2 != null && player2.isOpen())
							getSoundPlayerPanel(player).frameForward();
					}
				});

			} else {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						Player player2 = getSoundPlayerPanel(player).getPlayer();
						if(player2 != null && player2.isOpen())
							getSoundPlayerPanel(player).frameBackward();
					}
				});
			}

		}

	}

	/**
	 * called by actions registered under ACTION_PLAYING_JOGWHEEL, to
	 * implement searching through the sound file.
	 */
	@Override
	public synchronized void jogwheelForSearching(final int player, final MidiStroke stroke) {
		// Only every tenth call does anything: jogwheelDistance counts calls up to 10 and is then
		// reset, and that tenth stroke alone sets the direction, +0.2 for data2 above 64 and -0.2
		// otherwise. The counter is the field the frame search also accumulates into; synchronized
		// makes this method and the other synchronized jog methods update it one call at a time.
		int data2 = stroke.getData2();
		final SoundPlayerPanel player2 = getSoundPlayerPanel(player);

		jogwheelDistance++;
		if (jogwheelDistance<10) return;
		jogwheelDistance=0;

		double searchValue = (data2>64)?0.2:-0.2;

		// searchDirect runs on a SwingWorker background thread, not on the thread that delivered
		// the stroke; done() only logs.
		SwingWorker<String, Void> swingWorker = new SwingWorker(){
			@Override
			protected String doInBackground() {
				player2.searchDirect(searchValue);
				return "OK-returned by doInBackground(), Searched for player:"+player;			
			}
			protected void done(){
				logger.fine("returned by SwingWorker done()"+searchValue);}
		};
		swingWorker.execute();
	}

	/**
	 * called by actions registered under ACTION_PLAYING_JOGWHEEL, to
	 * implement pitching of the sound files.
	 * Jogwheel with direction <-- -->
	 */
	@Override
	public synchronized void jogwheelForPitching(int player, MidiStroke stroke) {
		// Bends the pitch relative to the current value plus 100. The offset scales the distance
		// from the centre to at most 50 with integer division: data2 127 gives 62*50/62 = 50, 80
		// gives 750/62 = 12, 65 and 64 give 0, and 0 gives 50. jogwheelPitchingOffset is added on
		// top, upward above 64 and downward otherwise.
		int data2 = stroke.getShortMessage().getData2();
		// The deck's pitch timer from createPitchTimer is stopped before the change and started
		// again afterwards, so its delay restarts after every jog stroke.
		javax.swing.Timer t = pitchTimer[player-1];
		if (t.isRunning()) {
			t.stop();
		}
		SoundPlayerPanel p = getSoundPlayerPanel(player);
		double pv = p.getCurrentPitch()+100;
		if (data2>64) {
			int offset = ((data2-65)*50)/62;			
			pv += (jogwheelPitchingOffset+offset);
		} else {
			int offset = ((64-data2)*50)/64;
			pv -= (jogwheelPitchingOffset+offset);
		}

		t.start();
		// Master tempo is changed instead of pitch only when the jogwheel is not forced into pitch
		// mode and the deck's pitch switch reports mode 1.
		if ( (MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels()==false) && p.getPitchSwitchButton().getPitchMode()==1){
			p.getPlayer().setMasterTempo(pv);
		} else {
			p.getPlayer().setPitch(pv);
		}

	}

	/**
	 * Default action to switch to the next higher pitch range
	 */
	protected void _pitchValueUp() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				//check activePlayer from button-ID/Which button was pressed
				int player = getActivePlayerNumber(stroke.getChannel());
				getSoundPlayerPanel(player).incrementPitchRange();
			}
		};
		putAction(ActionNames.ACTION_SP_PITCH_VALUE_UP, action);
	}

	/**
	 * Default action to switch to the next lower pitch range
	 */
	protected void _pitchValueDown() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {

				MidiStroke stroke = (MidiStroke) e.getSource();			
				//check activePlayer from button-ID/Which button was pressed
				int player = getActivePlayerNumber(stroke.getChannel());
				getSoundPlayerPanel(player).decrementPitchRange();
			}
		};
		putAction(ActionNames.ACTION_SP_PITCH_VALUE_DOWN, action);
	}


	/**** Default Action: STD / FX CUTOFF   ****/
	@Override
	protected void _cutoff() {
		// Sends the knob's 0..1 value to both decks at once through setCrossfader. Each player
		// must implement FeatureFlags or the cast throws ClassCastException; a null player passes
		// the cast and is skipped by the checks.
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();	
				FeatureFlags ap1 = (FeatureFlags) getSoundPlayerPanel1().getPlayer();
				FeatureFlags ap2 = (FeatureFlags) getSoundPlayerPanel2().getPlayer();

				int d2 = stroke.getData2();
				double volMeanValue = volToValue(d2);

				if ( ap1 != null) 
					ap1.setCrossfader((float)volMeanValue);
				if ( ap2 != null) 
					ap2.setCrossfader((float)volMeanValue);				
			}
		};
		actionMap.put(ActionNames.ACTION_MIXER_EFFECTS_CUTOFF,action);
	}

	/**** Default Action: STD / FLANGER   ****/
	@Override
	protected void _flanger() {
		// Same pattern as the cutoff action, calling setFlanger on both decks.
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();	
				FeatureFlags ap1 = (FeatureFlags) getSoundPlayerPanel1().getPlayer();
				FeatureFlags ap2 = (FeatureFlags) getSoundPlayerPanel2().getPlayer();

				int d2 = stroke.getData2();
				double volMeanValue = volToValue(d2);

				if ( ap1 != null) 
					ap1.setFlanger((float) volMeanValue);
				if ( ap2 != null) 
					ap2.setFlanger((float) volMeanValue);				
			}
		};
		actionMap.put(ActionNames.ACTION_MIXER_EFFECTS_FLANGER,action);
	}

	/**** Default Action: STD / RESONANCE   ****/
	@Override
	protected void _resonance() {
		// Same pattern again, calling setResonance on both decks.
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();	

				FeatureFlags ap1 = (FeatureFlags) getSoundPlayerPanel1().getPlayer();
				FeatureFlags ap2 = (FeatureFlags) getSoundPlayerPanel2().getPlayer();
				int d2 = stroke.getData2();
				double volMeanValue = volToValue(d2);

				if ( ap1 != null) 
					ap1.setResonance((float) volMeanValue);
				if ( ap2 != null) 
					ap2.setResonance((float) volMeanValue);				
			}
		};
		actionMap.put(ActionNames.ACTION_MIXER_EFFECTS_RESONANCE,action);
	}

	/**
	 * In the full playlist view, data2 below 64 selects the next row and other values the previous
	 * row; in compact view the same split moves up or down in the playlist combo.
	 */
	private void _scrollInPlaylists(){
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				int data2 = stroke.getData2();

				if (!PlaylistContainerPanel.getInstance().isCompact()) {
					if ( data2 < 64) {
						PlaylistContainerPanel.getInstance().getValidPlaylist().getTable().selectNextRow(false);
					}
					else {
						PlaylistContainerPanel.getInstance().getValidPlaylist().getTable().selectPreviousRow(false);
					}
				}else{
					if (data2 < 64) {
						PlaylistContainerPanel.getInstance().getPlaylistSelectionPanel().selectUpFromCombo();
					}
					else {
						PlaylistContainerPanel.getInstance().getPlaylistSelectionPanel().selectDownFromCombo();

					}
				}
			}
		};

		actionMap.put(ActionNames.ACTION_PL_SCROLL, action);
	}
	/**
	 * data2 below 64 selects the next items in the active archive table, other values the previous
	 * items.
	 */
	private void actionScrollInFileArchive(){
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				int data2 = stroke.getData2();

				FileArchive fa = getFileArchive();
				if ( data2 < 64)
					fa.getActiveArchiveTable().selectNextItems();
				else
					fa.getActiveArchiveTable().selectPreviousItems();
			}
		};

		actionMap.put(Bome_MidiActions.ACTION_FA_SCROLL, action);
	}

	/**
	 * Loads the selected File from the Playlist to the Focused Player
	 */
	private void _loadSelectedFileFromFocusedPlaylist() {
		// Ignores the stroke; the playlist container decides which entry goes to which player.
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				PlaylistContainerPanel.getInstance().loadSelectedPlaylistEntryToFocusedPlayer();
			}
		};

		actionMap.put(ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, action);
	}

	private void _setFocusToPlayer1() {
		// Playlist focus moves to deck 1 here and to deck 2 in the next action, regardless of the
		// stroke's channel.
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				PlaylistContainerPanel.getInstance().setPlayListFocusToPlayer(1);
			}
		};

		putAction(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, action);
	}

	private void _setFocusToPlayer2() {
		MidiAction action = new MidiAction() {

			public void actionPerformed(ActionEvent e) {
				PlaylistContainerPanel.getInstance().setPlayListFocusToPlayer(2);
			}
		};

		putAction(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, action);
	}

	/**
	 * Focus commands take the deck from the stroke's channel.
	 */
	private void _setFocusToFlanger(){
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				int player = getPlayerForEffectsCommand(e);
				setFocusToFlanger(player);
			}
		};
		actionMap.put(ActionNames.ACTION_MIXER_SET_FOCUS_TO_FLANGER, action);
	}

	/**
	 * Resets deck 1 or 2 to its channel mixer part's effect fader and on/off button, then redraws
	 * that deck's effect LEDs; another player number skips the reset but still sends the LED
	 * messages on channel player - 1.
	 */
	public void setFocusToFlanger(int player){
		
		//show this flanger fader
		if (player == 1) {
			focusedEffectPoti1 = MixerContext.getInstance().getChannelMixerPart1().getEffectFader();
			focusedEffectOnOffButton1 = MixerContext.getInstance().getChannelMixerPart1().getEffectOnOffButton();
		}
		else if(player == 2) {
			focusedEffectPoti2 = MixerContext.getInstance().getChannelMixerPart2().getEffectFader();
			focusedEffectOnOffButton2 = MixerContext.getInstance().getChannelMixerPart2().getEffectOnOffButton();
		}
		refreshEffectLEDs(player);
	}
	/**
	 * turn all effect LEDs off, only turn the correct one on.
	 * @param player player, which effect led should be turned on
	 */
	public void refreshEffectLEDs(int player){
		// Darkens LEDs 12, 14 and 16, then lights the one matching the focused fader's class: 12
		// for a FlangerFader, 14 for a FilterCutoffFader and 16 for a ResonanceFader; a fader of
		// any other class leaves all three dark. One stroke object is reused, its values
		// overwritten before each send.
		MidiStroke out = new MidiStroke();
		out.setMidiValues(player-1, MidiCommand.CONTROL_CHANGE.value,75, 12);
		sendMidiOut(out);
		out.setMidiValues(player-1, MidiCommand.CONTROL_CHANGE.value,75, 14);
		sendMidiOut(out);
		out.setMidiValues(player-1, MidiCommand.CONTROL_CHANGE.value,75, 16);
		sendMidiOut(out);

		// Operator precedence groups this as (player 1 and fader 1 matches) or (player 2 and fader
		// 2 matches).
		if (player == 1 && focusedEffectPoti1 instanceof FlangerFader  || player == 2 && focusedEffectPoti2 instanceof FlangerFader) {
			out.setMidiValues(player-1, MidiCommand.CONTROL_CHANGE.value,74, 12);
			sendMidiOut(out);	
		}
		else if (player == 1 && focusedEffectPoti1 instanceof FilterCutoffFader  || player == 2 && focusedEffectPoti2 instanceof FilterCutoffFader) {
			out.setMidiValues(player-1,MidiCommand.CONTROL_CHANGE.value,74, 14);
			sendMidiOut(out);	
		}
		else if (player == 1 && focusedEffectPoti1 instanceof ResonanceFader  || player == 2 && focusedEffectPoti2 instanceof ResonanceFader) {
			out.setMidiValues(player-1, MidiCommand.CONTROL_CHANGE.value,74, 16);
			sendMidiOut(out);	
		}
	}
	private void _setFocusToCutOff(){
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				int player = getPlayerForEffectsCommand(e);
			}
		};
		actionMap.put(ActionNames.ACTION_MIXER_SET_FOCUS_TO_CUTOFF, action);
	}
	private void _setFocusToResonance(){
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				int player = getPlayerForEffectsCommand(e);
			}
		};
		actionMap.put(ActionNames.ACTION_MIXER_SET_FOCUS_TO_RESONANCE, action);
	}
	private void _turnOnOffEffects(){
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				// The on/off buttons are fetched again on each stroke, then only the stroke's deck
				// is toggled; strokes from other channels change nothing.
				int player = getPlayerForEffectsCommand(e);
				focusedEffectOnOffButton1 = MixerContext.getInstance().getChannelMixerPart1().getEffectOnOffButton();
				focusedEffectOnOffButton2 = MixerContext.getInstance().getChannelMixerPart2().getEffectOnOffButton();

				if (player == FIRST_PLAYER){
					focusedEffectOnOffButton1.toggleButtonState();
				}
				else if (player == SECOND_PLAYER) {
					focusedEffectOnOffButton2.toggleButtonState();
				}
			}
		};
		actionMap.put(ActionNames.ACTION_MIXER_EFFECTS_ONOFF, action);
	}
	private void _controlFX(){
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				int data2 = stroke.getData2();
				double volMeanValue = volToValue(data2);

				// The raw data2 goes to the focused fader's setFromMidi; player numbers other than
				// 1 and 2 are ignored.
				int player = getPlayerForEffectsCommand(e);
				
				if (player == FIRST_PLAYER)
					focusedEffectPoti1.setFromMidi(data2);
				else if (player == SECOND_PLAYER)
					focusedEffectPoti2.setFromMidi(data2);
			}
		};
		actionMap.put(ActionNames.ACTION_MIXER_CONTROL_EFFECTS, action);
	}

	/**
	 * switches the jog-wheel mode between SEARCH (continuous valuse, normal record search)
	 * and PITCH (continuous values, pitch change for smooth pitch change)
	 */
	private void actionSwitchJogMode() {
		// Toggles between JOG_MODE_SEARCH and JOG_MODE_PITCH; any other stored mode stays
		// unchanged.
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();	
				int player = getActivePlayerNumber(stroke.getChannel());
				int mode = prefs.getJogMode(player);
				switch (mode){
				case JOG_MODE_SEARCH:
					prefs.setJogMode(player, JOG_MODE_PITCH);
					break;
				case JOG_MODE_PITCH:
					prefs.setJogMode(player, JOG_MODE_SEARCH);
					break;
				}
			}
		};
		actionMap.put(Bome_MidiActions.ACTION_MIDI_JOG_MODE, action);
	}

	/**
	 * Stored jog modes map to button modes in reverse: 0 becomes 2 (LED 5 off, 6 on), 1 stays 1 (6
	 * off, 5 on), 2 becomes 0 (both off).
	 */
	public void showJogMode(int player){
		switch (prefs.getJogMode(player)){
		case 0:
			enableJogModeButton(player, 2);
			break;
		case 1:
			enableJogModeButton(player, 1);
			break;
		case 2:
			enableJogModeButton(player, 0);
			break;
		}
	}

	/**
	 * Each mode sends the darkening message before the lighting one; unknown modes send nothing.
	 */
	private void enableJogModeButton(int player, int jogMode){
		MidiStroke out = new MidiStroke();
		switch (jogMode){
		case 0:
			out.setMidiValues(player-1, MidiCommand.CONTROL_CHANGE.value,75, 5);
			sendMidiOut(out); 
			out.setMidiValues(player-1, MidiCommand.CONTROL_CHANGE.value,75, 6);
			sendMidiOut(out); 
			break;
		case 1:
			out.setMidiValues(player-1, MidiCommand.CONTROL_CHANGE.value,75, 6);
			sendMidiOut(out); 
			out.setMidiValues(player-1, MidiCommand.CONTROL_CHANGE.value,74, 5);
			sendMidiOut(out);
			break;
		case 2:
			out.setMidiValues(player-1, MidiCommand.CONTROL_CHANGE.value,75, 5);
			sendMidiOut(out); 
			out.setMidiValues(player-1, MidiCommand.CONTROL_CHANGE.value,74, 6);
			sendMidiOut(out); 
			break;
		}
	}

	/**
	 * switches between elapsed and remaining time in the sound player(s)
	 */
	private void actionSwitchTimeMode() {
		// Elapsed (0) switches to remain and every other stored value back to elapsed;
		// showTimeInDisplay reads the mode on every call, so the next refresh shows the new kind
		// of time.
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();
				int player = getActivePlayerNumber(stroke.getChannel());
				//get old state, then switch and apply mode. 
				int oldTimeMode = prefs.getTimeMode(player);
				boolean timeModeElapsed = (0==oldTimeMode);			
				int newTimeMode = timeModeElapsed?TIME_MODE_REMAIN:TIME_MODE_ELAPSED;
				prefs.setTimeMode(player, newTimeMode);
			}
		};

		actionMap.put(Bome_MidiActions.ACTION_SP_TIME_MODE,action);
	}

	private void actionSwitchSingleTracks() {
		// Toggles the deck's tracks mode on its panel; preferenceChange redraws the
		// single/continuous LEDs when a soundplayer.tracks_mode_on key changes.
		actionSwitchSwingleTracks = new MidiAction() {
			public void actionPerformed(ActionEvent ev) {
				MidiStroke stroke = (MidiStroke) ev.getSource();
				int player = getActivePlayerNumber(stroke.getChannel());
				getSoundPlayerPanel(player).toggleTracksModeOn();
			}
		};

		actionMap.put(Bome_MidiActions.ACTION_SP_SWITCH_SINGLE_TRACK, actionSwitchSwingleTracks);
	}

	/**
	 * registers the actions which load (or save) the cue points 1 to 6 of the player
	 */
	@Override
	protected void _loadCuePoint() {
		// The six actions differ only in the cue index 0..5 handed to _loadOrSaveCuePoint for the
		// stroke's deck.
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();
				int player = getActivePlayerNumber(stroke.getChannel());
				_loadOrSaveCuePoint(player,0);
			}
		};		
		actionMap.put(Bome_MidiActions.ACTION_SP_LOAD_CUEPOINT_1,action);

		action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				int player = getActivePlayerNumber(stroke.getChannel());
				_loadOrSaveCuePoint(player, 1);
			}
		};		
		actionMap.put(Bome_MidiActions.ACTION_SP_LOAD_CUEPOINT_2,action);

		action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				int player = getActivePlayerNumber(stroke.getChannel());
				_loadOrSaveCuePoint(player, 2);
			}
		};		
		actionMap.put(Bome_MidiActions.ACTION_SP_LOAD_CUEPOINT_3,action);

		action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();
				int player = getActivePlayerNumber(stroke.getChannel());
				_loadOrSaveCuePoint(player,3);
			}
		};		
		actionMap.put(Bome_MidiActions.ACTION_SP_LOAD_CUEPOINT_4,action);

		action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();
				int player = getActivePlayerNumber(stroke.getChannel());
				_loadOrSaveCuePoint(player,4);
			}
		};		
		actionMap.put(Bome_MidiActions.ACTION_SP_LOAD_CUEPOINT_5,action);

		action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();
				int player = getActivePlayerNumber(stroke.getChannel());
				_loadOrSaveCuePoint(player,5);
			}
		};		
		actionMap.put(Bome_MidiActions.ACTION_SP_LOAD_CUEPOINT_6,action);
	}

	/**
	 * When cue save mode is armed for the deck, the pressed slot is saved and the mode is switched
	 * off again, so each arming saves one cue point; otherwise the slot is loaded.
	 */
	protected void _loadOrSaveCuePoint(int player, int cuePointNumber){
		SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(player);
		if (SystemPreferences.getInstance().sp_isCueSaveModeEnabled(player)){
			soundPlayerPanel.saveCuePoint(cuePointNumber);
			SystemPreferences.getInstance().sp_setCueSaveModeEnabled(player, false);
		}else{
			soundPlayerPanel.loadCuePoint(cuePointNumber);
		}
	}

	/**
	 * shows which cue points are defined for the track, which is actually loaded in player
	 * @param player
	 */
	public void showCuePointsForActualSoundFile(final int player){
		// Darkens the five function key LEDs, then lights one per stored cue: registry key k
		// lights function k + 1, so key 2 lights id 17 + 2*2 = 21. With no current source or no
		// map for it, all stay dark. The map's keys must be Integer or the cast throws.
		enableFunctionKeyLED(player,1,false,false);
		enableFunctionKeyLED(player,2,false,false);
		enableFunctionKeyLED(player,3,false,false);
		enableFunctionKeyLED(player,4,false,false);
		enableFunctionKeyLED(player,5,false,false);
		//check which cue points are defined for actual file
		SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(player);
		CuePointSource actFile = soundPlayerPanel.getCurrentSource();
		if (actFile == null)
			return;
		//Now ask CueRegistry which cue points are defined for this file
		CueRegistry cueRegistry = CueRegistry.getInstance();
		HashMap cuePointsMap = cueRegistry.getCuePoints(actFile);

		if (cuePointsMap != null){
			Iterator getItr = cuePointsMap.keySet().iterator();
			while (getItr.hasNext()) {

				Integer key = (Integer) getItr.next();
				enableFunctionKeyLED(player,key.intValue()+1,true,false);
			}
		}		

	}
	/**
	 * switches focused soundfile between pitch and time mode
	 */
	protected void _switchPitchTime() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				int player = getActivePlayerNumber(stroke.getChannel());
				// Current mode 0 (pitch) means the switch goes to time mode; any other mode goes
				// back to pitch.
				boolean isTimeMode = SystemPreferences.getInstance().sp_getPitchSliderMode(player) == 0;
				switchPitchTimeMode(player, isTimeMode);
			}
		};

		actionMap.put(ActionNames.ACTION_SP_SWITCH_PITCH_TIME, action);
	}
	protected void _enableCueSaveMode() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				int player = getActivePlayerNumber(stroke.getChannel());
				// Arms cue save mode for the stroke's deck; the next cue point press saves and
				// disarms it.
				SystemPreferences.getInstance().sp_setCueSaveModeEnabled(player, true);
			}
		};

		putAction(ActionNames.ACTION_SP_ENABLE_CUE_SAVE_MODE, action);
	}
	
	/** switches pitch and time mode
	 *   player 1:  60...63
	 *   player 2: 112...115
	 */
	protected void _switchPitchTimeOrPitchRange(){
		MidiAction action = new MidiAction() {
			
			@Override
			public void actionPerformed(ActionEvent e) {

				// Press and release arrive as different data1 values: 63 and 115 are handled as
				// releases, and data1 below 100 means deck 1. A release while the timer is active
				// and not yet interrupted stops it and marks it interrupted. Any other value
				// builds the timer once and starts it; if no release stops it within
				// continuousfireThreshold, its handler stops it and sets an spPitchTimeRangeLock
				// entry.
				MidiStroke stroke = (MidiStroke) e.getSource();			
				int data1 = stroke.getData1();
				
				//function is triggered by PLAYER 1 or PLAYER 2 A1/B1 button
				int player = data1<100?1:2;	
				
				if (data1==63 || data1==115){
					if (rangeButtomTimerActive && !rangeButtomTimerInterrupted){
						rangeButtonTimer.stop();
						rangeButtomTimerInterrupted = true;
					}
					return;
				}else{
					if (rangeButtonTimer==null)
						rangeButtonTimer = new javax.swing.Timer((int) continuousfireThreshold,new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								rangeButtonTimer.stop();
								spPitchTimeRangeLock[player-1] = true;
							}
						});
					// Both branches clear the interrupted flag and start the timer; the second one
					// also marks the timer active.
					if (rangeButtomTimerActive && rangeButtomTimerInterrupted){
						rangeButtomTimerInterrupted = false;
						rangeButtonTimer.start();
					}else{
						rangeButtomTimerActive = true;
						rangeButtomTimerInterrupted = false;
						rangeButtonTimer.start();
					}
					return; 
				}
			}
		};
		putAction(Bome_MidiActions.ACTION_PITCH_TIME_OR_RANGE, action);
	}
	
	/**
	 * enables the FileArchive tree mode
	 */
	private void actionEnableFATreeMode() {
		// Switches the file archive into tree browsing unconditionally, unlike the toggle below.
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				getFileArchive().setBrowseTreeMode(true);
			}
		};
		actionMap.put(Bome_MidiActions.ACTION_FA_ENABLE_TREE_MODE, action);
	}

	/**
	 * switches the FileArchive TreeTableMode
	 */
	private void actionSwitchTreeTableMode() {
		// Flips tree browsing to the opposite of its current state.
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				getFileArchive().setBrowseTreeMode(!getFileArchive().isBrowsingInTree());
			}
		};
		actionMap.put(Bome_MidiActions.ACTION_FA_SWITCH_TREE_TABLE_MODE, action);
	}

	/**
	 * resets back button state to TRUE
	 */
	private void actionSetBackKeyState() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				logger.info("actionSetBackKeyState - resetting back button state to TRUE");
				MidiStroke stroke = (MidiStroke) e.getSource();			
				// Marks the back key pressed for the stroke's deck, clears pending knob clicks on
				// both decks and lights both playlist button LEDs.
				prefs.setBackKeyPressed(getActivePlayerNumber(stroke.getChannel()), true);
				lastKnobClick[0] = false;
				lastKnobClick[1] = false;

				enablePlayListButtonLED(1, true);
				enablePlayListButtonLED(2, true);
			}
		};
		actionMap.put(Bome_MidiActions.ACTION_BACK_KEY_STATE, action);
	}
	/**
	 * switches the Knob Mode between ORANGE (store back) and GREEN (dont store back)
	 */
	private void actionSwitchKnobMode() {
		// Cycles the stored knob mode 1, 2, 0, 1, that is GREEN_BUT_KNOB, ORANGE,
		// GREEN_BUT_NO_KNOB; an unknown mode stays put.
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();
				int player = getActivePlayerNumber(stroke.getChannel());
				int mode = prefs.getKnobMode(player);
				switch (mode){
				case KNOB_MODE_GREEN_BUT_KNOB:
					prefs.setKnobMode(player, KNOB_MODE_ORANGE);
					break;
				case KNOB_MODE_ORANGE:
					prefs.setKnobMode(player, KNOB_MODE_GREEN_BUT_NO_KNOB);
					break;
				case KNOB_MODE_GREEN_BUT_NO_KNOB:
					prefs.setKnobMode(player, KNOB_MODE_GREEN_BUT_KNOB);
					break;
				}

			}
		};
		actionMap.put(Bome_MidiActions.ACTION_SP_SWITCH_KNOB_MODE, action);
	}
	private void actionShowBPMInDisplay() {
		// Toggles the one BPM display flag shared by both decks, whichever channel sent the
		// stroke.
		actionShowBPMInDisplay = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();
				int player = getActivePlayerNumber(stroke.getChannel());
				boolean state = prefs.isShowBPMInDisplay();

				prefs.setShowBPMInDisplay(!state);
			}
		};
		actionMap.put(Bome_MidiActions.ACTION_SP_SHOW_BPM_IN_DISPLAY, actionShowBPMInDisplay);
	}

	/**
	 * The stroke's deck picks the direction: deck 1 moves up or to the previous items, deck 2 down
	 * or to the next ones. The playlist combo is used while not browsing the archive tree, and the
	 * archive's active table while browsing it.
	 */
	private void actionKnob() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();
				int player = getActivePlayerNumber(stroke.getChannel());
				FileArchive fa = getFileArchive(); 
				if (!fa.isBrowsingInTree()){
					PlaylistContainerPanel cp = PlaylistContainerPanel.getInstance();
					if (player == 1)cp.getPlaylistSelectionPanel().selectUpFromCombo();
					if (player == 2)cp.getPlaylistSelectionPanel().selectDownFromCombo();
				} else {
					if (player == 1)fa.getActiveTable().selectPreviousItems();
					if (player == 2)fa.getActiveTable().selectNextItems();
				}
			}
		};
		putAction(Bome_MidiActions.ACTION_MIDI_KNOB, action);
	}

	/** The file archive as the knob browses it. */
	final FileArchive getFileArchive() {
		return FileArchive.getInstance();
	}

	/**
	 * A knob click with stacking adds the archive's selection to the deck's playlist; without it
	 * the deck loads the selected track, storing nothing in the playlist.
	 */
	final void addSelected2PlaylistOnKnobClick(int player, boolean stacking) {
		if (stacking) {
			getFileArchive().getActiveTable().getTable().stack2Playlist(player);
		} else {
			FileArchivePanel.getInstance().getTableController().loadIntoPlayer(player);
		}
	}

	private void actionKnobClick() {

		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				/* Green knob mode: the first click switches into files view,
				 * the second click switches into playlist view without storing anything.
				 * The orange mode stores the content to the playlist.
				 */
				FileArchive fa = getFileArchive();
				MidiStroke stroke = (MidiStroke) e.getSource();
				int player = getActivePlayerNumber(stroke.getChannel());
				PlaylistContainerPanel plCont = PlaylistContainerPanel.getInstance();
				// Stacking is reset to false on every click and set again only in orange mode, so
				// it never carries over from an earlier click.
				fa.getActiveTable().setStacking(false);
				int knobMode = prefs.getKnobMode(player);
				if (knobMode==KNOB_MODE_ORANGE){
					fa.getActiveTable().setStacking(true);
				}

				// Only one eject preference counts per click: eject_to_selected_playlist8 is
				// checked first, and eject_to_selected_playlist1 only when it is false. Deck 2
				// selects playlist index 7 unless the compact view already shows index 7 with no
				// pending click; deck 1 does the same with index 0. Selecting clears the pending
				// click and lights the playlist LED.
				if (MidiPreferences
						.getInstance().eject_to_selected_playlist8){
					//right knob click
					if (player == 2){
						//if playlist is not selected yet, then select it
						if(!(plCont.isCompact() && plCont.getPlaylistSelectionPanel().getSelectedIndex()==7 && lastKnobClick[1] == false)){
							plCont.getPlaylistSelectionPanel().setSelectedIndex(7);
							lastKnobClick[player-1] = false;
							enablePlayListButtonLED(player, true);
						}
					}
				} else if (MidiPreferences.getInstance().eject_to_selected_playlist1){
					//left knob click
					if (player == 1){
						//if playlist is not selected yet, then select it
						if(!(plCont.isCompact() && plCont.getPlaylistSelectionPanel().getSelectedIndex()==0 && lastKnobClick[0] == false)){
							plCont.getPlaylistSelectionPanel().setSelectedIndex(0);
							lastKnobClick[player-1] = false;
							enablePlayListButtonLED(player, true);
						}
					}
				}
				
				// Orange stacks the selection into the playlist on every click. GREEN_BUT_NO_KNOB
				// needs two clicks outside the tree: the first only sets the pending flag, the
				// second loads into the deck and clears it; inside the tree each click loads.
				// GREEN_BUT_KNOB loads on the first click outside the tree and then ignores clicks
				// until the back key clears the flag.
				if (knobMode==KNOB_MODE_ORANGE){
					addSelected2PlaylistOnKnobClick(player, true);
				}else if (knobMode==KNOB_MODE_GREEN_BUT_NO_KNOB){
					//switch to playlist view, if necessary
					if (!fa.isBrowsingInTree() && !lastKnobClick[player-1]){
						lastKnobClick[player-1] = true;
					}else{
						//second click: add to playlist, but as well store last knob-click-state 
						addSelected2PlaylistOnKnobClick(player, false);
						lastKnobClick[player-1] = false;
					}
				}else if (knobMode==KNOB_MODE_GREEN_BUT_KNOB){
					if (!fa.isBrowsingInTree() &&  !lastKnobClick[player-1]){
						lastKnobClick[player-1]= true;
						addSelected2PlaylistOnKnobClick(player,false);
					}
				}
			}
		};
		putAction(Bome_MidiActions.ACTION_MIDI_KNOB_CLICK, action);
	}

	/**
	 * Loads the selected File from the FileArchive to the desired Player, but only, if browsing in FileArchive
	 */
	private void actionFALoadSelectedFileInPlayer() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				int data2 = stroke.getData2();
				int player = getActivePlayerNumber(stroke.getChannel());
				// Acts only while browsing the archive tree. Without a pending knob click it
				// leaves the tree. With one, it toggles the tree table's buttons, stacks the
				// selection into the deck's playlist, darkens the A1 LED, marks the back key
				// pressed and switches the knob mode to orange.
				if (getFileArchive().isBrowsingInTree()){
					if (!lastKnobClick[player-1]){ //if no knob Click was previously, then first we should exit browse-tree
						getFileArchive().leaveTree();
						
					}else{// if there was knob-click, then load selected to desired player 
						logger.info("Loading selected Track OFF");
						FileArchive fa = getFileArchive();
						Defile tmp = fa.getActiveArchiveTable();
						TreeTable treeTable = tmp.getTable();
						treeTable.toggleButtons();
						treeTable.stack2Playlist(player);
						// Do not store knob click in this case		
						enableA1LED(player, false);	
						prefs.setBackKeyPressed(player, true);
						prefs.setKnobMode(player, KNOB_MODE_ORANGE);
					}							
				}
			}
		};
		actionMap.put(Bome_MidiActions.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE, action);
	}

	/**
	 * adds the file, which is selected in file archive, to the Playlist, which is focused
	 */
	private void actionAddSelectedFilesFromFAToPlaylist() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				int data2 = stroke.getData2();
				int player = getActivePlayerNumber(stroke.getChannel());
				// Works only outside the tree and outside compact view; the playlist's 0-based
				// selected index plus 1 is passed, so index 0 is passed as 1.
				if (!getFileArchive().isBrowsingInTree()&&!PlaylistContainerPanel.getInstance().isCompact())
					getFileArchive().getActiveTable().getTable().stack2Playlist(PlaylistContainerPanel.getInstance().getSelectedIndex() + 1);
			}
		};
		putAction(ActionNames.ACTION_FA_ADD_TO_PLAYLIST, action);
	}


	/**
	 * Triggers whenever the jogwheel is touched (or released)
	 */
	@Override
	public void _jogwheelTouched() {
		// A data2 of exactly 64 counts as a click: the LED is set from the mode stored before the
		// click (off 75, on 74, pitch 76), and then prefs.setJogwheelPressed(player) updates the
		// stored mode. Any other value sends a pitch wheel message for the fixed pitch, but only
		// in tracks mode with the slider in pitch mode; in time mode or outside tracks mode it
		// does nothing.
		actionJogwheelPressed = new MidiAction() {
			public void actionPerformed(ActionEvent ev) {
				MidiStroke stroke = (MidiStroke) ev.getSource();			
				int data2 = stroke.getData2();
				int player = getActivePlayerNumber(stroke.getChannel());
				//Click can be SHORT or LONG
				boolean click = data2 == 64;
				if (click){
					switch (prefs.getJogwheelPressed(player)){
					case JOGWHEEL_PRESSED_MODE_OFF:
						enableJogwheelLED(player, false, false);
						break;
					case JOGWHEEL_PRESSED_MODE_ON:
						enableJogwheelLED(player, true, false);
						break;
					case JOGWHEEL_PRESSED_MODE_PITCH:
						enableJogwheelLED(player, false, true);
						break;
					}
					prefs.setJogwheelPressed(player);
				}else{
					if (SystemPreferences.getInstance().sp_isTracksModeOn(player)){
						if (SystemPreferences.getInstance().sp_getPitchSliderMode(player)==SP_PITCH_SLIDER_MODE_TIME){
							//do nothing
						}else if (SystemPreferences.getInstance().sp_getPitchSliderMode(player)==SP_PITCH_SLIDER_MODE_PITCH){
							final double pitch = SP_PITCH_SLIDER_FIXED_PITCHED_VALUE;
							MidiCommand midiCommand = MidiCommand.PITCH_WHEEL;
							try {

								MidiStroke pitchstroke = new MidiStroke();
								// The status byte adds player - 1 to the pitch wheel command,
								// putting the deck's channel in its low bits, and data2 is (int)
								// (63 * 0.0) = 0. The message is sent straight to receiver, not
								// through sendMidiOut, so the receiver and MidiManager checks
								// there do not apply.
								pitchstroke.setShortMessage(midiCommand.value+player-1, 0, (int) (63 * pitch));
								receiver.send(pitchstroke.getShortMessage(),getNextTimeStamp());

							} catch (InvalidMidiDataException e1) {
								logger.log(Level.WARNING, "", e1);
							}

						}
					}
				}
			}
		};
		putAction(Bome_MidiActions.ACTION_SP_JOGWHEEL_PRESSED, actionJogwheelPressed);
	}

	/**
	 * data1 is 74 when button is true and 75 when it is false, and 76 whenever pitchOn is true,
	 * overriding both; the LED id is 59.
	 */
	public void enableJogwheelLED(int player, boolean button, boolean pitchOn){
		MidiStroke out=new MidiStroke();
		int state = 74;
		if (!button)
			state = 75;
		if (pitchOn)
			state =76;

		int data1 = 59;
		out.setMidiValues(player-1,MidiCommand.CONTROL_CHANGE.value,state,data1);
		sendMidiOut(out);
	}

	/**
	 * opens a group of files. Only if currently select row is an group row
	 */
	private void actionOpenOrCloseFAGroupInTree() {
		// Acts only in the archive tree with the selection on a group header row; it hides the
		// group's children if they are shown and shows all groups if they are hidden.
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				if (getFileArchive().isBrowsingInTree()){		
					//get selected row and see, if it is a row, which contains a group of files				
					 Defile tmp = getFileArchive().getActiveTemplate();
					 TreeTable table = tmp.getTable();
					
					if (table.isOnHeaderRow()){

						if (!table.areChildsHidden()){
							table.hideTreeTableGroup();
						}else{
							table.showTreeTableGroups();
						}
					}

				}

			}
		};
		actionMap.put(ActionNames.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, action);
	}

	/**
	 * Same press/release timing as _switchPitchTimeOrPitchRange, with 118 and 87 as releases and
	 * spTimeButtonLock as the lock it sets. It reads and writes the same rangeButtomTimerActive
	 * and rangeButtomTimerInterrupted flags, so presses of the two buttons affect each other's
	 * checks. A release stops timeButtonTimer only if it already exists.
	 */
	protected void actionSwitchTimeModeOrPitchBPM() {
		MidiAction action = new MidiAction() {
			public void actionPerformed(ActionEvent e) {
				MidiStroke stroke = (MidiStroke) e.getSource();			
				int data1 = stroke.getData1();
				int player = data1<100?1:2;
				if (data1==118 || data1==87){
					if (rangeButtomTimerActive && !rangeButtomTimerInterrupted && timeButtonTimer!=null){
						timeButtonTimer.stop();
						rangeButtomTimerInterrupted = true;
					}
					return;
				}else{
					
					if (timeButtonTimer==null)
						timeButtonTimer = new javax.swing.Timer((int) continuousfireThreshold,new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								timeButtonTimer.stop();
								spTimeButtonLock[player-1] = true;
							}
						});
					if (rangeButtomTimerActive && rangeButtomTimerInterrupted){
						rangeButtomTimerInterrupted = false;
						timeButtonTimer.start();
					}else{
						rangeButtomTimerActive = true;
						rangeButtomTimerInterrupted = false;
						timeButtonTimer.start();
					}
					return;
				}
			}
		};
		putAction(Bome_MidiActions.ACTION_SP_TIME_BUTTON, action);
	}


	/**
	 * 
	 * This method enables or disables the Continuous-LED, depending on Boolean st
	 */
	private void enableContinuesLED(int player, boolean st){
		MidiStroke out=new MidiStroke();
		int state = 77;
		if (!st)
			state = 78;

		int data1 = 4;
		out.setMidiValues(player-1,MidiCommand.CONTROL_CHANGE.value,state,data1);
		sendMidiOut(out);
	}
	/**
	 * The key-adjust indicator is 20 and the single indicator below is 5, both using the 77/78 LCD
	 * convention.
	 */
	private void enableKeyAdjLED(int player, boolean st){
		MidiStroke out=new MidiStroke();
		int state = 77;
		if (!st)
			state = 78;

		int data1 = 20;
		out.setMidiValues(player-1,MidiCommand.CONTROL_CHANGE.value,state,data1);
		sendMidiOut(out);
	}

	private void enableSingleLED(int player, boolean st){
		MidiStroke out=new MidiStroke();
		int state = 77;
		if (!st)
			state = 78;
		int data1 = 5;
		out.setMidiValues(player-1,MidiCommand.CONTROL_CHANGE.value,state,data1);
		sendMidiOut(out);
	}

	/**
	 * Speed-sensitive variant: the gap since the last stroke, minus 1000 and clamped to
	 * 0..jogwheelPitchingMaxSpeed (5000), shrinks the bonus linearly, offset = (int) ((1 -
	 * gap/5000) * 5). A gap of 1000 or less gives 5, a gap of 3500 gives (int) 2.5 = 2, and 6000
	 * or more gives 0. A stroke with the same timestamp as the last one returns early without
	 * updating it.
	 */
	protected synchronized void jogwheelForPitching2(int player, MidiStroke stroke) {
		double msTimeSinceLastPitch = stroke.getTime()-lastPitchTime;
		if (msTimeSinceLastPitch == 0) return;
		msTimeSinceLastPitch -= 1000;
		if (msTimeSinceLastPitch > jogwheelPitchingMaxSpeed) {
			msTimeSinceLastPitch = jogwheelPitchingMaxSpeed;
		}
		if (msTimeSinceLastPitch<0) msTimeSinceLastPitch = 0;
		javax.swing.Timer t = pitchTimer[player-1];
		if (t.isRunning()) {
			t.stop();
		}
		int data2 = stroke.getData2();
		SoundPlayerPanel p = getSoundPlayerPanel(player);
		double pv = p.getCurrentPitch()+100;
		int offset = (int) ((1-msTimeSinceLastPitch / jogwheelPitchingMaxSpeed) * jogwheelPitchingSpeedOffset);
		if (data2>64) {
			pv = pv + jogwheelPitchingOffset + offset;
		} else {
			pv =pv - jogwheelPitchingOffset - offset;
		}

		t.start();
		if ((MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels()==false) && p.getPitchSwitchButton().getPitchMode()==1){
			p.getPlayer().setMasterTempo(pv);
		} else {
			p.getPlayer().setPitch(pv);
		}
		// The timestamp is stored only after the pitch change, so the next gap is measured from
		// this stroke.
		lastPitchTime = stroke.getTime();

	}


	/**
	 * processes a continuous change on the jogwheel while the jogwheel
	 * is touched on the upper part surface. This is used to simulate scratching
	 * @param player the player (1,2) for which the jogwheel was touched
	 * @param stroke the received midi message
	 */
	protected synchronized void jogwheelForPitchingScratch(int player, MidiStroke stroke) {
		// Sets an absolute pitch instead of adjusting the current one. Forward strokes give (data2
		// - 65) * 350 / 64 in integer steps, so 65 gives 0 and 127 gives 339. Other strokes give
		// -(jogwheelPitchingOffset + (64 - data2) * 50 / 64), so data2 0 adds 50 to that offset.
		int data2 = stroke.getShortMessage().getData2();
		javax.swing.Timer t = pitchTimer[player-1];
		if (t.isRunning()) {
			t.stop();
		}
		SoundPlayerPanel p = getSoundPlayerPanel(player);

		double pv = p.getCurrentPitch();
		int offset = 0;
		if (data2>64) {
			int offset2 = data2-65;
			pv = ((offset2*350)/64);

		} else {
			offset = ((64-data2)*50)/64;
			pv = -jogwheelPitchingOffset-offset;
		}
		if ( (MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels()==false) && p.getPitchSwitchButton().getPitchMode()==1){
			p.getPlayer().setMasterTempo(pv);
		} else {
			p.getPlayer().setPitch(pv);
		}

	}

	protected synchronized void jogwheelForPitching_(int player, MidiStroke stroke) {
		// The first call, while lastJogwheelTime is -1, seeds it with the stroke's time, giving a
		// gap of 0. The gap is clamped to 0..10000 and offset = (10000 - gap) / (10000 /
		// jogwheelPitchingSpeedOffset) in integer division; with 5 the divisor is 2000, so gaps 0,
		// 3000 and 10000 give 5, 3 and 0. jogwheelPitchingSpeedOffset must lie in 1..10000, or the
		// divisor is zero and an ArithmeticException follows. This variant always calls setPitch.
		if (lastJogwheelTime==-1){
			lastJogwheelTime = stroke.getTime();
		}
		javax.swing.Timer t = pitchTimer[player-1];
		if (t.isRunning()) {
			t.stop();
		}
		int data2 = stroke.getData2();
		SoundPlayerPanel p = getSoundPlayerPanel(player);
		double pv = p.getCurrentPitch()+100;
		long timeDiff = stroke.getTime()-lastJogwheelTime;
		if (timeDiff>10000) {
			timeDiff = 10000;
		}
		if (timeDiff<=0) {
			timeDiff = 0;
		}
		int offset = (int) ((10000-timeDiff) / (10000/jogwheelPitchingSpeedOffset));
		if (data2>64) {
			pv = pv + jogwheelPitchingOffset + offset;
		} else {
			pv =pv - jogwheelPitchingOffset - offset;
		}
		t.start();
		p.getPlayer().setPitch(pv);
		lastJogwheelTime = stroke.getTime();

	}

	/**
	 * clears the display and shows the system info text on the second display line
	 */
	public void showGoodbyDisplay(){
		// stop all timers
		
		if (displayTimeTimer1!=null) {
			displayTimeTimer1.cancel();
			displayTimeTimer1.purge();
		}
		
		if (displayTimeTimer2!=null) {
			displayTimeTimer2.cancel();
			displayTimeTimer2.purge();
		}

		// For both channels, data1 75 is sent to every LED id from 2 to 61 and data1 78 to every
		// LCD indicator from 1 to 65, reusing one stroke; showWelcomeDisplay sends the same sweep.
		MidiStroke out = new MidiStroke();
		for (int p=0;p<2;p++){
			//a) switch all button lights off
			for (int i=2;i<=61;i++){
				out.setMidiValues(p,MidiCommand.CONTROL_CHANGE.value,75,i);
				sendMidiOut(out);
			}			

			//b) switch all LCD dots and texts off
			for (int i=1;i<=65;i++){
				out.setMidiValues(p,MidiCommand.CONTROL_CHANGE.value,78,i);
				sendMidiOut(out);
			}
		}
		// The second LCD line shows the user name from SystemInfo and the time, pitch and track
		// fields are cleared; the calling thread then sleeps two seconds so the text stays
		// visible.
		SystemInfo sysInfo = new SystemInfo();
		LCD_HC.getInstance().setLCDTextLine2(1, sysInfo.userName);
		LCD_HC.getInstance().setLCDTextLine2(2, sysInfo.userName);
		LCD_HC.getInstance().clearTime(1);
		LCD_HC.getInstance().clearTime(2);
		LCD_HC.getInstance().clearPitch(1);
		LCD_HC.getInstance().clearPitch(2);
		LCD_HC.getInstance().clearTrack(1);
		LCD_HC.getInstance().clearTrack(2);
		
		try {
			Thread.sleep(2*1000);
		} catch (InterruptedException e) {
			logger.log(Level.WARNING, "", e);
		}
	}

	/**
	 * shows the welcome text on the display
	 */
	public void showWelcomeDisplay(){
		// Clears every LED and indicator before writing the fixed welcome lines, and the LCD
		// fields are cleared so no earlier time, pitch or track stays on screen.
		MidiStroke out = new MidiStroke();
		for (int p=0;p<2;p++){
			//a) switch all button lights off
			for (int i=2;i<=61;i++){
				out.setMidiValues(p,MidiCommand.CONTROL_CHANGE.value,75,i);
				sendMidiOut(out);
			}			

			//b) switch all LCD dots and texts off
			for (int i=1;i<=65;i++){
				out.setMidiValues(p,MidiCommand.CONTROL_CHANGE.value,78,i);
				sendMidiOut(out);
			}
		}


		SystemInfo sysInfo = new SystemInfo();
		LCD_HC.getInstance().setLCDTextLine1(1, "powered by");
		LCD_HC.getInstance().setLCDTextLine1(2, "powered by");
		LCD_HC.getInstance().setLCDTextLine2(1, "SolvaTo");
		LCD_HC.getInstance().setLCDTextLine2(2, "SolvaTo");
		LCD_HC.getInstance().clearTime(1);
		LCD_HC.getInstance().clearTime(2);
		LCD_HC.getInstance().clearPitch(1);
		LCD_HC.getInstance().clearPitch(2);
		LCD_HC.getInstance().clearTrack(1);
		LCD_HC.getInstance().clearTrack(2);

	}



	/**
	 * For each selected deck the old task and timer are cancelled, and a new named Timer schedules
	 * showTimeInDisplay at once and then every lcdTimeRefreshDelay milliseconds. A new Timer is
	 * needed because cancel makes a java.util.Timer unusable. Timer(String) starts a non-daemon
	 * thread, which keeps running until stopTimeTimer or showGoodbyDisplay cancels it.
	 */
	public void startTimeTimer(boolean player1, boolean player2) {
		if (player1){
			
			if (lastTimeTimerTask1 != null)
				lastTimeTimerTask1.cancel();
			if (displayTimeTimer1!=null) {
				displayTimeTimer1.cancel();
				displayTimeTimer1.purge();
			}
			lastTimeTimerTask1 = new TimerTask() {
				public void run() {
					showTimeInDisplay(1);
				}
			};
			displayTimeTimer1 =  new Timer("Denon-lcdTimeRefreshTimer1");

			displayTimeTimer1.schedule(lastTimeTimerTask1, 0,lcdTimeRefreshDelay);
		}
		if(player2){

			if (lastTimeTimerTask2 != null)
				lastTimeTimerTask2.cancel();
			lastTimeTimerTask2 = new TimerTask() {
				public void run() {
					showTimeInDisplay(2);
				}
			};

			if (displayTimeTimer2!=null) {
				displayTimeTimer2.cancel();
				displayTimeTimer2.purge();
			}
			displayTimeTimer2 =  new Timer("Denon-lcdTimeRefreshTimer2");
			displayTimeTimer2.schedule(lastTimeTimerTask2, 0,lcdTimeRefreshDelay);
			
		}
	}
	/**
	 * lastTimeTimerTask1 and lastTimeTimerTask2 hold the task currently scheduled for each deck,
	 * so the next start can cancel it.
	 */
	private TimerTask showTimeInDisplayTask1, showTimeInDisplayTask2, lastTimeTimerTask1, lastTimeTimerTask2;

	/**
	 * Cancelling a timer discards its scheduled tasks and ends its thread; the field keeps the
	 * dead timer until startTimeTimer replaces it, and cancelling it again has no further effect.
	 */
	public void stopTimeTimer(boolean player1, boolean player2) {
		if (player1 && displayTimeTimer1!=null) {
			displayTimeTimer1.cancel();
			displayTimeTimer1.purge();
		}
		if (player2 && displayTimeTimer2!=null) {
			displayTimeTimer2.cancel();
			displayTimeTimer2.purge();
		}
	}
}
