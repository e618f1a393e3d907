/*
 * Maps the MIDI strokes of a one-deck controller onto actions of the active sound player panel,
 * the file archive and the playlist. createDefaultActions calls one builder per control, and each
 * builder registers a MidiAction under an ActionNames key. Most actions read data2 from the stroke
 * and treat a value above 64, or at least data2PressedValue, as a press. They then act on the deck
 * from getSoundPlayerPanel(), which is cached in actualSoundPlayerPanel and replaced only by the
 * focus-change action. Jogwheel strokes are routed by consoleMode, and the jogwheel pitch offset
 * is read from the preferences at construction and again when that preference key changes.
 */
package com.solvato.midi.eksxp10;

import com.solvato.midi.MidiStroke;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.swing.ActionMap;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import solvato.ActionNames;
import solvato.AbstractConsoleController;
import solvato.AppContext;
import solvato.MixerContext;
import solvato.ArchiveTree;
import solvato.FileArchivePanel;
import solvato.FileTable;
import solvato.Listener;
import solvato.MainFrame;
import solvato.MidiAction;
import solvato.MidiManager;
import solvato.SoundPlayerPanel;

public class ActionMap_EKSXP10 extends AbstractConsoleController implements PreferenceChangeListener
{
	/**
	 * Player number given to the constructor; the actions themselves resolve the deck through
	 * getSoundPlayerPanel rather than this field.
	 */
	private int playerID;

	/**
	 * One-shot timer whose action clears isBreaking and cancels both worker threads.
	 */
	private Timer pitchTimer2;

	/**
	 * Worker cancelled (with interrupt) when pitchTimer2 fires; null is tolerated.
	 */
	SwingWorker breakingThread;

	/**
	 * Second worker cancelled alongside breakingThread when pitchTimer2 fires.
	 */
	SwingWorker pushingThread;

	public boolean isBreaking;

	/**
	 * Deck that every action of this controller drives; filled lazily by getSoundPlayerPanel() and
	 * swapped by the focus-change action.
	 */
	SoundPlayerPanel actualSoundPlayerPanel;

	private MidiPreferences_EKS_XP10 prefs;

	public ActionMap_EKSXP10(Receiver rec, int playerID)
	{
		super(rec, playerID);
		this.playerID = playerID;
		// Base-class fields: the jogwheel center value, and the number of jogwheel ticks needed
		// per frame-search step in jogwheelForFrameSearching.
		this.data2CenterValue = 63;
		this.jogwheelSensityFrameSearching = 50;

		// Must be assigned before init() below, which reads the pitch offset from it.
		this.prefs = MidiPreferences_EKS_XP10.getInstance();

		pitchTimer2 = new Timer(0, new ActionListener()
		{
			@Override
			public void actionPerformed(final ActionEvent e)
			{
				isBreaking = false;

				if (breakingThread != null)
				{
					breakingThread.cancel(true);
				}
				if (pushingThread != null)
				{
					pushingThread.cancel(true);
				}
			}
		});
		// Fires once, 150 ms after start, and coalesces queued events so the cancel logic runs at
		// most once per firing.
		this.pitchTimer2.setCoalesce(true);
		this.pitchTimer2.setInitialDelay(150);
		this.pitchTimer2.setRepeats(false);

		init();
	}

