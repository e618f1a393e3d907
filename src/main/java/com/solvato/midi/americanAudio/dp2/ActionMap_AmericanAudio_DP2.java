/*
 * Turns MIDI messages from a two-deck controller into mixer, deck and sampler actions, and lights
 * the controller's LEDs by sending MIDI note messages back. The constructor sets inherited
 * jogwheel values and gives each deck a starting sampler row. It then builds the outgoing LED
 * strokes in initListeners and pushes the current application state to the LEDs, so LED setup has
 * to come after stroke creation. Each pad action reads its deck's row from samplerRow and forwards
 * to one of sixteen global sampler-slot actions; the row buttons change that row and relight the
 * row LEDs. Player events refresh the cue LEDs, and most LED writes go through the two-argument
 * sendMidiOut, which rewrites the stroke's data2 in place.
 */
package com.solvato.midi.americanAudio.dp2;

import com.solvato.midi.MidiStroke;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.Action;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import solvato.AbstractConsoleController;
import solvato.AbstractMidiKeymap;
import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.ActionNames;
import solvato.AppContext;
import solvato.MixerContext;
import solvato.AudioEngine;
import solvato.BaseFader;
import solvato.CueRegistry;
import solvato.CuePointSource;
import solvato.DeckContents;
import solvato.Listener;
import solvato.LoopOutButton;
import solvato.MidiAction;
import solvato.MidiCommand;
import solvato.MidiManager;
import solvato.PitchSlider;
import solvato.PitchSwitchButton;
import solvato.PlayerComponent;
import solvato.PlayerEvent;
import solvato.PlayerListener;
import solvato.SoundPlayerPanel;
import solvato.VolumeSlider;
import solvato.WidgetRegistry;

/**
 * Note ON = 9
 * Note OFF = 8
 * Control Change = B
 * Program Change = C
 * Pitch Bend = E
 * SYSEX       F
 * ACTIVE_SENSING = FE
 */
public class ActionMap_AmericanAudio_DP2 extends AbstractConsoleController implements PlayerListener {

	public static final int STATE_OFF = 0;
	public static final int BUTTON_MODE_GREEN = 1;
	public static final int BUTTON_MODE_ORANGE = 2;

	protected BaseFader   potiMonLeft;
	protected BaseFader   potiMonRight;

	public boolean isBreaking;
	protected long lastTime = 0;
	protected boolean oldJogwheelDirectionForward;		
	protected MidiPreferences_AmericanAudio_DP2 prefs;

	public static final int lcdTimeRefreshDelay = 100;
	public static long continuousfireThreshold = 2000;
	private boolean[] lastKnobClick = new boolean[] {false, false};
	private boolean[] spPitchTimeRangeLock = new boolean[] {false, false};
	private boolean[] spTimeButtonLock = new boolean[] {false, false};

	private LoopOutButton b_loopOut1;		
	private LoopOutButton b_loopOut2;		
	private PitchSwitchButton b_pitchSwitch1;
	private PitchSwitchButton b_pitchSwitch2;
	/**
	 * These field initializers run after the superclass constructor returns and before the
	 * constructor body, so the MixerContext singleton and both mixer channels must already exist
	 * when this class is built; the flanger controls of each channel are captured here.
	 */
	private BaseFader focusedEffectPoti1 = MixerContext.getInstance().getMixerChannel1().getFlangerFader();
	private BaseFader focusedEffectPoti2 = MixerContext.getInstance().getMixerChannel2().getFlangerFader();
	private PlayerComponent focusedEffectOnOffButton1 = MixerContext.getInstance().getMixerChannel1().getFlangerButton();
	private PlayerComponent focusedEffectOnOffButton2 = MixerContext.getInstance().getMixerChannel2().getFlangerButton();
	private long lastPitchTime;
	private long jogwheelPitchingMaxSpeed = 5000;
	private Timer rangeButtonTimer;
	private boolean rangeButtomTimerActive=false;
	private boolean rangeButtomTimerInterrupted=false;

	private PitchSlider f_pitch1;
	private PitchSlider f_pitch2;

	private MidiAction actionShowBPMInDisplay;
	private MidiAction actionSwitchSwingleTracks;

	private MidiAction actionJogwheelPressed;

