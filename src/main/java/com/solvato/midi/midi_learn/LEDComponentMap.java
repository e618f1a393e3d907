/*
 * Mirrors the state of on-screen buttons, player events, deck levels and one preference onto named
 * LED output ids, each sent with a player id through sendMessageOut to the shared
 * LEDComponentsListenersManager. The constructor wires everything once. Each setup method attaches
 * a listener that turns a widget's state into an ON or OFF id, and most also store the widget
 * under both ids in ledComponentMap so callers can find the widget behind an id. A player id of -1
 * wires mixer-wide controls and any other id wires one deck, while equalizer, effect, monitor and
 * sampler wiring runs for both. Cue and loop LEDs are rebuilt from player events, with loop state
 * cached in loopRangeOnOff, and pitch-range LEDs follow this player's preference key.
 */
package com.solvato.midi.midi_learn;

import com.solvato.midi.midi_learn.actions.UMActionsEnum_New;
import com.solvato.midi.midi_learn.util.PlayerBeatController;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.Timer;

import solvato.AppContext;
import solvato.PlayerListener;
import solvato.PlayerEvent;
import solvato.PlayerEventDispatcher;
import solvato.AutoMixButton;
import solvato.SyncButton;
import solvato.NextSongButton;
import solvato.PartyDjModeButton;
import solvato.LoopActivateButton;
import solvato.LoopInButton;
import solvato.LoopOutButton;
import solvato.PitchDownButton;
import solvato.PitchBendUpButton;
import solvato.PitchSwitchButton;
import solvato.PitchValueDownButton;
import solvato.CueButton;
import solvato.CuePlayButton;
import solvato.SoundPlayerPanel;
import solvato.PitchValueUpButton;
import solvato.PlayButton;
import solvato.SyncBpmButton;
import solvato.PlayerComponent;
import solvato.CuePointSource;
import solvato.CueRegistry;
import solvato.WidgetRegistry;
import solvato.AudioEngine;
import solvato.MixerContext;
import solvato.TalkOverButton;
import solvato.FlangerButton;
import solvato.MonitorButton;
import solvato.MuteButton;
import solvato.ResonanceToggleButton;
import solvato.CfLeftButton;
import solvato.CfCenterButton;
import solvato.CfRightButton;
import solvato.CutoffButton;
import solvato.EqKillButton;
import solvato.SampleSlot;
import solvato.SpecialFxManager;
import solvato.SkinnableButton;
import solvato.EffectToggleButton;
import solvato.BrakeButton;
import solvato.WaveformPanel;
import solvato.AudioTrack;
import solvato.Listener;
import solvato.ObservableButton;
import solvato.ObservableButtonListener;
import solvato.SpecialFxModeListener;
import solvato.DeviceRegistry;
import solvato.MainPanel;
import solvato.PrioException;
import solvato.MainFrame;
import solvato.ControlId;
import solvato.Player;

/**
 * Each instance is bound to one player id for its whole life and receives both player events and
 * preference changes, and both paths end in sendMessageOut.
 */
public class LEDComponentMap implements PreferenceChangeListener, PlayerListener {

	/**
	 * The value -1 selects the mixer-wide branch of the constructor, and 1 and 2 pick the matching
	 * deck panel and mixer buttons. It is also the suffix of the watched preference key and the
	 * player id on most outgoing messages.
	 */
	int playerID;
	/**
	 * Stays null until getSoundPlayerPanel first resolves it, so code in this class reads the
	 * panel through that getter rather than the field.
	 */
	private SoundPlayerPanel soundPlayerPanel;
	/**
	 * Raw map from LED output id string to the widget behind it. Each widget is stored under both
	 * its ON and its OFF id, so either id resolves to the same object, and a later put with an id
	 * already present replaces the earlier widget.
	 */
	private HashMap ledComponentMap = new HashMap();
	/**
	 * Created at most once per instance, in _playerLevel, and left null for the mixer-wide
	 * instance, which never calls that method.
	 */
	private Timer levelTimer;
	/**
	 * Index 0 holds the plain beat-tick state and indexes 1 to 4 the numbered beats, matching the
	 * lookup in getBeatOnOff. No method in this class writes it; because it is public, other
	 * classes can set it.
	 */
	public boolean beatOnOff[] = new boolean[5];
	/**
	 * The second index is the loop slot. Only slots 0 to 7 are written, by refreshLoopLED, and the
	 * player index must lie between 0 and 98, or the access throws ArrayIndexOutOfBoundsException.
	 */
	private boolean loopRangeOnOff[][] = new boolean[99][32]; // index0 => player

	/**
	 * The dispatcher and preference registrations come first, then the widget wiring. The wiring
	 * calls into singletons such as MainFrame, MixerContext, WidgetRegistry and AudioEngine, and
	 * if any of them returns a null widget, the following add-listener call throws
	 * NullPointerException and construction stops partway.
	 */
	public LEDComponentMap(int playerID) {

		this.playerID = playerID;

		// A PrioException is only printed and construction goes on. In that case this instance
		// gets no player events, so its cue and loop LEDs stop following track changes.
		try {
			// listen on the event channel of this player
			PlayerEventDispatcher.getInstance().addListener(this, playerID + 778, false);
		} catch (PrioException e) {
			e.printStackTrace();
		}

		// Every change to these preferences reaches preferenceChange, which ignores all keys
		// except this player's pitch-range key.
		SystemPreferences.getInstance().addPreferencesChangeListener(this);

		// These calls wire deck-only controls. Most fetch their widgets through
		// getSoundPlayerPanel, and _playerLevel and _beattick look up this player's deck and
		// waveform grid.
		if (playerID != -1) {
			_play();
			_cue();
			_cueplay();
			_loop();
			_sync();
			_pitch();
			_timePitch();
			_switchSingleContinious();
			_playerLevel();
			_beattick();
			_specialFX();
		}

		// These four run for every instance, including -1. _eq and _fx ask the mixer for the
		// channel of playerID, and _monitorMute wires nothing unless playerID is 1 or 2. _sampler
		// attaches to shared mixer widgets, so every instance adds its own listeners to the same
		// sampler buttons, and each change is sent once per instance.
		_eq();
		_fx();
		_monitorMute();
		_sampler();

		// The mixer-wide controls are wired only by the -1 instance.
		if (playerID == -1) {
			_switchPartyDJMode();
			_crossfader();
			_talkover();
			_masterSync();
			_autoDJ_Next();
			_master();
			_recording();
			_switchMode();
			_switchView();
			_previewPlayer();
		}
	}

	/**
	 * Follows the four panel toggles of the main panel. Only the int callback acts: state 1 sends
	 * the view's ON id and any other value sends its OFF id, always with player -1. None of these
	 * toggles is stored in ledComponentMap, so their ids cannot be resolved to widgets.
	 */
	private void _switchView() {
		MainPanel.getInstance().getFirstPanelToggle()
				.addButtonListener(
						new ObservableButtonListener() {

							public void observableButtonStateChanged(ObservableButton sender) {

							}

							// For example, 1 sends OUT_VIEW_TRACKS_ON, while 0 or any other value
							// sends OUT_VIEW_TRACKS_OFF.
							public void observableButtonStateChanged(int identification) {
								if (identification == 1) {
									sendMessageOut(LEDComponentsEnum.OUT_VIEW_TRACKS_ON.id, -1);
								} else {
									sendMessageOut(LEDComponentsEnum.OUT_VIEW_TRACKS_OFF.id, -1);
								}
							}
						});

		MainPanel.getInstance().getSecondPanelToggle()
				.addButtonListener(
						new ObservableButtonListener() {

							public void observableButtonStateChanged(ObservableButton sender) {

							}

							public void observableButtonStateChanged(int identification) {
								if (identification == 1) {
									sendMessageOut(LEDComponentsEnum.OUT_VIEW_MEDIA_ON.id, -1);
								} else {
									sendMessageOut(LEDComponentsEnum.OUT_VIEW_MEDIA_OFF.id, -1);
								}
							}
						});

		MainPanel.getInstance().getThirdPanelToggle()
				.addButtonListener(
						new ObservableButtonListener() {

							public void observableButtonStateChanged(ObservableButton sender) {

							}

							public void observableButtonStateChanged(int identification) {
								if (identification == 1) {
									sendMessageOut(LEDComponentsEnum.OUT_VIEW_BROWSER_ON.id, -1);
								} else {
									sendMessageOut(LEDComponentsEnum.OUT_VIEW_BROWSER_OFF.id, -1);
								}
							}
						});

		MainPanel.getInstance().getFourthPanelToggle()
				.addButtonListener(
						new ObservableButtonListener() {

							public void observableButtonStateChanged(ObservableButton sender) {

							}

							public void observableButtonStateChanged(int identification) {
								if (identification == 1) {
									sendMessageOut(LEDComponentsEnum.OUT_VIEW_DETAILS_ON.id, -1);
								} else {
									sendMessageOut(LEDComponentsEnum.OUT_VIEW_DETAILS_OFF.id, -1);
								}
							}
						});
	}

