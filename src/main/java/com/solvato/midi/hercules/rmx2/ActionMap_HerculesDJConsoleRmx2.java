/*
 * Maps the MIDI strokes of a two-deck console onto mixer, player, cue-point and jogwheel actions,
 * and sends LED states back to the console through the base controller's sendMidiOut. The
 * constructor first sets the jogwheel tuning, then initListeners defines the note numbers of every
 * stroke and starts a 100 ms timer that turns player levels into six-lamp meters. The action
 * factories register anonymous actions in the shared ActionMap am. Many of them share one helper
 * object, playlistAsAdjacentWrapper, which resolves deck numbers 1 and 2 to mixer strips and
 * player panels. State kept across events includes the function-mode flag, the time of the last
 * cue-key release and a lazily built map of the base class's jogwheel actions. Preference changes
 * refresh the jog offsets and the note 71 LED, which the vinyl and auto-DJ strokes share.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.djconsolermx.HerculesDJConsoleRmx_MidiActions;
import com.solvato.midi.hercules.Hercules_MidiActions;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.Timer;

import solvato.AppContext;
import solvato.MixerContext;
import solvato.Channel;
import solvato.DeckManager;
import solvato.MixerChannel;
import solvato.PlayerEvent;
import solvato.PlayerEventDispatcher;
import solvato.PitchSwitchButton;
import solvato.Listener;
import solvato.MidiAction;
import solvato.SoundPlayerPanel;
import solvato.CuePointSource;
import solvato.CueRegistry;
import solvato.EqKillButton;
import solvato.AbstractConsoleController;
import solvato.ActionNames;
import solvato.Player;
import solvato.FeatureFlags;

/**
 * This class contains all mappings for actions with midi commands for the Hercules DJ Console Rmx2.
 * @see HerculesDJConsoleRmx_MidiActions
 *
 * @see AbstractConsoleController
 */
public class ActionMap_HerculesDJConsoleRmx2 extends AbstractConsoleController  {

	/**
	 * Full scale of a stroke's second data byte. Faders, gain and rotary mappings divide by it, so
	 * data2 0 maps to 0.0 and data2 127 maps to 1.0.
	 */
	protected int data2MaxValue = 127;
	
	
	private PitchSwitchButton b_pitchSwitchP1;
	private PitchSwitchButton b_pitchSwitchP2;

	/**
	 * stores the actual modus wich player is selected 
	 * for LED linen --> display level meters
	 */
	int currentSourcePlayer = 1;

	/** Range of the pan knob, full left to full right. */
	static final double MIN_PAN_VALUE = -100.0;
	static final double MAX_PAN_VALUE = 100.0;

	/** True while the function mode is on (its LEDs dark). */
	boolean isFunctionModeOn;

	/** LEDs of the function modes; this console's notes for them are not known, so none is sent. */
	MidiStroke mo_fun_mode100, mo_fun_mode1m, mo_fun_mode1p, mo_fun_mode2, mo_fun_mode3,
			mo_fun_mode4, mo_fun_mode5, mo_fun_mode6;

	/** The two decks as the mixer controls of this console work them. */
	final DeckPair playlistAsAdjacentWrapper = new DeckPair();

	/**
	 * The mixer strips and decks the console's faders, gain and pan knobs work on; strip/player
	 * 1 and 2 are the left and right deck, other numbers are ignored.
	 */
	final class DeckPair {

		/**
		 * Returns null for any deck other than 1 or 2, so every caller must check for null, as
		 * updateMixerFader does.
		 */
		private MixerChannel strip(int deck) {
			return deck == 1 || deck == 2 ? DeckManager.getInstance().getMixerChannel(deck) : null;
		}

		/** Sets the strip's volume, 0.0 to 1.0. */
		void updateMixerFader(int deck, double volume) {
			MixerChannel channel = strip(deck);
			if (channel != null) {
				// Scales the 0.0 to 1.0 fader value up to the channel's own range by multiplying
				// with Channel.MAXIMUM.
				channel.getChannel().setVolume(volume * Channel.MAXIMUM);
			}
		}

		/** The volume (0.0 to 1.0) the stroke of the event sets. */
		double calculateFaderVolume(ActionEvent e) {
			// Example: data2 127 gives 1.0, data2 64 gives 64 / 127 ≈ 0.504, and data2 0 gives
			// 0.0.
			return (double) ((MidiStroke) e.getSource()).getData2() / (double) data2MaxValue;
		}

		/**
		 * Passes straight through to updateMixerFader, so deck numbers other than 1 and 2 are
		 * dropped without error.
		 */
		void setPlaylistAdjacentVolume(int deck, double volume) {
			updateMixerFader(deck, volume);
		}

		/** Sets the gain of the deck's player, 0.0 to 1.0. */
		void updateMixerGain(int deck, double gain) {
			// Decks outside 1 and 2 are ignored. Otherwise the gain goes unchanged to the player
			// behind the deck's panel.
			if (deck == 1 || deck == 2) {
				getSoundPlayerPanel(deck).getPlayer().setGain(gain);
			}
		}

		/** Sets the balance of the deck's player, MIN_PAN_VALUE to MAX_PAN_VALUE. */
		void updateMixerPan(double pan, int deck, boolean adjusting) {
			if (deck == 1 || deck == 2) {
				// The balance is rounded to an int before it is set, so for example 49.6 becomes
				// 50 and 0.79 becomes 1.
				getSoundPlayerPanel(deck).getPlayer().setBalance((int) Math.round(pan));
			}
		}

