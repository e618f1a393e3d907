/*
 * Maps MIDI messages from a two-deck console to player, mixer, sampler and file-archive actions,
 * and sends LED states back with sendMidiOut. The constructor reads the jogwheel preferences and
 * sets the controller's data2 constants. It then assigns the strokes and builds the scroll timers,
 * and finally registers for preference changes, which keep the jogwheel values and the
 * scratch/autoDJ LED current. Each MidiAction gets the stroke and a player number, and most button
 * actions count a data2 above data2CenterValue (64) as a press. Shared fields carry state between
 * actions: samplerMode decides what the six function buttons do, consoleMode and jogwheelScrolling
 * decide where jogwheel turns go, and currentSourcePlayer picks the deck for break and spin-up.
 */
package com.solvato.midi.djconsolermx;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import solvato.AbstractConsoleController;
import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.ActionNames;
import solvato.MixerContext;
import solvato.ArchiveTree;
import solvato.AudioEngine;
import solvato.BaseFader;
import solvato.Channel;
import solvato.CuePointSource;
import solvato.CueRegistry;
import solvato.EqKillButton;
import solvato.FileArchivePanel;
import solvato.FileTable;
import solvato.FocusOrder;
import solvato.Listener;
import solvato.MidiAction;
import solvato.PitchSwitchButton;
import solvato.PlayButton;
import solvato.PlayerComponent;
import solvato.PlayerEvent;
import solvato.PlayerEventDispatcher;
import solvato.SoundPlayerPanel;

public class ActionMap_HerculesDJConsoleRmx extends AbstractConsoleController {

	/**
	 * Eq kill strokes for player 1. All strokes in this class share the same first two constructor
	 * arguments and differ only in the third.
	 */
	public static final MidiStroke mo_p1_eq_kill_high = new MidiStroke(
			0, 0xB0, 0x0e);
	public static final MidiStroke mo_p1_eq_kill_mid = new MidiStroke(
			0, 0xB0, 0x0f);
	public static final MidiStroke mo_p1_eq_kill_low = new MidiStroke(
			0, 0xB0, 0x10);

	/**
	 * Eq kill strokes for player 2, with the same layout as player 1 but a different third
	 * argument.
	 */
	public static final MidiStroke mo_p2_eq_kill_high = new MidiStroke(
			0, 0xB0, 0x26);
	public static final MidiStroke mo_p2_eq_kill_mid = new MidiStroke(
			0, 0xB0, 0x27);
	public static final MidiStroke mo_p2_eq_kill_low = new MidiStroke(
			0, 0xB0, 0x28);

	/**
	 * These use the same third arguments as mo_p1_mon and mo_p2_mon, which are assigned in
	 * initListeners.
	 */
	public static final MidiStroke mo_p1_mononoff = new MidiStroke(
			0, 0xB0, 0x14);
	public static final MidiStroke mo_p2_mononoff = new MidiStroke(
			0, 0xB0, 0x18);

	/**
	 * Sample slot strokes 1 to 6 belong to player 1's function buttons. Slots 7 to 12 below belong
	 * to player 2's, matching the slot actions fired in functions().
	 */
	public static final MidiStroke mo_sampleslot1 = new MidiStroke(
			0, 0xB0, 0x01);
	public static final MidiStroke mo_sampleslot2 = new MidiStroke(
			0, 0xB0, 0x02);
	public static final MidiStroke mo_sampleslot3 = new MidiStroke(
			0, 0xB0, 0x03);
	public static final MidiStroke mo_sampleslot4 = new MidiStroke(
			0, 0xB0, 0x04);
	public static final MidiStroke mo_sampleslot5 = new MidiStroke(
			0, 0xB0, 0x05);
	public static final MidiStroke mo_sampleslot6 = new MidiStroke(
			0, 0xB0, 0x06);

	public static final MidiStroke mo_sampleslot7 = new MidiStroke(
			0, 0xB0, 0x19);
	public static final MidiStroke mo_sampleslot8 = new MidiStroke(
			0, 0xB0, 0x1a);
	public static final MidiStroke mo_sampleslot9 = new MidiStroke(
			0, 0xB0, 0x1b);
	public static final MidiStroke mo_sampleslot10 = new MidiStroke(
			0, 0xB0, 0x1c);
	public static final MidiStroke mo_sampleslot11 = new MidiStroke(
			0, 0xB0, 0x1d);
	public static final MidiStroke mo_sampleslot12 = new MidiStroke(
			0, 0xB0, 0x1e);

	/**
	 * These are not final, and they carry the same third arguments as mo_p1_key and mo_p2_key in
	 * initListeners.
	 */
	public static MidiStroke mo_p1_led_mastertempo = new MidiStroke(0, 0xB0, 0x08);
	public static MidiStroke mo_p2_led_mastertempo = new MidiStroke(0, 0xB0, 0x15);

	/**
	 * This is the top of the 7-bit data2 range (127); the pan action mirrors values against the
	 * same number.
	 */
	protected int data2MaxValue = 0x7f;



	private PitchSwitchButton b_pitchSwitchP1;
	private PitchSwitchButton b_pitchSwitchP2;

