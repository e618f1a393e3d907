/*
 * Translates control-change messages from a two-deck DJ console into actions on the sound players,
 * the mixer channels and the file archive, and sends control-change messages back to light the
 * console's LEDs. The constructor loads the jogwheel settings from the console preferences, builds
 * the outgoing LED strokes in initListeners, creates the playlist scroll timers and subscribes to
 * preference changes. createDefaultActions and the _-prefixed methods each register a MidiAction
 * under an action name. Fields such as consoleMode, jogwheelScrolling, currentSourcePlayer and
 * startTimeCueButtonPressed carry state from one action to the next. Player events and preference
 * changes come back in through playerStateChanged and preferenceChange, which refresh the encue,
 * cue-point and vinyl LEDs.
 */
package com.solvato.midi.hercules.steel;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import solvato.ActionNames;
import solvato.AbstractConsoleController;
import solvato.MixerContext;
import solvato.ArchiveTree;
import solvato.AudioEngine;
import solvato.BaseFader;
import solvato.Channel;
import solvato.CueRegistry;
import solvato.CuePointSource;
import solvato.EqKillButton;
import solvato.FileArchivePanel;
import solvato.FileTable;
import solvato.FocusOrder;
import solvato.Listener;
import solvato.MidiAction;
import solvato.MidiCommand;
import solvato.PitchSwitchButton;
import solvato.PlayButton;
import solvato.PlayerComponent;
import solvato.PlayerEvent;
import solvato.PlayerEventDispatcher;
import solvato.PlayerListener;
import solvato.SoundPlayerPanel;

/**
 * A press is any data2 above data2CenterValue, which the constructor sets to 63. So 64 to 127
 * count as on and 0 to 63 as off in most actions here, while the two focus-to-player actions need
 * a value above 64.
 */
public class ActionMap_HerculesDJConsole_Steel extends AbstractConsoleController implements PlayerListener
{
	
	private PitchSwitchButton	b_pitchSwitchP1;
	private PitchSwitchButton	b_pitchSwitchP2;
	/**
	 * Deck chosen by the source switch. It starts at 1 to match the source LEDs lit in
	 * createDefaultActions, and it is the deck the break/spin action works on, whichever deck sent
	 * that message.
	 */
	int							currentSourcePlayer	= 1;

	private EqKillButton b_p1_killhigh;
	private EqKillButton b_p1_killmid;
	private EqKillButton b_p1_killlow;
	
	private EqKillButton b_p2_killhigh;
	private EqKillButton b_p2_killmid;
	private EqKillButton b_p2_killlow;
	
	/**
	 * One timer per deck, index 0 for player 1 and index 1 for player 2, filled by
	 * createScrollPrevTimers and createScrollNextTimers.
	 */
	private Timer[]		scrollPrevTimers	= null;
	private Timer[]		scrollNextTimers	= null;
	/**
	 * Repeat interval in milliseconds for the scroll timers, so a running timer moves the playlist
	 * selection about ten rows per second.
	 */
	private int			scrollDelay			= 100;
	
	protected int		data2MaxValue = 127;
	
	private long		startTimeADJ_Next = System.currentTimeMillis();
	
	/**
	 * Time of the last cue-point key press, shared by all three keys and both decks; the release
	 * handler measures the hold time from it.
	 */
	long	startTimeCueButtonPressed;
	/**
	 * True while a file-archive focus button is held; the jogwheel action then stops steering the
	 * deck that sent the tick.
	 */
	boolean			jogwheelScrolling	= false;
	/**
	 * Armed when the tree focus button is pressed and cleared if the jogwheel turns while it is
	 * held, so the release opens or closes the selected group only after a press with no turning.
	 */
	boolean			expandOrCollapseTree = true;
	
	/**
	 * The jogwheel and center settings are set before initListeners and initConsoleButtons run.
	 * The controller registers for preference changes last, because preferenceChange sends through
	 * the vinyl stroke that initListeners builds.
	 */
	public ActionMap_HerculesDJConsole_Steel(Receiver midiOut, int midiChannel)
	{
		super(midiOut, midiChannel);
		
		
		// Both jogwheel pitching settings are read once here and afterwards refreshed only by
		// preferenceChange.
		this.jogwheelPitchingSpeedOffset = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();
		this.jogwheelPitchingOffset = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();
		calcJogwheelPitchingSpeedOffsetByTime = false;
		
		setJogwheelTouchable(false);
		
		this.setScratchSensitivityValue(1.0);
		// 63 is the center of the 0..127 data2 range; button handlers treat data2 above it as
		// pressed and at or below it as released.
		this.data2CenterValue	= 63;
		this.rotaryMaxValue = 125d;
		
		initListeners();
		initConsoleButtons();

		createScrollPrevTimers();
		createScrollNextTimers();
		
		
		MidiPreferences_HerculesConsole.getInstance().addPreferencesChangeListener(this);
	}