	@Override
	protected void _jogwheel()
	{
		MidiAction a = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int playerId)
			{
				// A playerId of zero or less means the stroke names no deck, so the id of the
				// cached deck is used instead.
				if (playerId <= 0)
				{
					playerId = getSoundPlayerPanel().getPlayerId();
				}

				// console mode 0: player, 1: file archive, 2: playlist
				if (consoleMode == 0)
				{
					if (getSoundPlayerPanel().isLoaded()
							&& (!getSoundPlayerPanel().getPitchControl().isLocked()))
					{
						jogwheelForPitching(playerId, stroke);
					}
					else
					{
						// Unloaded or pitch-locked decks fall back to frame searching, which uses
						// only the wheel direction in data2.
						jogwheelForFrameSearching(stroke.getShortMessage().getData2());
					}

				}
				else if (consoleMode == 1)
				{
					jogwheelForFAMode(playerId, stroke);
				}
				else if (consoleMode == 2)
				{
					jogwheelForPlaylistMode(playerId, stroke);
				}
			}
		};
		put(ActionNames.ACTION_SP_JOGWHEEL, a);
	}

	@Override
	protected void _pitch()
	{
		MidiAction a = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int playerId)
			{
				ShortMessage s = stroke.getShortMessage();

				int data2 = s.getData2();
				int data1 = s.getData1();
				// Combines both data bytes into one fader position; for example data2 64 and data1
				// 0 give 64.0, so pitchChange = 10000 - 64*10000/127 ≈ 4960.6, which is passed on
				// truncated to 4960.
				double controlChange = data2 + (data1 / 1000d);
				double minValue = 10000d;
				double maxValue = 0d;

				// maps the fader position (0..127) onto the tempo range minValue..maxValue
				double pitchChange = minValue - (controlChange * (minValue - maxValue) / 127d);

				getSoundPlayerPanel().getPitchSlider().setPitchFromFraction((int)pitchChange);
			}
		};
		put(ActionNames.ACTION_SP_PITCH_FADER, a);
	}

	@Override
	protected void createDefaultActions()
	{
		_play();
		_stop();
		_cue();
		_showMenu();
		_jogwheel();
		_changePlayerFocus();
		_changePitchMode();
		_pitch();
		_showPitchConfigDialog();
		_pitchValueFineUp();
		_pitchValueFineDown();
		_searchForward();
		_searchBackward();
		_setLoopIn();
		_setLoopOut();
		_setLoopActivate();
		_brake_and_spin_up();
		_changeToolSwitchPanel();
		_pflMix();
	}

	private void init()
	{
		this.jogwheelPitchingOffset = prefs.getJogwheelPitchOffset();
	}

	private void _manualTalkOver()
	{
		MidiAction rcv;

		// The talk-over action is registered only when this action map has no parent map.
		if (getActionMap().getParent() != null)
			return;

		rcv = new MidiAction()
		{
			public void actionPerformed(int note, int playerId)
			{
				// Note values above 64 select the talk-over button and all others deselect it.
				MixerContext.getInstance().getMasterSection().getTalkOverButton()
						.setSelected(note > 64 ? true : false);
			}
		};
		put(ActionNames.ACTION_MIXER_TALKOVER_MANUAL, rcv);
	}

	@Override
	public void jogwheelForFAMode(int playerId, MidiStroke stroke)
	{
		// Archive navigation moves one step per six ticks in the same direction: the counter
		// climbs 0 to 5 on five ticks and the sixth tick resets it and moves. A direction change
		// resets the counter to zero, so the count restarts.
		int data2 = stroke.getShortMessage().getData2();

		// direction 1 when data2 > 64, otherwise 2
		if (data2 > 64)
		{
			if (currentJogwheelDirection == 2)
			{
				jogwheelFAModeDistance = 0;
			}
			currentJogwheelDirection = 1;
		}
		else
		{
			if (currentJogwheelDirection == 1)
			{
				jogwheelFAModeDistance = 0;
			}
			currentJogwheelDirection = 2;
		}

		if (jogwheelFAModeDistance < 5)
		{
			jogwheelFAModeDistance++;
			return;
		}
		jogwheelFAModeDistance = 0;

		// moveSelection for middle layer
		if (playerId == 1)
		{
			ArchiveTree lk = FileArchivePanel.getInstance().getGroupTree();
			if (currentJogwheelDirection == 1)
			{
				lk.moveUp();
			}
			else
			{
				lk.moveDown();
			}
		}
		else if (playerId == 2)
		{
			FileTable mb = FileArchivePanel.getInstance().getTableController();

			if (currentJogwheelDirection == 1)
			{
				mb.moveDown();
			}
			else
			{
				mb.moveUp();
			}
		}
	}

	protected void jogwheelForFrameSearching(int data2)
	{
		// With jogwheelSensityFrameSearching set to 50 in the constructor, only every 50th tick
		// runs a search step, and only that tick's data2 picks the direction.
		jogwheelDistance++;
		if (jogwheelDistance >= jogwheelSensityFrameSearching)
		{
			jogwheelDistance = 0;
			if (data2 > 64)
			{
				getSoundPlayerPanel().getForwardSearch().run();
			}
			else
			{
				getSoundPlayerPanel().getBackwardSearch().run();
			}
		}
	}

	@Override
	public synchronized void jogwheelForPitching(int playerId, MidiStroke stroke)
	{
		int playerIndex = getSoundPlayerPanel().getPlayerId();
		// The per-deck timer from the base class is indexed by player id minus one; stopping and
		// restarting it on each tick restarts its countdown, so it fires only after the wheel has
		// paused for its delay.
		Timer t = pitchTimer[playerIndex - 1];

		if (t.isRunning())
		{
			t.stop();
		}

		int data2 = stroke.getData2();
		// The current pitch value is shifted up by 100 before the step is applied.
		double oldValue = getSoundPlayerPanel().getPitchValue() + 100d;
		double value;

		if (data2 > 64)
		{
			int pitchingRate = 80;
			int centeredSensity = 62;

			// Forward ticks scale (data2 - 65) by 80/62 with integer division; data2 70 gives
			// 5*80/62 = 6, so the pitch rises by the offset plus 6.
			int srcCenterVal = data2 - 65;
			int destCenterVal = srcCenterVal * pitchingRate / centeredSensity;

			value = oldValue + jogwheelPitchingOffset + destCenterVal;
		}

		else
		{
			int pitchingRate = 80;
			int centeredSensity = 63;

			// Backward ticks scale (63 - data2) by 80/63; data2 60 gives 3*80/63 = 3, so the pitch
			// drops by the offset plus 3. data2 64 lands here with -1*80/63 = -1, giving a drop of
			// the offset minus 1.
			int srcCenterVal = 63 - data2;
			int destCenterVal = srcCenterVal * pitchingRate / centeredSensity;

			value = oldValue - jogwheelPitchingOffset - destCenterVal;
		}

		t.start();
		getSoundPlayerPanel().getPitchControl().setPitch(value);
	}

	@Override
	protected void _play()
	{
		MidiAction playAction = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int playerId)
			{
				int data2 = stroke.getData2();
				if (data2 > 64)
				{
					// Only the press (data2 above 64) clicks, with a zero press time; the release
					// is ignored.
					getSoundPlayerPanel().getPlayButton().doClick(0);
				}
			}
		};
		put(ActionNames.ACTION_SP_PLAY, playAction);
	}

	@Override
	protected void _stop()
	{
		MidiAction playAction = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int playerId)
			{
				int data2 = stroke.getData2();
				if (data2 > 64)
				{
					// Clicks the cue button and is registered under the cue action name.
					getSoundPlayerPanel().getCueButton().doClick(0);
				}
			}
		};
		put(ActionNames.ACTION_SP_CUE, playAction);
	}

	@Override
	protected void _changePitchMode()
	{
		MidiAction a = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int playerId)
			{
				int data2 = stroke.getData2();

				if (data2 >= data2PressedValue)
				{
					getSoundPlayerPanel().getSyncButton().doClick(0);
				}
			}
		};
		put(ActionNames.ACTION_SP_SWITCH_PITCH_TIME, a);
	}

	@Override
	protected void _setLoopIn()
	{
		MidiAction a = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int playerId)
			{

				int data2 = stroke.getData2();
				if (data2 >= data2PressedValue)
				{
					// The button change is queued on the Swing event thread instead of running on
					// the thread that delivered the stroke.
					SwingUtilities.invokeLater(new Runnable()
					{
						@Override
						public void run()
						{
							// Toggles the loop-activate button on each press.
							getSoundPlayerPanel().getLoopActivateButton().toggle();
						}
					});
				}
			}
		};

		put(ActionNames.ACTION_SP_SET_LOOP_IN, a);
	}

	@Override
	protected void _setLoopOut(boolean deactivate)
	{
		MidiAction a = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int playerId)
			{
				int data2 = stroke.getData2();

				if (data2 >= data2PressedValue)
				{
					SwingUtilities.invokeLater(new Runnable()
					{
						@Override
						public void run()
						{
							getSoundPlayerPanel().getLoopOutButton().press();
						}
					});
				}
			}
		};
		put(ActionNames.ACTION_SP_SET_LOOP_OUT, a);
	}

	@Override
	public ActionMap getActionMap()
	{
		return this.am;
	}

	@Override
	public void jogwheelForPlaylistMode(int playerId, MidiStroke stroke)
	{
		// Same six-tick counting and direction reset as jogwheelForFAMode, sharing its counter and
		// direction fields; direction 1 moves the playlist selection down.
		int data2 = stroke.getShortMessage().getData2();

		// direction 1 when data2 > 64, otherwise 2
		if (data2 > 64)
		{
			if (currentJogwheelDirection == 2)
			{
				jogwheelFAModeDistance = 0;
			}
			currentJogwheelDirection = 1;
		}
		else
		{
			if (currentJogwheelDirection == 1)
			{
				jogwheelFAModeDistance = 0;
			}
			currentJogwheelDirection = 2;
		}

		if (jogwheelFAModeDistance < 5)
		{
			jogwheelFAModeDistance++;
			return;
		}
		jogwheelFAModeDistance = 0;

		// moveSelection for middle layer
		if (currentJogwheelDirection == 1)
		{
			getSoundPlayerPanel(playerId).getPlaylist().moveSelectionDown();
		}
		else
		{
			getSoundPlayerPanel(playerId).getPlaylist().moveSelectionUp();
		}
	}

	protected void _changePlayerFocus()
	{
		MidiAction a = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int playerId)
			{
				int data2 = stroke.getData2();

				// Each press swaps the cached deck between the left and right decks; if none is
				// cached yet or it is not the left deck, the left one is chosen. The console panel
				// must be a MidiInfoPanel_EKSXP10 for the casts to succeed.
				if (data2 > 64)
				{
					SoundPlayerPanel leftPanel = AppContext.getInstance().getLeftDeck();
					SoundPlayerPanel rightPanel = AppContext.getInstance().getRightDeck();

					if (actualSoundPlayerPanel != null && actualSoundPlayerPanel.equals(leftPanel))
					{
						actualSoundPlayerPanel = rightPanel;
						((MidiInfoPanel_EKSXP10) MidiManager.getInstance().getConsolePanel())
								.setPlayListFocus(2);
					}
					else
					{
						actualSoundPlayerPanel = leftPanel;
						((MidiInfoPanel_EKSXP10) MidiManager.getInstance().getConsolePanel())
								.setPlayListFocus(1);
					}
				}
			}
		};
		put(ActionNames.ACTION_GUI_CHANGE_PLAYER_FOCUS, a);
	}

	public SoundPlayerPanel getSoundPlayerPanel()
	{
		// Resolved once from the desktop's active player panel and then kept, so later changes of
		// the active panel in the GUI do not affect this controller.
		if (this.actualSoundPlayerPanel == null)
		{
			actualSoundPlayerPanel = MainFrame.getInstance().getDesktopPanel()
					.getActivePlayerPanel();
		}
		return actualSoundPlayerPanel;
	}

	/** The strokes of this one-deck controller carry no player (-1): they drive the active deck. */
	@Override
	public SoundPlayerPanel getSoundPlayerPanel(int no)
	{
		return no == -1 ? getSoundPlayerPanel() : super.getSoundPlayerPanel(no);
	}

	@Override
	public void playerStateChangedNew(Listener l)
	{
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent evt)
	{
		// Only the jogwheel pitch-offset key is handled; other preference changes are ignored.
		if (evt.getKey().equals("jogwheel.pitchoffset"))
		{
			this.jogwheelPitchingOffset = prefs.getJogwheelPitchOffset();
		}
	}

	private void _brake_and_spin_up()
	{
		MidiAction a = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int playerId)
			{
				// prepnuti zpomaleni spin up
				int data2 = stroke.getData2();

				// A press ramps the deck down asynchronously while it plays, and ramps it up
				// otherwise.
				if (data2 > 64)
				{
					SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel();

					// ZPOMALENI
					if (soundPlayerPanel.getPitchControl().isPlaying())
					{
						soundPlayerPanel.getPlayButton().rampDownAsync();
					}
					else
					{
						soundPlayerPanel.getPlayButton().rampUp();
					}
				}
			}
		};
		put(ActionNames.ACTION_SP_BREAK_AND_SPIN_UP, a);
	}

	private void _setLoopActivate()
	{
		MidiAction a = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int playerId)
			{
				int data2 = stroke.getData2();
				if (data2 > 64)
				{
					getSoundPlayerPanel();
				}
			}
		};

		put(ActionNames.ACTION_SP_SET_LOOP_ACTIVATE, a);
	}

	@Override
	protected void _searchForward()
	{
		MidiAction a = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int playerId)
			{
				int data2 = stroke.getData2();

				// A playerId of -1 is resolved to the cached deck, and its id then indexes the
				// per-player timer arrays (id minus one).
				SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(playerId);
				if (playerId == -1)
				{
					playerId = soundPlayerPanel.getPlayerId();
				}

				// Loaded, unlocked decks use the search timer; others use the frame-search timer.
				// A press starts the timer if idle and a release stops it if running.
				if (soundPlayerPanel.isLoaded()
						&& (!soundPlayerPanel.getPitchControl().isLocked()))
				{
					if (data2 > 64)
					{
						// Forces the shared searchDistance positive before forward searching
						// starts.
						searchDistance = Math.abs(searchDistance);
						if (!searchForwardTimer[playerId - 1].isRunning())
						{
							searchForwardTimer[playerId - 1].start();
						}
					}
					else
					{
						if (searchForwardTimer[playerId - 1] != null
								&& searchForwardTimer[playerId - 1].isRunning())
						{
							searchForwardTimer[playerId - 1].stop();
						}
					}
				}
				else
				{
					if (data2 > 64)
					{
						if (!frameSearchForwardTimer[playerId - 1].isRunning())
						{
							frameSearchForwardTimer[playerId - 1].start();
						}
					}
					else
					{
						if (frameSearchForwardTimer[playerId - 1] != null
								&& frameSearchForwardTimer[playerId - 1].isRunning())
						{
							frameSearchForwardTimer[playerId - 1].stop();
						}
					}
				}
			}
		};
		// Registered with am.put directly rather than through put.
		am.put(ActionNames.ACTION_SP_SEARCH_FORWARD, a);
	}

	@Override
	protected void _searchBackward()
	{
		MidiAction a = new MidiAction()
		{
			@Override
			public void actionPerformed(MidiStroke stroke, int playerId)
			{
				int data2 = stroke.getData2();
				// Mirrors the forward search with the backward timers, without touching
				// searchDistance.
				SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(playerId);
				if (playerId == -1)
				{
					playerId = soundPlayerPanel.getPlayerId();
				}

				if (soundPlayerPanel.isLoaded()
						&& (!soundPlayerPanel.getPitchControl().isLocked()))
				{
					if (data2 > 64)
					{
						if (!searchBackwardTimer[playerId - 1].isRunning())
						{
							searchBackwardTimer[playerId - 1].start();
						}
					}
					else
					{
						if (searchBackwardTimer[playerId - 1] != null
								&& searchBackwardTimer[playerId - 1].isRunning())
						{
							searchBackwardTimer[playerId - 1].stop();
						}
					}
				}
				else
				{
					if (data2 > 64)
					{
						if (!frameSearchBackwardTimer[playerId - 1].isRunning())
						{
							frameSearchBackwardTimer[playerId - 1].start();
						}
					}
					else
					{
						if (frameSearchBackwardTimer[playerId - 1] != null
								&& frameSearchBackwardTimer[playerId - 1].isRunning())
						{
							frameSearchBackwardTimer[playerId - 1].stop();
						}
					}
				}
			}
		};
		am.put(ActionNames.ACTION_SP_SEARCH_BACKWARD, a);
	}
}