	/**
	 * The forward and back buttons act through the sender callback. Each press sends one fixed
	 * ON_OFF_ON id, for DJ or sofa mode respectively, and the int callback sends nothing. Neither
	 * button is added to ledComponentMap.
	 */
	private void _switchMode() {
		MainPanel.getInstance().getForwardButton()
				.addButtonListener(
						new ObservableButtonListener() {

							public void observableButtonStateChanged(ObservableButton sender) {
								sendMessageOut(LEDComponentsEnum.OUT_MODE_DJ_ON_OFF_ON.id, -1);
							}

							public void observableButtonStateChanged(int identification) {

							}
						});

		MainPanel.getInstance().getBackButton()
				.addButtonListener(
						new ObservableButtonListener() {

							public void observableButtonStateChanged(ObservableButton sender) {
								sendMessageOut(LEDComponentsEnum.OUT_MODE_SOFA_ON_OFF_ON.id, -1);
							}

							public void observableButtonStateChanged(int identification) {

							}
						});
	}

	/**
	 * tob is captured by the anonymous listener, so it must stay effectively final. Messages carry
	 * playerID, which is -1 here because only the mixer-wide instance calls this method.
	 */
	private void _talkover() {
		TalkOverButton tob = MixerContext.getInstance().getMixerPanel().getButtonPanel().getTalkOverButton();
		tob.addObservableButtonListener(new ObservableButtonListener() {
			// The sender callback carries no state and always sends the OFF id.
			public void observableButtonStateChanged(ObservableButton sender) {
				sendMessageOut(LEDComponentsEnum.OUT_MIXER_TALK_OVER_OFF.id, playerID);
			}

			// The passed value is ignored and the button's enabled flag decides instead. For
			// example, a change to 0 on an enabled button still sends OUT_MIXER_TALK_OVER_ON.
			public void observableButtonStateChanged(int identification) {
				if (tob.isEnabled()) {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_TALK_OVER_ON.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_TALK_OVER_OFF.id, playerID);
				}
			}
		});

		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_TALK_OVER_ON.id, tob);
		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_TALK_OVER_OFF.id, tob);
	}

	private void _masterSync() {
		// The lookup result is cast to SyncButton, so a different widget type registered under
		// this control id throws ClassCastException here.
		SyncButton sb = (SyncButton) DeviceRegistry.getInstance().find(ControlId.MIXER_BUTTON_MASTER_SYNC.getId());
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			// Only states 1 and 0 produce a message; any other value sends nothing.
			public void observableButtonStateChanged(int identification) {

				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_MASTER_SYNC_ON.id, -1);
				} else if (identification == 0) {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_MASTER_SYNC_OFF.id, -1);
				}

			}

		});

		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_MASTER_SYNC_ON.id, sb);
		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_MASTER_SYNC_OFF.id, sb);
	}

	/**
	 * Answers from the beatOnOff flags rather than asking the player. The ON and OFF ids of a beat
	 * select the same slot: beats 1 to 4 map to indexes 1 to 4, the plain beat tick maps to 0, and
	 * any other id, including null, gives false. For example, OUT_SP_BEATTICK_3_OFF returns
	 * beatOnOff[3].
	 */
	public boolean getBeatOnOff(String componentId) {
		if (LEDComponentsEnum.OUT_SP_BEATTICK_1_ON.id.equals(componentId)
				|| LEDComponentsEnum.OUT_SP_BEATTICK_1_OFF.id.equals(componentId)) {
			return beatOnOff[1];
		} else if (LEDComponentsEnum.OUT_SP_BEATTICK_2_ON.id.equals(componentId)
				|| LEDComponentsEnum.OUT_SP_BEATTICK_2_OFF.id.equals(componentId)) {
			return beatOnOff[2];
		} else if (LEDComponentsEnum.OUT_SP_BEATTICK_3_ON.id.equals(componentId)
				|| LEDComponentsEnum.OUT_SP_BEATTICK_3_OFF.id.equals(componentId)) {
			return beatOnOff[3];
		} else if (LEDComponentsEnum.OUT_SP_BEATTICK_4_ON.id.equals(componentId)
				|| LEDComponentsEnum.OUT_SP_BEATTICK_4_OFF.id.equals(componentId)) {
			return beatOnOff[4];
		} else if (LEDComponentsEnum.OUT_SP_BEATTICK_ON.id.equals(componentId)
				|| LEDComponentsEnum.OUT_SP_BEATTICK_OFF.id.equals(componentId)) {
			return beatOnOff[0];
		} else {
			return false;
		}
	}

	private void _beattick() {

		// The beat grid comes from the waveform display for this deck. The controller reports
		// each passed beat of the bar to BeatTickLEDListener, which lights the beat LEDs.
		PlayerBeatController pbc = new PlayerBeatController(
				WaveformPanel.getInstance().getWaveform().getDisplay().getPlayerGrid(playerID));
		// Passing this instance lets the beat listener call back into it; the controller itself is
		// not kept in a field here.
		pbc.addBeatTickListener(new BeatTickLEDListener(this));

	}

	/**
	 * Registers five mode listeners with the shared SpecialFxManager, each built with this
	 * instance, and stores the deck's matching button under its ON and OFF ids. The listeners go
	 * to the manager, not to the buttons, so here the buttons serve only as map values for id
	 * lookup.
	 */
	private void _specialFX() {
		EffectToggleButton spinForward = WidgetRegistry.getInstance().masterWidget.getFxPanel().getForwardSpinButton(playerID);
		SpecialFxModeListener spinForwardListener = new SpecialFxSpinForwardLEDListener(this);
		SpecialFxManager.getInstance().addListener(spinForwardListener);
		ledComponentMap.put(LEDComponentsEnum.OUT_SPECIAL_FX_SPIN_FORWARD_ON.id, spinForward);
		ledComponentMap.put(LEDComponentsEnum.OUT_SPECIAL_FX_SPIN_FORWARD_OFF.id, spinForward);

		EffectToggleButton spinBackward = WidgetRegistry.getInstance().masterWidget.getFxPanel().getBackSpinButton(playerID);
		SpecialFxModeListener spinBackwardListener = new SpecialFxSpinBackwardLEDListener(this);
		SpecialFxManager.getInstance().addListener(spinBackwardListener);
		ledComponentMap.put(LEDComponentsEnum.OUT_SPECIAL_FX_SPIN_BACKWARD_ON.id, spinBackward);
		ledComponentMap.put(LEDComponentsEnum.OUT_SPECIAL_FX_SPIN_BACKWARD_OFF.id, spinBackward);

		BrakeButton brake = WidgetRegistry.getInstance().masterWidget.getFxPanel().getBrakeButton(playerID);
		SpecialFxModeListener breakListener = new SpecialFxBrakeLEDListener(this);
		SpecialFxManager.getInstance().addListener(breakListener);
		ledComponentMap.put(LEDComponentsEnum.OUT_SPECIAL_FX_BRAKE_ON.id, brake);
		ledComponentMap.put(LEDComponentsEnum.OUT_SPECIAL_FX_BRAKE_OFF.id, brake);

		// The reverse control is typed as a BrakeButton, and its listener is a separate
		// SpecialFxReverseLEDListener.
		BrakeButton reverse = WidgetRegistry.getInstance().masterWidget.getFxPanel().getReverseButton(playerID);
		SpecialFxModeListener reverseListener = new SpecialFxReverseLEDListener(this);
		SpecialFxManager.getInstance().addListener(reverseListener);
		ledComponentMap.put(LEDComponentsEnum.OUT_SPECIAL_FX_REVERSE_ON.id, reverse);
		ledComponentMap.put(LEDComponentsEnum.OUT_SPECIAL_FX_REVERSE_OFF.id, reverse);

		EffectToggleButton beatgrid = WidgetRegistry.getInstance().masterWidget.getFxPanel().getBeatGridButton(playerID);
		SpecialFxModeListener beatgridListener = new SpecialFxBeatgridLEDListener(this);
		SpecialFxManager.getInstance().addListener(beatgridListener);
		ledComponentMap.put(LEDComponentsEnum.OUT_SPECIAL_FX_BEATGRID_ON.id, beatgrid);
		ledComponentMap.put(LEDComponentsEnum.OUT_SPECIAL_FX_BEATGRID_OFF.id, beatgrid);

	}

	/**
	 * Polls this deck's player every 99 ms on the Swing event thread instead of waiting for
	 * events. The null check builds the timer only once per instance, and the player is looked up
	 * once and captured, so the timer keeps polling that same object.
	 */
	private void _playerLevel() {
		final Player player = AppContext.getInstance().getDeck(playerID).getPlayer();
		if (levelTimer == null) {
			levelTimer = new Timer(99, new ActionListener() {

				// Starting at 0.0 means that silence at start-up sends nothing, while the first
				// tick with any non-zero level sends a message.
				double lastLeftLevel = 0.0;
				double lastRightLevel = 0.0;

				public void actionPerformed(ActionEvent tick) {
					// The vector must hold the left level at index 0 and the right at index 1 as
					// Double. The casts unbox them, so a null element throws NullPointerException
					// and a shorter vector throws ArrayIndexOutOfBoundsException.
					Vector levels = player.getVolumeLevel();
					double leftLevel = (Double) levels.get(0);
					double rightLevel = (Double) levels.get(1);
					// Sends only on change. For example, 0.5/0.5 followed by 0.5/0.5 sends
					// nothing, while 0.5/0.5 followed by 0.5/0.6 stores the new pair and sends the
					// ON id and then the OFF id once each.
					if (lastLeftLevel != leftLevel || lastRightLevel != rightLevel) {
						lastLeftLevel = leftLevel;
						lastRightLevel = rightLevel;
						sendMessageOut(LEDComponentsEnum.OUT_SP_PLAYER_LEVEL_ON.id, playerID);
						sendMessageOut(LEDComponentsEnum.OUT_SP_PLAYER_LEVEL_OFF.id, playerID);
					}
				}
			});
		}
		levelTimer.start();
	}

	/**
	 * The party DJ toggle is taken from the left deck widget. States 1 and 0 send ON and OFF with
	 * player -1, and other values send nothing.
	 */
	private void _switchPartyDJMode() {

		PartyDjModeButton pdjmb = WidgetRegistry.getInstance().leftDeckWidget.getPartyDjModeButton();
		pdjmb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {

				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_TABLES_SWITCH_PARTY_DJ_MODE_ON.id, -1);
				} else if (identification == 0) {
					sendMessageOut(LEDComponentsEnum.OUT_TABLES_SWITCH_PARTY_DJ_MODE_OFF.id, -1);
				}

			}

		});
		ledComponentMap.put(LEDComponentsEnum.OUT_TABLES_SWITCH_PARTY_DJ_MODE_ON.id, pdjmb);
		ledComponentMap.put(LEDComponentsEnum.OUT_TABLES_SWITCH_PARTY_DJ_MODE_OFF.id, pdjmb);
	}

	/**
	 * The sender callback here is empty, so only explicit 1 or 0 states reach the controller, and
	 * they carry this deck's player id.
	 */
	private void _switchSingleContinious() {
		PlayerComponent sb = getSoundPlayerPanel().getPlaylistPanel().getTracksModeButton();
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_TABLES_SWITCH_SINGLE_TRACKS_ON.id, playerID);
				} else if (identification == 0) {
					sendMessageOut(LEDComponentsEnum.OUT_TABLES_SWITCH_SINGLE_TRACKS_OFF.id, playerID);
				}
			}

			public void observableButtonStateChanged(ObservableButton sender) {
			}
		});
		ledComponentMap.put(LEDComponentsEnum.OUT_TABLES_SWITCH_SINGLE_TRACKS_ON.id, sb);
		ledComponentMap.put(LEDComponentsEnum.OUT_TABLES_SWITCH_SINGLE_TRACKS_OFF.id, sb);
	}

	/**
	 * Registers an extra listener on dispatcher channel 0 with the flag true, separate from this
	 * instance's own channel. A start event maps to PLAY, and both finished and stop map to STOP,
	 * so the LED reads stopped whether playback ended or was halted. Other event types are
	 * ignored.
	 */
	private void _previewPlayer() {
		try {
			PlayerEventDispatcher.getInstance().addListener(new PlayerListener() {

				public void playerStateChanged(PlayerEvent e) {

					switch (e.eventType) {
					case PlayerEvent.PLAYER_EVENT_START:
						sendMessageOut(LEDComponentsEnum.OUT_TABLES_PREVIEWPLAYER_PLAY.id, -1);
						break;

					case PlayerEvent.PLAYER_EVENT_FINISHED:
						sendMessageOut(LEDComponentsEnum.OUT_TABLES_PREVIEWPLAYER_STOP.id, -1);
						break;

					case PlayerEvent.PLAYER_EVENT_STOP:
						sendMessageOut(LEDComponentsEnum.OUT_TABLES_PREVIEWPLAYER_STOP.id, -1);
						break;
					default:
						break;
					}

				}

				public void playerStateChangedNew(Listener ev) {
				}
			}, 0, true);

		} catch (PrioException e) {
			e.printStackTrace();
		}

		// The button is found by control id and cast to SkinnableButton. It gets no listener here
		// and is stored only for id lookup.
		SkinnableButton sb = (SkinnableButton) DeviceRegistry.getInstance()
				.find(ControlId.GENERAL_BUTTON_PREVIEWPLAYER_PLAY_STOP.getId());

		ledComponentMap.put(LEDComponentsEnum.OUT_TABLES_PREVIEWPLAYER_PLAY.id, sb);
		ledComponentMap.put(LEDComponentsEnum.OUT_TABLES_PREVIEWPLAYER_STOP.id, sb);

	}

	/**
	 * The sender callback forces the OFF id, and the int callback sends ON for state 1 and OFF for
	 * any other state, always with this deck's id.
	 */
	private void _cueplay() {

		CuePlayButton playbtn = getSoundPlayerPanel().getCuePlayButton();
		playbtn.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {
				sendMessageOut(LEDComponentsEnum.OUT_SP_CUEPLAY_OFF.id, playerID);

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_SP_CUEPLAY_ON.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_SP_CUEPLAY_OFF.id, playerID);
				}
			}
		});

		ledComponentMap.put(LEDComponentsEnum.OUT_SP_CUEPLAY_ON.id, playbtn);
		ledComponentMap.put(LEDComponentsEnum.OUT_SP_CUEPLAY_OFF.id, playbtn);

	}

	/**
	 * The recording toggle belongs to the audio engine. Messages carry -1, and states other than 0
	 * and 1 send nothing.
	 */
	private void _recording() {
		SkinnableButton sb = AudioEngine.getInstance().getRecordingPanel().getRecordButton();
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {

				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_MASTER_RECORDING_ON_OFF_ON.id, -1);
				} else if (identification == 0) {
					sendMessageOut(LEDComponentsEnum.OUT_MASTER_RECORDING_ON_OFF_OFF.id, -1);
				}

			}

		});

		ledComponentMap.put(LEDComponentsEnum.OUT_MASTER_RECORDING_ON_OFF_ON.id, sb);
		ledComponentMap.put(LEDComponentsEnum.OUT_MASTER_RECORDING_ON_OFF_OFF.id, sb);

	}

	/**
	 * Wires four deck pitch buttons with one scheme: the sender callback sends OFF, state 1 sends
	 * ON and any other state sends OFF. Each ON/OFF id pair maps to its own button.
	 */
	private void _pitch() {

		PitchBendUpButton pbump = getSoundPlayerPanel().getPitchBendUpButton();
		pbump.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHBEND_UP_OFF.id, playerID);

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHBEND_UP_ON.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHBEND_UP_OFF.id, playerID);
				}
			}
		});

		ledComponentMap.put(LEDComponentsEnum.OUT_SP_PITCHBEND_UP_ON.id, pbump);
		ledComponentMap.put(LEDComponentsEnum.OUT_SP_PITCHBEND_UP_OFF.id, pbump);

		PitchDownButton pbdtn = getSoundPlayerPanel().getPitchBendDownButton();
		pbdtn.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHBEND_DOWN_OFF.id, playerID);

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHBEND_DOWN_ON.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHBEND_DOWN_OFF.id, playerID);
				}
			}
		});

		ledComponentMap.put(LEDComponentsEnum.OUT_SP_PITCHBEND_DOWN_ON.id, pbdtn);
		ledComponentMap.put(LEDComponentsEnum.OUT_SP_PITCHBEND_DOWN_OFF.id, pbdtn);

		PitchValueUpButton pvup = getSoundPlayerPanel().getPitchValueUpButton();
		pvup.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHVALUE_UP_OFF.id, playerID);

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHVALUE_UP_ON.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHVALUE_UP_OFF.id, playerID);
				}
			}
		});

		ledComponentMap.put(LEDComponentsEnum.OUT_SP_PITCHVALUE_UP_ON.id, pvup);
		ledComponentMap.put(LEDComponentsEnum.OUT_SP_PITCHVALUE_UP_OFF.id, pvup);

		PitchValueDownButton pvdown = getSoundPlayerPanel().getPitchValueDownButton();
		pvdown.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHVALUE_DOWN_OFF.id, playerID);

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHVALUE_DOWN_ON.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHVALUE_DOWN_OFF.id, playerID);
				}
			}
		});

		ledComponentMap.put(LEDComponentsEnum.OUT_SP_PITCHVALUE_DOWN_ON.id, pvdown);
		ledComponentMap.put(LEDComponentsEnum.OUT_SP_PITCHVALUE_DOWN_OFF.id, pvdown);
	}

	private void _sync() {
		// The sync button follows the same scheme: the sender callback gives OFF, state 1 gives ON
		// and anything else gives OFF.
		SyncBpmButton btn = getSoundPlayerPanel().getSyncButton();
		btn.addObservableButtonListener(new ObservableButtonListener() {
			public void observableButtonStateChanged(ObservableButton sender) {
				sendMessageOut(LEDComponentsEnum.OUT_SP_SYNC_OFF.id, playerID);
			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_SP_SYNC_ON.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_SP_SYNC_OFF.id, playerID);
				}
			}
		});

		ledComponentMap.put(LEDComponentsEnum.OUT_SP_SYNC_ON.id, btn);
		ledComponentMap.put(LEDComponentsEnum.OUT_SP_SYNC_OFF.id, btn);

	}

	/**
	 * Loop in, loop out and loop activate share the deck scheme: the sender callback gives OFF,
	 * state 1 gives ON and any other state gives OFF.
	 */
	private void _loop() {
		// set loop in

		LoopInButton loopIn = getSoundPlayerPanel().getLoopInButton();
		loopIn.addObservableButtonListener(new ObservableButtonListener() {
			public void observableButtonStateChanged(ObservableButton sender) {
				sendMessageOut(LEDComponentsEnum.OUT_SP_SET_LOOP_IN_OFF.id, playerID);
			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_SP_SET_LOOP_IN_ON.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_SP_SET_LOOP_IN_OFF.id, playerID);
				}
			}
		});

		ledComponentMap.put(LEDComponentsEnum.OUT_SP_SET_LOOP_IN_ON.id, loopIn);
		ledComponentMap.put(LEDComponentsEnum.OUT_SP_SET_LOOP_IN_OFF.id, loopIn);

		// set loop out

		LoopOutButton loopOut = getSoundPlayerPanel().getLoopOutButton();
		loopOut.addObservableButtonListener(new ObservableButtonListener() {
			public void observableButtonStateChanged(ObservableButton sender) {
				sendMessageOut(LEDComponentsEnum.OUT_SP_SET_LOOP_OUT_OFF.id, playerID);
			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_SP_SET_LOOP_OUT_ON.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_SP_SET_LOOP_OUT_OFF.id, playerID);
				}
			}
		});

		ledComponentMap.put(LEDComponentsEnum.OUT_SP_SET_LOOP_OUT_ON.id, loopOut);
		ledComponentMap.put(LEDComponentsEnum.OUT_SP_SET_LOOP_OUT_OFF.id, loopOut);

		// set activate loop button

		LoopActivateButton loopActivate = getSoundPlayerPanel().getLoopActivateButton();
		loopActivate.addObservableButtonListener(new ObservableButtonListener() {
			public void observableButtonStateChanged(ObservableButton sender) {
				sendMessageOut(LEDComponentsEnum.OUT_SP_SET_LOOP_ACTIVATE_OFF.id, playerID);
			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_SP_SET_LOOP_ACTIVATE_ON.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_SP_SET_LOOP_ACTIVATE_OFF.id, playerID);
				}
			}
		});

		ledComponentMap.put(LEDComponentsEnum.OUT_SP_SET_LOOP_ACTIVATE_ON.id, loopActivate);
		ledComponentMap.put(LEDComponentsEnum.OUT_SP_SET_LOOP_ACTIVATE_OFF.id, loopActivate);

	}

	/**
	 * The local sb is reused for three engine buttons (master EQ, master mute and AGC). Each pair
	 * of puts runs before sb is reassigned, and none of the listeners refers to sb, so every id
	 * pair maps to its own button.
	 */
	private void _master() {
		SkinnableButton sb = AudioEngine.getInstance().getMasterEqPanel().getEqOnOffButton();
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {

				// States other than 0 and 1 send nothing, and messages carry -1 because only the
				// mixer-wide instance runs this.
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_MASTER_EQ_ON_OFF_ON.id, -1);
				} else if (identification == 0) {
					sendMessageOut(LEDComponentsEnum.OUT_MASTER_EQ_ON_OFF_OFF.id, -1);
				}

			}

		});

		ledComponentMap.put(LEDComponentsEnum.OUT_MASTER_EQ_ON_OFF_ON.id, sb);
		ledComponentMap.put(LEDComponentsEnum.OUT_MASTER_EQ_ON_OFF_OFF.id, sb);

		sb = AudioEngine.getInstance().getMasterVolumePanel().getMasterMuteButton();
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {

				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_MASTER_MUTE_ON.id, -1);
				} else if (identification == 0) {
					sendMessageOut(LEDComponentsEnum.OUT_MASTER_MUTE_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(LEDComponentsEnum.OUT_MASTER_MUTE_ON.id, sb);
		ledComponentMap.put(LEDComponentsEnum.OUT_MASTER_MUTE_OFF.id, sb);

		sb = AudioEngine.getInstance().getAgcPanel().getAgcOnOffButton();
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {

				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_MASTER_AGC_ON_OFF_ON.id, -1);
				} else if (identification == 0) {
					sendMessageOut(LEDComponentsEnum.OUT_MASTER_AGC_ON_OFF_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(LEDComponentsEnum.OUT_MASTER_AGC_ON_OFF_ON.id, sb);
		ledComponentMap.put(LEDComponentsEnum.OUT_MASTER_AGC_ON_OFF_OFF.id, sb);

	}

	/**
	 * The deck's time/pitch switch sends ON for 1 and OFF for 0, and ignores other values.
	 */
	private void _timePitch() {
		PitchSwitchButton sb = getSoundPlayerPanel().getPitchSwitchButton();
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {

				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_SP_SWITCH_PITCH_TIME_ON.id, playerID);
				} else if (identification == 0) {
					sendMessageOut(LEDComponentsEnum.OUT_SP_SWITCH_PITCH_TIME_OFF.id, playerID);
				}
			}

		});

		ledComponentMap.put(LEDComponentsEnum.OUT_SP_SWITCH_PITCH_TIME_ON.id, sb);
		ledComponentMap.put(LEDComponentsEnum.OUT_SP_SWITCH_PITCH_TIME_OFF.id, sb);
	}

	/**
	 * Auto-mix and next-song come from the mixer button panel. States 1 and 0 select ON and OFF
	 * with player -1, and other values send nothing.
	 */
	private void _autoDJ_Next() {

		AutoMixButton amb = MixerContext.getInstance().getMixerPanel().getButtonPanel().getAutoMixButton();
		amb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {

				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_AUTODJ_ON.id, -1);
				} else if (identification == 0) {
					sendMessageOut(LEDComponentsEnum.OUT_AUTODJ_OFF.id, -1);
				}

			}

		});

		ledComponentMap.put(LEDComponentsEnum.OUT_AUTODJ_ON.id, amb);
		ledComponentMap.put(LEDComponentsEnum.OUT_AUTODJ_OFF.id, amb);

		NextSongButton nsb = MixerContext.getInstance().getMixerPanel().getButtonPanel().getNextSongButton();
		nsb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {

				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_FADE_NEXT_BUTTON_ON.id, -1);
				} else if (identification == 0) {
					sendMessageOut(LEDComponentsEnum.OUT_FADE_NEXT_BUTTON_OFF.id, -1);
				}

			}

		});

		ledComponentMap.put(LEDComponentsEnum.OUT_FADE_NEXT_BUTTON_ON.id, nsb);
		ledComponentMap.put(LEDComponentsEnum.OUT_FADE_NEXT_BUTTON_OFF.id, nsb);
	}

	/**
	 * The preview button and the first slot send, and are keyed by, LEDComponentsEnum ids, while
	 * slots 2 to 16 use UMActionsEnum_New ids. In every case the widget is stored under both of
	 * its ids and state 1 sends ON while any other state sends OFF.
	 */
	private void _sampler() {

		SkinnableButton sb = WidgetRegistry.getInstance().mixerWidget.getPreviewButton();
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_SAMPLEPLAYER_PREVIEWBUTTON_ON.id, -1);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_SAMPLEPLAYER_PREVIEWBUTTON_OFF.id, -1);
				}
			}

		});
		ledComponentMap.put(LEDComponentsEnum.OUT_SAMPLEPLAYER_PREVIEWBUTTON_ON.id, sb);
		ledComponentMap.put(LEDComponentsEnum.OUT_SAMPLEPLAYER_PREVIEWBUTTON_OFF.id, sb);

		// The slot array must hold at least 16 entries. Otherwise an index lookup below throws
		// ArrayIndexOutOfBoundsException partway through, and only the earlier slots end up wired.
		SampleSlot[] ss = WidgetRegistry.getInstance().mixerWidget.getSamplePlayer().getSlots();
		// A SampleSlot is assigned to a SkinnableButton variable, so it must be a subtype of it.
		// Reusing sb for every slot works because no listener refers to the variable.
		sb = ss[0];
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_SAMPLEPLAYER_SLOT1_ON.id, -1);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_SAMPLEPLAYER_SLOT1_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(LEDComponentsEnum.OUT_SAMPLEPLAYER_SLOT1_ON.id, sb);
		ledComponentMap.put(LEDComponentsEnum.OUT_SAMPLEPLAYER_SLOT1_OFF.id, sb);

		sb = ss[1];
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT2_ON.id, -1);
				} else {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT2_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT2_ON.id, sb);
		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT2_OFF.id, sb);

		sb = ss[2];
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT3_ON.id, -1);
				} else {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT3_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT3_ON.id, sb);
		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT3_OFF.id, sb);

		sb = ss[3];
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT4_ON.id, -1);
				} else {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT4_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT4_ON.id, sb);
		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT4_OFF.id, sb);

		sb = ss[4];
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT5_ON.id, -1);
				} else {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT5_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT5_ON.id, sb);
		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT5_OFF.id, sb);

		sb = ss[5];
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT6_ON.id, -1);
				} else {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT6_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT6_ON.id, sb);
		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT6_OFF.id, sb);

		sb = ss[6];
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT7_ON.id, -1);
				} else {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT7_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT7_ON.id, sb);
		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT7_OFF.id, sb);

		sb = ss[7];
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT8_ON.id, -1);
				} else {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT8_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT8_ON.id, sb);
		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT8_OFF.id, sb);

		sb = ss[8];
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT9_ON.id, -1);
				} else {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT9_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT9_ON.id, sb);
		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT9_OFF.id, sb);

		sb = ss[9];
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT10_ON.id, -1);
				} else {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT10_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT10_ON.id, sb);
		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT10_OFF.id, sb);

		sb = ss[10];
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT11_ON.id, -1);
				} else {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT11_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT11_ON.id, sb);
		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT11_OFF.id, sb);

		sb = ss[11];
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT12_ON.id, -1);
				} else {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT12_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT12_ON.id, sb);
		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT12_OFF.id, sb);

		sb = ss[12];
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT13_ON.id, -1);
				} else {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT13_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT13_ON.id, sb);
		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT13_OFF.id, sb);

		sb = ss[13];
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT14_ON.id, -1);
				} else {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT14_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT14_ON.id, sb);
		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT14_OFF.id, sb);

		sb = ss[14];
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT15_ON.id, -1);
				} else {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT15_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT15_ON.id, sb);
		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT15_OFF.id, sb);

		sb = ss[15];
		sb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT16_ON.id, -1);
				} else {
					sendMessageOut(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT16_OFF.id, -1);
				}
			}

		});

		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT16_ON.id, sb);
		ledComponentMap.put(UMActionsEnum_New.ACTION_SAMPLEPLAYER_SLOT16_OFF.id, sb);

	}

	/**
	 * The three crossfader buttons come from the browser widget's preview. State 1 sends ON and
	 * any other state sends OFF, always with player -1.
	 */
	private void _crossfader() {
		CfRightButton cr = WidgetRegistry.getInstance().browserWidget.getPreview().getCfRightButton();
		cr.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_MOVE_CROSSFADER_TO_RIGHT_ON.id, -1);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_MOVE_CROSSFADER_TO_RIGHT_OFF.id, -1);
				}
			}

		});
		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_MOVE_CROSSFADER_TO_RIGHT_ON.id, cr);
		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_MOVE_CROSSFADER_TO_RIGHT_OFF.id, cr);

		CfLeftButton cl = WidgetRegistry.getInstance().browserWidget.getPreview().getCfLeftButton();
		cl.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_MOVE_CROSSFADER_TO_LEFT_ON.id, -1);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_MOVE_CROSSFADER_TO_LEFT_OFF.id, -1);
				}
			}

		});
		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_MOVE_CROSSFADER_TO_LEFT_ON.id, cl);
		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_MOVE_CROSSFADER_TO_LEFT_OFF.id, cl);

		CfCenterButton cc = WidgetRegistry.getInstance().browserWidget.getPreview().getCfCenterButton();
		cc.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_MOVE_CROSSFADER_TO_CENTER_ON.id, -1);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_MOVE_CROSSFADER_TO_CENTER_OFF.id, -1);
				}
			}

		});
		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_MOVE_CROSSFADER_TO_CENTER_ON.id, cc);
		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_MOVE_CROSSFADER_TO_CENTER_OFF.id, cc);

	}

	/**
	 * Only players 1 and 2 have monitor and mute buttons. For any other id both variables stay
	 * null and nothing is wired or stored, so the -1 instance skips both blocks.
	 */
	private void _monitorMute() {
		MonitorButton monb = null;

		if (playerID == 1) {
			monb = MixerContext.getInstance().getMixerPanel().getMonitorButton1();

		} else if (playerID == 2) {
			monb = MixerContext.getInstance().getMixerPanel().getMonitorButton2();

		}

		if (monb != null) {
			monb.addObservableButtonListener(new ObservableButtonListener() {

				public void observableButtonStateChanged(ObservableButton sender) {

				}

				public void observableButtonStateChanged(int identification) {

					// Only 1 and 0 produce messages, tagged with this deck's id; other states send
					// nothing.
					if (identification == 1) {
						sendMessageOut(LEDComponentsEnum.OUT_MIXER_MONITORBUTTON_PLAYER_ON.id, playerID);
					} else if (identification == 0) {
						sendMessageOut(LEDComponentsEnum.OUT_MIXER_MONITORBUTTON_PLAYER_OFF.id, playerID);
					}
				}

			});

			ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_MONITORBUTTON_PLAYER_ON.id, monb);
			ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_MONITORBUTTON_PLAYER_OFF.id, monb);

		}

		MuteButton mb = null;
		if (playerID == 1) {

			mb = MixerContext.getInstance().getMixerPanel().getMuteButton1();
		} else if (playerID == 2) {

			mb = MixerContext.getInstance().getMixerPanel().getMuteButton2();

		}
		if (mb != null) {
			mb.addObservableButtonListener(new ObservableButtonListener() {

				public void observableButtonStateChanged(ObservableButton sender) {

				}

				public void observableButtonStateChanged(int identification) {

					if (identification == 1) {
						sendMessageOut(LEDComponentsEnum.OUT_MIXER_MUTEBUTTON_PLAYER_ON.id, playerID);
					} else if (identification == 0) {
						sendMessageOut(LEDComponentsEnum.OUT_MIXER_MUTEBUTTON_PLAYER_OFF.id, playerID);
					}
				}

			});

			ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_MUTEBUTTON_PLAYER_ON.id, mb);
			ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_MUTEBUTTON_PLAYER_OFF.id, mb);
		}
	}

	/**
	 * Flanger, cutoff and resonance are taken from the mixer channel for playerID. State 1 sends
	 * ON and any other state sends OFF, tagged with playerID.
	 */
	private void _fx() {

		FlangerButton fx = MixerContext.getInstance().getMixerChannel(playerID).getFlangerButton();
		fx.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_FX_FLANGER_PLAYER_ONOFF_ON.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_FX_FLANGER_PLAYER_ONOFF_OFF.id, playerID);
				}
			}

		});

		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_FX_FLANGER_PLAYER_ONOFF_ON.id, fx);
		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_FX_FLANGER_PLAYER_ONOFF_OFF.id, fx);

		CutoffButton co = MixerContext.getInstance().getMixerChannel(playerID).getCutoffButton();
		co.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_ON.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_OFF.id, playerID);
				}
			}

		});

		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_ON.id, co);
		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_OFF.id, co);

		ResonanceToggleButton rt = MixerContext.getInstance().getMixerChannel(playerID).getResonanceButton();
		rt.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_FX_RESONANCE_PLAYER_ONOFF_ON.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_FX_RESONANCE_PLAYER_ONOFF_OFF.id, playerID);
				}
			}

		});

		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_FX_RESONANCE_PLAYER_ONOFF_ON.id, rt);
		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_FX_RESONANCE_PLAYER_ONOFF_OFF.id, rt);
	}

	/**
	 * High, mid and low kill buttons of the mixer channel for playerID. State 1 sends the band's
	 * KILL_ON id and any other state sends KILL_OFF.
	 */
	private void _eq() {
		EqKillButton hbtn = MixerContext.getInstance().getMixerChannel(playerID).getHighKillButton();
		hbtn.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_EQ_HIGH_PLAYER_KILL_ON.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_EQ_HIGH_PLAYER_KILL_OFF.id, playerID);
				}
			}

		});

		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_EQ_HIGH_PLAYER_KILL_ON.id, hbtn);
		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_EQ_HIGH_PLAYER_KILL_OFF.id, hbtn);

		EqKillButton mbtn = MixerContext.getInstance().getMixerChannel(playerID).getMidKillButton();
		mbtn.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_EQ_MID_PLAYER_KILL_ON.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_EQ_MID_PLAYER_KILL_OFF.id, playerID);
				}
			}

		});

		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_EQ_MID_PLAYER_KILL_ON.id, mbtn);
		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_EQ_MID_PLAYER_KILL_OFF.id, mbtn);

		EqKillButton lbtn = MixerContext.getInstance().getMixerChannel(playerID).getLowKillButton();
		lbtn.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {

			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_EQ_LOW_PLAYER_KILL_ON.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_MIXER_EQ_LOW_PLAYER_KILL_OFF.id, playerID);
				}
			}

		});

		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_EQ_LOW_PLAYER_KILL_ON.id, lbtn);
		ledComponentMap.put(LEDComponentsEnum.OUT_MIXER_EQ_LOW_PLAYER_KILL_OFF.id, lbtn);
	}

	/**
	 * The sender callback forces CUE_OFF, and the int callback sends CUE_ON only for state 1.
	 */
	private void _cue() {
		CueButton cb = getSoundPlayerPanel().getCueButton();
		cb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {
				sendMessageOut(LEDComponentsEnum.OUT_SP_CUE_OFF.id, playerID);
			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_SP_CUE_ON.id, playerID);

				} else {
					sendMessageOut(LEDComponentsEnum.OUT_SP_CUE_OFF.id, playerID);

				}
			}
		});

		ledComponentMap.put(LEDComponentsEnum.OUT_SP_CUE_ON.id, cb);
		ledComponentMap.put(LEDComponentsEnum.OUT_SP_CUE_OFF.id, cb);

	}

	/**
	 * The play button drives two LEDs as a pair: state 1 lights PLAY and clears PAUSE, any other
	 * state lights PAUSE and clears PLAY, and the sender callback clears both. For example, state
	 * 0 sends PAUSE_ON and then PLAY_OFF. All four ids map to the same button.
	 */
	private void _play() {
		PlayButton pb = getSoundPlayerPanel().getPlayButton();
		pb.addObservableButtonListener(new ObservableButtonListener() {

			public void observableButtonStateChanged(ObservableButton sender) {
				sendMessageOut(LEDComponentsEnum.OUT_SP_PLAY_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PAUSE_OFF.id, playerID);
			}

			public void observableButtonStateChanged(int identification) {
				if (identification == 1) {
					sendMessageOut(LEDComponentsEnum.OUT_SP_PLAY_ON.id, playerID);
					sendMessageOut(LEDComponentsEnum.OUT_SP_PAUSE_OFF.id, playerID);
				} else {
					sendMessageOut(LEDComponentsEnum.OUT_SP_PAUSE_ON.id, playerID);
					sendMessageOut(LEDComponentsEnum.OUT_SP_PLAY_OFF.id, playerID);
				}
			}
		});

		ledComponentMap.put(LEDComponentsEnum.OUT_SP_PLAY_ON.id, pb);
		ledComponentMap.put(LEDComponentsEnum.OUT_SP_PLAY_OFF.id, pb);
		ledComponentMap.put(LEDComponentsEnum.OUT_SP_PAUSE_ON.id, pb);
		ledComponentMap.put(LEDComponentsEnum.OUT_SP_PAUSE_OFF.id, pb);

	}

	/**
	 * Maps cue index 0 to 7 onto CUEPOINT_1 to CUEPOINT_8, choosing ON when the point is set and
	 * OFF otherwise, and sends nothing for other indexes. For example, index 2 with a set point
	 * sends OUT_SP_CUEPOINT_3_ON for eventPlayerID. Unlike the loop LEDs, nothing is cached here.
	 */
	private void refreshCuePointLED(int eventCuePoint, int eventPlayerID, boolean isCuePointSet) {
		switch (eventCuePoint) {
		case 0:
			sendMessageOut(isCuePointSet ? LEDComponentsEnum.OUT_SP_CUEPOINT_1_ON.id
					: LEDComponentsEnum.OUT_SP_CUEPOINT_1_OFF.id, eventPlayerID);
			break;
		case 1:
			sendMessageOut(isCuePointSet ? LEDComponentsEnum.OUT_SP_CUEPOINT_2_ON.id
					: LEDComponentsEnum.OUT_SP_CUEPOINT_2_OFF.id, eventPlayerID);
			break;
		case 2:
			sendMessageOut(isCuePointSet ? LEDComponentsEnum.OUT_SP_CUEPOINT_3_ON.id
					: LEDComponentsEnum.OUT_SP_CUEPOINT_3_OFF.id, eventPlayerID);
			break;
		case 3:
			sendMessageOut(isCuePointSet ? LEDComponentsEnum.OUT_SP_CUEPOINT_4_ON.id
					: LEDComponentsEnum.OUT_SP_CUEPOINT_4_OFF.id, eventPlayerID);
			break;
		case 4:
			sendMessageOut(isCuePointSet ? LEDComponentsEnum.OUT_SP_CUEPOINT_5_ON.id
					: LEDComponentsEnum.OUT_SP_CUEPOINT_5_OFF.id, eventPlayerID);
			break;
		case 5:
			sendMessageOut(isCuePointSet ? LEDComponentsEnum.OUT_SP_CUEPOINT_6_ON.id
					: LEDComponentsEnum.OUT_SP_CUEPOINT_6_OFF.id, eventPlayerID);
			break;
		case 6:
			sendMessageOut(isCuePointSet ? LEDComponentsEnum.OUT_SP_CUEPOINT_7_ON.id
					: LEDComponentsEnum.OUT_SP_CUEPOINT_7_OFF.id, eventPlayerID);
			break;
		case 7:
			sendMessageOut(isCuePointSet ? LEDComponentsEnum.OUT_SP_CUEPOINT_8_ON.id
					: LEDComponentsEnum.OUT_SP_CUEPOINT_8_OFF.id, eventPlayerID);
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds all eight loop LEDs from the track's stored ranges; a null track leaves both the
	 * LEDs and loopRangeOnOff unchanged. The ranges map is fetched again on every pass and looked
	 * up with the boxed Integer i, so its keys must be Integer values 0 to 7.
	 */
	private void refreshLoopLED(int playerId, AudioTrack track) {

		if (track == null) {
			return;
		}

		for (int i = 0; i < 8; i++) {
			HashMap songRangeHashMap = CueRegistry.getInstance().getLoopRanges(track);
			long[] songInAndOutPoint = (long[]) songRangeHashMap.get(i);

			boolean isLoopRangeSet = false;

			// A slot counts as set only when both points are positive. For example, {1200, 4800}
			// is set, but {0, 4800} is not, and a missing entry is unset, so an in-point of
			// exactly zero reads as no loop.
			if (songInAndOutPoint != null) {
				if (songInAndOutPoint[0] > 0 && songInAndOutPoint[1] > 0) {
					isLoopRangeSet = true;
				}
			}

			// The three-argument overload both caches the flag and sends the LED id.
			refreshLoopLED(i, playerId, isLoopRangeSet);

		}

	}

	/**
	 * The cache is written before the message goes out, so getLoopRangeOnOff already returns the
	 * new value when the message is sent. Indexes 0 to 7 select LOOPRANGE_1 to LOOPRANGE_8, and
	 * any other index below 32 would still be cached but send nothing.
	 */
	private void refreshLoopLED(int index, int eventPlayerID, boolean isLoopSet) {

		// set the loop ranges to be up to date
		loopRangeOnOff[eventPlayerID][index] = isLoopSet;

		switch (index) {
		case 0:
			sendMessageOut(
					isLoopSet ? LEDComponentsEnum.OUT_SP_LOOPRANGE_1_ON.id : LEDComponentsEnum.OUT_SP_LOOPRANGE_1_OFF.id,
					eventPlayerID);
			break;
		case 1:
			sendMessageOut(
					isLoopSet ? LEDComponentsEnum.OUT_SP_LOOPRANGE_2_ON.id : LEDComponentsEnum.OUT_SP_LOOPRANGE_2_OFF.id,
					eventPlayerID);
			break;
		case 2:
			sendMessageOut(
					isLoopSet ? LEDComponentsEnum.OUT_SP_LOOPRANGE_3_ON.id : LEDComponentsEnum.OUT_SP_LOOPRANGE_3_OFF.id,
					eventPlayerID);
			break;
		case 3:
			sendMessageOut(
					isLoopSet ? LEDComponentsEnum.OUT_SP_LOOPRANGE_4_ON.id : LEDComponentsEnum.OUT_SP_LOOPRANGE_4_OFF.id,
					eventPlayerID);
			break;
		case 4:
			sendMessageOut(
					isLoopSet ? LEDComponentsEnum.OUT_SP_LOOPRANGE_5_ON.id : LEDComponentsEnum.OUT_SP_LOOPRANGE_5_OFF.id,
					eventPlayerID);
			break;
		case 5:
			sendMessageOut(
					isLoopSet ? LEDComponentsEnum.OUT_SP_LOOPRANGE_6_ON.id : LEDComponentsEnum.OUT_SP_LOOPRANGE_6_OFF.id,
					eventPlayerID);
			break;
		case 6:
			sendMessageOut(
					isLoopSet ? LEDComponentsEnum.OUT_SP_LOOPRANGE_7_ON.id : LEDComponentsEnum.OUT_SP_LOOPRANGE_7_OFF.id,
					eventPlayerID);
			break;
		case 7:
			sendMessageOut(
					isLoopSet ? LEDComponentsEnum.OUT_SP_LOOPRANGE_8_ON.id : LEDComponentsEnum.OUT_SP_LOOPRANGE_8_OFF.id,
					eventPlayerID);
			break;
		default:
			break;
		}
	}

	/**
	 * The parameter playerID shadows the field, so the caller chooses which player's row is read.
	 * The ON and OFF ids of a slot read the same flag, and unknown ids give false. The answer
	 * comes from the cache filled by refreshLoopLED, not from the current track.
	 */
	public boolean getLoopRangeOnOff(String componentId, int playerID) {

		if (LEDComponentsEnum.OUT_SP_LOOPRANGE_1_ON.id.equals(componentId)
				|| LEDComponentsEnum.OUT_SP_LOOPRANGE_1_OFF.id.equals(componentId)) {
			return loopRangeOnOff[playerID][0];
		} else if (LEDComponentsEnum.OUT_SP_LOOPRANGE_2_ON.id.equals(componentId)
				|| LEDComponentsEnum.OUT_SP_LOOPRANGE_2_OFF.id.equals(componentId)) {
			return loopRangeOnOff[playerID][1];
		} else if (LEDComponentsEnum.OUT_SP_LOOPRANGE_3_ON.id.equals(componentId)
				|| LEDComponentsEnum.OUT_SP_LOOPRANGE_3_OFF.id.equals(componentId)) {
			return loopRangeOnOff[playerID][2];
		} else if (LEDComponentsEnum.OUT_SP_LOOPRANGE_4_ON.id.equals(componentId)
				|| LEDComponentsEnum.OUT_SP_LOOPRANGE_4_OFF.id.equals(componentId)) {
			return loopRangeOnOff[playerID][3];
		} else if (LEDComponentsEnum.OUT_SP_LOOPRANGE_5_ON.id.equals(componentId)
				|| LEDComponentsEnum.OUT_SP_LOOPRANGE_5_OFF.id.equals(componentId)) {
			return loopRangeOnOff[playerID][4];
		} else if (LEDComponentsEnum.OUT_SP_LOOPRANGE_6_ON.id.equals(componentId)
				|| LEDComponentsEnum.OUT_SP_LOOPRANGE_6_OFF.id.equals(componentId)) {
			return loopRangeOnOff[playerID][5];
		} else if (LEDComponentsEnum.OUT_SP_LOOPRANGE_7_ON.id.equals(componentId)
				|| LEDComponentsEnum.OUT_SP_LOOPRANGE_7_OFF.id.equals(componentId)) {
			return loopRangeOnOff[playerID][6];
		} else if (LEDComponentsEnum.OUT_SP_LOOPRANGE_8_ON.id.equals(componentId)
				|| LEDComponentsEnum.OUT_SP_LOOPRANGE_8_OFF.id.equals(componentId)) {
			return loopRangeOnOff[playerID][7];
		} else {
			return false;
		}

	}

	/**
	 * The parameter playerID shadows the field and only tags the messages. A null track does
	 * nothing. Each of the eight cue points counts as set when getCuePoint returns more than zero,
	 * so a cue at zero reads as unset.
	 */
	private void refreshCueLED(int playerID, AudioTrack track) {
		if (track == null) {
			return;
		}

		for (int i = 0; i < 8; i++) {
			long cuePoint = track.getCuePoint(i);
			refreshCuePointLED(i, playerID, cuePoint > 0);
		}

	}

	/**
	 * Reads the current track of this instance's own panel, whatever player the caller has in
	 * mind. A null track gives false, and a cue time of zero or less counts as absent.
	 */
	public boolean isCuePointAvailable(int cueIndex) {

		CuePointSource sample = getSoundPlayerPanel().getCurrentTrack();
		if (sample == null) {
			return false;
		}
		long cueTime = sample.getCuePoint(cueIndex);

		if (cueTime > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The ON and OFF ids of a cue point map to the same index 0 to 7, and unknown ids give false.
	 * For example, OUT_SP_CUEPOINT_5_OFF checks index 4.
	 */
	public boolean isCuePointAvailable(String compnentId) {
		if (LEDComponentsEnum.OUT_SP_CUEPOINT_1_ON.id.equals(compnentId)
				|| LEDComponentsEnum.OUT_SP_CUEPOINT_1_OFF.id.equals(compnentId)) {
			return isCuePointAvailable(0);
		} else if (LEDComponentsEnum.OUT_SP_CUEPOINT_2_ON.id.equals(compnentId)
				|| LEDComponentsEnum.OUT_SP_CUEPOINT_2_OFF.id.equals(compnentId)) {
			return isCuePointAvailable(1);
		} else if (LEDComponentsEnum.OUT_SP_CUEPOINT_3_ON.id.equals(compnentId)
				|| LEDComponentsEnum.OUT_SP_CUEPOINT_3_OFF.id.equals(compnentId)) {
			return isCuePointAvailable(2);
		} else if (LEDComponentsEnum.OUT_SP_CUEPOINT_4_ON.id.equals(compnentId)
				|| LEDComponentsEnum.OUT_SP_CUEPOINT_4_OFF.id.equals(compnentId)) {
			return isCuePointAvailable(3);
		} else if (LEDComponentsEnum.OUT_SP_CUEPOINT_5_ON.id.equals(compnentId)
				|| LEDComponentsEnum.OUT_SP_CUEPOINT_5_OFF.id.equals(compnentId)) {
			return isCuePointAvailable(4);
		} else if (LEDComponentsEnum.OUT_SP_CUEPOINT_6_ON.id.equals(compnentId)
				|| LEDComponentsEnum.OUT_SP_CUEPOINT_6_OFF.id.equals(compnentId)) {
			return isCuePointAvailable(5);
		} else if (LEDComponentsEnum.OUT_SP_CUEPOINT_7_ON.id.equals(compnentId)
				|| LEDComponentsEnum.OUT_SP_CUEPOINT_7_OFF.id.equals(compnentId)) {
			return isCuePointAvailable(6);
		} else if (LEDComponentsEnum.OUT_SP_CUEPOINT_8_ON.id.equals(compnentId)
				|| LEDComponentsEnum.OUT_SP_CUEPOINT_8_OFF.id.equals(compnentId)) {
			return isCuePointAvailable(7);
		} else {
			return false;
		}
	}

	/**
	 * Resolves the panel on first call and caches it. Player 2 gets the second panel, and every
	 * other id, including -1, gets the first. If the frame returns null, the field stays null and
	 * the lookup is repeated on the next call.
	 */
	public SoundPlayerPanel getSoundPlayerPanel() {

		if (soundPlayerPanel == null) {
			if (playerID == 1) {
				soundPlayerPanel = MainFrame.getInstance().getPlayersPanel().getPlayer1Panel();
			} else if (playerID == 2) {
				soundPlayerPanel = MainFrame.getInstance().getPlayersPanel().getPlayer2Panel();
			} else {
				soundPlayerPanel = MainFrame.getInstance().getPlayersPanel().getPlayer1Panel();
			}
		}

		return soundPlayerPanel;
	}

	/**
	 * Returns the field itself, so changes made by the caller show up in this instance's lookups.
	 */
	public HashMap getLedComponentMap() {
		return ledComponentMap;
	}

	/**
	 * Every outgoing LED message in this class passes through this one call into the shared
	 * manager. It is final, so subclasses cannot redirect it.
	 */
	final void sendMessageOut(String outAction, int playerId) {
		LEDComponentsListenersManager.getInstance().sendMessageOut(outAction, playerId);
	}

	/**
	 * Events are dropped unless they name a playlist panel whose player id matches this
	 * instance's. With this filter, the -1 instance acts only on events from a panel that reports
	 * -1.
	 */
	@Override
	public void playerStateChanged(PlayerEvent e) {

		SoundPlayerPanel soundPlayer = e.playlist;
		if (soundPlayer == null) {
			return;
		}

		int eventPlayerID = soundPlayer.getPlayerID();
		if (eventPlayerID != playerID) {
			return;
		}

		switch (e.eventType) {
		case 0: // track loaded
			// A loaded track refreshes both the cue and the loop LEDs from the loaded sample.
			if (e.sample != null && e.playlist != null) {
				if (e.playlist.getPlayerID() == eventPlayerID) {
					refreshCueLED(eventPlayerID, e.sample);
					refreshLoopLED(eventPlayerID, e.sample);
				}
			}

			break;

		case 11: // cue point changed, payload is the cue index
			AudioTrack sample = e.sample;
			// The payload is unboxed as the cue index, and the sample's cue time picks ON or OFF.
			// For example, index 3 with a cue at 15000 sends CUEPOINT_4_ON. A null payload sends
			// nothing.
			if (e.payload != null) {
				int eventCuePoint = (Integer) e.payload;

				long cuePoint = sample.getCuePoint(eventCuePoint);
				refreshCuePointLED(eventCuePoint, eventPlayerID, cuePoint > 0);
			}
			break;
		case 34: // loop points changed
			// refreshLoopLED returns early when the event carries no sample.
			refreshLoopLED(eventPlayerID, e.sample);
			break;
		default:
			break;
		}

	}

	/**
	 * Events of this kind are ignored by this class.
	 */
	@Override
	public void playerStateChangedNew(Listener ev) {
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent evt) {

		// The new value is parsed as an integer, so a non-numeric value, or a removed key whose
		// new value is null, makes Integer.parseInt throw NumberFormatException out of this
		// listener.
		if (evt.getKey().equals("audio.pitch_range." + playerID)) {
			int pitchRange = Integer.parseInt(evt.getNewValue());

			// At most one of the five range LEDs is lit. For example, 32 sends 8 OFF, 16 OFF, 32
			// ON, 64 OFF and 100 OFF, while any other number, such as 24, switches all five off.
			switch (pitchRange) {
			case 8:
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_8_ON.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_16_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_32_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_64_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_100_OFF.id, playerID);
				break;
			case 16:
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_8_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_16_ON.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_32_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_64_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_100_OFF.id, playerID);
				break;
			case 32:
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_8_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_16_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_32_ON.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_64_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_100_OFF.id, playerID);
				break;
			case 64:
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_8_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_16_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_32_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_64_ON.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_100_OFF.id, playerID);
				break;
			case 100:
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_8_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_16_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_32_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_64_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_100_ON.id, playerID);
				break;
			default:
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_8_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_16_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_32_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_64_OFF.id, playerID);
				sendMessageOut(LEDComponentsEnum.OUT_SP_PITCHRANGE_100_OFF.id, playerID);
			}

		}
	}

	/**
	 * Refreshes only the cue-point LEDs, read from this instance's current track but sent under
	 * the given player id, and leaves loop and button LEDs alone. A null panel returns early, and
	 * a null track is handled inside refreshCueLED.
	 */
	public void refreshNonComponentBindedLEDs(int eventPlayerId) {

		SoundPlayerPanel soundPlayer = getSoundPlayerPanel();
		if (soundPlayer == null) {
			return;
		}

		refreshCueLED(eventPlayerId, soundPlayer.getCurrentTrack());

	}

}