		/** The deck that leads the mix: the playing one, the left deck when both or none play. */
		SoundPlayerPanel getLeaderPlaylist() {
			SoundPlayerPanel left = getSoundPlayerPanel(1);
			SoundPlayerPanel right = getSoundPlayerPanel(2);
			// The right deck wins only when it plays and the left one does not. Every other
			// combination returns the left deck.
			return right.isPlaying() && !left.isPlaying() ? right : left;
		}

		void enCueOnLeaderPlaylist(int cue) {
			// The cue index comes from _encue, which picks the first index still set in the leader
			// deck's registry.
			getLeaderPlaylist().jumpToCuePoint(cue);
		}

		/** The talk-over key switches the master section's talk-over. */
		void newTalkOver(ActionEvent e) {
			// Only a press (data2 above 0) clicks the button, once per press, with no press delay.
			// The release stroke does nothing.
			if (((MidiStroke) e.getSource()).getData2() > 0) {
				MixerContext.getInstance().getMasterSection().getTalkOverButton().doClick(0);
			}
		}
	}

	/** The deck of the stroke of the event. */
	final int analyzeFadedPlayer(ActionEvent e) {
		// The deck comes from the stroke's player ID, not from its data bytes. _masterVolumePlayer
		// relies on this, while _volumeIncremental uses data1 instead.
		return ((MidiStroke) e.getSource()).getPlayerID();
	}

	final int getAdjacentPlaylistSetting(ActionEvent e) {
		// Same lookup as analyzeFadedPlayer. The pitch-reset action uses it to choose the deck.
		return ((MidiStroke) e.getSource()).getPlayerID();
	}

	/** Sets the deck's pitch (percent). */
	final void putPitchChange(int deck, double pitch) {
		// No range check is made here, so the deck number must be one that getSoundPlayerPanel
		// accepts.
		getSoundPlayerPanel(deck).setPitch(pitch);
	}

	/** Maps a 7-bit value (0..data2MaxValue) onto min..max. */
	final double getRotaryValueFromMidiInputWithMax(double min, double max, int data2) {
		// The arithmetic runs in double, so there is no integer truncation. Example: min -100, max
		// 100, data2 0 gives -100 and data2 127 gives 100.
		return min + (max - min) * data2 / data2MaxValue;
	}

	/**
	 * Works only on deck 1. _breakAndSpinDown calls this or putSpinUp depending on whether that
	 * deck is playing.
	 */
	final void putSpinDown() {
		getSoundPlayerPanel(1).pause();
	}

	final void putSpinUp() {
		getSoundPlayerPanel(1).play();
	}

	/** The base controller's jogwheel actions, made on first use. */
	private ActionMap standardJogActions;

	/** Runs the base controller's jogwheel action for the key with the event's stroke. */
	private void performStandardJogAction(Listener key, ActionEvent e) {
		// Built once. am is swapped for an empty map while the base implementations register their
		// jogwheel actions, and then restored. This captures the base handlers without overwriting
		// this class's own entries under the same keys. Skipping the restore would leave the
		// controller with only those two actions.
		if (standardJogActions == null) {
			ActionMap own = am;
			am = new ActionMap();
			super._jogwheel();
			super._jogwheelForPitching();
			standardJogActions = am;
			am = own;
		}
		// The base action is invoked through MidiAction with the stroke and its player ID, not
		// with the ActionEvent.
		MidiStroke stroke = (MidiStroke) e.getSource();
		((MidiAction) standardJogActions.get(key)).actionPerformed(stroke, stroke.getPlayerID());
	}

	final void do_jogwheel(ActionEvent e) {
		// Calling super's jogwheel registration in performStandardJogAction, rather than this
		// class's override, keeps this path from looping back into itself.
		performStandardJogAction(ActionNames.ACTION_SP_JOGWHEEL, e);
	}

	final void do_jogwheelForPitching(ActionEvent e) {
		performStandardJogAction(ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND, e);
	}

	/** Gives the deck's playlist the focus. */
	final void putPlaylistFocus(SoundPlayerPanel deck) {
		// Moves keyboard focus to the table of the given deck's playlist.
		deck.getPlaylistPanel().getPlaylistTable().focus();
	}

	/** Puts the monitor (PFL) on deck index 0 or 1 only. */
	final void putPflMixer(int index) {
		// Index 0 selects deck 1's monitor and clears deck 2's, and index 1 does the reverse. Any
		// other index clears both.
		DeckManager.getInstance().getMixerChannel(1).getMonitorButton().setSelected(index == 0);
		DeckManager.getInstance().getMixerChannel(2).getMonitorButton().setSelected(index == 1);
	}
		
	/**
	 * Buttons for activate kill modus for EQ
	 */
	private EqKillButton b_p1_killhigh, b_p1_killmid, b_p1_killlow, b_p2_killhigh, b_p2_killmid, b_p2_killlow;

	/**
	 * One repeating timer per deck, at index 0 and index 1. Each fires first without delay and
	 * then every scrollDelay ms while running.
	 */
	private Timer scrollPrevTimers[] = null;
	private Timer scrollNextTimers[] = null;
	/**
	 * Repeat interval, in milliseconds, of both pairs of scroll timers.
	 */
	private int scrollDelay = 100;