	/**
	 * Builds the outgoing LED strokes, each a control change (status 176, that is 0xB0, on MIDI
	 * channel 1) with the controller number in the third argument. Cue and pause share a
	 * controller per deck, as do key and pitch-bend-up, so setting either sets the same LED. The
	 * focus listener lights folders and darkens files while the group tree has focus, and does the
	 * reverse when it loses focus. The vinyl LED is set before the superclass wiring runs.
	 */
	@Override
	protected void initListeners()
	{
		// Channel 1
		mo_p1_play 			= new MidiStroke(0, 176, 0x0B);
		mo_p2_play 			= new MidiStroke(0, 176, 0x23);
		
		mo_p1_cue 			= new MidiStroke(0, 176, 0x0D);
		mo_p2_cue 			= new MidiStroke(0, 176, 0x25);
		
		mo_p1_pause 		= new MidiStroke(0, 176, 0x0D);
		mo_p2_pause 		= new MidiStroke(0, 176, 0x25);
		
		mo_p1_encue 		= new MidiStroke(0, 176, 0x0C);
		mo_p2_encue 		= new MidiStroke(0, 176, 0x24);
		
		mo_p1_sync 			= new MidiStroke(0, 176, 0x07);
		mo_p2_sync 			= new MidiStroke(0, 176, 0x1F);
		
		mo_p1_mon 			= new MidiStroke(0, 176, 0x14);
		mo_p2_mon 			= new MidiStroke(0, 176, 0x18);
		
		mo_p1_isVinyl 					= new MidiStroke(0, 176, 0x29);
		
		mo_p1_key 			= new MidiStroke(0, 176, 0x08);
		mo_p2_key 			= new MidiStroke(0, 176, 0x15);
		
		mo_samplePlayerButton_1			= new MidiStroke(0, 176, 0x01);
		mo_samplePlayerButton_2	 		= new MidiStroke(0, 176, 0x02);
		mo_samplePlayerButton_3 		= new MidiStroke(0, 176, 0x03);
		mo_samplePlayerButton_4 		= new MidiStroke(0, 176, 0x04);
		
		mo_samplePlayerButton_5 		= new MidiStroke(0, 176, 0x05);
		mo_samplePlayerButton_6 		= new MidiStroke(0, 176, 0x06);
		
		mo_samplePlayerButton_7 		= new MidiStroke(0, 176, 0x19);
		mo_samplePlayerButton_8 		= new MidiStroke(0, 176, 0x1A);
		mo_samplePlayerButton_9 		= new MidiStroke(0, 176, 0x1B);
		mo_samplePlayerButton_10 		= new MidiStroke(0, 176, 0x1C);
		mo_samplePlayerButton_11 		= new MidiStroke(0, 176, 0x1D);
		mo_samplePlayerButton_12 		= new MidiStroke(0, 176, 0x1E);
		
		mo_p1_loop_in 					= new MidiStroke(0, 176, 0x64);
		mo_p1_loop_out 					= new MidiStroke(0, 176, 0x65);
		mo_p1_loop_beat 				= new MidiStroke(0, 176, 0x66);

		
		mo_p2_loop_in 					= new MidiStroke(0, 176, 0x6A);
		mo_p2_loop_out 					= new MidiStroke(0, 176, 0x6B);
		mo_p2_loop_beat 				= new MidiStroke(0, 176, 0x6C);
		
		
		mo_killEQHigh1 	 				= new MidiStroke(0, 176, 0x0E);
		mo_killEQHigh2 					= new MidiStroke(0, 176, 0x26);
		
		mo_killEQMid1 					= new MidiStroke(0, 176, 0x0F);
		mo_killEQMid2 					= new MidiStroke(0, 176, 0x27);
		
		mo_killEQLow1 					= new MidiStroke(0, 176, 0x10);
		mo_killEQLow2 					= new MidiStroke(0, 176, 0x28);
		
		mo_p1_pitchbend_up 				= new MidiStroke(0, 176, 0x08);
		mo_p1_pitchbend_down 			= new MidiStroke(0, 176, 0x11);
		
		mo_p2_pitchbend_up 				= new MidiStroke(0, 176, 0x15);
		mo_p2_pitchbend_down			= new MidiStroke(0, 176, 0x20);
		
		mo_files 						= new MidiStroke(0, 176, 0x16);
		mo_folders 						= new MidiStroke(0, 176, 0x12);
		

		FileArchivePanel.getInstance().getGroupTree().addFocusListener( new FocusListener()
		{

			@Override
			public void focusGained(FocusEvent focusEvent)
			{
				sendMidiOut(mo_folders, true);
				sendMidiOut(mo_files, false);
				
			}

			@Override
			public void focusLost(FocusEvent focusEvent)
			{
				sendMidiOut(mo_files, true);
				sendMidiOut(mo_folders, false);
				
			}
			
		});
		
		refreshVinylLED();
		
		super.initListeners();
	}