	private java.util.Timer faLoadSelectedPlayListFileTimer;
	private java.util.Timer spPitchTimeRangeTimer;
	private java.util.Timer spTimeButtonTimer;
	private TimerTask showTimeInDisplayTask1;
	private TimerTask showTimeInDisplayTask2;
	private TimerTask lastTimeTimerTask1;
	private TimerTask lastTimeTimerTask2;

	/**
	 * One flag shared by both decks: the jogwheel-enable action toggles it, and both decks' enable
	 * LEDs always show the same state.
	 */
	boolean seekJogwheel = false;
	/**
	 * Raw map from deck number (1 or 2) to that deck's selected sampler row (0 to 3). The
	 * constructor seeds only keys 1 and 2; any other key returns null, and the Integer unboxing in
	 * the readers then throws NullPointerException.
	 */
	HashMap samplerRow = new HashMap(2);

	/**
	 * Sends the current loop range, pitch switch, vinyl and sampler-row state to the hardware so
	 * the LEDs match the application right after construction.
	 */
	private void initLED() {
		setLoopRangeLED();
		setPitchTimeLED();
		refreshVinylLED();
		setSamplerRowLED(1);
		setSamplerRowLED(2);
	}

	public ActionMap_AmericanAudio_DP2(Receiver inDeviceReceiver, int inDeviceID) {
		super(inDeviceReceiver, inDeviceID);
		// The inherited rotary and jogwheel tuning values are set before anything else in the
		// body, so the later setup steps already see them.
		rotaryMaxValue = 80;

		jogwheelPitchingSpeedOffset = 5;
		jogwheelSensityFrameSearching = 200;
		jogwheelDirectionValue = 1;
		// Both decks start on row 0; this seeding must happen before initLED, because
		// setSamplerRowLED unboxes these entries.
		samplerRow.put(1, 0);
		samplerRow.put(2, 0);
		setJogwheelTouchable(false);
		
		prefs = MidiPreferences_AmericanAudio_DP2.getInstance();
		// Order matters here: initListeners builds the mo_ strokes that initLED sends through
		// (setPitchTimeLED uses mo_p1_key and mo_p2_key), so LED initialization comes last.
		createPitchTimer();
		initListeners();
		initConsoleButtons();
		initLED();
	}
	
	@Override
	protected void createDefaultActions()	{
		// The inherited default actions are registered first; the sampler, master and row actions
		// registered after them, through putAction and am.put, are stored under their own keys.
		super.createDefaultActions();
		_sampler();
		_master();
		switchSamplerRow();
	}

	/**
	 * Lights exactly one of the four row LEDs of a deck and darkens the other three. Deck 2 uses
	 * MIDI channel 1 and any other deck uses channel 0; the row LEDs are notes 1 to 4. For
	 * example, row 2 sends notes 1, 2, 3, 4 with velocities 0, 0, 127, 0.
	 */
	final void setSamplerRowLED(final int player) {
		int row = (Integer) samplerRow.get(player);
		int channel = 0;
		if (player == 2)
			channel = 1;

		// The data1 given here is overwritten inside the loop, so only the deck number and the
		// channel carry over from this construction.
		MidiStroke pressStroke = new MidiStroke(player, channel, AbstractMidiKeymap.MIDI_NOTE_ON, row + 1);

		// The same stroke object is reused four times; sendMidiOut sets data2 to 127 or 0 on each
		// pass before sending.
		for (int i = 0; i < 4; i++) {
			boolean value = i == row;
			pressStroke.setData1(i + 1);
			sendMidiOut(pressStroke, value);
		}
	}

	/**
	 * Shows the selection state of each deck's pitch switch button on that deck's key LED (note
	 * 57).
	 */
	private void setPitchTimeLED(){
		sendMidiOut(mo_p1_key, getSoundPlayerPanel1().getPitchSwitchButton().isSelected());
		sendMidiOut(mo_p2_key, getSoundPlayerPanel2().getPitchSwitchButton().isSelected());
	}

