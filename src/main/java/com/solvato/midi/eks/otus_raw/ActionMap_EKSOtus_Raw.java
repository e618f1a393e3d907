/*
 * Maps raw MIDI strokes from the EKS Otus controller to player, mixer, playlist and file archive
 * actions by registering MidiAction handlers under action names. The constructor sets the value
 * scale the handlers share, and createDefaultActions adds this class's handlers after the base
 * set. Relative controls subtract 64 from data2 to get a signed step, while buttons act when data2
 * reaches the center or is above zero. Player id 1 selects the left mixer channel or first
 * monitor, and any other id selects the right channel or second monitor.
 */
package com.solvato.midi.eks.otus_raw;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.eksotus.EKSOtus_MidiActions;
import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import solvato.AbstractConsoleController;
import solvato.ActionNames;
import solvato.AppContext;
import solvato.MixerContext;
import solvato.CuePointSource;
import solvato.DeckContents;
import solvato.FileArchivePanel;
import solvato.FileTable;
import solvato.Listener;
import solvato.MidiAction;
import solvato.MonitorButton;
import solvato.PlayButton;
import solvato.PlayerComponent;
import solvato.SoundPlayerPanel;
import solvato.WidgetRegistry;

/**
 * Action map for the EKS Otus controller (raw MIDI mode).
 */
public class ActionMap_EKSOtus_Raw extends AbstractConsoleController implements PreferenceChangeListener {

	private double[] originalPitchValues = new double[2];


	public ActionMap_EKSOtus_Raw(Receiver midiOutReceiver, int midiOutDeviceUMID) {
		super(midiOutReceiver, midiOutDeviceUMID);

		setJogwheelTouchable(true);
		setScratchSensitivityValue(1.0);

		normDuration = 1018;

		jogwheelPitchingOffset = 5;
		// 64 is the rest value of relative controls, the press threshold for the load and expand
		// handlers, and the center passed to the pitch slider.
		data2CenterValue = 64;
		data2MaxValue = 127;
		rotaryMaxValue = 175;

		joghweelBlockPitchingDelay = 150;
		jogwheelScrollSensitivity = 2;

		calcJogwheelPitchingSpeedOffsetByTime = true;
	}