	/**
	 * Per-deck sampler mode, keyed 1 and 2. The constructor seeds both as false.
	 */
	HashMap<Integer, Boolean> samplerMode = new HashMap<Integer, Boolean>(2);

	/**
	 * System time in milliseconds of the last release of any of the four cue-point keys. All four
	 * handlers share it, so the double-tap window spans keys.
	 */
	long startTimeCueButtonPressed;
	boolean jogwheelScrolling = false;
	boolean expandOrCollapseTree = true;

	/**
	 * Created at most once, by initListeners. It polls player levels and lights the meter LEDs.
	 */
	private Timer levelTimer;
	
	
	
	/**
	 * Constructor
	 *
	 * @param midi_out Receiver for outgoing midi codes
	 * @param channel  midi channel
	 */
	public ActionMap_HerculesDJConsoleRmx2(Receiver midi_out, int channel) {		
		super(midi_out, channel);		
		// Read once here. preferenceChange refreshes each offset later when its key changes.
		jogwheelPitchingSpeedOffset = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();
		jogwheelPitchingOffset 		= MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();		
		
		// Attribute, die für alle Controller gelten, sollen werden
		// in der Variable setJogwheelTouchable und rotaryMaxValue überschrieben
		rotaryMaxValue = 256.0;                
		// The jogwheel is handled as touch sensitive, with a scratch sensitivity factor of 1.0.
		setJogwheelTouchable(true);                                    
		setScratchSensitivityValue(1.0);
		calcJogwheelPitchingSpeedOffsetByTime 	= true;
		// Relative jog encoding centred on 64, matching getValueFromMidiStrokeForJogwheel. The
		// direction value of -1 below flips the sign of the jog movement.
		data2CenterValue = 64;
		jogwheelDirectionValue = -1;		
		
		// Both sampler modes start off so that the map holds a value for each deck from the start.
		samplerMode.put(1, false); // Mode für den Sample-Player
		samplerMode.put(2, false); // MOde für den Sample-Player
		
		// Order matters here. The strokes and the level timer come first, then the console buttons
		// and both scroll-timer pairs. The preference listener is registered last, so
		// preferenceChange only sees strokes that already exist.
		initListeners();
		initConsoleButtons();
		createScrollPrevTimers();
		createScrollNextTimers();
		
		MidiPreferences_HerculesConsole.getInstance().addPreferencesChangeListener(this);
	}

	
	@Override
	protected void initListeners(){
		/** hier werden alle verwendeten MidiStrokes definiert, also alle Nachrichten die vom Controller kommen.*/
		mo_p1_play 		= new MidiStroke(0, 144, 33);
		// Each stroke is channel 0 plus a status byte, either 144 (Note On) or 176 (Control
		// Change), plus a note number. The same objects are sent back as LED output, as the encue
		// and kill handlers do.
		mo_p2_play 		= new MidiStroke(0, 144, 50);
		mo_p1_cue 		= new MidiStroke(0, 144, 34);
		mo_p2_cue 		= new MidiStroke(0, 144, 51);
		mo_p1_pause 	= new MidiStroke(0, 144, 13);
		mo_p2_pause 	= new MidiStroke(0, 144, 37);
		mo_p1_encue 	= new MidiStroke(0, 144, 12);
		mo_p2_encue 	= new MidiStroke(0, 144, 36);
		mo_p1_sync 		= new MidiStroke(0, 144, 35);
		mo_p2_sync 		= new MidiStroke(0, 144, 52);
		mo_p1_mon 		= new MidiStroke(0, 144, 46);
		mo_p2_mon 		= new MidiStroke(0, 144, 63);
		// mo_p1_isVinyl and mo_autoDJ share note 71. preferenceChange decides which state that LED
		// shows.
		mo_p1_isVinyl 	= new MidiStroke(0, 144, 71);		
		mo_autoDJ 		= new MidiStroke(0, 144, 71);		
		mo_p1_key 		= new MidiStroke(0, 144, 8);
		mo_p2_key 		= new MidiStroke(0, 144, 21);

		mo_p1_source 	= new MidiStroke(0, 144, 19);
		mo_p2_source 	= new MidiStroke(0, 144, 23);		

		mo_samplePlayerButton_1 = new MidiStroke(0, 144, 5);
		mo_samplePlayerButton_2 = new MidiStroke(0, 144, 6);
		mo_samplePlayerButton_3 = new MidiStroke(0, 144, 7);
		mo_samplePlayerButton_4 = new MidiStroke(0, 144, 8);
		
		mo_samplePlayerButton_5 = new MidiStroke(0, 176, 5);
		mo_samplePlayerButton_6 = new MidiStroke(0, 176, 6);
		mo_samplePlayerButton_7 = new MidiStroke(0, 176, 7);
		mo_samplePlayerButton_8 = new MidiStroke(0, 176, 8);
		
		mo_samplePlayerButton_9  = new MidiStroke(0, 144, 21);
		mo_samplePlayerButton_10 = new MidiStroke(0, 144, 22);
		mo_samplePlayerButton_11 = new MidiStroke(0, 144, 23);
		mo_samplePlayerButton_12 = new MidiStroke(0, 144, 24);
		
		mo_samplePlayerButton_13 = new MidiStroke(0, 176, 21);
		mo_samplePlayerButton_14 = new MidiStroke(0, 176, 22);
		mo_samplePlayerButton_15 = new MidiStroke(0, 176, 23);
		mo_samplePlayerButton_16 = new MidiStroke(0, 176, 24);
        
		// Kill EQ lamps for deck 1 (notes 40 to 42) and deck 2 (notes 57 to 59). functions()
		// switches them on and off.
		mo_killEQHigh1 = new MidiStroke(0, 144, 40); 
		mo_killEQHigh2 = new MidiStroke(0, 144, 57); 
		mo_killEQMid1  = new MidiStroke(0, 144, 41);
		mo_killEQMid2  = new MidiStroke(0, 144, 58);
		mo_killEQLow1  = new MidiStroke(0, 144, 42); 
		mo_killEQLow2  = new MidiStroke(0, 144, 59); 

		

		//Update LED of VU Meter
		final Player player1 = AppContext.getInstance().getPlayer1Panel().getPlayer();
		// The timer below reads the two Player objects captured here on every tick.
		final Player player2 = AppContext.getInstance().getPlayer2Panel().getPlayer();
			
	    // The guard means a repeated initListeners reuses the existing timer instead of adding a
	    // second one.
	    if (levelTimer == null) {
	        levelTimer = new Timer(100, new ActionListener() {
	            // Previous raw readings, starting at -1 so that the first tick sends a meter
	            // update for any usual level.
	            int oldLevel1 = -1;
	            int oldLevel2 = -1;
	            
	            public int oldLevelMaster_l = -1;
	            public int oldLevelMaster_r = -1;

	            @Override
	            public void actionPerformed(ActionEvent actionEvent) {
	                IntBuffer spectrumBuffer_player1 = player1.getSpectrumBuffer();
	                IntBuffer spectrumBuffer_player2 = player2.getSpectrumBuffer();
	                IntBuffer masterBuffer = FeatureFlags.getMasterLevelBuffer();
	                
	                // A level is the first buffer entry minus 1000. The master buffer holds the
	                // left level at entry 0 and the right level at entry 1.
	                final int level1 = spectrumBuffer_player1.get(0) - 1000;
	                final int level2 = spectrumBuffer_player2.get(0) - 1000;
	                final int m_left = masterBuffer.get(0) - 1000;
	                final int m_right = masterBuffer.get(1) - 1000;
	                
	                if (level1 != oldLevel1) {
	                    // Scales to 0 to 6 lamps by integer division, then clamps. Examples: 13125
	                    // gives 6, 6562 gives 2, 2188 gives 1, and any negative level gives 0.
	                    // Updates are sent only when the raw level changes, which keeps steady
	                    // signals off the MIDI output.
	                    int l = Math.min(6, Math.max(0, level1 * 6 / 13125));
	                    setLevelPlayer(1, l);
	                }
	                if (level2 != oldLevel2) {
	                    int l = Math.min(6, Math.max(0, level2 * 6 / 13125));
	                    setLevelPlayer(2, l);
	                }
	                // Unlike the player levels, a master level of zero or below is not passed on.
	                if (m_left > 0 && m_left != oldLevelMaster_l) {
	                    int m = Math.min(6, Math.max(0, m_left * 6 / 13125));
	                    setLevelMaster(true, m);
	                }
	                if (m_right > 0 && m_right != oldLevelMaster_r) {                        	
	                    int m = Math.min(6, Math.max(0, m_right * 6 / 13125));
	                    setLevelMaster(false, m);
	                }                             	
	                // Readings are stored even when nothing was sent, so the next tick compares
	                // against the newest value.
	                oldLevel1 = level1;
	                oldLevel2 = level2;
	                oldLevelMaster_l = m_left;
	                oldLevelMaster_r = m_right;
	            }
	        });
	    }

	    // Runs on every call of initListeners, including when the timer was built earlier.
	    levelTimer.start();

	    refreshVinylLED();
		
		// Es muss auf jeden Fall die Super-Klasse aufgerufen werden, da dort die gleichen Listener aufgerufen werden.	    
		super.initListeners();
	}

	