	/**
	 * Deck (1 or 2) targeted by the break/spin-up action. Only _switchSources sets it, and it
	 * starts at 1 until a source button is pressed.
	 */
	int currentSourcePlayer = 1;

	private EqKillButton b_p1_killhigh;
	private EqKillButton b_p1_killmid;
	private EqKillButton b_p1_killlow;

	private EqKillButton b_p2_killhigh;
	private EqKillButton b_p2_killmid;
	private EqKillButton b_p2_killlow;


	/**
	 * Index 0 scrolls player 1's playlist and index 1 scrolls player 2's; both arrays are built in
	 * the constructor.
	 */
	private javax.swing.Timer[] scrollPrevTimers = null;
	private javax.swing.Timer[] scrollNextTimers = null;
	/**
	 * Repeat period in milliseconds for the scroll timers.
	 */
	private int scrollDelay = 100;


	/**
	 * Keys 1 and 2 are put in the constructor with false. Every function-button action unboxes the
	 * value for its player, so the player argument must be one of those two keys.
	 */
	HashMap samplerMode = new HashMap(2); // saves the mode for each player



	/**
	 * Press time of the last cue-mode function button (4, 5 or 6), shared by both players. The
	 * matching release uses it to tell a tap from a hold.
	 */
	long startTimeCueButtonPressed;

    /**
     * True while the file-archive wheel button is held. The jogwheel action then drops the player
     * number and marks that the wheel was turned.
     */
    boolean jogwheelScrolling = false;

	/**
	 * Set on each tree-button press and cleared by any jogwheel turn. The release opens or closes
	 * the selected group only if the wheel was not turned in between.
	 */
	boolean expandOrCollapseTree = true;

	/**
	 * Constructor.
	 */
	public ActionMap_HerculesDJConsoleRmx(Receiver recv, int _midiNumber) {

		// The base class receives the receiver and MIDI number; the LED output from sendMidiOut
		// relies on this.
		super(recv, _midiNumber);

		jogwheelPitchingSpeedOffset =
			MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();
		jogwheelPitchingOffset =
			MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();

        // The jogwheel speed offset comes from the preference value rather than being computed
        // from timing.
        calcJogwheelPitchingSpeedOffsetByTime=false;

		setJogwheelTouchable(false);
		setScratchSensitivityValue(1d);
		// 64 splits data2 into released and pressed for the button actions, and into forward and
		// backward for the jogwheel.
		data2CenterValue=64;
		rotaryMaxValue = 125d;

		jogwheelScrollSensitivity = 10;

		// Both entries must exist before any function button is pressed, because the actions unbox
		// them without a null check.
		samplerMode.put(1, false);
		samplerMode.put(2, false);

		// Strokes are assigned first. createScrollPrevTimers and createScrollNextTimers then build
		// the playlist timers.
		initListeners();
		initConsoleButtons();

		createScrollPrevTimers();
		createScrollNextTimers();

		// From here on, preferenceChange updates the jogwheel offsets and the scratch/autoDJ LED
		// whenever the console preferences change.
		MidiPreferences_HerculesConsole.getInstance().addPreferencesChangeListener(this);
	}



	/**
	 * Sets the midi strokes used by this controller.
	 */
	@Override
	protected void initListeners() {

		// The subclass strokes are assigned before super.initListeners() runs, so the base class
		// sees these values, not its own.
		mo_p1_play = new MidiStroke(0, 0xB0, 0x0B);
		mo_p2_play = new MidiStroke(0, 0xB0, 0x23);
		mo_p1_cue = new MidiStroke(0, 0xB0, 0x0D);
		mo_p2_cue = new MidiStroke(0, 0xB0, 0x25);
        // pause and cue share the same control
        mo_p1_pause = new MidiStroke(0, 0xB0, 0x0D);
        mo_p2_pause = new MidiStroke(0, 0xB0, 0x25);
		mo_p1_encue = new MidiStroke(0, 0xB0, 0x0C);
		mo_p2_encue = new MidiStroke(0, 0xB0, 0x24);
		mo_p1_sync = new MidiStroke(0, 0xB0, 0x07);
		mo_p2_sync = new MidiStroke(0, 0xB0, 0x1F);
		mo_p1_mon = new MidiStroke(0, 0xB0, 0x14);
		mo_p2_mon = new MidiStroke(0, 0xB0, 0x18);

		// The vinyl LED and the autoDJ LED use one control. preferenceChange decides which state
		// the LED shows.
		mo_p1_isVinyl = new MidiStroke(0, 0xB0, 0x29);
		// the scratch button also serves as autoDJ button
		mo_autoDJ = new MidiStroke(0, 0xB0, 0x29);

		mo_p1_key = new MidiStroke(0, 0xB0, 0x08);
		mo_p2_key = new MidiStroke(0, 0xB0, 0x15);
		mo_p1_source = new MidiStroke(0, 0xB0, 0x13);
		mo_p2_source = new MidiStroke(0, 0xB0, 0x17);

		refreshVinylLED();
		super.initListeners();
	}

