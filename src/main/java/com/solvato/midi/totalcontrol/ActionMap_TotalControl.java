/*
 * Binds MIDI messages from a two-deck console controller to player, mixer and playlist operations,
 * and lights the controller's LEDs to match the application's button states. Each underscore
 * method builds a MidiAction and registers it under an ActionNames key with put or am.put, and
 * createDefaultActions calls most of them in one pass. The return path runs through initListeners,
 * which attaches a listener to each player and mixer button; the listener sends a note-on stroke
 * through sendMidiOut when the button's state changes. The constructor needs a fixed order:
 * initListeners must assign the button fields and output strokes before initConsoleButtons clears
 * every LED and replays each button's state. Most buttons count data2 above 64 as a press, while
 * the effect knobs and the jogwheel read data2 as a signed relative step.
 */
package com.solvato.midi.totalcontrol;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import solvato.AbstractConsoleController;
import solvato.ActionNames;
import solvato.AppContext;
import solvato.MixerContext;
import solvato.AudioEngine;
import solvato.BaseFader;
import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.DeckContents;
import solvato.Listener;
import solvato.LoopInButton;
import solvato.LoopOutButton;
import solvato.LoopRangeSize;
import solvato.MidiAction;
import solvato.MidiCommand;
import solvato.AbstractMidiKeymap;
import solvato.MonitorButton;
import solvato.ObservableButtonDevice;
import solvato.PitchSwitchButton;
import solvato.PlayButton;
import solvato.PlayerComponent;
import solvato.SoundPlayerPanel;
import solvato.WidgetRegistry;

public class ActionMap_TotalControl extends AbstractConsoleController {