	/**
	 * Runs the registered loop-range LED action for both decks. The action must already be in the
	 * action map (registered through _setLoopRangeLED); otherwise get returns null and the calls
	 * throw.
	 */
	private void setLoopRangeLED(){
		MidiAction action = (MidiAction) getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_RANGE_LED);
		MidiStroke pressStroke = new MidiStroke();
		// A synthetic note-on with data2 127 passes the action's pressed-value check, so the LED
		// update runs as if the button had been pressed.
		pressStroke.setMidiValues(1, MidiCommand.NOTE_ON.code, 21, 127);
		action.actionPerformed(pressStroke, 1);
		action.actionPerformed(pressStroke, 2);
	}

	/**
	 * Registers the four row-select buttons. Each one stores its row for the pressing deck and
	 * relights that deck's row LEDs; there is one action per row, differing only in the stored
	 * number.
	 */
	private void switchSamplerRow() {
		putAction(AmericanAudioDP2_MidiActions.ACTION_MIDI_SAMPLEPLAYER_ROW_0, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				// Only values above data2CenterValue act, so a button release (low data2) leaves
				// the row unchanged.
				if(midiStroke.getData2() > data2CenterValue)	{
					samplerRow.put(player, 0);
					setSamplerRowLED(player);
				}
			}
		});
		putAction(AmericanAudioDP2_MidiActions.ACTION_MIDI_SAMPLEPLAYER_ROW_1, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				if(midiStroke.getData2() > data2CenterValue)	{
					samplerRow.put(player, 1);
					setSamplerRowLED(player);
				}
			}
		});
		putAction(AmericanAudioDP2_MidiActions.ACTION_MIDI_SAMPLEPLAYER_ROW_2, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				if(midiStroke.getData2() > data2CenterValue)	{
					samplerRow.put(player, 2);
					setSamplerRowLED(player);
				}
			}
		});
		putAction(AmericanAudioDP2_MidiActions.ACTION_MIDI_SAMPLEPLAYER_ROW_3, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				if(midiStroke.getData2() > data2CenterValue)	{
					samplerRow.put(player, 3);
					setSamplerRowLED(player);
				}
			}
		});
	}

	/**
	 * Registers sixteen pad actions (slots 1 to 8, on and off) plus the sampler volume. Each pad
	 * forwards to a global sampler-slot action chosen by its column and the deck's current row:
	 * slot = column + 4 × row.
	 */
	@Override
	public void _sampler(){	
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				Action action;
				// Column 1 maps row 0..3 to slots 1, 5, 9, 13. For example, pad 1 pressed on a
				// deck whose row is 2 fires slot 9.
				switch ((Integer) samplerRow.get(player)) {
					case 0:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_ON.actionKey);
						break;
					case 1:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_ON.actionKey);
						break;
					case 2:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_ON.actionKey);
						break;
					case 3:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT13_ON.actionKey);
						break;
					// A row outside 0 to 3 falls back to the row 0 slot of this column.
					default:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_ON.actionKey);
				}
				// The global slot actions receive a null ActionEvent, so they get no source or
				// command string. If the binding is missing from ActionManager's map, action is
				// null here and the call throws.
				action.actionPerformed(null);
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				Action action;
				switch ((Integer) samplerRow.get(player)) {
					case 0:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey);
						break;
					case 1:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionKey);
						break;
					case 2:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionKey);
						break;
					case 3:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionKey);
						break;
					default:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey);
				}
				action.actionPerformed(null);
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				Action action;
				switch ((Integer) samplerRow.get(player)) {
					case 0:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey);
						break;
					case 1:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_ON.actionKey);
						break;
					case 2:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_ON.actionKey);
						break;
					case 3:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT14_ON.actionKey);
						break;
					default:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey);
				}
				action.actionPerformed(null);
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				Action action;
				switch ((Integer) samplerRow.get(player)) {
					case 0:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionKey);
						break;
					case 1:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionKey);
						break;
					case 2:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionKey);
						break;
					case 3:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionKey);
						break;
					default:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionKey);
				}
				action.actionPerformed(null);
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				Action action;
				switch ((Integer) samplerRow.get(player)) {
					case 0:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey);
						break;
					case 1:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_ON.actionKey);
						break;
					case 2:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_ON.actionKey);
						break;
					case 3:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT15_ON.actionKey);
						break;
					default:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey);
				}
				action.actionPerformed(null);
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				Action action;
				switch ((Integer) samplerRow.get(player)) {
					case 0:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionKey);
						break;
					case 1:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionKey);
						break;
					case 2:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionKey);
						break;
					case 3:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionKey);
						break;
					default:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionKey);
				}
				action.actionPerformed(null);
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				Action action;
				switch ((Integer) samplerRow.get(player)) {
					case 0:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey);
						break;
					case 1:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_ON.actionKey);
						break;
					case 2:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_ON.actionKey);
						break;
					case 3:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT16_ON.actionKey);
						break;
					default:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey);
				}
				action.actionPerformed(null);
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				Action action;
				switch ((Integer) samplerRow.get(player)) {
					case 0:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey);
						break;
					case 1:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionKey);
						break;
					case 2:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionKey);
						break;
					case 3:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionKey);
						break;
					default:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey);
				}
				action.actionPerformed(null);
			}
		});
		// Pads 5 to 8 resolve the same way as pads 1 to 4 (pad 5 matches pad 1, and so on), so
		// both groups reach the same four slots of the deck's selected row.
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				Action action;
				switch ((Integer) samplerRow.get(player)) {
					case 0:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_ON.actionKey);
						break;
					case 1:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_ON.actionKey);
						break;
					case 2:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_ON.actionKey);
						break;
					case 3:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT13_ON.actionKey);
						break;
					default:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_ON.actionKey);
				}
				action.actionPerformed(null);
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				Action action;
				switch ((Integer) samplerRow.get(player)) {
					case 0:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey);
						break;
					case 1:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionKey);
						break;
					case 2:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionKey);
						break;
					case 3:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionKey);
						break;
					default:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey);
				}
				action.actionPerformed(null);
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				Action action;
				switch ((Integer) samplerRow.get(player)) {
					case 0:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey);
						break;
					case 1:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_ON.actionKey);
						break;
					case 2:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_ON.actionKey);
						break;
					case 3:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT14_ON.actionKey);
						break;
					default:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey);
				}
				action.actionPerformed(null);
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				Action action;
				switch ((Integer) samplerRow.get(player)) {
					case 0:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionKey);
						break;
					case 1:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionKey);
						break;
					case 2:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionKey);
						break;
					case 3:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionKey);
						break;
					default:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionKey);
				}
				action.actionPerformed(null);
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				Action action;
				switch ((Integer) samplerRow.get(player)) {
					case 0:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey);
						break;
					case 1:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_ON.actionKey);
						break;
					case 2:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_ON.actionKey);
						break;
					case 3:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT15_ON.actionKey);
						break;
					default:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey);
				}
				action.actionPerformed(null);
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				Action action;
				switch ((Integer) samplerRow.get(player)) {
					case 0:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionKey);
						break;
					case 1:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionKey);
						break;
					case 2:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionKey);
						break;
					case 3:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionKey);
						break;
					default:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionKey);
				}
				action.actionPerformed(null);
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				Action action;
				switch ((Integer) samplerRow.get(player)) {
					case 0:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey);
						break;
					case 1:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_ON.actionKey);
						break;
					case 2:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_ON.actionKey);
						break;
					case 3:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT16_ON.actionKey);
						break;
					default:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey);
				}
				action.actionPerformed(null);
			}
		});
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				Action action;
				switch ((Integer) samplerRow.get(player)) {
					case 0:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey);
						break;
					case 1:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionKey);
						break;
					case 2:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionKey);
						break;
					case 3:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionKey);
						break;
					default:
						action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey);
				}
				action.actionPerformed(null);
			}
		});

		// Scales the controller value to the sample player's volume slider range.
		putAction(ActionNames.ACTION_SAMPLEPLAYER_VOLUME, new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				WidgetRegistry widgetRegistry = WidgetRegistry.getInstance();
				JSlider slider = widgetRegistry.mixerWidget.getSamplePlayer().getVolumeSlider();
				int range = slider.getMaximum();
				// Multiplying before dividing keeps precision under integer division. For example,
				// with a slider maximum of 100 and data2 at half of data2MaxValue, the slider is
				// set to 50; the result truncates toward zero.
				int value = (midiStroke.getData2() * range) / data2MaxValue;
				slider.setValue(value);
			}
		});
	}

	/**
	 * Rebuilds a deck's four cue LEDs from the cue registry for the file currently loaded on that
	 * deck.
	 */
	public void showCuePointsForActualSoundFile(int player) {
		// All four LEDs are cleared first, so cues from a previously loaded file go dark even when
		// one of the early returns below is taken.
		enableFunctionKeyLED(player, 1, false);
		enableFunctionKeyLED(player, 2, false);
		enableFunctionKeyLED(player, 3, false);
		enableFunctionKeyLED(player, 4, false);
		SoundPlayerPanel soundPlayer = getSoundPlayerPanel(player);
		CuePointSource abstractCuePointSource = soundPlayer.getCuePointSource();
		if (abstractCuePointSource == null) {
			return;
		}
		CueRegistry cueRegistry = CueRegistry.getInstance();
		HashMap cues = cueRegistry.getCuePoints(abstractCuePointSource);
		if (cues == null) {
			return;
		}
		Set keySet = cues.keySet();
		for (Iterator i = keySet.iterator(); i.hasNext(); ) {
			Integer cue = (Integer) i.next();
			Long l = (Long) cues.get(cue);
			// Only positions greater than zero light an LED; a cue stored with 0 stays dark. A
			// null value would throw when unboxed.
			if (l > 0) {
				// Cue indices count from 0 and keys from 1. For example, cue 0 lights key 1, which
				// is MIDI note 9 in enableFunctionKeyLED.
				enableFunctionKeyLED(player, cue + 1, true);
			}
		}
	}

	/**
	 * Switches one cue or function key LED. Keys 1 to 4 become notes 9 to 12 (key + 8), and the
	 * velocity is 127 for on or 0 for off.
	 */
	private void enableFunctionKeyLED(int player, int key, boolean on) {
		MidiStroke lcd_light = new MidiStroke();
		int i = key + 8;
		int value = 0;
		if (on) {
			value = 127;
		}
		// Player 1 uses channel 0 and every other player uses channel 1. This goes through the
		// one-argument sendMidiOut, so the velocity set here is sent unchanged.
		lcd_light.setMidiValues(player == 1 ? 0 : 1, MidiCommand.NOTE_ON.code, i, value);
		sendMidiOut(lcd_light);
	}

	@Override
	protected void _enableJogwheel() {
		putAction(ActionNames.ACTION_MIDI_JOGWHEEL_ENABLE, new MidiAction(){
			@Override
			public void actionPerformed(MidiStroke se, int player) {
				// Toggles only on the pressed edge (data2 above the center value), so one press
				// and release flips the state once.
				if(se.getData2() > data2CenterValue) {
					seekJogwheel = !seekJogwheel;
					sendMidiOut(mo_p1_jogwheelEnable, seekJogwheel);
					sendMidiOut(mo_p2_jogwheelEnable, seekJogwheel);
				}
			}
		});
	}

	@Override
	protected void _setLoopRangeLED() {
		// Lights the loop-size LED for a deck. The LED note comes from the number of bits needed
		// to write the loop length counted in quarter beats.
		putAction(ActionNames.ACTION_SP_SET_LOOP_RANGE_LED, new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiStroke, final int player) {
				if(midiStroke.getData2() >= data2PressedValue) {
					// The loop range is read on the Swing event thread because it comes from a
					// Swing component on the deck panel.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							SoundPlayerPanel sp = getSoundPlayerPanel(player);
							double samples = sp.getLoopActivateButton().getLoopRange().beats;
							// Converts beats to quarter beats. For example: 0.25 beats gives 1,
							// bit length 1, note 14; 1 beat gives 4, bit length 3, note 16; 2
							// beats gives 8, bit length 4, note 17.
							double beatMeasure = samples * 4;
							// Loops shorter than a quarter beat send nothing. Fractions are
							// dropped by the int cast, and non-powers of two share a note with the
							// power of two below them (3 quarter beats lights the same note as 2).
							if (beatMeasure < 1) {
								return;
							}
							// the LED note follows the bit length of the loop size in quarter beats
							BigInteger bigInteger = BigInteger.valueOf((int)beatMeasure);
							int midiValue = bigInteger.bitLength();
							if (player == 1) {
								// The stored stroke keeps its channel and command and only its
								// note changes. The last argument is replaced by sendMidiOut,
								// which forces data2 to 127.
								mo_p1_loop_beat_led.setMidiValues(mo_p1_loop_beat_led.getShortMessage().getChannel(), mo_p1_loop_beat_led.getComand(), midiValue + 13, mo_p1_loop_beat_led.getData1());
								sendMidiOut(mo_p1_loop_beat_led, true);
							} else {
								mo_p2_loop_beat_led.setMidiValues(mo_p2_loop_beat_led.getShortMessage().getChannel(), mo_p2_loop_beat_led.getComand(), midiValue + 13, mo_p2_loop_beat_led.getData1());
								sendMidiOut(mo_p2_loop_beat_led, true);
							}
						}
					});
				}
			}
		});
	}
	
	/**
	 * Puts the master volume action straight into the inherited action map.
	 */
	public void _master() {
		MidiAction masterVolumeAction = new MidiAction()	{
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player)	{
				// The raw data2 value is handed to the master channel without scaling.
				AudioEngine.getInstance().getMixer().getMasterChannel().setVolume(midiStroke.getData2());
			}
		};
		am.put(ActionNames.ACTION_MIXER_MASTER_VOLUME, masterVolumeAction);
	}

	@Override
	protected void initListeners() {
		// Each outgoing stroke is built from deck number, MIDI channel, command and note; deck 1
		// uses channel 0 and deck 2 uses channel 1. All assignments happen before the inherited
		// initListeners runs.
		mo_p1_play           = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 26);
		mo_p2_play           = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 26);
		mo_p1_cue            = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 25);
		mo_p2_cue            = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 25);
		mo_p1_cue_start      = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 55);
		mo_p2_cue_start      = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 55);
		mo_p1_loop_in        = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 22);
		mo_p2_loop_in        = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 22);
		mo_p1_loop_out       = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 23);
		mo_p2_loop_out       = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 23);
		mo_p1_loop_beat       = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 24);
		mo_p2_loop_beat       = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 24);
		mo_p1_sync           = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 56);
		mo_p2_sync           = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 56);
		mo_p1_isVinyl        = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 52);
		mo_p2_isVinyl        = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 52);
		mo_p1_encue          = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 53);
		mo_p2_encue          = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 53);
		mo_p1_key      		 = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 57);
		mo_p2_key      		 = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 57);
		// The knob strokes are control-change messages with a preset data2 of 30, unlike the
		// note-on LED strokes.
		mo_p1_knob_on        = new MidiStroke(1, 0,	AbstractMidiKeymap.MIDI_CC, 74, 30);
		mo_p1_knob_off       = new MidiStroke(1, 0,	AbstractMidiKeymap.MIDI_CC, 75, 30);
		mo_p2_knob_on        = new MidiStroke(2, 1,	AbstractMidiKeymap.MIDI_CC, 74, 30);
		mo_p2_knob_off       = new MidiStroke(2, 1,	AbstractMidiKeymap.MIDI_CC, 75, 30);
		// Sampler LEDs 1 to 4 are notes 5 to 8 on channel 0, and sampler LEDs 5 to 8 are the same
		// notes on channel 1.
		mo_samplePlayerButton_1   = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 5);
		mo_samplePlayerButton_2   = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 6);
		mo_samplePlayerButton_3   = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 7);
		mo_samplePlayerButton_4   = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 8);
		mo_samplePlayerButton_5   = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 5);
		mo_samplePlayerButton_6   = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 6);
		mo_samplePlayerButton_7   = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 7);
		mo_samplePlayerButton_8   = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 8);
		// Sampler LEDs 9 to 16 repeat the channels and notes of LEDs 1 to 8, so a write to either
		// one of a pair changes the same LED.
		mo_samplePlayerButton_9   = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 5);
		mo_samplePlayerButton_10   = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 6);
		mo_samplePlayerButton_11   = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 7);
		mo_samplePlayerButton_12   = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 8);
		mo_samplePlayerButton_13   = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 5);
		mo_samplePlayerButton_14   = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 6);
		mo_samplePlayerButton_15   = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 7);
		mo_samplePlayerButton_16   = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 8);
		mo_p1_loop_beat_led  = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 14);
		mo_p2_loop_beat_led  = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 14);
		mo_p1_pitchbend_up   = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 60);
		mo_p2_pitchbend_up   = new MidiStroke(1, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 60);
		mo_p1_pitchbend_down = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 59);
		mo_p2_pitchbend_down = new MidiStroke(1, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 59);
		mo_p1_jogwheelEnable = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_NOTE_ON, 54);
		mo_p2_jogwheelEnable = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_NOTE_ON, 54);

		// The inherited setup runs only after every stroke above is assigned.
		super.initListeners();	
	}
	

	@Override
	protected void _cutoff() {
		MidiAction cutoffAction = new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				int value = midiStroke.getData2();
				BaseFader fader;
				if (player == 1) {
					fader = MixerContext.getInstance().getMixerChannel1().getCutoffFader();
				} else {
					fader = MixerContext.getInstance().getMixerChannel2().getCutoffFader();
				}
				int max = fader.getMaximum();
				int min = fader.getMinimum();
				// For example, with the fader at 50 and a maximum of 100, data2 70 gives 55. With
				// the fader at 98, 98 is not below 95, so it snaps to 100. With the fader at 3 and
				// data2 60, it drops to 0.
				if (value > 64) {
					if (fader.getValue() < max - 5) {
						value = fader.getValue() + 5;
					} else {
						value = max;
					}
				} else if (value < 64) {
					if (fader.getValue() > 5) {
						value = fader.getValue() - 5;
					} else {
						value = 0;
					}
				}
				fader.setValue(value);
			}
		}; 
		am.put(ActionNames.ACTION_MIXER_EFFECTS_CUTOFF, cutoffAction);
	}

	@Override
	protected void _flanger() {
		MidiAction flangerAction = new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				int value = midiStroke.getData2();
				BaseFader fader;
				if (player == 1) {
					fader = MixerContext.getInstance().getMixerChannel1().getFlangerFader();
				} else {
					fader = MixerContext.getInstance().getMixerChannel2().getFlangerFader();
				}
				int max = fader.getMaximum();
				int min = fader.getMinimum();
				if (value > 64) {
					if (fader.getValue() < max - 5) {
						value = fader.getValue() + 5;
					} else {
						value = max;
					}
				} else if (value < 64) {
					if (fader.getValue() > 5) {
						value = fader.getValue() - 5;
					} else {
						value = 0;
					}
				}
				fader.setValue(value);
			}
		};
		am.put(ActionNames.ACTION_MIXER_EFFECTS_FLANGER, flangerAction);
	}

	@Override
	protected void _resonance() {
		MidiAction resonanceAction = new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiStroke, int player) {
				int value = midiStroke.getData2();
				BaseFader fader;
				if (player == 1) {
					fader = MixerContext.getInstance().getMixerChannel1().getResonanceFader();
				} else {
					fader = MixerContext.getInstance().getMixerChannel2().getResonanceFader();
				}
				int max = fader.getMaximum();
				int min = fader.getMinimum();
				if (value > 64) {
					if (fader.getValue() < max - 5) {
						value = fader.getValue() + 5;
					} else {
						value = max;
					}
				} else if (value < 64) {
					if (fader.getValue() > 5) {
						value = fader.getValue() - 5;
					} else {
						value = 0;
					}
				}
				fader.setValue(value);
			}
		}; 
		am.put(ActionNames.ACTION_MIXER_EFFECTS_RESONANCE, resonanceAction);
	}

	@Override
	public void sendMidiOut(MidiStroke midiStroke, boolean value) {
		if ((this.receiver != null) && (!MidiManager.isClosed())) {
			if (midiStroke != null) {
				// This changes the caller's stroke object, so a shared stroke such as mo_p1_key
				// keeps the last value sent through it.
				midiStroke.setData2(value ? 127 : 0);
				try {
					this.receiver.send(midiStroke.getShortMessage(), this.getNextTimeStamp());
				} catch (Exception e) {
					// Send failures are logged at WARNING and not rethrown, so a broken MIDI
					// output never interrupts the action that triggered the LED update.
					logger.log(Level.WARNING, "", e);
				}
			}
		}
	}

	@Override
	public void playerStateChanged(PlayerEvent e) {
		SoundPlayerPanel sp = e.playlist;
		if (sp == null) {
			return;
		}
		// The panel's player number selects both the deck whose cues are read and the LED channel.
		int player = sp.getPlayerNumber();

		switch (e.eventType) {
			case 0 : {
				showCuePointsForActualSoundFile(player);
				return;
			}

			case 1 : {
				return;
			}

			case 2 : {
				return;
			}

			case 3 : {
				return;
			}

			case 11 :{
				showCuePointsForActualSoundFile(player);
				break;
			}
			case 14 :{
				showCuePointsForActualSoundFile(player);
				return;
			}
		}
	}

	@Override
	public void playerStateChangedNew(Listener e) {
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent evt) {
		String key = evt.getKey();
		super.preferenceChange(evt);
	}

	@Override
	public SoundPlayerPanel getFocusedSoundPlayerPanel() {
		SoundPlayerPanel left = AppContext.getInstance().getLeftSoundPlayerPanel();
		DeckContents contents = left.getDeckView().getDeckContents();
		if (contents.isFocusOwner()) {
			return left;
		}
		SoundPlayerPanel right = AppContext.getInstance().getRightSoundPlayerPanel();
		contents = right.getDeckView().getDeckContents();
		return right;
	}

}