	/**
	 * Decodes a relative jogwheel value in 7-bit two's complement: 0..63 are positive steps
	 * returned as they are, and 64..127 are negative steps returned as data2 - 128. For example 1
	 * gives 1, 127 gives -1 and 65 gives -63.
	 */
	final int getValueFromMidiStrokeForJogwheel(MidiStroke mo)
	{
		int data2 = mo.getData2();

		if (data2 < 64)
			return data2;

		return -1 * (128 - data2);
	}
	
	/**
	 * Routes each jogwheel tick by consoleMode: 0 drives the deck, 1 the file archive and 2 the
	 * playlist. Other modes only update the last direction.
	 */
	@Override
	protected void _jogwheel()
	{
			putAction(ActionNames.ACTION_SP_JOGWHEEL, new MidiAction() {

				@Override
				public void actionPerformed(MidiStroke mo, final int playerAffected)
				{
					
					int value = getValueFromMidiStrokeForJogwheel(mo);
					int player = playerAffected;

					// While a file-archive focus button is held, the tick cancels the pending
					// group toggle and is routed with player -1 instead of the deck that sent it.
					if (jogwheelScrolling)
					{
						expandOrCollapseTree = false;
						player = -1; // don't do anything, if FA tree has focus and jogwheel was moved
					}

					if (consoleMode == 0)
					{

						SoundPlayerPanel sp = getSoundPlayerPanel(player);
						PlayButton b_play = null;

						if (sp != null)
						{
							b_play = sp.getPlayButton();
						}

						// In vinyl mode a touch-capable wheel pitches only when it is not pressed
						// and the play button's state is neither 0 nor 2; in every other case it
						// scratches. With touch switched off, as the constructor leaves it, every
						// vinyl-mode turn scratches.
						if (SystemPreferences.getInstance().isVinylMode())
						{
							if (AbstractConsoleController.isJogwheelTouchable()) // if we need touch-functionality
							{
								if (jogwheelPressed.get(player) == false && (b_play != null && b_play.getState() != 2 && b_play.getState() != 0))
									jogwheelForPitching(player, value);
								else
									jogwheelForScratching(player, value);
							}
							else
								// jwheel NOT touchable
								jogwheelForScratching(player, value);

						} else
						{
							// frame searching while stopped, while the cue is active or while the touched jogwheel is turned
							if (sp != null && (sp.isPlaying() == false ||
									sp.isCueActive() == true ||
									(AbstractConsoleController.isJogwheelTouchable() && jogwheelPressed.get(player) == true)))
							{
								// Outside vinyl mode a turn searches frames while the deck is
								// stopped, while its cue is active or while a touch wheel is held.
								// Otherwise it bends the pitch, and with a null panel it always
								// takes the pitching branch.
								jogwheelForFrameSearching(player, value);

							}
							else
								jogwheelForPitching(player, value);
						}
					} 
					else if (consoleMode == 1)
					{
						jogwheelForFAMode(player, value);

					} 
					else if (consoleMode == 2)
					{
						jogwheelForPlaylistMode(player, value);
					}

					// Keeps the direction now current as the previous direction for the next tick.
					jogwheelLastDirection = currentJogwheelDirection;

				}

			});
		
		

	}