	/**
	 * Deletes the given cue point of the given player.
	 */
	final void _deleteCuePoint(int player, int cuePoint) {

		// Cue points are looked up through the player's CuePointSource. Without one there is
		// nothing to delete, so the method returns early.
		SoundPlayerPanel pl = getSoundPlayerPanel(player);
		CuePointSource src = pl.getCuePointSource();

		if (src==null) return;

        // reset the player's cue position
        pl.setCuePosition(-1L);

        // A position of -1 marks the slot as cleared in the registry. The return value tells
        // whether an existing point was removed.
        boolean deleted = CueRegistry.getInstance().setCuePoint(src, cuePoint, -1L);

		if (deleted) {

			// Event type 11 is the case playerStateChanged uses to refresh the encue LED. Because
			// the cue position was just set to -1, that LED turns off.
			PlayerEventDispatcher.getInstance().dispatch(
				new PlayerEvent(pl, 11, src));
		}
	}

	/**
	 * Loads the given cue point of the given player, or saves it if not set yet.
	 */
	final void _loadOrSaveCuePoint(int player, int cuePoint) {

		SoundPlayerPanel pl = getSoundPlayerPanel(player);
		CuePointSource src = pl.getCuePointSource();
		if (src==null) return;

		HashMap cuemap = CueRegistry.getInstance().getCuePoints(src);
		if (cuemap==null) return;

		// A missing entry or a stored position of 0 or less counts as an empty slot. A press on an
		// empty slot saves the current position, and a press on a filled slot jumps to it.
		if (cuemap.get(cuePoint)==null || (Long)cuemap.get(cuePoint)<=0) {

			// save a new cue point
			getSoundPlayerPanel(player).saveCuePoint(cuePoint);

		} else {

			// load a saved cue point
			pl.loadCuePoint(cuePoint);
		}
	}