	/**
	 * Output addresses for LEDs and buttons on the controller. Each is a note-on stroke on channel
	 * 0 whose last argument picks the control, and sendMidiOut with a boolean lights or clears it.
	 * Players 1 and 2 use distinct numbers throughout this list.
	 */
	public static final MidiStroke mo_pitchbend_down_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 56);
	public static final MidiStroke mo_pitchbend_up_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 57);
	public static final MidiStroke mo_pitchbend_down_p2 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 72);
	public static final MidiStroke mo_pitchbend_up2 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 73);
	public static final MidiStroke mo_loop_in_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 58);
	public static final MidiStroke mo_loop_in_p2 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 74);
	public static final MidiStroke mo_loop_out_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 59);
	public static final MidiStroke mo_loop_out_p2 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 75);
	public static final MidiStroke mo_high_cut_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 82);
	public static final MidiStroke mo_mid_cut_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 81);
	public static final MidiStroke mo_low_cut_p1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 80);
	public static final MidiStroke mo_high_cut_p2 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 85);
	public static final MidiStroke mo_mid_cut_p2 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 84);
	public static final MidiStroke mo_low_cut_p2 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 83);
	public static final MidiStroke mo_a1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 51);
	public static final MidiStroke mo_a2 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 49);
	public static final MidiStroke mo_a3 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 50);
	public static final MidiStroke mo_a4 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 48);
	public static final MidiStroke mo_b1 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 68);
	public static final MidiStroke mo_b2 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 69);
	public static final MidiStroke mo_b3 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 70);
	public static final MidiStroke mo_b4 = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 71);
	public static final MidiStroke mo_analogInputA = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 2);
	public static final MidiStroke mo_analogInputB = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 1);
	public static final MidiStroke mo_p1_reloop = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 21);
	public static final MidiStroke mo_p2_reloop = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 13);
	public static final MidiStroke mo_p1_pfl = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 53);
	public static final MidiStroke mo_p2_pfl = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 64);
	public static final MidiStroke mo_p1_loadTrack = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 63);
	public static final MidiStroke mo_p2_loadTrack = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 79);
	public static final MidiStroke mo_p1_sync = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 55);
	public static final MidiStroke mo_p2_sync = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 66);
	public static final MidiStroke mo_p1_key = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 54);
	public static final MidiStroke mo_p2_key = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 65);
	public static final MidiStroke mo_p1_pitch_zero = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 52);
	public static final MidiStroke mo_p2_pitch_zero = new MidiStroke(0, AbstractMidiKeymap.MIDI_NOTE_ON, 67);

	protected boolean oldJogwheelDirectionForward;
	public boolean isBreaking;

	/**
	 * Singleton controller preferences. They are read when events arrive: to disable the
	 * jogwheels, to gate auto-DJ control, and to get and set the player that waitlist loading
	 * targets.
	 */
	protected MidiPreferences_TotalControl prefs;

	/**
	 * Loop-in, loop-out and pitch-switch buttons of players 1 and 2. Only initListeners assigns
	 * them, so they stay null until it runs, and initConsoleButtons replays their state
	 * afterwards.
	 */
	private LoopInButton b_loopIn1;
	private LoopInButton b_loopIn2;
	private LoopOutButton b_loopOut1;
	private LoopOutButton b_loopOut2;
	private PitchSwitchButton b_pitchSwitch1;
	private PitchSwitchButton b_pitchSwitch2;

	/**
	 * Pairs each transport LED of both players with the stroke that drives it. The play listeners
	 * keep play and pause from being lit together, and cleanUpLEDs switches all six off.
	 */
	enum TotalControl_LEDs
    {
    	LED_P1_PLAY("p1.play", new MidiStroke(0,AbstractMidiKeymap.MIDI_NOTE_ON, 62)),
    	LED_P2_PLAY("p2.play", new MidiStroke(0,AbstractMidiKeymap.MIDI_NOTE_ON, 78)),
    	LED_P1_CUE("p1.cue",new MidiStroke(0,AbstractMidiKeymap.MIDI_NOTE_ON, 60)),
    	LED_P2_CUE("p2.cue",new MidiStroke(0,AbstractMidiKeymap.MIDI_NOTE_ON, 76)),
    	LED_P1_PAUSE("p1.pause",new MidiStroke(0,AbstractMidiKeymap.MIDI_NOTE_ON, 61)),
    	LED_P2_PAUSE("p2.pause",new MidiStroke(0,AbstractMidiKeymap.MIDI_NOTE_ON, 77));

    	public String name;
    	public MidiStroke ms;

    	TotalControl_LEDs(String name, MidiStroke ms)
    	{
    		this.name = name;
    		this.ms = ms;
    	}
    }

    /**
	 * Constructor and sets up the offset for jogwheel and the center value.
	 * 
	 * @param receiver (Receiver)
	 * @param channel (int)
	 */
	public ActionMap_TotalControl(Receiver receiver, int channel) {
		super(receiver, channel);
		// Controller-specific values for fields inherited from AbstractConsoleController. A center
		// of 64 matches the split used by getValueFromMidiStrokeForJogwheel, where data2 below 64
		// is a forward step.
		jogwheelPitchingSpeedOffset = 15;
		rotaryMaxValue = 125.0;
		data2CenterValue = 64;
		calcJogwheelPitchingSpeedOffsetByTime = false;
		// Assigned before the preference listener is registered, because that listener reads prefs
		// every time it fires.
		this.prefs = MidiPreferences_TotalControl.getInstance();

		createPitchTimer();

		// Keeps the vinyl and auto-DJ LEDs in step with system preferences. While auto-DJ control
		// is enabled, a vinyl-mode change clears the vinyl LED instead of showing the mode. A
		// change to control_auto_dj sends only when the setting is now enabled, and then mirrors
		// the auto-DJ button's selection.
		SystemPreferences.getInstance().addPreferencesChangeListener(new PreferenceChangeListener() {
	        @Override
	        public void preferenceChange(PreferenceChangeEvent event) {
	            if (event.getKey().equals("sp.change_vinyl_mode"))
	            {
	            	if(prefs.isControlAutoDJ()){
	            		sendMidiOut(mo_p1_isVinyl, false);
	            		return;
	            	}
	            		boolean vinylMode = SystemPreferences.getInstance().isVinylMode();
	            		sendMidiOut(mo_p1_isVinyl, vinylMode);

	            }
	            else if (event.getKey().equals("control_auto_dj") && prefs.isControlAutoDJ())
	            {
            		sendMidiOut(mo_autoDJ, b_autoDJ.isSelected());

        		}
			}
	    });
		// initListeners must run before initConsoleButtons. It assigns the output strokes and the
		// private loop and pitch-switch buttons that initConsoleButtons replays, and those fields
		// would still be null if the calls were swapped.
		initListeners();
		initConsoleButtons();
		refreshVinylLED();

	}

		/**
		 * Decodes a relative jogwheel step from data2. Values 0 to 63 are forward steps of that
		 * size, and 64 to 127 are backward steps of data2 minus 128. For example 3 gives 3, 125
		 * gives -3 and 64 gives -64.
		 */
		final int getValueFromMidiStrokeForJogwheel(MidiStroke ms)
		{
			int data2 = ms.getData2();
			int value = 0;
			if(data2 < 64)
			{
				value = data2;
			}
			else
			{
				value = -1*(128-data2);
			}
			return value;
		}

		@Override
		protected void _jogwheel()
		{
			// Routes each jogwheel step by console mode. Mode 0 drives the deck by pitching,
			// scratching or frame searching, mode 1 calls jogwheelForFAMode and mode 2 calls
			// jogwheelForPlaylistMode. Any other mode only records the direction.
			put(ActionNames.ACTION_SP_JOGWHEEL, new MidiAction()
	        {
	            @Override
	            public void actionPerformed(final MidiStroke ms, final int playerId)
	            {
	        		// With jogwheels disabled in preferences the step is dropped before any
	        		// direction work, so jogwheelLastDirection is not updated either.
	        		if(prefs.isDisableJogwheels())
	        		{
	        			return;
	        		}

	                int data2 = getValueFromMidiStrokeForJogwheel(ms);

	                // calcJogwheelDirection receives the raw data2, not the signed step decoded
	                // just above.
	                calcJogwheelDirection(ms.getData2());

	                if(consoleMode==0)
	                {


		                // sp is null for a player id with no panel, and then playButton is null
		                // too. In that case vinyl mode falls through to scratching and CDJ mode to
		                // pitching.
		                SoundPlayerPanel sp = getSoundPlayerPanel(playerId);
		                PlayButton playButton;

		                if(sp != null) playButton = sp.getPlayButton();
		                else playButton = null;
		                if (SystemPreferences.getInstance().isVinylMode())
		                {

		                	// In vinyl mode with a touchable wheel, an untouched wheel on a deck
		                	// whose play button state is neither 2 nor 0 bends the pitch. A
		                	// touched wheel, or a deck in either of those states, scratches, and
		                	// without touch sensing every step scratches.
		                	if( isJogwheelTouchable() )
		                	{
		                		if(
		                				(jogwheelPressed.get(playerId) == false) &&
		                				(playButton != null && playButton.getState() != 2 && playButton.getState() != 0)
		                		)
		                		{
		                			jogwheelForPitching(playerId, data2);
		                		} else { //When not playing
		                			jogwheelForScratching(playerId, data2);
		                		}
		                	} else { //Touch off
		                		jogwheelForScratching(playerId, data2);
		                	}

		                }
		                else //CDJ Mode
		                {
		                	// In CDJ mode the wheel searches frames when the deck has no track,
		                	// has finished, or is touched on a touchable wheel. Otherwise it bends
		                	// the pitch, and that includes the case where sp is null.
		                	if(sp != null && (!sp.hasTrack() || sp.isFinished() ||
		                					(isJogwheelTouchable() && jogwheelPressed.get(playerId) == true)) )
		                	{
		                		jogwheelForFrameSearching(playerId, data2);
		                	}
		                	else
		                	{
		                		jogwheelForPitching(playerId, data2);
		                	}
		                }


	                } else if (consoleMode==1)
	                {
	                	jogwheelForFAMode(playerId, data2);

	                } else if (consoleMode==2)
	                {
	                	jogwheelForPlaylistMode(playerId, data2);
	                }
	                // Stored after every handled step in any console mode, so the previous
	                // direction is available on the next step.
	                jogwheelLastDirection = currentJogwheelDirection;
	            }
	        });
		}

		/**
		 * Registers all default actions.
		 */
		@Override
		protected void createDefaultActions()
		{
			// Each call registers one or more MidiActions under ActionNames keys; _eq_kill
			// registers three, one per EQ band.
			_play();
			_pause();
			_stop();
			_pitch();
			actionVolume();
			_crossfader();
			_eq();
			_eq_kill();
			_searchForward();
			_searchBackward();
			_monitorSwitch();
			_jogwheel();
			_pitchBendUp();
			_pitchBendDown();
			_pitchValueUp();
			_pitchValueDown();
			_setLoopRangeIncrease();
			_setLoopRangeDecrease();
			_setLoopActive();
			_cutoff();
			_flanger();
			_resonance();
			_cutoff_onoff();
			_resonance_onoff();
			_flanger_onoff();
			_gain();
			_setLoopIn();
			_setLoopOut();
			_pflMix();
			_next();
			_scrollInPlaylists();
			_loadSelectedFileFromFocusedPlaylist();
			_setFocusToPlayer1();
			_setFocusToPlayer2();
			_master();
			_switchPitchTime();
			_syncBPM();
			_switchVinylCDMode();
			_autoFading();
			_changeConsoleMode();
			_changeToolSwitchPanel();
		}

		@Override
		protected void _setLoopRangeDecrease()
		{
			// Acts once data2 reaches data2PressedValue, whereas most other actions in this class
			// compare against 64 directly. The range change runs on the Swing event thread.
			put(ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE, new MidiAction() {

				@Override
				public void actionPerformed(MidiStroke ms, final int playerId)
				{
					if(ms.getData2()>=data2PressedValue)
					{
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run()
							{
								SoundPlayerPanel sp = getSoundPlayerPanel(playerId);
								if(sp == null)
								{
									return;
								}

								// Decreasing from the smallest range, 1/16, wraps around to 16.
								// Every other step goes one range down.
								if(sp.getLoopActivateButton().getLoopRange().equals(LoopRangeSize.LOOP_RANGE_1_16))
								{
									sp.getLoopActivateButton().setLoopRange(LoopRangeSize.LOOP_RANGE_16);
								} else {
									// LOOP_RANGE_1_16 must stay at ordinal 0 of LoopRangeSize. Any
									// other value at ordinal 0 would index -1 here, since only
									// 1/16 takes the wrap branch.
									sp.getLoopActivateButton().setLoopRange(LoopRangeSize.values()[sp.getLoopActivateButton().getLoopRange().ordinal() - 1]);
								}

								// Refreshes the loop range display through whatever action is
								// registered under the LED key, passing the same stroke and
								// player. If no such action is registered, the range still changes
								// and nothing more happens.
								MidiAction loopRangeAction = (MidiAction) getActionMap().get(ActionNames.ACTION_SP_SET_LOOP_RANGE_LED);
								if(loopRangeAction != null) {
									loopRangeAction.actionPerformed(ms, playerId);
								}

							}
						});

					}
				}
			});
		}

		private void _loadSelectedFileFromFocusedPlaylist()
		{
			 // Has no press threshold, so every stroke mapped to this action loads, whatever its
			 // data2.
			 MidiAction action = new MidiAction() {
		            @Override
		            public void actionPerformed(MidiStroke ms, final int playerId)
		            {
		            		if(SystemPreferences.getInstance().isWaitlistMode())
							{
		            			// In waitlist mode the left deck widget's playlist supplies the
		            			// selected track. It is loaded into the player stored in prefs,
		            			// which the focus actions below update.
		            			WidgetRegistry wr = WidgetRegistry.getInstance();
								AppContext.getInstance().getSoundPlayerPanel(prefs.getSoundplayerForLoad())
										.load(wr.leftDeckWidget.getPlaylistWidget().getDeckContents().getSelectedTrack(), true);
							}
		            		else
		            		{
			                  // Outside waitlist mode, the focused panel's loadFocused decides
			                  // what is loaded.
			                  SoundPlayerPanel fcs = getFocusedSoundPlayerPanel();
			                  fcs.loadFocused();
		                	}
		            }
		        };
		     am.put(ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, action);
		}

		/**
		 * Focuses player 1: loads the selected file of its deck, switches the
		 * load LEDs and remembers player 1 as the player to load into.
		 */
		private void _setFocusToPlayer1()
		{
		    put(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new MidiAction() {
		        @Override
		        public void actionPerformed(MidiStroke ms, final int playerId)
		        {
		            // Only data2 above 64 counts, so a stroke of 64 or lower does nothing.
		            if( ms.getData2() > 64 )
		            {
		                SoundPlayerPanel sp = getSoundPlayerPanel1();
		                sp.getDeck().getDeckContents().performPrimaryAction();

		                // The two load LEDs are set as a pair so only this player's stays lit. The
		                // stored player id is the one the waitlist-mode load action reads.
		                sendMidiOut(mo_p1_loadTrack, true);
		                sendMidiOut(mo_p2_loadTrack, false);

		                prefs.setSoundplayerForLoad(sp.getPlayerId());
		            }
		        }
		    });
		}

		/**
		 * Focuses player 2, same as {@link #_setFocusToPlayer1()}.
		 */
		private void _setFocusToPlayer2()
		{
		    put(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new MidiAction() {
		        @Override
		        public void actionPerformed(MidiStroke ms, final int playerId)
		        {
		          // Same threshold as for player 1; only the LED pair is swapped.
		          if( ms.getData2() > 64 )
		          {
		              SoundPlayerPanel sp = getSoundPlayerPanel2();
		              sp.getDeck().getDeckContents().performPrimaryAction();

		              sendMidiOut(mo_p2_loadTrack, true);
		              sendMidiOut(mo_p1_loadTrack, false);
		              prefs.setSoundplayerForLoad(sp.getPlayerId());
		          }
		        }
		    });

		}

		private void _master() {
	            MidiAction action = new MidiAction() {

			            @Override
			            public void actionPerformed(MidiStroke ms, final int playerId)
			            {
			                int data2 = ms.getData2();
			                // Passes the raw 0 to 127 value straight to the master volume, with no
			                // scaling in this class.
			                AudioEngine.getInstance().getMaster().getVolume().setValue(data2);
			            }
			        };
			        am.put(ActionNames.ACTION_MIXER_MASTER_VOLUME, action);
						}

					private void _scrollInPlaylists() {
			            MidiAction action = new MidiAction() {

			                @Override
			                public void actionPerformed(MidiStroke ms, final int playerId)
			                {
			                	SoundPlayerPanel focusedSoundPlayerPanel;
			                    // A negative player id means the stroke is not tied to a deck, so
			                    // the focused panel is used. It is resolved before the hop to the
			                    // event thread, and in waitlist mode it is not used at all.
			                    if(playerId < 0) focusedSoundPlayerPanel = getFocusedSoundPlayerPanel();
			                    else focusedSoundPlayerPanel = getSoundPlayerPanel(playerId);

			                    SwingUtilities.invokeLater(new Runnable() {
			                        @Override
			                        public void run()
			                        {
			                        	DeckContents dc;
			                        	if(SystemPreferences.getInstance().isWaitlistMode())
										{
			                        		WidgetRegistry wr = WidgetRegistry.getInstance();
											dc=wr.leftDeckWidget.getPlaylistWidget().getDeckContents();
										}
			                        	else
			                        	{
			                        		dc=focusedSoundPlayerPanel.getDeck().getDeckContents();
			                        	}

			                        	// data2 below 64 moves the selection up one entry; 64 and
			                        	// above, 64 included, moves it down. For example 1 moves
			                        	// up and 127 moves down.
			                        	if(ms.getData2()<64)
			                        	{
			                            dc.moveSelectionUp();
			                        	}
			                        	else dc.moveSelectionDown();
			                       }
			                    });

			                }
			            };
			            put(ActionNames.ACTION_PL_SCROLL, action);
		    			}

		@Override
		protected void _crossfader() {
            MidiAction action = new MidiAction() {

		            @Override
		            public void actionPerformed(MidiStroke ms, final int playerId)
		            {
		                // Inverts the controller's travel before setFromMidi: 0 becomes 127, 127
		                // becomes 0 and 40 becomes 87.
		                int data2 = 127-ms.getData2();
		                MixerContext.getInstance().getMasterSection().getCrossfader().setFromMidi(data2);
		            }
		        };
		        am.put(ActionNames.ACTION_MIXER_CROSSFADER, action);
			}

		/**
		 * Switch for Pitch or Time Mode
		 */
		protected void _switchPitchTime()
		{
		    MidiAction action = new MidiAction() {

		        @Override
		        public void actionPerformed(MidiStroke ms, final int playerId)
		        {
		            int data2 = ms.getData2();
		            if (data2 > 64)
		            {
		            	// Only a value above 64 clicks the pitch switch. The panel lookup and the
		            	// click both run on the Swing event thread, and the player id must map to
		            	// a panel because the result is used directly.
		            	SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run()
							{
								SoundPlayerPanel sp = getSoundPlayerPanel(playerId);
								sp.getPitchSwitchButton().doClick();
							}
		            	});

		            }
		        }
		    };
		    am.put(ActionNames.ACTION_SP_SWITCH_PITCH_TIME, action);
		}

	    /**
		 * Jumps back to the start of the track on button press.
		 */
	    protected void _backToTop()
		{
		    MidiAction action = new MidiAction() {

		        @Override
		        public void actionPerformed(MidiStroke ms, final int playerId)
		        {
		            int data2 = ms.getData2();
		            // A press above 64 jumps back to the start of the track. Lower values are ignored.
		            if (data2 > 64)
		            {
		            	SoundPlayerPanel sp = getSoundPlayerPanel(playerId);
		            	sp.getPositionFader().seekToPercent(0.0d);
		            }
		        }
		    };
		    put(ActionNames.ACTION_SP_BACK_TO_TOP, action);
		}

		/**
		 * Registers the high, mid and low kill toggles, all with the same shape. Player id 1 uses
		 * the first channel mixer part, and any other id, not only 2, uses the second.
		 */
		protected void _eq_kill()
		{
			MidiAction action = new MidiAction() {

	            @Override
	            public void actionPerformed(MidiStroke ms, final int playerId)
	            {
	                int data2 = ms.getData2();

	                PlayerComponent cb;
	                if(playerId == 1) cb = MixerContext.getInstance().getChannelMixerPart1().getEqHighKillButton();
	                else cb = MixerContext.getInstance().getChannelMixerPart2().getEqHighKillButton();

	                // A mixer part without this kill button ignores the stroke.
	                if( cb == null ) return;

	                if( data2 > 64 )
	                {
	                    // Each press above 64 flips the current selection, so a held control that
	                    // sends repeated presses toggles back and forth.
	                    cb.setSelected(!cb.isSelected());
	                }
	            }
	        };
	        put(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, action);

			action = new MidiAction()
	        {

	            @Override
	            public void actionPerformed(MidiStroke ms, final int playerId)
	            {
	                int data2 = ms.getData2();

	                PlayerComponent cb;
	                if(playerId == 1) cb = MixerContext.getInstance().getChannelMixerPart1().getEqMidKillButton();
	                else cb = MixerContext.getInstance().getChannelMixerPart2().getEqMidKillButton();

	                if( cb == null ){ return;}

	                if( data2 > 64 )
	                {
	                    cb.setSelected(!cb.isSelected());
	                }
	            }
	        };
	        put(ActionNames.ACTION_MIXER_EQ_MID_KILL, action);

			action = new MidiAction()
	        {
	            @Override
	            public void actionPerformed(MidiStroke ms, final int playerId)
	            {
	                int data2 = ms.getData2();

	                PlayerComponent cb;
	                if(playerId == 1) cb = MixerContext.getInstance().getChannelMixerPart1().getEqLowKillButton();
	                else cb = MixerContext.getInstance().getChannelMixerPart2().getEqLowKillButton();

	                if( cb == null ){ return;}

	                if( data2 > 64 )
	                {
	                    cb.setSelected(!cb.isSelected());
	                }
	            }
	        };
	        put(ActionNames.ACTION_MIXER_EQ_LOW_KILL, action);
	    }

		@Override
		protected void _pitch() {
	        MidiAction action = new MidiAction()
	        {
	            @Override
	            public void actionPerformed(MidiStroke ms, final int playerId)
	            {
	                int data2 = ms.getData2();
	                SoundPlayerPanel sp = getSoundPlayerPanel(playerId);
	                // Forwards the raw value to the slider, then lights the pitch-zero LED only at
	                // exactly 64; 63 or 65 clears it. Ids other than 1 and 2 move the slider but
	                // send no LED message.
	                sp.getPitchSlider().setPitchFromMidi(data2);
	                if(playerId == 1)
	                {
	                	sendMidiOut(ActionMap_TotalControl.mo_p1_pitch_zero, data2 == 64 ? true:false);
	                }
	                else if(playerId == 2)
	                {
	                	sendMidiOut(ActionMap_TotalControl.mo_p2_pitch_zero, data2 == 64 ? true:false);
	                }
	            }
	        };
	        put(ActionNames.ACTION_SP_PITCH_FADER, action);
	    }

		protected BaseFader potiMonLeft;
		protected BaseFader potiMonRight;
		
        @Override
        protected void initListeners() {
        	// Both output strokes get status 144, a note-on on channel 0 in MIDI terms, and number
        	// 86, so the vinyl and auto-DJ messages address the same control. They must be set
        	// before the preference listener fires.
        	mo_p1_isVinyl = new MidiStroke(0, 144, 86);
        	mo_autoDJ = new MidiStroke(0, 144, 86);

    		// Players 1 and 2 are fetched once, and every listener below captures these fixed
    		// panels or their buttons.
    		SoundPlayerPanel sp1 = AppContext.getInstance().getSoundPlayerPanel(1);
    		SoundPlayerPanel sp2 = AppContext.getInstance().getSoundPlayerPanel(2);

	        b_play1 = sp1.getPlayButton();
      		b_play1.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                      // For player 1, ON lights play, OFF clears play and PAUSE lights pause, and
                      // each of these clears the other LED. Any other state sends nothing.
                      if(newState.equals(ButtonState.STATE_ON))
                      {
                    	  sendMidiOut(TotalControl_LEDs.LED_P1_PAUSE.ms, false);
                    	  sendMidiOut(TotalControl_LEDs.LED_P1_PLAY.ms, true);
                      }
                      else
                      {
                    	  if(newState.equals(ButtonState.STATE_OFF))
                          {
                        	  sendMidiOut(TotalControl_LEDs.LED_P1_PLAY.ms, false);
                        	  sendMidiOut(TotalControl_LEDs.LED_P1_PAUSE.ms, false);
                          }
                          else
                          {
                        	  if(newState.equals(ButtonState.STATE_PAUSE))
                              {
                            	  sendMidiOut(TotalControl_LEDs.LED_P1_PLAY.ms, false);
                            	  sendMidiOut(TotalControl_LEDs.LED_P1_PAUSE.ms, true);
                              }
                          }
                      }
    			}
    		});

	        b_play2 = sp2.getPlayButton();
      		b_play2.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    // For player 2, as for player 1, ON lights play and PAUSE lights pause, each
                    // clearing the other LED, and OFF clears both. Any other state sends nothing.
                    if(!newState.equals(ButtonState.STATE_CLICKED))
                    {
                    	// Every state except CLICKED sends both LEDs, so a state other than ON or
                    	// PAUSE clears both, just as OFF does.
                    	sendMidiOut(TotalControl_LEDs.LED_P2_PLAY.ms, newState.equals(ButtonState.STATE_ON));
                    	sendMidiOut(TotalControl_LEDs.LED_P2_PAUSE.ms, newState.equals(ButtonState.STATE_PAUSE));
                    }
    			}
    		});


	        b_cue1 = sp1.getCueButton();
      		b_cue1.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    // The cue LED is lit only in STATE_ON; every other state clears it. Player 2's
                    // cue follows the same rule.
                    sendMidiOut(TotalControl_LEDs.LED_P1_CUE.ms, newState.equals(ButtonState.STATE_ON)?true:false);
    			}
    		});
	        b_cue2 = sp2.getCueButton();
      		b_cue2.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(TotalControl_LEDs.LED_P2_CUE.ms, newState.equals(ButtonState.STATE_ON)?true:false);
    			}
    		});

	        // The loop-in and loop-out LEDs of both players mirror their buttons the same way: lit
	        // only in STATE_ON.
	        b_loopIn1 = sp1.getLoopInButton();
      		b_loopIn1.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_loop_in_p1, newState.equals(ButtonState.STATE_ON)?true:false);
    			}
    		});

	        b_loopIn2 = sp2.getLoopInButton();
      		b_loopIn2.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_loop_in_p2, newState.equals(ButtonState.STATE_ON)?true:false);

    			}
    		});

	        b_loopOut1 = sp1.getLoopOutButton();
      		b_loopOut1.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_loop_out_p1, newState.equals(ButtonState.STATE_ON)?true:false);

    			}
    		});

	        b_loopOut2 = sp2.getLoopOutButton();
      		b_loopOut2.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_loop_out_p2, newState.equals(ButtonState.STATE_ON)?true:false);

    			}
    		});


            // Mixer parts 1 and 2 are stored in inherited fields before their buttons are read.
            // The effect on/off buttons of part 1 drive mo_a1 to mo_a3 (flanger, cutoff,
            // resonance), and those of part 2 drive mo_b1 to mo_b3 in the same order.
            channelMixerPart1 = MixerContext.getInstance().getChannelMixerPart1();
            channelMixerPart2 = MixerContext.getInstance().getChannelMixerPart2();

            b_flangerOnOff1 = channelMixerPart1.getFlangerOnOffButton();
      		b_flangerOnOff1.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
	                sendMidiOut(mo_a1, newState.equals(ButtonState.STATE_ON)?true:false);
    			}
    		});

	        b_flangerOnOff2 = channelMixerPart2.getFlangerOnOffButton();
      		b_flangerOnOff2.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_b1, newState.equals(ButtonState.STATE_ON)?true:false);

    			}
    		});


	        b_cutoffOnOff1 = channelMixerPart1.getCutoffOnOffButton();
      		b_cutoffOnOff1.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_a2, newState.equals(ButtonState.STATE_ON)?true:false);

    			}
    		});

	        b_cutoffOnOff2 = channelMixerPart2.getCutoffOnOffButton();
      		b_cutoffOnOff2.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_b2, newState.equals(ButtonState.STATE_ON)?true:false);

    			}
    		});

	        b_resonanceOnOff1 = channelMixerPart1.getResonanceOnOffButton();
      		b_resonanceOnOff1.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_a3, newState.equals(ButtonState.STATE_ON)?true:false);

    			}
    		});

	        b_resonanceOnOff2 = channelMixerPart2.getResonanceOnOffButton();
      		b_resonanceOnOff2.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_b3, newState.equals(ButtonState.STATE_ON)?true:false);

    			}
    		});

	        // Each EQ kill button of both parts drives the cut stroke it is paired with here, lit
	        // only in STATE_ON.
	        b_eq_high_kill1 = channelMixerPart1.getEqHighKillButton();
      		b_eq_high_kill1.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_low_cut_p1, newState.equals(ButtonState.STATE_ON)?true:false);

    			}
    		});

	        b_eq_high_kill2 = channelMixerPart2.getEqHighKillButton();
      		b_eq_high_kill2.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_low_cut_p2, newState.equals(ButtonState.STATE_ON)?true:false);

    			}
    		});

	        b_eq_mid_kill1 = channelMixerPart1.getEqMidKillButton();
      		b_eq_mid_kill1.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_mid_cut_p1, newState.equals(ButtonState.STATE_ON)?true:false);

    			}
    		});

	        b_eq_mid_kill2 = channelMixerPart2.getEqMidKillButton();
      		b_eq_mid_kill2.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_mid_cut_p2, newState.equals(ButtonState.STATE_ON)?true:false);

    			}
    		});

	        b_eq_low_kill1 = channelMixerPart1.getEqLowKillButton();
      		b_eq_low_kill1.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_high_cut_p1, newState.equals(ButtonState.STATE_ON)?true:false);

    			}
    		});

	        b_eq_low_kill2 = channelMixerPart2.getEqLowKillButton();
      		b_eq_low_kill2.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_high_cut_p2, newState.equals(ButtonState.STATE_ON)?true:false);

    			}
    		});

	        // The monitor buttons come from the master section rather than a channel part, and
	        // they drive the pfl strokes.
	        b_mon1 = MixerContext.getInstance().getMasterSection().getMonitorButton1();
      		b_mon1.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_p1_pfl, newState.equals(ButtonState.STATE_ON)?true:false);
    			}
    		});

	        b_mon2 = MixerContext.getInstance().getMasterSection().getMonitorButton2();
      		b_mon2.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_p2_pfl, newState.equals(ButtonState.STATE_ON)?true:false);
    			}
    		});

	        // The pitch-switch buttons drive the key strokes. They pass the STATE_ON comparison
	        // straight through as the LED state.
	        b_pitchSwitch1 = sp1.getPitchSwitchButton();
      		b_pitchSwitch1.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_p1_key, newState.equals(ButtonState.STATE_ON));
    			}
    		});

	        b_pitchSwitch2 = sp2.getPitchSwitchButton();
      		b_pitchSwitch2.addObservableButtonListener(new ButtonModeListener()
    		{
    			@Override
    			public void buttonModeChanged(ObservableButtonDevice button, ButtonState newState)
    			{
                    sendMidiOut(mo_p2_key, newState.equals(ButtonState.STATE_ON));
    			}
    		});

            // The auto-DJ button reports through a Swing ChangeListener instead of the
            // observable-button mechanism, so initConsoleButtons does not replay it. Its LED is
            // sent only while auto-DJ control is enabled in prefs.
            b_autoDJ = MixerContext.getInstance().getMasterSection().getAutoDjButton();
			if(mo_autoDJ != null)
			{
				b_autoDJ.addChangeListener(new ChangeListener()
				{
					@Override
					public void stateChanged(ChangeEvent e)
					{
						if(prefs.isControlAutoDJ())
							sendMidiOut(mo_autoDJ, b_autoDJ.isSelected());
					}
				});
			}


    	}

		protected void _pitchValueUp()
		{
	        MidiAction action = new MidiAction() {

	            @Override
	            public void actionPerformed(MidiStroke ms, final int playerId)
	            {
	                int data2 = ms.getData2();
	                // Steps the pitch up once per stroke above 64. The player id must map to a
	                // panel, because the result is used directly.
	                if (data2 > 64)
	                {
	                    getSoundPlayerPanel(playerId).getPitchControl().pitchValueUp();
	                }
	            }
	        };
	        put(ActionNames.ACTION_SP_PITCH_VALUE_UP, action);
	    }

	    protected void _pitchValueDown()
	    {
	        MidiAction action = new MidiAction() {

	            @Override
	            public void actionPerformed(MidiStroke ms, final int playerId)
	            {
	                int data2 = ms.getData2();
	                // Mirror of _pitchValueUp with the same threshold and the same need for a
	                // panel.
	                if (data2 > 64)
	                {
	                    getSoundPlayerPanel(playerId).getPitchControl().pitchValueDown();
	                }
	            }
	        };
	        put(ActionNames.ACTION_SP_PITCH_VALUE_DOWN, action);
	    }

		@Override
		protected void _cutoff()
		{
			MidiAction action = new MidiAction() {

	            @Override
	            public void actionPerformed(MidiStroke ms, final int playerId)
	            {
	                int data2 = ms.getData2();

	                BaseFader bf;
	                // Player id 1 uses the first mixer part's cutoff fader, and any other id uses
	                // the second.
	                if(playerId == 1) bf = MixerContext.getInstance().getChannelMixerPart1().getCutoffFader();
	                else bf = MixerContext.getInstance().getChannelMixerPart2().getCutoffFader();

	                if( data2 > 64 )
	                {
	                	// values above 64 are negative offsets
	                	data2 = -1*(128-data2);
	                }

	                // For example 1 gives 1, 127 gives -1 and 65 gives -63. 64 stays 64, unlike
	                // the jogwheel decoding, where 64 becomes -64.
	                bf.setSignedValue(data2);
	            }
	        };
	        am.put(ActionNames.ACTION_MIXER_EFFECTS_CUTOFF, action);
		}

	@Override
	protected void _resonance()
	{
		MidiAction action = new MidiAction() {

			            @Override
			            public void actionPerformed(MidiStroke ms, final int playerId)
			            {
			                int data2 = ms.getData2();

			                BaseFader bf;
			                if(playerId == 1) bf = MixerContext.getInstance().getChannelMixerPart1().getResonanceFader();
			                else bf = MixerContext.getInstance().getChannelMixerPart2().getResonanceFader();

			                if( data2 > 64 )
			                {
			                	// Same signed decoding as the cutoff: 100 becomes -28, 30 stays 30
			                	// and 64 stays 64.
			                	data2 = -1*(128-data2);
			                }
			                bf.setSignedValue(data2);
			            }
			        };
			        am.put(ActionNames.ACTION_MIXER_EFFECTS_RESONANCE, action);
	}

		@Override
		protected void _flanger()
		{
			MidiAction action = new MidiAction() {

	            @Override
	            public void actionPerformed(MidiStroke ms, final int playerId)
	            {
	                int data2 = ms.getData2();

	                BaseFader bf;
	                if(playerId == 1) bf = MixerContext.getInstance().getChannelMixerPart1().getFlangerFader();
	                else bf = MixerContext.getInstance().getChannelMixerPart2().getFlangerFader();

	                if( data2 > 64 )
	                {
	    			// Same signed decoding again, for example 120 becomes -8.
	    			data2 = -1*(128-data2);
	                }

	                bf.setSignedValue(data2);
	            }
	        };
	        am.put(ActionNames.ACTION_MIXER_EFFECTS_FLANGER, action);

		}

	@Override
	protected void _setLoopIn() {
	    put(ActionNames.ACTION_SP_SET_LOOP_IN, new MidiAction()
	    {
	        @Override
	        public void actionPerformed(MidiStroke ms, final int playerId)
	        {
	            int data2 = ms.getData2();

	            if( data2 > 64 )
	            {
	            	// Toggles the loop-in button on the Swing event thread for each stroke above
	            	// 64. Lower values are ignored, and the player id must map to a panel.
	            	SwingUtilities.invokeLater(new Runnable()
	            	{
						@Override
						public void run()
						{
							SoundPlayerPanel sp = getSoundPlayerPanel(playerId);
							sp.getLoopInButton().toggle();
						}
	            	});
	            }
	        }
	    });
	}

	@Override
	protected void _setLoopOut()
	{
	    put(ActionNames.ACTION_SP_SET_LOOP_OUT, new MidiAction()
	    {
	        @Override
	        public void actionPerformed(MidiStroke ms, final int playerId)
	        {
	            int data2 = ms.getData2();

	            if( data2 > 64 )
	            {
		            // Loop-out calls press on its button rather than toggle, also on the Swing
		            // event thread and only above 64.
		            SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run()
						{
							SoundPlayerPanel sp = getSoundPlayerPanel(playerId);
							sp.getLoopOutButton().press();
						}
		            });
				}
	        }
	    });
	}

		@Override
		public void initConsoleButtons() {
			logger.info("initMidiChoice Console Button Lights");

			// Every LED is cleared first, then each button's listeners are fired again so the
			// controller shows the application's current state. Without the clear, LEDs that the
			// replay does not send, such as the unfocused player's load-track LED, would keep
			// earlier values.
			cleanUpLEDs();

      // These fields and their LED listeners come from initListeners, so it must have run before
      // this method.
      b_loopIn1.notifyObservableButtonListeners();
      b_loopIn2.notifyObservableButtonListeners();
      b_loopOut1.notifyObservableButtonListeners();
      b_loopOut2.notifyObservableButtonListeners();

      b_play1.notifyObservableButtonListeners();
      b_play2.notifyObservableButtonListeners();
      b_cue1.notifyObservableButtonListeners();
      b_cue2.notifyObservableButtonListeners();
  		b_eq_high_kill1.notifyObservableButtonListeners();
  		b_eq_high_kill2.notifyObservableButtonListeners();
  		b_eq_mid_kill1.notifyObservableButtonListeners();
  		b_eq_mid_kill2.notifyObservableButtonListeners();
  		b_eq_low_kill1.notifyObservableButtonListeners();
  		b_eq_low_kill2.notifyObservableButtonListeners();

  		b_cutoffOnOff1.notifyObservableButtonListeners();
  		b_cutoffOnOff2.notifyObservableButtonListeners();
  		b_flangerOnOff1.notifyObservableButtonListeners();
  		b_flangerOnOff2.notifyObservableButtonListeners();
  		b_resonanceOnOff1.notifyObservableButtonListeners();
  		b_resonanceOnOff2.notifyObservableButtonListeners();
  		b_mon1.notifyObservableButtonListeners();
  		b_mon2.notifyObservableButtonListeners();

      // Only the focused player's load LED is lit; a focused id other than 1 or 2 lights neither.
      SoundPlayerPanel fols = getFocusedSoundPlayerPanel();
      if(fols.getPlayerId()==1)
      {
             	sendMidiOut(ActionMap_TotalControl.mo_p1_loadTrack, true);
     	}
      else
      {
             	if (fols.getPlayerId()==2)
             	{
               		sendMidiOut(ActionMap_TotalControl.mo_p2_loadTrack, true);
             	}
     	}

			b_pitchSwitch1.notifyObservableButtonListeners();
			b_pitchSwitch2.notifyObservableButtonListeners();
	    }

		/**
		 * An inverse pair for non-negative input: breakAlgYtoX takes the square root and
		 * breakAlgXtoY squares. For example 0.25 maps to 0.5 and back to 0.25, while a negative
		 * valueY gives NaN.
		 */
		protected float breakAlgYtoX(float valueY)
		{
			return(float)Math.sqrt(valueY);
		}

		protected float breakAlgXtoY(float valueX)
		{
			return valueX*valueX;
		}

		/**
		 * Monitor Aktivieren Methode.
		 */
		@Override
		protected void _monitorSwitch()
		{
			MidiAction action = new MidiAction() {

	            @Override
	            public void actionPerformed(MidiStroke ms, final int playerId)
	            {
	                int data2 = ms.getData2();

	                // Only player ids 1 and 2 reach a monitor button, and only data2 above 64
	                // toggles it; any other id is ignored.
	                if(playerId == 1)
	                {
	                	MonitorButton monitorButton = MixerContext.getInstance().getMasterSection().getMonitorButton1();
	                	if( data2 > 64 )
		                {
	                		monitorButton.setSelected(!monitorButton.isSelected());
	                	}
	                }
	                else if(playerId == 2)
	                {
	                	MonitorButton monitorButton = MixerContext.getInstance().getMasterSection().getMonitorButton2();
	                	if( data2 > 64 )
		                {
	                		monitorButton.setSelected(!monitorButton.isSelected());
	                	}
	                }
	            }
	        };
	        am.put(ActionNames.ACTION_MIXER_MONITOR_ONOFF, action);
		}

	@Override
	protected void _gain()
	{
	    MidiAction action = new MidiAction() {

	        @Override
	        public void actionPerformed(MidiStroke ms, final int playerId)
	        {
	            int data2 = ms.getData2();

	            // bf stays null for ids other than 1 and 2, so those strokes are dropped. The raw
	            // value goes to setFromMidi unscaled.
	            BaseFader bf = null;
	            if (playerId == 1)
	            {
	                bf = MixerContext.getInstance().getChannelMixerPart1().getGainFader();
	            }
	            else if (playerId == 2)
	            {
	                bf = MixerContext.getInstance().getChannelMixerPart2().getGainFader();
	            }

	            if (bf != null)
	            {
	                bf.setFromMidi(data2);
	            }

	        }
	    };
	    am.put(ActionNames.ACTION_MIXER_GAIN, action);
	}

		public void cleanUpLEDs()
		{
			 //Devo inviare prima tutti i LED sul controller
            MidiStroke ms = new MidiStroke();
            // Resets numbers 48 to 86 inclusive, 39 in all, first as control changes with value 0
            // and then as note-ons with velocity 0. One MidiStroke is rewritten and sent for each
            // message, and numbers outside this span, such as the reloop and analog input strokes,
            // are not reset by these loops.
            for(int i=48; i<= 86;i++){
                ms.setMidiValues(0,MidiCommand.CONTROL_CHANGE.code,i,0);
                sendMidiOut(ms);
            }
            for(int i=48; i<= 86;i++){
                ms.setMidiValues(0,MidiCommand.NOTE_ON.code,i,0);
                sendMidiOut(ms);
            }
            // Each transport LED also gets an explicit off through sendMidiOut with false.
            for(TotalControl_LEDs l : TotalControl_LEDs.values())
            {
                	sendMidiOut(l.ms, false);
            }
		}

	/**
	 * Player state changes need nothing here; the button listeners attached in initListeners send
	 * the LED updates.
	 */
	@Override
	public void playerStateChangedNew(Listener event)
	{
	}

}