	@Override
	protected void _setFocusToFATree()
	{
		// Focus moves on every message, press or release, and is deferred to the Swing event
		// thread. A press puts the console in file-archive mode (1) and arms the group toggle. A
		// release restores the mode from the preferences and, if the jogwheel did not turn in
		// between, opens or closes the selected group.
		putAction(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATREE, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke mo, int playerAffected)
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						ArchiveTree at = FileArchivePanel.getInstance().getGroupTree();
						FocusOrder.getInstance().focusComponent(at);
					}
				});

				int data2 = mo.getData2();

				if (data2 >= data2PressedValue) // ON

				{
					expandOrCollapseTree = true;
					jogwheelScrolling = true;
					consoleMode = 1;


				} else
				// OFF
				{
					jogwheelScrolling = false;
					consoleMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
					if (expandOrCollapseTree)
						openOrCloseSelectedFileArchiveGroup();
				}
			}
		});
	}
	
	@Override
	protected void _setFocusToFATable()
	{
		// Works like the tree focus action but without the group toggle. Before focusing, a
		// non-empty table with no selection gets its first row selected.
		putAction(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATABLE, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke mo, int playerAffected)
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						FileTable fat = FileArchivePanel.getInstance().getTableController();
						if (fat.getSelectedRow() < 0 && fat.getRowCount() > 0)
                            fat.selectFirstRow();
						FocusOrder.getInstance().focusComponent(fat);
					}
				});

				int data2 = mo.getData2();

				if (data2 >= data2PressedValue) // ON

				{
					jogwheelScrolling = true;
					consoleMode = 1;
					

				} else
				// OFF
				{
					jogwheelScrolling = false;
					consoleMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
				}
			}
		});
	}
	
	

	
	/**
	 * Builds one repeating timer per deck that moves that deck's playlist selection up one row on
	 * each tick. An initial delay of 0 makes the first step happen as soon as a timer starts, then
	 * one follows every scrollDelay milliseconds. The timers are only created here, not started.
	 * Swing timers already fire on the event thread, so invokeLater only queues each step behind
	 * events that are already pending.
	 */
	protected void createScrollPrevTimers()
	{
		scrollPrevTimers = new Timer[2];
		
		scrollPrevTimers[0] = new Timer(scrollDelay, new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						getSoundPlayerPanel1().getPlaylistPanel().getPlaylistTable().selectPrevious(false);
					}
				});
			}
		});

		scrollPrevTimers[0].setInitialDelay(0);
		
		scrollPrevTimers[1] = new Timer(scrollDelay, new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						getSoundPlayerPanel2().getPlaylistPanel().getPlaylistTable().selectPrevious(false);
					}
				});
			}
		});

		scrollPrevTimers[1].setInitialDelay(0);
	}

	/**
	 * Mirror of createScrollPrevTimers that moves the selection down one row per tick, index 0 for
	 * player 1 and index 1 for player 2.
	 */
	protected void createScrollNextTimers()
	{
		scrollNextTimers = new Timer[2];
		
		scrollNextTimers[0] = new Timer(scrollDelay, new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run()
					{
						getSoundPlayerPanel1().getPlaylistPanel().getPlaylistTable().selectNext(false);
					}
				});
			}
		});

		scrollNextTimers[0].setInitialDelay(0);
		
		scrollNextTimers[1] = new Timer(scrollDelay, new ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run()
					{
						getSoundPlayerPanel2().getPlaylistPanel().getPlaylistTable().selectNext(false);
					}
				});
			}
		});

		scrollNextTimers[1].setInitialDelay(0);
	}

	@Override
	public void playerStateChangedNew(Listener e)
	{
	}
	
	/**
	 * Keeps the console LEDs in step with player events for the deck that raised them; events
	 * without a panel are ignored. Types 0, 11 and 14 redraw the three cue-point LEDs. Type 11
	 * also lights the deck's encue LED when its cue position is above 0 and darkens it at 0 or
	 * below, such as the -1 that _deleteCuePoint writes. Types 1 to 3 and all others change
	 * nothing.
	 */
	@Override
    public void playerStateChanged(PlayerEvent e)
    {   
		SoundPlayerPanel spp = e.playlist;
		
		if ( spp == null )
			return;
		
		int player = spp.getPlayerNumber(); 
		
		switch ( e.eventType )
		{
			case 0:
				
				showCuePointsForActualSoundFile(player);
				
                break;
				
			case 1:
                break;

            case 2:
                break;

            case 3:
                break;
				
			case 11:
				
				if ( e.playlist.getCuePosition() <= 0 )
				{
					if  ( e.playlist.getPlayerNumber() == 1 )
						sendMidiOut(mo_p1_encue, false);
					else
						sendMidiOut(mo_p2_encue, false);
				}
				else
				{
					if  ( e.playlist.getPlayerNumber() == 1 )
						sendMidiOut(mo_p1_encue, true);
					else
						sendMidiOut(mo_p2_encue, true);
				}
				
				showCuePointsForActualSoundFile(player);
				
				break;
				
			case 14:
				
				showCuePointsForActualSoundFile(player);
				
				break;
				default:
				break;
		}
	
    }

	/**
	 * Reloads only the jogwheel setting whose key changed. On a vinyl-mode change the vinyl LED
	 * shows the current vinyl mode, unless the scratch button is set for auto-DJ use, in which
	 * case the LED is switched off.
	 */
	@Override
	public void preferenceChange(PreferenceChangeEvent evt)
	{
		
		
		if (evt.getKey().equals("jpo")) // Jogwheel Pitching Offset
			this.jogwheelPitchingOffset = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();
		
		
		else if (evt.getKey().equals("jpso")) // Jogwheel Pitching Speed Offset
			this.jogwheelPitchingSpeedOffset = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();
		
		else if (evt.getKey().equals("ujpso"))
			this.useJogwheelPitchingSpeedOffset = MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset();
		
		else if (evt.getKey().equals("sp.change_vinyl_mode")) 
		{
			if ( MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ() )
				sendMidiOut(mo_p1_isVinyl, false);
			else
			{
				boolean isVinylMode = SystemPreferences.getInstance().isVinylMode();
				sendMidiOut(mo_p1_isVinyl, isVinylMode);
			}
		}
		
	}
	
	/**
	 * Registers the high, mid and low actions. Each toggles a component of mixer channel 1 for
	 * player 1 and of channel 2 for any other player. threeButtonMode 0 toggles the kill buttons,
	 * 1 the flanger, cutoff and resonance toggles, and other modes do nothing. Only presses (data2
	 * above 63) flip the state and releases are ignored, so each press toggles once.
	 */
	@Override
	protected void _threeButtons()
	{
		MidiAction action;
		
		action = new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int player)
			{
				int data2 = stroke.getData2();
				
				
				if ( player == 1 )
				{
					if (threeButtonMode == 0)
					{					
						PlayerComponent c_highKill = MixerContext.getInstance().getMixerChannel1().getHighKillButton();
						
						if (data2 > data2CenterValue) {
							c_highKill.setSelected(!c_highKill.isSelected());
						}
					}
					else if (threeButtonMode == 1)
					{					
						PlayerComponent c_highKillAlt = MixerContext.getInstance().getMixerChannel1().getFlangerToggle();
						
						if (data2 > data2CenterValue) {
							c_highKillAlt.setSelected(!c_highKillAlt.isSelected());
						}
					}
				}
				else
				{
					if (threeButtonMode == 0)
					{					
						PlayerComponent c_highKill = MixerContext.getInstance().getMixerChannel2().getHighKillButton();
						
						if (data2 > data2CenterValue) {
							c_highKill.setSelected(!c_highKill.isSelected());
						}
					}
					else if (threeButtonMode == 1)
					{					
						PlayerComponent c_highKillAlt = MixerContext.getInstance().getMixerChannel2().getFlangerToggle();
						
						if (data2 > data2CenterValue) {
							c_highKillAlt.setSelected(!c_highKillAlt.isSelected());
						}
					}
				}
			}
		};
		am.put(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, action);
		
		action = new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int player)
			{
				int data2 = stroke.getData2();
				
				if ( player == 1 )
				{
					if (threeButtonMode == 0)
					{	
						PlayerComponent c_midKill = MixerContext.getInstance().getMixerChannel1().getMidKillButton();
						
						if (data2 > data2CenterValue) {
							c_midKill.setSelected(!c_midKill.isSelected());
						}
					}
					else if (threeButtonMode == 1)
					{					
						PlayerComponent c_midKillAlt = MixerContext.getInstance().getMixerChannel1().getCutoffToggle();
						
						if (data2 > data2CenterValue) {
							c_midKillAlt.setSelected(!c_midKillAlt.isSelected());
						}
					}
				}
				else
				{
					if (threeButtonMode == 0)
					{	
						PlayerComponent c_midKill = MixerContext.getInstance().getMixerChannel2().getMidKillButton();
						
						if (data2 > data2CenterValue) {
							c_midKill.setSelected(!c_midKill.isSelected());
						}
					}
					else if (threeButtonMode == 1)
					{					
						PlayerComponent c_midKillAlt = MixerContext.getInstance().getMixerChannel2().getCutoffToggle();
						
						if (data2 > data2CenterValue) {
							c_midKillAlt.setSelected(!c_midKillAlt.isSelected());
						}
					}
				}
			}
		};
		am.put(ActionNames.ACTION_MIXER_EQ_MID_KILL, action);

		action = new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke stroke, int player)
			{
				int data2 = stroke.getData2();
				
				if ( player == 1 )
				{
					if (threeButtonMode == 0)
					{	
						PlayerComponent c_lowKill = MixerContext.getInstance().getMixerChannel1().getLowKillButton();
						
						if (data2 > data2CenterValue) {
							c_lowKill.setSelected(!c_lowKill.isSelected());
						}
					}
					else if (threeButtonMode == 1)
					{					
						PlayerComponent c_lowKillAlt = MixerContext.getInstance().getMixerChannel1().getResonanceToggle();
						
						if (data2 > data2CenterValue) {
							c_lowKillAlt.setSelected(!c_lowKillAlt.isSelected());
						}
					}
				}
				else
				{
					if (threeButtonMode == 0)
					{	
						PlayerComponent c_lowKill = MixerContext.getInstance().getMixerChannel2().getLowKillButton();
						
						if (data2 > data2CenterValue) {
							c_lowKill.setSelected(!c_lowKill.isSelected());
						}
					}
					else if (threeButtonMode == 1)
					{					
						PlayerComponent c_lowKillAlt = MixerContext.getInstance().getMixerChannel2().getResonanceToggle();
						
						if (data2 > data2CenterValue) {
							c_lowKillAlt.setSelected(!c_lowKillAlt.isSelected());
						}
					}
				}
			}
		};
		am.put(ActionNames.ACTION_MIXER_EQ_LOW_KILL, action);
	}
	
	/**
	 * Adds this console's actions after the superclass defaults, then sets the startup LEDs:
	 * source lit on deck 1 to match currentSourcePlayer, and both encue LEDs off.
	 */
	@Override
	protected void createDefaultActions()
	{
		super.createDefaultActions();
		
		_volumeIncremental();
		_masterVolumePlayer();
		_pflMix();
		_gain();
		_switchSources();
		_panning();
		_encue();
		_pitchreset();
		_breakAndSpinDown();
		_setFocusToPlayer1();
		_setFocusToPlayer2();
		_manualTalkOver();

		_jogwheel();
		_sampler();
		
		_cueVDJ_3Buttons();

		sendMidiOut(mo_p1_source, true);
		sendMidiOut(mo_p2_source, false);
		sendMidiOut(mo_p1_encue, false);
		sendMidiOut(mo_p2_encue, false);
		
	}
	
	/**
	 * Relative volume knob: data2 0..63 raises the deck's channel by 500 and 64..127 lowers it by
	 * 500, the same sign split as the jogwheel decoding. The step does not grow with the value,
	 * and a deck without a channel is skipped.
	 */
	private void _volumeIncremental()
 	{
 		MidiAction action = new MidiAction() {

 			@Override
 			public void actionPerformed(MidiStroke stroke, int player)
 			{
 				int data2 = stroke.getData2();
 				
 				Channel channel;
 				if ( player == 1 )
 					channel = MixerContext.getInstance().getMixerChannel1().getChannel();
 				else
 					channel = MixerContext.getInstance().getMixerChannel2().getChannel();
 				if ( channel == null )
 					return; 

 				if ( data2 < 64 )
 				{
 					channel.shift(500.0);
 				}
 				else
 				{
 					channel.shift(-500.0);
 				}
 			}

 		};

 		putAction(ActionNames.ACTION_MIXER_VOLUME_INCREMENTAL, action);
 	}
	
	/**
	 * The absolute knob value 0..127 goes straight to the master fader, whichever deck sent it.
	 */
	private void _masterVolumePlayer()
 	{
 		MidiAction action = new MidiAction() {

 			@Override
 			public void actionPerformed(MidiStroke stroke, int player)
 			{
 				AudioEngine.getInstance().getMixer().getMasterFader().setFromMidi(stroke.getData2());
 			}

 		};

 		putAction(ActionNames.ACTION_MIXER_MASTER_VOLUME, action);
 	}
	
	/**
	 * Player 1 sets channel 1's gain fader and any other player sets channel 2's, from the raw
	 * 0..127 value.
	 */
	@Override
	protected void _gain()
	{
			MidiAction action = new MidiAction()
			{
				public void actionPerformed(MidiStroke stroke, int playerAffected)
				{   
					int data2 = stroke.getData2();

					BaseFader bf = null;
					if ( playerAffected == 1 )
						bf = MixerContext.getInstance().getMixerChannel1().getGainFader();					
					else
						bf = MixerContext.getInstance().getMixerChannel2().getGainFader();
					
					bf.setFromMidi(data2);
					
				}
			};
			am.put(ActionNames.ACTION_MIXER_GAIN, action);
	}
	
	/**
	 * Any message, press or release, makes the sending deck the source and lights only its source
	 * LED. The stored deck is the one _breakAndSpinDown acts on.
	 */
	protected void _switchSources()
	{
		MidiAction action = new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke mo, int playerAffected)
			{
				currentSourcePlayer = playerAffected;

				if (currentSourcePlayer == 1)
				{
					sendMidiOut(mo_p1_source, true);
					sendMidiOut(mo_p2_source, false);
				}
				else
				{
					sendMidiOut(mo_p1_source, false);
					sendMidiOut(mo_p2_source, true);
				}

			}

		};

		am.put(ActionNames.ACTION_MIXER_SOURCE, action);
	}
	
	@Override
	protected void _panning()
	{
		// One knob drives both pan faders as mirror images: deck 1 gets 127 - data2 and deck 2
		// gets data2. So data2 100 sets deck 1 to 27 and deck 2 to 100, and data2 63 gives 64 and
		// 63.
		putAction(ActionNames.ACTION_MIXER_PAN, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke mo, int playerAffected)
			{
				int data2 = mo.getData2();
				
				// STEEL code -> deck one's pan is inverted
				
				MixerContext.getInstance().getMixerChannel1().getPanFader().setFromMidi(127 - data2);
				MixerContext.getInstance().getMixerChannel2().getPanFader().setFromMidi(data2);
			}

		});
	}
	
	@Override
	protected void _encue()
	{
		// Toggles encue on the sending deck at each press; releases do nothing.
		putAction(ActionNames.ACTION_SP_ENCUE, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke mo, int playerAffected)
			{
				int data2 = mo.getData2();

				if (data2 <=  data2CenterValue) // OFF
				{

				} 
				else
				// ON
					getSoundPlayerPanel(playerAffected).toggleEncue();

			}

		});
	}
	
	/**
	 * A press clicks the sending deck's sync button; releases do nothing.
	 */
	protected void _pitchreset()
	{
		MidiAction action = new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke mo, int playerAffected)
			{
				int data2 = mo.getData2();

				if (data2 <= data2CenterValue) // OFF

				{

				} 
				else
				// ON
					// action for the sync button
					getSoundPlayerPanel(playerAffected).getSyncButton().doClick(0);

			}

		};

		am.put(ActionNames.ACTION_SP_PITCH_RESET, action);
	}
	
	/**
	 * Acts on currentSourcePlayer, not on the deck that sent the message. A press ramps a playing
	 * deck down and ramps a stopped deck up.
	 */
	protected void _breakAndSpinDown()
	{
		MidiAction action;
		action = new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke mo, int playerAffected)
			{
				int data2 = mo.getData2();

				if (data2 <= data2CenterValue) // OFF

				{

				} 
				else
				// ON
				{
					if (getSoundPlayerPanel(currentSourcePlayer).isPlaying() == true)
					{
						getSoundPlayerPanel(currentSourcePlayer).getPlayButton().rampDownAsync();
					} else
					{
						getSoundPlayerPanel(currentSourcePlayer).getPlayButton().rampUp();
					}
				}
			}

		};

		am.put(ActionNames.ACTION_SP_BREAK_AND_SPIN_UP, action);
	}

	private void _setFocusToPlayer1()
	{
		putAction(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke mo, int playerAffected)
			{
				int data2 = mo.getData2();

				// Focuses player one's playlist. The threshold is above 64, so data2 64 is ignored here
				// while other buttons count it as pressed.
				if (data2  > 64) // ON
				{
					getSoundPlayerPanel1().getPlaylistPanel().getPlaylistTable().focus();

				} 
			}

		});
	}

	/**
	 * Same as the player 1 focus action, for player two's playlist, with the same above-64
	 * threshold.
	 */
	private void _setFocusToPlayer2()
	{
		putAction(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new MidiAction() {

			@Override
			public void actionPerformed(MidiStroke mo, int playerAffected)
			{
				int data2 = mo.getData2();

				if (data2  > 64) // ON
				{
					getSoundPlayerPanel2().getPlaylistPanel().getPlaylistTable().focus();

				} 
			}

		});
	}
	
	/**
	 * Momentary: talk-over stays selected while the button is held (data2 above 63) and is cleared
	 * on release.
	 */
	public void _manualTalkOver()
	{
		MidiAction action = new MidiAction() {
			@Override
			public void actionPerformed(MidiStroke mo, int playerAffected)
			{
				int data2 = mo.getData2();

				MixerContext.getInstance().getMixerSection().getTalkOverButton().setSelected(data2 <= data2CenterValue? false : true);
			}

		};
		am.put(ActionNames.ACTION_MIXER_TALKOVER_MANUAL, action);
	}
	
	/************************************* CUE-Points: 3-Button Mode ***************************************/
 	
 	/**
 	 * With 3 Button mode we can actually do two things depending on time of how long we
 	 * have hit the button.
 	 * 
 	 * For long hits we will be deleting the cue-point, short hits will be working differently.
 	 */
 	@Override
	protected void _loadCuePoint()
	{
		// Each key records the press time and loads or saves at once. If it is released more than
		// 500 ms later, the point is also deleted, so a long press first loads or creates the
		// point and then removes it. Because the timestamp is shared, pressing a second key before
		// releasing the first makes the first key's release measure from the second press.
		MidiAction action = new MidiAction()
		{
			public void actionPerformed(MidiStroke stroke, int playerAffected)
			{   
				int data2 = stroke.getData2();
				
				if ( data2 > data2CenterValue)
				{
					startTimeCueButtonPressed = System.currentTimeMillis();
					_loadOrSaveCuePoint(playerAffected, 0); 
				}
				else
				{
					// A release 800 ms after the press deletes (800 > 500); a release after 300 ms
					// does nothing.
					if ( (System.currentTimeMillis() - startTimeCueButtonPressed) > 500 )
					{
						_deleteCuePoint(playerAffected, 0);
					}	
				}
			}
		};
		
		am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_1, action);
		
		action = new MidiAction()
		{
			public void actionPerformed(MidiStroke stroke, int playerAffected)
			{   
				int data2 = stroke.getData2();
				
				if ( data2 > data2CenterValue)
				{
					startTimeCueButtonPressed = System.currentTimeMillis();
					_loadOrSaveCuePoint(playerAffected, 1);
					
				}
				else
				{
					if ( (System.currentTimeMillis() - startTimeCueButtonPressed) > 500 )
					{
						_deleteCuePoint(playerAffected, 1);
					}	
				}
			}
		};
		
		am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_2, action);
		
		action = new MidiAction()
		{
			public void actionPerformed(MidiStroke stroke, int playerAffected)
			{   
				int data2 = stroke.getData2();
				
				if (data2  > data2CenterValue)
				{
					startTimeCueButtonPressed = System.currentTimeMillis();
					_loadOrSaveCuePoint(playerAffected, 2);
					
				}
				else
				{
					if ( (System.currentTimeMillis() - startTimeCueButtonPressed) > 500 )
					{
						_deleteCuePoint(playerAffected, 2);
					}	
				}
			}
		};
		
		am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_3, action);

	}

	
	/**
	 * Sets the deck's cue position to -1 before removing the point, and dispatches a type 11 event
	 * only when the registry reports a removal. playerStateChanged answers that type by darkening
	 * the encue LED and redrawing the cue-point LEDs. A deck without a cue source is left
	 * untouched.
	 */
	final void _deleteCuePoint(int playerAffected, int cuePointNumber)
    {		
		SoundPlayerPanel spp = getSoundPlayerPanel(playerAffected);
		CuePointSource cps = spp.getCuePointSource();
		
		if ( cps == null )
			return;
		
		spp.setCuePosition(-1);
		
		if ( CueRegistry.getInstance().removeCuePoint(cps, cuePointNumber, -1) == true )
			PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(spp, 11, cps));       
    } 

 	
 	/**
 	 * A stored position that is missing or not above 0 saves a new cue point in that slot;
 	 * otherwise the deck jumps to the stored point. Either way the matching key LED (slot + 1) is
 	 * lit. Nothing happens when the deck has no cue source or the registry returns no map for it,
 	 * so a save needs an existing map.
 	 */
 	final void _loadOrSaveCuePoint(int playerAffected, int cuePointNumber)
	{
 		SoundPlayerPanel spp = getSoundPlayerPanel(playerAffected);
 		CuePointSource cps = spp.getCuePointSource();
 		
 		if ( cps == null )
 			return;
 		
 		HashMap<Integer, Long> cuePoints = CueRegistry.getInstance().getCuePoints(cps);
 		
 		if ( cuePoints == null )
 			return;
 		
 		Object cuePointFound = cuePoints.get(cuePointNumber);
		
		if ( cuePointFound == null || (Long)cuePointFound <= 0 ) // Create
			getSoundPlayerPanel(playerAffected).saveCuePoint(cuePointNumber);
		else // Activate 
			spp.loadCuePoint(cuePointNumber);
		
		enableFunctionKeyLED(playerAffected, cuePointNumber + 1, true);
		
	}

	/**
	 * Switches the LED of a cue-point key on or off; the keys of player two
	 * sit six controller numbers above those of player one.
	 */
	private void enableFunctionKeyLED(int playerNumber, int functionKey, boolean enable) 
	{
 		MidiStroke ms = new MidiStroke();
 		// Key 1 of player 1 is controller 103 and key 3 is 105; player two's keys are 109 to 111.
 		// On sends 127 and off sends 0.
 		int note = 102 + functionKey;
 		if ( playerNumber == 2)
 			note = note + 6;
 		
 		int value = 0;
 		if ( enable )
 			value = 127;
 			
 			// Channel 0 with the control-change status, the same message form as the strokes built
 			// in initListeners.
 			ms.setMidiValues(0, MidiCommand.CONTROL_CHANGE.status, note, value);
 		
		sendMidiOut(ms);
	}

	/**
	 * Darkens all three key LEDs first and then relights each slot whose stored position is above
	 * 0, so slots that were removed or reset end up dark. Slots count from 0 and keys from 1, so
	 * slot 2 lights key 3. A deck with no cue source or no map keeps all three dark.
	 */
	public void showCuePointsForActualSoundFile(int playerNumber)
	{
		enableFunctionKeyLED(playerNumber, 1, false);
		enableFunctionKeyLED(playerNumber, 2, false);
		enableFunctionKeyLED(playerNumber, 3, false);
		
 		SoundPlayerPanel spp = getSoundPlayerPanel(playerNumber);
 		CuePointSource cps = spp.getCuePointSource();
 		
 		if ( cps == null )
 			return;
 		
 		HashMap<Integer, Long> cuePoints = CueRegistry.getInstance().getCuePoints(cps);
 		
 		if ( cuePoints == null )
 			return;
 		
 		Set<Integer> p = cuePoints.keySet(); 

 		long pos;
 		for (Iterator iterator = p.iterator(); iterator.hasNext();)
		{
 			Integer type = (Integer) iterator.next();
 			pos = cuePoints.get(type);
 			if ( pos > 0 )
 			{
 				enableFunctionKeyLED(playerNumber, type+1, true);
 			}

		}
	}
	
}