	/**
	 * Creates a default action map. This method may be overwritten by
	 * sub classes.
	 */
	@Override
	protected void createDefaultActions() {

		// Base actions are registered first, and the handlers below are put after them.
		// _monitorOnOff uses the same action name as _monitorSwitch, and both handlers do the same
		// thing.
		super.createDefaultActions();

		scrollFA();
		scrollFA_Tree();
		expandOrCollapseFATree();
		loadSelectedTrack_FA();
		scrollPlaylist();
		loadSelectedFileFromPlaylist();

		_monitorOnOff();
		_syncBPM();
	}
	///////////////////
	// PITCH
	@Override
	protected void _pitch() {
		// pitch fader
		put(ActionNames.ACTION_SP_PITCH_FADER, new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiState, final int player) {

				// The slider is a Swing component, so the update is queued on the event dispatch
				// thread instead of running on the MIDI thread.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						// Inverts the fader direction after clamping to 0..127: data2 0 gives 127,
						// 127 gives 0, and 64 gives 63.
						int value = Math.abs(Math.min(127, Math.max(0, (127 - midiState.getData2()))));
						getSoundPlayerPanel(player).getPitchSlider().setPitchFromMidiRange(value, data2CenterValue);
					}
				});
			}
		});
	}

	/**
	 * These are three button that can be assigned differently per deck
	 */
	@Override
	protected void _threeButtons() {

		// In threeButtonMode 0 the kill button toggles on every stroke whatever data2 is. In mode
		// 1 the effect toggle flips only when data2 is 127, and any other mode does nothing.
		put(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				int data2 = midiStroke.getData2();
				// Player 1 acts on the left mixer channel, and any other id acts on the right
				// channel.
				if(playerId==1 ){
					if( threeButtonMode == 0 ) {
						PlayerComponent axPlayerComponent = MixerContext.getInstance().getLeftChannel().getHighKillButton();
						axPlayerComponent.setSelected(!axPlayerComponent.isSelected());
					} else if( threeButtonMode == 1) {
						PlayerComponent a10PlayerComponent = MixerContext.getInstance().getLeftChannel().getFlangerToggle();
						if(data2 == 127){
							a10PlayerComponent.setSelected(!a10PlayerComponent.isSelected());
						}
					}
				} else {//playerId=2
					if( threeButtonMode == 0 ) {
						PlayerComponent axPlayerComponent = MixerContext.getInstance().getRightChannel().getHighKillButton();
						axPlayerComponent.setSelected(!axPlayerComponent.isSelected());
					} else if( threeButtonMode == 1) {
						PlayerComponent a10PlayerComponent = MixerContext.getInstance().getRightChannel().getFlangerToggle();
						if(data2 == 127){
							a10PlayerComponent.setSelected(!a10PlayerComponent.isSelected());
						}
					}
				}
			}
		});

		put(ActionNames.ACTION_MIXER_EQ_MID_KILL, new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				int data2 = midiStroke.getData2();
				if(playerId==1 ){
					if( threeButtonMode == 0 ) {
						PlayerComponent axPlayerComponent = MixerContext.getInstance().getLeftChannel().getMidKillButton();
						axPlayerComponent.setSelected(!axPlayerComponent.isSelected());
					} else if( threeButtonMode == 1) {
						PlayerComponent a10PlayerComponent = MixerContext.getInstance().getLeftChannel().getCutoffToggle();
						if(data2 == 127){
							a10PlayerComponent.setSelected(!a10PlayerComponent.isSelected());
						}
					}
				} else {//playerId=2
					if( threeButtonMode == 0 ) {
						PlayerComponent axPlayerComponent = MixerContext.getInstance().getRightChannel().getMidKillButton();
						axPlayerComponent.setSelected(!axPlayerComponent.isSelected());
					} else if( threeButtonMode == 1) {
						PlayerComponent a10PlayerComponent = MixerContext.getInstance().getRightChannel().getCutoffToggle();
						if(data2 == 127){
							a10PlayerComponent.setSelected(!a10PlayerComponent.isSelected());
						}
					}
				}
			}
		});

		put(ActionNames.ACTION_MIXER_EQ_LOW_KILL, new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiStroke, int playerId) {
				int data2 = midiStroke.getData2();
				if(playerId==1 ){
					if( threeButtonMode == 0 ) {
						PlayerComponent axPlayerComponent = MixerContext.getInstance().getLeftChannel().getLowKillButton();
						axPlayerComponent.setSelected(!axPlayerComponent.isSelected());
					} else if( threeButtonMode == 1) {
						PlayerComponent a10PlayerComponent = MixerContext.getInstance().getLeftChannel().getResonanceToggle();
						if(data2 == 127){
							a10PlayerComponent.setSelected(!a10PlayerComponent.isSelected());
						}
					}
				} else {//playerId=2
					if( threeButtonMode == 0 ) {
						PlayerComponent axPlayerComponent = MixerContext.getInstance().getRightChannel().getLowKillButton();
						axPlayerComponent.setSelected(!axPlayerComponent.isSelected());
					} else if( threeButtonMode == 1) {
						PlayerComponent a10PlayerComponent = MixerContext.getInstance().getRightChannel().getResonanceToggle();
						if(data2 == 127){
							a10PlayerComponent.setSelected(!a10PlayerComponent.isSelected());
						}
					}
				}
			}
		});
	}

	/**
	 * Returns the current track list: the waitlist in waitlist mode, otherwise the player's playlist table.
	 */
	final DeckContents getPlaylistTable(final int playerId) {
		// In waitlist mode the left deck's waitlist is returned for every playerId, so both decks
		// scroll and load from the same list.
		if (SystemPreferences.getInstance().isWaitlistMode()) {
			return WidgetRegistry.getInstance().leftDeckWidget.getWaitlistPanel().getTable();
		}
		return AppContext.getInstance().getPlayerArea(playerId).getPlaylistPanel().getTable();
	}

	private void loadSelectedFileFromPlaylist() {
		put(EKSOtus_MidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER, new MidiAction() {
			@Override
			public void actionPerformed(final MidiStroke midiState, final int playerId) {
				DeckContents deckContents = getPlaylistTable(playerId);
				if (deckContents == null) return;
				// A press (for example 127) loads the track, and a release with data2 0 is
				// ignored.
				if (midiState.getData2() >= data2CenterValue) {
					if (!deckContents.hasFocus()) {
						deckContents.requestFocus();
					}
					CuePointSource cuePointSource;
					// Nothing is loaded when the table has no selected entry. An empty Runnable
					// array is passed, so no follow-up tasks are handed over.
					if ((cuePointSource = deckContents.getSelectedEntry()) != null) {
						deckContents.loadTrack(cuePointSource, true, new Runnable[] {});
					}
				}
			}
		});
	}

	private void scrollPlaylist() {
		put(EKSOtus_MidiActions.ACTION_MIDI_SCROLL_PLAYLIST, new MidiAction() {
			@Override
			public void actionPerformed(final MidiStroke midiState, final int playerId) {

				// Gives one selection step per message whatever its size: 65 and 70 both call
				// selectNext once, 63 calls selectPrevious, and 64 returns before the table is
				// looked up.
				int value = midiState.getData2() - 64;

				if (value == 0) {
					return;
				}

				DeckContents deckContents = getPlaylistTable(playerId);
				if (deckContents == null) return;

				if (!deckContents.hasFocus()) {
					deckContents.requestFocus();
				}
				if (value < 0) {
					deckContents.selectPrevious(true);
				} else if (value > 0) {
					deckContents.selectNext(true);
				}
			}
		});
	}
	/**
	 * Loads the selected file from the file archive table into a player.
	 */
	private void loadSelectedTrack_FA() {
		put(EKSOtus_MidiActions.ACTION_MIDI_LOAD_SELECTED_TRACK_FA, new MidiAction() {
			@Override
			public void actionPerformed(final MidiStroke midiState, final int playerId) {
				// Only acts on a press, and only when the file archive table exists and is on
				// screen.
				if (midiState.getData2() >= data2CenterValue) {
					FileTable fileTable = FileArchivePanel.getInstance().getTableController();
					if (fileTable != null && fileTable.isShowing()) {
						if (!fileTable.hasFocus()) {
							fileTable.requestFocus();
						}
						// Delegates to the action registered under ACTION_SP_LOAD_SELECTED_FILE
						// with the same stroke and player. That action must already be in the map,
						// or the call fails with a NullPointerException.
						MidiAction midiAction = (MidiAction) getActionMap().get(ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
						midiAction.actionPerformed(midiState, playerId);
					}
				}
			}
		});
	}

	private void expandOrCollapseFATree() {
		put(EKSOtus_MidiActions.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE, new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiState, int player) {
				if (midiState.getData2() >= data2CenterValue) {
					openOrCloseSelectedFileArchiveGroup();
				}
			}
		});
	}

	private void scrollFA() {
		put(EKSOtus_MidiActions.ACTION_MIDI_SCROLL_FA, new MidiAction() {
			@Override
			public void actionPerformed(final MidiStroke midiState, final int playerId) {
				int midiValue = midiState.getData2();
				// The signed offset is passed through unchanged, so 62 gives -2. This handler
				// passes 2 as the first argument, and the tree handler passes 1.
				int offset = midiValue - 64;
				if (offset != 0) {
					jogwheelForFAMode(2, offset);
				}
			}
		});
	}

	private void scrollFA_Tree() {
		put(EKSOtus_MidiActions.ACTION_MIDI_SCROLL_FA_TREE, new MidiAction() {
			@Override
			public void actionPerformed(final MidiStroke midiState, final int playerId) {
				int midiValue = midiState.getData2();
				int offset = midiValue - 64;
				if (offset != 0) {
					jogwheelForFAMode(1, offset);
				}
			}
		});
	}

	@Override
	protected void _monitorSwitch() {
		put(ActionNames.ACTION_MIXER_MONITOR_ONOFF, new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiState, int player) {
				// Any nonzero data2 toggles the player's monitor button, so a release with 0
				// leaves it unchanged.
				if (midiState.getData2() > 0) {
					MonitorButton b;
					if (player == 1) {
						b = MixerContext.getInstance().getMasterSection().getMonitor1();
					} else {
						b = MixerContext.getInstance().getMasterSection().getMonitor2();
					}
					b.setSelected(!b.isSelected());
				}
			}
		});
	}
	//////////////
	// SYNC

	@Override
	public void _syncBPM() {
		put(ActionNames.ACTION_SP_SYNC_BPM, new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiState, int player) {
				// Only a press clicks the sync button; a release with data2 0 is ignored.
				if (midiState.getData2() > 0) {
					// AbstractButton.doClick takes a press duration in milliseconds, so 0 fires
					// the click without holding the button visibly pressed.
					int mods = 0;
					SoundPlayerPanel p = getSoundPlayerPanel(player);
					AbstractButton b = p.getSyncButton();
					b.doClick(mods);
				}
			}
		});
	}

	/**
	 * Calculates the jogwheel value (data2) for pitching or scratching.
	 *
	 * @param midiStroke Stores the state of the MIDI hardware components.
	 * @return The jogwheel data value or zero.
	 */
	final int getValueFromMidiStrokeForJogwheel(MidiStroke midiStroke) {
		// Converts the relative jogwheel value to a signed step: 70 gives 6, 58 gives -6, and 64
		// gives 0.
		int midiValue = 0;
		int data2 = midiStroke.getData2();
		if (data2 != 64) { // middle
			midiValue = data2 - 64;
		}
		return midiValue;
	}

	/**
	 * Default jogwheel action.
	 */
	@Override
	protected void _jogwheel() {
		put(ActionNames.ACTION_SP_JOGWHEEL, new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiState, int player) {
				// A zero step is still dispatched here, unlike in the pitch-bend action.
				int midiValue = getValueFromMidiStrokeForJogwheel(midiState);
				SoundPlayerPanel spp = getSoundPlayerPanel(player);
				PlayButton playButton = null;
				// When no panel exists, playButton stays null. In vinyl mode this leads to
				// scratching.
				if (spp != null) {
					playButton = spp.getPlayButton();
				}
				// check if we have Vinyl mode
				if (SystemPreferences.getInstance().isVinylMode()) {
					// check if jogwheel is touchable
					if (isJogwheelTouchable()) {
						// check if jogwheel was pressed
						if (jogwheelPressed.get(player) == false && // jogwheel is not pressed
							playButton != null && // there is a Play Button
							playButton.getState() != 2 &&
							playButton.getState() != 0) {
							// Pitching runs only when vinyl mode is on, the wheel is not pressed,
							// and a play button exists whose state is neither 0 nor 2. Every other
							// vinyl case scratches.
							jogwheelForPitching(player, midiValue);
						} else {
							jogwheelForScratching(player, midiValue);
						}
					} else { // Jogwheel not touchable
						jogwheelForScratching(player, midiValue);
					}
				} else {
					// Outside vinyl mode, the wheel pitches when there is no panel or the deck is
					// playing and not paused, and frame searching handles stopped or paused decks.
					if (spp == null || (spp.isPlaying() && !spp.getPlayer().isPaused())) {
						jogwheelForPitching(player, midiValue);
					} else {
						jogwheelForFrameSearching(player, midiValue);
					}
				}
				// Copied after dispatch on every stroke, whichever branch ran.
				jogwheelLastDirection = currentJogwheelDirection;
			}
		});
	}

	/**
	 * Jogwheel action used for pitch bending.
	 */
	@Override
	protected synchronized void _jogwheelForPitching() {
		put(ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND, new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiState, int player) {
				int midiValue = getValueFromMidiStrokeForJogwheel(midiState);
				// Skips the rest value so that 64 does not call jogwheelForPitching.
				if (midiValue != 0) { // jump over middle value
					jogwheelForPitching(player, midiValue);
				}
			}
		});
	}

	///////////////////////////////

	@Override
	public void playerStateChangedNew(Listener l) {
	}

	/**
	 * Registered from createDefaultActions under the same action name as _monitorSwitch, and
	 * behaves the same way: any nonzero data2 toggles monitor 1 for player 1 and monitor 2 for any
	 * other player.
	 */
	protected void _monitorOnOff() {
		put(ActionNames.ACTION_MIXER_MONITOR_ONOFF, new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke midiState, int player) {
				if (midiState.getData2() > 0) {
					MonitorButton b;
					if (player == 1) {
						b = MixerContext.getInstance().getMasterSection().getMonitor1();
					} else {
						b = MixerContext.getInstance().getMasterSection().getMonitor2();
					}

					b.setSelected(!b.isSelected());
				}
			}
		});
	}

}