	protected void createScrollPrevTimers() {

		scrollPrevTimers = new javax.swing.Timer[2];

		// Swing timers start stopped. With an initial delay of 0, starting one selects at once and
		// then every scrollDelay ms until stopped. The selection call is queued on the event
		// dispatch thread.
		scrollPrevTimers[0] = new javax.swing.Timer(scrollDelay,
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getSoundPlayerPanel1().getPlaylistPanel().getPlaylistTable().selectPrevious(false);
						}
					});
				}
			});
		scrollPrevTimers[0].setInitialDelay(0);

		// Same as index 0, but for player 2's playlist.
		scrollPrevTimers[1] = new javax.swing.Timer(scrollDelay,
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getSoundPlayerPanel2().getPlaylistPanel().getPlaylistTable().selectPrevious(false);
						}
					});
				}
			});
		scrollPrevTimers[1].setInitialDelay(0);
	}


	protected void createScrollNextTimers() {

		scrollNextTimers = new javax.swing.Timer[2];

		// This mirrors createScrollPrevTimers but moves the selection forward with selectNext.
		scrollNextTimers[0] = new javax.swing.Timer(scrollDelay,
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getSoundPlayerPanel1().getPlaylistPanel().getPlaylistTable().selectNext(false);
						}
					});
				}
			});
		scrollNextTimers[0].setInitialDelay(0);

		scrollNextTimers[1] = new javax.swing.Timer(scrollDelay,
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getSoundPlayerPanel2().getPlaylistPanel().getPlaylistTable().selectNext(false);
						}
					});
				}
			});
		scrollNextTimers[1].setInitialDelay(0);
	}



	@Override
	public void playerStateChangedNew(Listener lst) {
	}

	@Override
    public void playerStateChanged(PlayerEvent e) {

		// Update the DJ console LEDs (if present)

		SoundPlayerPanel pl;
		// Events without a player panel are ignored.
		if ((pl = e.playlist)==null) return;

		pl.getPlayerNumber();

		// Only type 11 changes anything here. The other listed cases fall through without effect.
		switch (e.eventType) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;

			case 11:
				// The encue LED shows whether a cue position is set: 0 or less turns it off,
				// anything above turns it on. Any player number other than 1 drives player 2's
				// LED.
				if (e.playlist.getCuePosition()<=0) {
					if (e.playlist.getPlayerNumber()==1)
						sendMidiOut(mo_p1_encue, false);
					else sendMidiOut(mo_p2_encue, false);
				} else {
					if (e.playlist.getPlayerNumber()==1)
						sendMidiOut(mo_p1_encue, true);
					else sendMidiOut(mo_p2_encue, true);
				}
				break;

			case 14:
				break;

			default:
				break;
		}
	}


	/**
	 * Reacts to changes of the console and system preferences.
	 */
	@Override
	public void preferenceChange(java.util.prefs.PreferenceChangeEvent ev) {

		// Each key reloads only the matching value from the console preferences, so the jogwheel
		// actions use the new setting on their next event.
		if (ev.getKey().equals("jpo")) {

			  jogwheelPitchingOffset =
				  MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();

		} else if (ev.getKey().equals("jpso")) {

			  jogwheelPitchingSpeedOffset =
				  MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();

        } else if (ev.getKey().equals("ujpso")) {

              useJogwheelPitchingSpeedOffset =
                  MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset();

		} else if (ev.getKey().equals("sp.change_vinyl_mode")) {

			// When the scratch button serves autoDJ, the vinyl state is not shown on the shared
			// LED.
			if (MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ())
				sendMidiOut(mo_p1_isVinyl, false);
			else {
				boolean b = SystemPreferences.getInstance().isVinylMode();
				sendMidiOut(mo_p1_isVinyl, b);
			}

		} else if (ev.getKey().equals("use_scratch_button_for_autodj")) {

			// Turning autoDJ on attaches the button listener and shows the current autoDJ state.
			// Turning it off detaches the listener, clears the autoDJ LED, and shows the vinyl
			// mode again on the same control.
			if (MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ()) {
				b_autoDJ.addObservableButtonListener(b_autoDJButtonListener);
				sendMidiOut(mo_autoDJ, b_autoDJ.isSelected());
			} else {
				b_autoDJ.removeObservableButtonListener(b_autoDJButtonListener);
				sendMidiOut(mo_autoDJ, false);
				boolean b = SystemPreferences.getInstance().isVinylMode();
				sendMidiOut(mo_p1_isVinyl, b);
			}
		}
	}



	/**
	 * Maps the three eq kill buttons (high, mid and low) to wrapper MidiActions.
	 */
  @Override
  protected void _threeButtons() {

	// threeButtonMode 0 toggles the eq kill, and 1 toggles the isolator's flanger toggle. Any
	// other mode value does nothing.
	MidiAction o = new MidiAction() {

         public void actionPerformed(MidiStroke e, int player) {

            int data2 = e.getData2();

			if (player == 1) {

				if (threeButtonMode==0) {

					PlayerComponent cmp = MixerContext.getInstance().getMixerPanel1().getEqHighKillButton();

					// Only the press toggles the button. For example, data2 127 is above 64 and
					// flips the state, while the release (0) is ignored, so one press-release
					// flips it once.
					if (data2 > data2CenterValue)
						cmp.setSelected(!cmp.isSelected());

				} else if (threeButtonMode==1){ // isolator mode

					PlayerComponent cmp = MixerContext.getInstance().getMixerPanel1().getFlangerToggle();

					if (data2 > data2CenterValue)
						cmp.setSelected(!cmp.isSelected());
				}

			} else {
				if (threeButtonMode==0) {

					PlayerComponent cmp = MixerContext.getInstance().getMixerPanel2().getEqHighKillButton();

					if (data2 > data2CenterValue)
						cmp.setSelected(!cmp.isSelected());

				} else if (threeButtonMode==1){ // isolator mode

					PlayerComponent cmp = MixerContext.getInstance().getMixerPanel2().getFlangerToggle();

					if (data2 > data2CenterValue)
						cmp.setSelected(!cmp.isSelected());
				}
			}
         }
      };
      am.put(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, o);

      // Same pattern for the mid button, with the cutoff toggle in isolator mode.
      o = new MidiAction() {

         public void actionPerformed(MidiStroke e, int player) {

            int data2 = e.getData2();

			if (player == 1) {

				if (threeButtonMode==0) {

					PlayerComponent cmp = MixerContext.getInstance().getMixerPanel1().getEqMidKillButton();

					if (data2 > data2CenterValue)
						cmp.setSelected(!cmp.isSelected());

				} else if (threeButtonMode==1){ // isolator mode

					PlayerComponent cmp = MixerContext.getInstance().getMixerPanel1().getCutoffToggle();

					if (data2 > data2CenterValue)
						cmp.setSelected(!cmp.isSelected());
				}

			} else {
				if (threeButtonMode==0) {

					PlayerComponent cmp = MixerContext.getInstance().getMixerPanel2().getEqMidKillButton();

					if (data2 > data2CenterValue)
						cmp.setSelected(!cmp.isSelected());

				} else if (threeButtonMode==1){ // isolator mode

					PlayerComponent cmp = MixerContext.getInstance().getMixerPanel2().getCutoffToggle();

					if (data2 > data2CenterValue)
						cmp.setSelected(!cmp.isSelected());
				}
			}
        }
      };
      am.put(ActionNames.ACTION_MIXER_EQ_MID_KILL, o);

      // Same pattern for the low button, with the resonance toggle in isolator mode.
      o = new MidiAction() {

         public void actionPerformed(MidiStroke e, int player) {

            int data2 = e.getData2();

			if (player == 1) {

				if (threeButtonMode==0) {

					PlayerComponent cmp = MixerContext.getInstance().getMixerPanel1().getEqLowKillButton();

					if (data2 > data2CenterValue)
						cmp.setSelected(!cmp.isSelected());

				} else if (threeButtonMode==1){ // isolator mode

					PlayerComponent cmp = MixerContext.getInstance().getMixerPanel1().getResonanceToggle();

					if (data2 > data2CenterValue)
						cmp.setSelected(!cmp.isSelected());
				}

			} else {
				if (threeButtonMode==0) {

					PlayerComponent cmp = MixerContext.getInstance().getMixerPanel2().getEqLowKillButton();

					if (data2 > data2CenterValue)
						cmp.setSelected(!cmp.isSelected());

				} else if (threeButtonMode==1){ // isolator mode

					PlayerComponent cmp = MixerContext.getInstance().getMixerPanel2().getResonanceToggle();

					if (data2 > data2CenterValue)
						cmp.setSelected(!cmp.isSelected());
				}
			}
        }
      };
      am.put(ActionNames.ACTION_MIXER_EQ_LOW_KILL, o);
  }


	/**
     * Creates the default <code>ACTION_...</code> mappings for the
     * midi strokes.
	 */
	@Override
	protected void createDefaultActions() {

		// Base mappings are created first; the calls below then add to them or replace the ones
		// this console handles differently.
		super.createDefaultActions();
		_volumeIncremental();
		_masterVolumePlayer();
		_pflMix();
		_gain();
		_switchSources();
		_panning();
		_sampler();
		_encue();
		_pitchreset();
		_breakAndSpinDown();
		_setFocusToPlayer1();
		_setFocusToPlayer2();
		_manualTalkOver();
		_jogwheel();
		functions();
		switchFunctionMode();
		_cueVDJ_3Buttons();

		 // The source and encue LEDs start off, matching samplerMode false and cue states that
		 // have not been read yet.
		 sendMidiOut(mo_p1_source, false);
		 sendMidiOut(mo_p2_source, false);

		 sendMidiOut(mo_p1_encue, false);
		 sendMidiOut(mo_p2_encue, false);

	}



	/**
	 * Map the button for switching the function mode.
	 */
	private void switchFunctionMode() {

		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_SWITCH_FUNCTION_MODE, new MidiAction() {

			public void actionPerformed(MidiStroke e, int player) {

				// Each press flips the player's sampler mode. The player's source LED then shows
				// the new state, and it is the same LED that _switchSources drives.
				if (e.getData2()>data2CenterValue) {

					samplerMode.put(player, !((Boolean)samplerMode.get(player)).booleanValue());

					if (player==1)
						sendMidiOut(mo_p1_source, ((Boolean)samplerMode.get(Integer.valueOf(player))).booleanValue());
					else
						sendMidiOut(mo_p2_source, ((Boolean)samplerMode.get(Integer.valueOf(player))).booleanValue());
				}
			}
		});
	}



	/**
	 * Sets all functions associated with the six function buttons on each player.
	 */
	private void functions() {

		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_1_ON, new MidiAction() {

			public void actionPerformed(MidiStroke e, int player) {

				// In sampler mode, button 1 fires sample slot 1 for player 1 or slot 7 for player
				// 2. Otherwise it delegates to the ACTION_SP_SET_LOOP_IN MidiAction already in the
				// action map, passing on the same stroke and player.
				if (((Boolean)samplerMode.get(player)).booleanValue()==true) {

					if (player == 1) {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_ON.actionKey);
						// Swing actions from ActionManager get a null event here.
						action.actionPerformed(null);

					} else {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_ON.actionKey);
						action.actionPerformed(null);
					}

				} else {

					MidiAction action = (MidiAction)getActionMap().get(
						ActionNames.ACTION_SP_SET_LOOP_IN);
					action.actionPerformed(e, player);
				}
			}
		});


		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_1_OFF, new MidiAction() {

			public void actionPerformed(MidiStroke e, int player) {

				// A release matters only in sampler mode, where it stops the slot. Loop buttons 1
				// to 3 do nothing on release.
				if (((Boolean)samplerMode.get(player)).booleanValue()==true) {

					if (player == 1) {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey);
						action.actionPerformed(null);

					} else {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionKey);
						action.actionPerformed(null);
					}
				}
			}
		});


		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_2_ON, new MidiAction() {

			public void actionPerformed(MidiStroke e, int player) {

				// Button 2 fires slot 2 or 8 in sampler mode, and otherwise sets the loop end.
				if (((Boolean)samplerMode.get(player)).booleanValue()==true) {

					if (player == 1) {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey);
						action.actionPerformed(null);

					} else {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_ON.actionKey);
						action.actionPerformed(null);
					}

				} else {

					MidiAction action = (MidiAction)getActionMap().get(
						ActionNames.ACTION_SP_SET_LOOP_OUT);
					action.actionPerformed(e, player);
				}

			}
		});


		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_2_OFF, new MidiAction() {

			public void actionPerformed(MidiStroke e, int player) {

				if (((Boolean)samplerMode.get(player)).booleanValue()==true) {

					if (player == 1) {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionKey);
						action.actionPerformed(null);

					} else {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionKey);
						action.actionPerformed(null);
					}
				}
			}
		});


		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_3_ON, new MidiAction() {

			public void actionPerformed(MidiStroke e, int player) {

				// Button 3 fires slot 3 or 9 in sampler mode, and otherwise activates the loop.
				if (((Boolean)samplerMode.get(player)).booleanValue()==true) {

					if (player == 1) {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey);
						action.actionPerformed(null);

					} else {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_ON.actionKey);
						action.actionPerformed(null);
					}

				} else {

					MidiAction action = (MidiAction)getActionMap().get(
						ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
					action.actionPerformed(e, player);
				}
			}
		});


		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_3_OFF, new MidiAction() {

			public void actionPerformed(MidiStroke e, int player) {

				if (((Boolean)samplerMode.get(player)).booleanValue()==true) {

					if (player == 1) {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionKey);
						action.actionPerformed(null);

					} else {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionKey);
						action.actionPerformed(null);
					}
				}
			}
		});


		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_4_ON, new MidiAction() {

			public void actionPerformed(MidiStroke e, int player) {

				if (((Boolean)samplerMode.get(player)).booleanValue()==true) {

					if (player == 1) {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey);
						action.actionPerformed(null);

					} else {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_ON.actionKey);
						action.actionPerformed(null);
					}

				} else {

					// Buttons 4 to 6 handle cue points 0 to 2. The press time is stored before the
					// cue point is loaded or saved so the release can measure the hold.
					startTimeCueButtonPressed = System.currentTimeMillis();
					_loadOrSaveCuePoint(player, 0);
				}
			}
		});


		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_4_OFF, new MidiAction() {

			public void actionPerformed(MidiStroke e, int player) {

				if (((Boolean)samplerMode.get(player)).booleanValue()==true) {

					if (player == 1) {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey);
						action.actionPerformed(null);

					} else {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionKey);
						action.actionPerformed(null);
					}
				}

				// A release more than 500 ms after the last cue-mode press deletes cue point 0.
				// In sampler mode the release only stops the sample slot.
				if (!((Boolean)samplerMode.get(player)).booleanValue()
						&& (System.currentTimeMillis()-startTimeCueButtonPressed)>500l)
					_deleteCuePoint(player, 0);

			}
		});


		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_5_ON, new MidiAction() {

			// Button 5 fires slot 5 or 11 in sampler mode, and otherwise works with cue point 1.
			public void actionPerformed(MidiStroke e, int player) {

				if (((Boolean)samplerMode.get(player)).booleanValue()==true) {

					if (player == 1) {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_ON.actionKey);
						action.actionPerformed(null);

					} else {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_ON.actionKey);
						action.actionPerformed(null);
					}

				} else {

					startTimeCueButtonPressed = System.currentTimeMillis();
					_loadOrSaveCuePoint(player, 1);
				}
			}
		});


		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_5_OFF, new MidiAction() {

			public void actionPerformed(MidiStroke e, int player) {

				if (((Boolean)samplerMode.get(player)).booleanValue()==true) {

					if (player == 1) {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionKey);
						action.actionPerformed(null);

					} else {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionKey);
						action.actionPerformed(null);
					}

				} else if ((System.currentTimeMillis()-startTimeCueButtonPressed)>500l)
					_deleteCuePoint(player, 1);

			}
		});



		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_6_ON, new MidiAction() {

			// Button 6 fires slot 6 or 12 in sampler mode, and otherwise works with cue point 2.
			public void actionPerformed(MidiStroke e, int player) {

				if (((Boolean)samplerMode.get(player)).booleanValue()==true) {

					if (player == 1) {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_ON.actionKey);
						action.actionPerformed(null);

					} else {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_ON.actionKey);
						action.actionPerformed(null);
					}

				} else {

					startTimeCueButtonPressed = System.currentTimeMillis();
					_loadOrSaveCuePoint(player, 2);
				}
			}
		});

		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_6_OFF, new MidiAction() {

			public void actionPerformed(MidiStroke e, int player) {

				if (((Boolean)samplerMode.get(player)).booleanValue()==true) {

					if (player == 1) {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionKey);
						action.actionPerformed(null);

					} else {

						Action action = ActionManager.getInstance().getActions().get(
							ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionKey);
						action.actionPerformed(null);
					}

				} else if ((System.currentTimeMillis()-startTimeCueButtonPressed)>500l)
					_deleteCuePoint(player, 2);
			}
		});
	}



	private void _volumeIncremental() {

		MidiAction o = new MidiAction() {

			public void actionPerformed(final MidiStroke e, final int player) {

				int data2 = e.getData2();

				Channel channel;

				if (player == 1) {
					channel = MixerContext.getInstance().getMixerPanel1().getChannel();
				} else {
					channel = MixerContext.getInstance().getMixerPanel2().getChannel();
				}

				if (channel==null) return;

				// Only the direction of data2 counts: below 64 raises the volume by 500 and 64 or
				// above lowers it by 500, whatever the size of the turn.
				if (data2<64)
					channel.changeVolume(500d);
				else
					channel.changeVolume(-500d);

			}
		};

		put(ActionNames.ACTION_MIXER_VOLUME_INCREMENTAL, o);
	}



	private void _masterVolumePlayer() {

		final MidiAction o = new MidiAction() {

			public void actionPerformed(final MidiStroke e, final int player) {

				// data2 goes straight to the master fader; the player argument is not used.
				AudioEngine.getInstance().getMasterSection().getMasterFader().setFromMidi(e.getData2());
			}
		};

		put(ActionNames.ACTION_MIXER_MASTER_VOLUME, o);
	}


	/**
	 * Sets the gain of the mixer channels via midi.
	 */
	@Override
	protected void _gain() {

		MidiAction o = new MidiAction() {

			public void actionPerformed(final MidiStroke e, final int player) {

				int data2 = e.getData2();
				BaseFader fader;

				// Any player number other than 1 sets player 2's gain fader.
				if (player == 1) {

					fader = MixerContext.getInstance().getMixerPanel1().getGainFader();
				} else {

					fader = MixerContext.getInstance().getMixerPanel2().getGainFader();
				}

				fader.setFromMidi(data2);
			}
		};
		am.put(ActionNames.ACTION_MIXER_GAIN, o);
	}



	protected void _switchSources() {

		MidiAction o = new MidiAction() {

			public void actionPerformed(MidiStroke e, int player) {

			    // The pressed deck becomes the break/spin-up target, and the two source LEDs are
			    // set so only that deck's LED is lit.
			    currentSourcePlayer = player;

				if (currentSourcePlayer==1) {

					sendMidiOut(mo_p1_source, true);
					sendMidiOut(mo_p2_source, false);

				} else {

				    sendMidiOut(mo_p1_source, false);
					sendMidiOut(mo_p2_source, true);
				    }
			}
		};

		am.put(ActionNames.ACTION_MIXER_SOURCE, o);
	}


	/**
     * Maps the pan control; player 1 gets the inverted value.
     */
	@Override
    protected void _panning() {

        MidiAction o = new MidiAction() {

            public void actionPerformed(MidiStroke e, int player) {

                int data2 = e.getData2();

				// One control drives both pan faders whatever the player. Example: data2 0x20 sets
				// player 1 to 0x7f-0x20 = 0x5f and player 2 to 0x20.
				MixerContext.getInstance().getMixerPanel1().getPanFader().setFromMidi(0x7f-data2);
				MixerContext.getInstance().getMixerPanel2().getPanFader().setFromMidi(data2);
			}
        };

        put(ActionNames.ACTION_MIXER_PAN, o);
    }



	/**
     * Map `Encue` button to a wrapper MidiAction.
     * Listeners to LED changes: playerStateChanged(..)
     */
	@Override
    protected void _encue() {

        put(ActionNames.ACTION_SP_ENCUE, new MidiAction() {

			public void actionPerformed(MidiStroke e, int player) {

				int data2 = e.getData2();

				// Only the press encues. The encue LED follows later through playerStateChanged.
				if (data2 > data2CenterValue)
					getSoundPlayerPanel(player).encue();
			}
        });
    }


	protected void _pitchreset() {

         MidiAction o = new MidiAction() {

             public void actionPerformed(MidiStroke e, int player) {

                 int data2 = e.getData2();

				// doClick(0) clicks the pitch reset button without a visible press delay.
				if (data2 > data2CenterValue)
					getSoundPlayerPanel(player).getPitchResetButton().doClick(0);
		    }
		};
        am.put(ActionNames.ACTION_SP_PITCH_RESET, o);
	}



	/**
     * Map `Spinndown & Break` and `Rampup` buttons to a wrapper MidiAction.
     */
    protected void _breakAndSpinDown() {

        MidiAction o = new MidiAction() {

            public void actionPerformed(MidiStroke e, int player) {

                int data2;

                if ((data2 = e.getData2()) > data2CenterValue) {

					// The deck comes from currentSourcePlayer, not from the player argument. A
					// playing deck ramps down, and a stopped one ramps up.
					if (getSoundPlayerPanel(currentSourcePlayer).isPlaying())
						getSoundPlayerPanel(currentSourcePlayer).getPlayButton().rampDownAsync();
					else
						getSoundPlayerPanel(currentSourcePlayer).getPlayButton().rampUp();
                }
            }
        };

        am.put(ActionNames.ACTION_SP_BREAK_AND_SPIN_UP, o);
    }


	private void _setFocusToPlayer1() {

		MidiAction o = new MidiAction() {
			public void actionPerformed(MidiStroke e, int player) {

				// The threshold 64 equals data2CenterValue, so only the press focuses the
				// playlist.
				if (e.getData2() > 64)
					getSoundPlayerPanel1().getPlaylistPanel().getPlaylistTable().focus();
			}
		};
		put(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, o);
	}


	private void _setFocusToPlayer2() {

		MidiAction o = new MidiAction() {
			public void actionPerformed(MidiStroke e, int player) {

				if (e.getData2() > 64)
					getSoundPlayerPanel2().getPlaylistPanel().getPlaylistTable().focus();
			}
		};
		put(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, o);
	}



	/**
     * Maps the manual talkover button.
     */
	public void _manualTalkOver() {

		MidiAction o = new MidiAction() {
			public void actionPerformed(MidiStroke e, int player) {
				int data2 = e.getData2();
				// The talkover button follows the key while it is held: on while data2 is above
				// 64, off on release.
				MixerContext.getInstance().getMainMixerPanel().getTalkOverButton().setSelected(
					data2 > data2CenterValue);
			}
		};
		am.put(ActionNames.ACTION_MIXER_TALKOVER_MANUAL, o);
	}



	/**
	 * Converts the jogwheel's data2 value into a signed step.
	 */
	final int getValueFromMidiStrokeForJogwheel(MidiStroke e) {

		int data2, val;

		// Example: data2 5 gives +5 (forward), and data2 127 gives (128-127)*-1 = -1 (backward). A
		// value of 65 gives -63, so values just above 64 are the largest backward steps.
		if ((data2 = e.getData2())<64) {  // forward scrolling

			val = data2;

		} else { // backward scrolling

			val = (128 - data2) * -1;
		}
		return val;
	}


	/**
     * Maps the focus action of the file archive tree. While the wheel is pressed,
     * the jogwheel scrolls in the file archive.
     */
	@Override
	protected void _setFocusToFATree() {
		MidiAction o = new MidiAction() {

			public void actionPerformed(MidiStroke e,int player) {

				// Focus moves on the event dispatch thread, both on press and on release.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {

						ArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
						FocusOrder.getInstance().focusComponent(tree);
					}
				});

				// wheel pressed: lock the jogwheel for scrolling
				if (e.getData2()>=data2PressedValue) {

					expandOrCollapseTree = true;
					jogwheelScrolling = true;
					consoleMode = 1;

				// wheel released: unlock scrolling and maybe open/close a tree node
				} else {

					jogwheelScrolling = false;
					consoleMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();

					// The node is opened or closed only if the jogwheel was not turned while the
					// button was held, because the jogwheel action clears expandOrCollapseTree.
					if (expandOrCollapseTree)
						openOrCloseSelectedFileArchiveGroup();
				}
			}
		};
		put(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATREE, o);
	}


	/**
     * Maps the focus action of the file archive table. While the wheel is pressed,
     * the jogwheel scrolls in the file archive.
     */
	@Override
	protected void _setFocusToFATable() {
		MidiAction o = new MidiAction() {

			public void actionPerformed(MidiStroke e,int player) {

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {

						FileTable table = FileArchivePanel.getInstance().getTableController();

						// if no row is selected, select first
						if (table.getSelectedRow()<0 && table.getRowCount()>0)
							table.selectFirstRow();

						FocusOrder.getInstance().focusComponent(table);
					}
				});

				// wheel pressed: lock the jogwheel for scrolling
				if (e.getData2()>=data2PressedValue) {

					jogwheelScrolling = true;
					consoleMode = 1;

				// wheel released: unlock scrolling
				} else {

					jogwheelScrolling = false;
					consoleMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
				}
			}
		};
		put(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATABLE, o);
	}



	/**
     * Maps the jogwheel depending on the console mode: track (0),
     * file archive (1) or playlist (2).
     */
	@Override
	protected void _jogwheel() {

		put(ActionNames.ACTION_SP_JOGWHEEL, new MidiAction() {

            public void actionPerformed(final MidiStroke e, int player) {

                int val;
                val = getValueFromMidiStrokeForJogwheel(e);

                if (jogwheelScrolling) {

                	// A turn while the archive button is held cancels the node toggle on release.
                	// It also replaces the player with -1 before the mode dispatch below.
                	expandOrCollapseTree=false;
                    player = -1;
                }

                // consoleMode 0 drives the track, 1 the file archive and 2 the playlist. Other
                // values only record the direction below.
                if (consoleMode == 0) {

                    SoundPlayerPanel pl = getSoundPlayerPanel(player);
                    PlayButton p = null;

                    if (pl != null)
                        p = pl.getPlayButton();

                    if (SystemPreferences.getInstance().isVinylMode()) { // Vinyl mode

                        // With a touchable jogwheel, a wheel that is not pressed on a playing
                        // button state (not 2 and not 0) pitch-bends, and anything else scratches.
                        // While the wheel is not touchable, as the constructor sets it, vinyl mode
                        // scratches.
                        if (isJogwheelTouchable()) {

                            if (!jogwheelPressed.get(player).booleanValue()
                                    && p!=null && p.getState()!=2 && p.getState()!=0)
                                jogwheelForPitching(player, val);
                            else
                                jogwheelForScratching(player, val);

                        } else
                            jogwheelForScratching(player, val);
                    } else { // CD mode

						// In CD mode, frame search is used when the deck is stopped, paused, or
						// touched on a touchable wheel. A playing deck is pitch-bent, and so is a
						// null panel, because the first check fails.
						if (pl!=null && (!pl.isPlaying() || pl.isPaused()
								|| isJogwheelTouchable() && jogwheelPressed.get(player).booleanValue()))
							jogwheelForFrameSearching(player, val);
						else
                            jogwheelForPitching(player, val);
                    }

                } else if (consoleMode == 1) {

                    jogwheelForFAMode(player, val);
                }

				else if (consoleMode == 2) {

                    jogwheelForPlaylistMode(player, val);
				}

				// The direction is kept after every event, whichever mode handled it.
				jogwheelLastDirection = currentJogwheelDirection;
            }
        });
	}
}