	/**
	 * Display the level of a player.
	 *
	 * @param player The player: 1 or 2
	 * @param level value for button 1 ... 6
	 */
    final void setLevelPlayer(int player, int level) {
        // Sends six Note On messages, one per lamp. Deck 1 uses notes 0x49 to 0x4e and any other
        // player number uses 0x4f to 0x54. Lamp i gets velocity 127 when level > i. Example: level
        // 3 lights the first three lamps and darkens the other three. Levels above 6 look like 6.
        MidiStroke m = new MidiStroke();
        for (int i = 0; i < 6; i++) {
            m.setMidiValues(0, 144, player == 1 ? i + 0x49 : i + 0x4f, level > i ? 127 : 0);
            sendMidiOut(m);
        }
    }


	/**
	 * Display the level of the master volume.
	 *
	 * @param leftchannel if true -> level of left channel,     else right channel
	 * @param level       value for button 1 ... 6
	 */
    final void setLevelMaster(boolean leftchannel, int level) {
        // TODO: implement master volume level displays on midi device
    }
    

    final void _deleteCuePoint(int deckNumber, int cueIndex){
    	// Nothing happens when the deck has no cue-point source.
    	SoundPlayerPanel selectedPlayer = getSoundPlayerPanel(deckNumber);
    	
    	CuePointSource s = selectedPlayer.getCuePointSource();
    	if (s == null){
    		return;
    	}
    	// The cue is cleared by setting it to -1.
    	// Event type 11 is dispatched only when the registry reports a change. playerStateChanged
    	// uses that type to refresh the encue LED.
    	if (CueRegistry.getInstance().setCuePoint(s, cueIndex, -1L)) {
			PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(selectedPlayer, 11, s));
		}
    }


	protected void createScrollPrevTimers() {
		// Index 0 and index 1 hold one timer per deck. An initial delay of 0 makes a start fire
		// immediately and then every scrollDelay ms.
		scrollPrevTimers = new Timer[2];
		scrollPrevTimers[0] = new Timer(scrollDelay, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
		scrollPrevTimers[0].setInitialDelay(0);
		scrollPrevTimers[1] = new Timer(scrollDelay, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
		scrollPrevTimers[1].setInitialDelay(0);
	}


	protected void createScrollNextTimers() {
		// Same layout as the previous-scroll timers: one per deck, firing immediately on start and
		// then every scrollDelay ms.
		scrollNextTimers = new Timer[2];
		scrollNextTimers[0] = new Timer(scrollDelay, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
		scrollNextTimers[0].setInitialDelay(0);
		scrollNextTimers[1] = new Timer(scrollDelay, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
		scrollNextTimers[1].setInitialDelay(0);
	}


	@Override
	public void playerStateChanged(PlayerEvent event) {
		SoundPlayerPanel panel = event.playlist;
		// Events without a panel are ignored.
		if (panel == null) {
			return;
		}
		panel.getPlayerNumber();
		switch (event.eventType) {
			// Types 0 to 3, type 14 and every other type apart from 11 leave the LEDs untouched.
			case 0:
			case 1:
			case 2:
			case 3:
			case 14:
				return;
			case 11:
				// Encue LED shows whether the player has a cue position
				if (event.playlist.getPlayer().getCuePosition() <= 0L) {
					// A cue position of zero or below counts as no cue, so the LED goes dark. Any
					// player number other than 1 is treated as deck 2, here and in the lit branch
					// below.
					if (event.playlist.getPlayerNumber() == 1) {
						sendMidiOut(mo_p1_encue, false);
						return;
					}
					sendMidiOut(mo_p2_encue, false);
					return;
				}
				if (event.playlist.getPlayerNumber() == 1) {
					sendMidiOut(mo_p1_encue, true);
					return;
				}
				sendMidiOut(mo_p2_encue, true);
				break;
			default:
				break;
		}
	}


	@Override
	public void playerStateChangedNew(Listener change) {
	}


	@Override
	public void preferenceChange(PreferenceChangeEvent event) {
		// Keys are matched exactly. Each recognised key reloads only its own field, and unknown
		// keys are ignored.
		if (event.getKey().equals("jpo")) {
			jogwheelPitchingOffset = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();
			return;
		}
		if (event.getKey().equals("jpso")) {
			jogwheelPitchingSpeedOffset = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();
			return;
		}
		if (event.getKey().equals("ujpso")) {
			useJogwheelPitchingSpeedOffset = MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset();
			return;
		}
		if (event.getKey().equals("sp.change_vinyl_mode")) {
			// Because vinyl and auto DJ share note 71, the vinyl state is shown only when the
			// scratch button is not used for auto DJ. Otherwise that LED is darkened here.
			if (MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ()) {
				sendMidiOut(mo_p1_isVinyl, false);
				return;
			}
			boolean vinylMode = SystemPreferences.getInstance().isVinylMode();
			sendMidiOut(mo_p1_isVinyl, vinylMode);
			return;
		}
		if (event.getKey().equals("use_scratch_button_for_autodj")) {
			// Turning the option on makes b_autoDJ's listener drive the LED and sends the current
			// auto-DJ state at once. Turning it off detaches the listener, clears the auto-DJ LED
			// and then restores the vinyl state on the same note.
			if (MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ()) {
				b_autoDJ.addObservableButtonListener(b_autoDJButtonListener);
				sendMidiOut(mo_autoDJ, b_autoDJ.isSelected());
				return;
			}
			b_autoDJ.removeObservableButtonListener(b_autoDJButtonListener);
			sendMidiOut(mo_autoDJ, false);
			boolean vinylMode = SystemPreferences.getInstance().isVinylMode();
			sendMidiOut(mo_p1_isVinyl, vinylMode);
		}
	}


	@Override
	protected void _threeButtons() {
		// Each kill action echoes the incoming stroke back unchanged, so the button's lamp follows
		// the value the console sent.
		am.put(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sendMidiOut((MidiStroke) e.getSource());
			}
		});
		am.put(ActionNames.ACTION_MIXER_EQ_MID_KILL, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sendMidiOut((MidiStroke) e.getSource());
			}
		});
		am.put(ActionNames.ACTION_MIXER_EQ_LOW_KILL, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sendMidiOut((MidiStroke) e.getSource());
			}
		});
	}

    
	@Override
	protected void createDefaultActions() {
		// Calling super first lets the entries put afterwards replace any that the base registered
		// under the same keys, since ActionMap.put replaces existing keys.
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
		_cuePoint();
		
		// Anfangsstatus erstellen
		sendMidiOut(mo_p1_source, false);
		// At start the source and encue lamps of both decks are dark, matching the encue state
		// that playerStateChanged keeps afterwards.
		sendMidiOut(mo_p2_source, false);
		sendMidiOut(mo_p1_encue, false);
		sendMidiOut(mo_p2_encue, false);
		
	}
	
	
	
	/**
	 * Wechselt die Funktionsmodusse 
	 */
	private void switchFunctionMode() {				
		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_SWITCH_FUNCTION_MODE, new AbstractAction() {			
			@Override
			public void actionPerformed(ActionEvent event) {
				// Reacts only to presses. The first press darkens all eight mode lamps and sets
				// the flag. The next press lights only mode 6 and clears the flag.
				if (((MidiStroke) event.getSource()).getData2() > 0) {
					if (!isFunctionModeOn) {		
						sendMidiOut(mo_fun_mode100, false);
					    sendMidiOut(mo_fun_mode1m, false);
					    sendMidiOut(mo_fun_mode1p, false);
					    sendMidiOut(mo_fun_mode2, false);
					    sendMidiOut(mo_fun_mode3, false);
					    sendMidiOut(mo_fun_mode4, false);
					    sendMidiOut(mo_fun_mode5, false);
					    sendMidiOut(mo_fun_mode6, false);						
						isFunctionModeOn = true;
					} else {
						sendMidiOut(mo_fun_mode6, true);
						isFunctionModeOn = false;
					}
				}
			}
		});
	}
	
	
	private void functions() {				
		// Function keys 1 to 3 drive deck 1's high, mid and low kill lamps, and keys 4 to 6 drive
		// deck 2's. ON lights a lamp and OFF darkens it. Only LEDs change; the EQ is not touched.
		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_1_ON, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sendMidiOut(mo_killEQHigh1, true);
			}
		});
		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_1_OFF, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sendMidiOut(mo_killEQHigh1, false);
			}
		});
		
		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_2_ON, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sendMidiOut(mo_killEQMid1, true);
			}
		});
		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_2_OFF, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sendMidiOut(mo_killEQMid1, false);
			}
		});
		
		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_3_ON, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sendMidiOut(mo_killEQLow1, true);
			}
		});
		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_3_OFF, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sendMidiOut(mo_killEQLow1, false);
			}
		});
		
		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_4_ON, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sendMidiOut(mo_killEQHigh2, true);
			}
		});
		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_4_OFF, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sendMidiOut(mo_killEQHigh2, false);
			}
		});
		
		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_5_ON, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sendMidiOut(mo_killEQMid2, true);
			}
		});
		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_5_OFF, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sendMidiOut(mo_killEQMid2, false);
			}
		});
		
		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_6_ON, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sendMidiOut(mo_killEQLow2, true);
			}
		});
		put(HerculesDJConsoleRmx_MidiActions.ACTION_MIDI_FUNCTION_6_OFF, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sendMidiOut(mo_killEQLow2, false);
			}
		});
	}


	
	/**
	 * Stellt die Booth-Lautstaerke mit den Schieberreglern ein.
	 */
	private void _volumeIncremental() {			
		put(ActionNames.ACTION_MIXER_VOLUME_INCREMENTAL, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {	
				MidiStroke midiStroke = (MidiStroke) e.getSource();
				// The strip number comes from data1, and only 1 or 2 has any effect through
				// DeckPair. Example: data2 127 on strip 2 sets deck 2's fader to full.
				int mixerStrip = midiStroke.getData1();				
				double volume = (double) midiStroke.getData2() / (double) data2MaxValue;			
				playlistAsAdjacentWrapper.updateMixerFader(mixerStrip, volume);						
			}
		});
	}


	/**
	 * Regelt die Gesamtlautstaerke des linken und rechten Spielers mit einem Fader.
	 */
	private void _masterVolumePlayer() {
		// Die Lautstaerken fuer jeden Player werden getrennt geregelt.
		put(ActionNames.ACTION_MIXER_MASTER_VOLUME, new AbstractAction() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				// The deck comes from the stroke's player ID, and the volume is data2 /
				// data2MaxValue.
				double volume = playlistAsAdjacentWrapper.calculateFaderVolume(e);				
				playlistAsAdjacentWrapper.setPlaylistAdjacentVolume(analyzeFadedPlayer(e), volume);		
			}
		});
	}


	 /**
	 * Regelt die Vorverstrkung.
	 */	 
	@Override
	protected void _gain() {		
		am.put(ActionNames.ACTION_MIXER_GAIN, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				MidiStroke ms = (MidiStroke) e.getSource();
				// The knob value is inverted. data2 0 gives gain 1.0, 127 gives 0.0 and 64 gives
				// 63/127 ≈ 0.496. data1 selects the deck.
				double gain = ((double) data2MaxValue - ms.getData2()) / (double) data2MaxValue;			
				playlistAsAdjacentWrapper.updateMixerGain(ms.getData1(), gain);
			}
		});
	}
	

	/**
	 * hier werden die Sourcebuttons behandelt (QUELLWAHL)
	 */
	protected void _switchSources() {		
		am.put(ActionNames.ACTION_MIXER_SOURCE, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The source key's own stroke is sent straight back, so its lamp mirrors the key.
				MidiStroke msgEventTest = (MidiStroke) e.getSource();
		        sendMidiOut(msgEventTest);
			}
		});
	}

	/**
	 * Regelt Panning.
	 */	
	@Override
	protected void _panning() {
		put(ActionNames.ACTION_MIXER_PAN, new AbstractAction() {
			@Override
			public void actionPerformed(final ActionEvent e) {		
				final MidiStroke midiStroke = (MidiStroke) e.getSource();
				// Example: data2 0 gives -100, data2 127 gives 100, and data2 64 gives about 0.79,
				// which updateMixerPan rounds to 1. data1 selects the deck.
				final double pannValue = getRotaryValueFromMidiInputWithMax(MIN_PAN_VALUE, MAX_PAN_VALUE, midiStroke.getData2());								
				final int playerField = midiStroke.getData1();
														
				if(playlistAsAdjacentWrapper != null) {
					playlistAsAdjacentWrapper.updateMixerPan(pannValue, playerField, false);
				}
			}
		});
	}


	@Override
	protected void _encue() {
		put(ActionNames.ACTION_SP_ENCUE, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {

				MidiStroke midiStroke = (MidiStroke) e.getSource();

				// Index 0 is used when the registry is missing or has no set cue. On a press, the
				// first key in the map's iteration order whose value is not -1 is taken. The press
				// lights deck 1's encue lamp whichever deck leads, and the release darkens it.
				int cue = 0;
				if (midiStroke.getData2() > 0) {
					HashMap cues = CueRegistry.getInstance().getCuePoints(playlistAsAdjacentWrapper.getLeaderPlaylist().getCuePointSource());
					
					if (cues != null){
						Iterator it = cues.keySet().iterator();
						
						while (it.hasNext()) {
							int key = ((Integer)it.next()).intValue();
							// -1 marks a cleared cue, the value _deleteCuePoint writes.
							if (-1 != ((Long) cues.get(key)).intValue()) {
								cue = key;
								break;
							}
						}
					}
					playlistAsAdjacentWrapper.enCueOnLeaderPlaylist(cue);
					sendMidiOut(mo_p1_encue, true);
				} else {
					sendMidiOut(mo_p1_encue, false);
				}
			}
		});
	}


	/**
	 * Resettet die Pitch Value
	 *
	 */
	protected void _pitchreset() {		
		am.put(ActionNames.ACTION_SP_PITCH_RESET, 
			new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {	
	            			 // Sets the pitch to 0.0 on the deck given by the stroke's player ID,
	            			 // on both press and release strokes.
	            			 putPitchChange(getAdjacentPlaylistSetting(e), 0.0);								                    
		        }
			});				
	}


    protected void _breakAndSpinDown() {

		am.put(ActionNames.ACTION_SP_BREAK_AND_SPIN_UP, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
			    // Works only on deck 1. It pauses the deck when it plays and starts it otherwise.
			    if(getSoundPlayerPanel(1).isPlaying()) {
                    putSpinDown();
                } else {
                    putSpinUp();
                }
			}
		});
	}


	/**
	 * Waehlt mit einem Tastaturkommado player1 an/aus.
	 */
	private void _setFocusToPlayer1() {
		put(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Focuses deck 1's playlist and moves the monitor to deck 1 alone.
				putPlaylistFocus(AppContext.getInstance().getPlayer1Panel());
				putPflMixer(0);
			}
		});
	}


	/**
	 * Waehlt mit einem Tastaturkommado player2 an/aus.
	 */
	private void _setFocusToPlayer2() {
		put(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Focuses deck 2's playlist and moves the monitor to deck 2 alone.
				putPlaylistFocus(AppContext.getInstance().getPlayer2Panel());
				putPflMixer(1);
			}
		});
	}


	/**
	 * Manuelles Sprechen
	 */
	   public void _manualTalkOver() {
	        // Hands every stroke to DeckPair.newTalkOver, which reacts only to presses.
	        am.put(ActionNames.ACTION_MIXER_TALKOVER_MANUAL, new AbstractAction() {   
	            @Override
	            public void actionPerformed(ActionEvent evt) {
	            	playlistAsAdjacentWrapper.newTalkOver(evt);
	            }
	        });
	    }


	@Override
	protected void _setFocusToFATree() {
		// Keeps the key mapped, but the console's stroke for it does nothing.
		put(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATREE, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
	}


	@Override
	protected void _setFocusToFATable() {
		// Keeps the key mapped, but the console's stroke for it does nothing.
		put(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATABLE, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
	}
	

	protected void _cuePoint() {		
		// Double tap on release: a release acts only when it comes more than 0 and less than 1000
		// ms after the previous release of any cue key, and every release restarts the window.
		// Example: releases at 5000 and 5600 ms make the second one load or save; a third at 6700
		// ms does nothing. All four keys act on deck 1, with indexes 0 to 3.
		am.put(Hercules_MidiActions.ACTION_SP_CUEPOINT_1, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent event) {
				MidiStroke midiStroke = (MidiStroke) event.getSource();
				
				if (midiStroke.getData2() == 0) { // nur bei Taste nicht gedrückt
					long now = System.currentTimeMillis();
					if ((now > startTimeCueButtonPressed && now < (startTimeCueButtonPressed + 1000))) {
						_loadOrSaveCuePoint(1, 0);
					}
					startTimeCueButtonPressed = now;
				}
			}
		});

		am.put(Hercules_MidiActions.ACTION_SP_CUEPOINT_2, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent event) {
				MidiStroke midiStroke = (MidiStroke) event.getSource();
				if (midiStroke.getData2() == 0) { // nur bei Taste nicht gedrückt
					long now = System.currentTimeMillis();
					if ((now > startTimeCueButtonPressed && now < (startTimeCueButtonPressed + 1000))) {
						_loadOrSaveCuePoint(1, 1);
					}
					startTimeCueButtonPressed = now;
				}
			}
		});

		am.put(Hercules_MidiActions.ACTION_SP_CUEPOINT_3, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent event) {
				MidiStroke midiStroke = (MidiStroke) event.getSource();
				if (midiStroke.getData2() == 0) { // nur bei Taste nicht gedrückt
					long now = System.currentTimeMillis();
					if ((now > startTimeCueButtonPressed && now < (startTimeCueButtonPressed + 1000))) {
						_loadOrSaveCuePoint(1, 2);
					}
					startTimeCueButtonPressed = now;
				}
			}
		});

		am.put(Hercules_MidiActions.ACTION_SP_CUEPOINT_4, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent event) {
				MidiStroke midiStroke = (MidiStroke) event.getSource();
				if (midiStroke.getData2() == 0) { // nur bei Taste nicht gedrückt
					long now = System.currentTimeMillis();					
					if ((now > startTimeCueButtonPressed && now < (startTimeCueButtonPressed + 1000))) {
						_loadOrSaveCuePoint(1, 3);
					}
					startTimeCueButtonPressed = now;
				}
			}
		});

		// Each delete key clears one of deck 1's cues, 0 to 3, on every stroke, whether press or
		// release.
		am.put(Hercules_MidiActions.ACTION_SP_CUEPOINT_1_DELETE,  new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				_deleteCuePoint(1, 0);				
			}			
		});
		am.put(Hercules_MidiActions.ACTION_SP_CUEPOINT_2_DELETE,  new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				_deleteCuePoint(1, 1);				
			}			
		});
		am.put(Hercules_MidiActions.ACTION_SP_CUEPOINT_3_DELETE,  new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				_deleteCuePoint(1, 2);				
			}			
		});
		am.put(Hercules_MidiActions.ACTION_SP_CUEPOINT_4_DELETE,  new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				_deleteCuePoint(1, 3);				
			}			
		});
	}
	
	/**
	 *  CuePoint.		
	 */
	final void _loadOrSaveCuePoint(int deckNumber, int cueIndex) {		
		// Needs both a cue source and a registry map; without either it returns quietly.
		SoundPlayerPanel selectedPlayer = getSoundPlayerPanel(deckNumber);
		
		//change: cueIndex from 0-3
		CuePointSource s = selectedPlayer.getCuePointSource();
		if (s == null) {
			return;
		}

		HashMap cues = CueRegistry.getInstance().getCuePoints(s);
		if (cues == null) {
			return;
		}

		// A missing entry or a value of zero or below means the slot is empty, so a cue is set
		// there. Otherwise playback jumps to the stored cue.
		if (cues.get(cueIndex) == null || (Long) cues.get(cueIndex) <= 0L) { // Cue setzen			
			getSoundPlayerPanel(deckNumber).setCuePoint(cueIndex);			
		} else {
			selectedPlayer.jumpToCuePoint(cueIndex);

			// Wenn der Player nicht läuft, diesen in Play setzen.
			if (!selectedPlayer.isPlaying()) {
				// Starts playback with a zero-delay click when the deck was stopped, so a jump
				// always ends with the deck playing.
				selectedPlayer.getPlayButton().doClick(0);				
			}	
		}

	}

	
	final int getValueFromMidiStrokeForJogwheel(MidiStroke ms){	    
		
        // data2 ist ein Wert zwischen 0 - 127 
        // bei 64 ist der Jogwelvalue 0.

        // zu im Uhrzeigersinn
	    // 1 ... 63
	    // gegen den Uhrzeigersinn
	    // 65 ... 127
        //in jogwheel wert umwandeln
		
		int value = ms.getData2() ;
		// Values below 64 stay positive, and the others map to value - 128. Examples: 3 gives 3, 0
		// gives 0, 127 gives -1, and 65 gives -63.
		int v;

		if (value < 64){
			v = value;
		} else {
			v = -1 * (128 - value);
		}
		
		return v;
	}
	
	
	
	
    /**
	 *
	 * Scrattching and Jogwheelpitching (Vinyl mode)
	 *
	 */
	@Override
	protected void _jogwheel() {
		// Defers to the base class's jogwheel action through performStandardJogAction, so this
		// override keeps the base scratch behaviour.
		put(ActionNames.ACTION_SP_JOGWHEEL, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				do_jogwheel(e);
			}
		});
	}

	@Override
	public void _jogwheelTouched() {
		// Touch on and touch off are mapped to empty actions, so touching the jogwheel runs
		// nothing here.
		put(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
	}
	
	@Override
	public void _jogwheelDeTouched() {
		put(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
	}

	@Override
	protected synchronized void _jogwheelForPitching() {
		// Defers to the base class's pitch-bend jog action through performStandardJogAction.
		put(ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND, new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {																												
				do_jogwheelForPitching(e);
			}
		});
	}
}
