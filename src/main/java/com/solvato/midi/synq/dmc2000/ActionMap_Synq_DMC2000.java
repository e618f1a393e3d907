/*
 * Translates the MIDI input of a two-deck controller into actions on players, mixer and effects,
 * and keeps the controller's LEDs in step with the program's state. The constructor seeds per-port
 * maps, hooks Swing listeners on both decks' loop buttons, the preferences and the auto mix
 * button, then registers input listeners and sends the initial LED states. Each action is an
 * ActionListener registered by name through putAction; it takes the MidiStroke from the event
 * source and usually uses its port, 1 or 2, as the deck. The effect button handlers and the
 * jogwheel handler share per-port click times, so an engaged effect turns the jogwheel into that
 * channel's effect knob.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.midi.MidiMessage;
import com.solvato.midi.MidiStroke;
import com.solvato.midi.synq.Synq_MidiActions;
import com.solvato.preferences.PreferencesChangeEvent;
import com.solvato.preferences.PreferencesChangeListener;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

import solvato.AbstractConsoleController;
import solvato.ActionButton;
import solvato.ActionNames;
import solvato.LoopOutButton;
import solvato.AppContext;
import solvato.MixerContext;
import solvato.FadingPanel;
import solvato.AudioTrack;
import solvato.AudioUtil;
import solvato.BaseFader;
import solvato.CuePoint;
import solvato.CuePointSource;
import solvato.CueRegistry;
import solvato.Crossfader;
import solvato.FileArchivePanel;
import solvato.LoopInButton;
import solvato.WidgetRegistry;
import solvato.PlayerComponent;
import solvato.FileTable;
import solvato.ArchiveTree;
import solvato.Listener;
import solvato.LoopActivateButton;
import solvato.LoopRangeSize;
import solvato.Player;
import solvato.PlayerEvent;
import solvato.PlayerEventDispatcher;
import solvato.DeckContents;
import solvato.PushbuttonVolume;
import solvato.SoundPlayerPanel;

import static solvato.AudioUtil.EQ_HIGH;
import static solvato.AudioUtil.EQ_LOW;
import static solvato.AudioUtil.EQ_MID;

public class ActionMap_Synq_DMC2000
   extends AbstractConsoleController
{
	/**
	 * Per-port save mode flags (Boolean), seeded for ports 1 and 2 in the constructor; while a
	 * port's flag is true its cue point buttons save instead of load, and the save LED mirrors the
	 * flag.
	 */
	HashMap isSaveCuePoint = new HashMap(2);
	/**
	 * Per-port delete mode flags, seeded like isSaveCuePoint, toggled by the delete button and
	 * shown on the delete LED.
	 */
	HashMap isDeleteCuePoint = new HashMap(2);
	/**
	 * Per-port flanger click times stored by toggleClickTime as Long: a positive time means the
	 * effect is engaged and the jogwheel drives the channel's effect fader, while 0 or no entry
	 * means it is not engaged.
	 */
	HashMap flangerClickTime = new HashMap(2);
	/**
	 * Cutoff and resonance click times follow the same scheme as flangerClickTime and are checked
	 * by both _jogwheel and jogwheelTouched.
	 */
	HashMap cutoffClickTime = new HashMap(2);
	HashMap resonanceClickTime = new HashMap(2);
	/**
	 * For the brake a positive time makes _jogwheel drop every tick on that side; jogwheelTouched
	 * does not look at this map.
	 */
	HashMap brakeClickTime = new HashMap(2);
	/**
	 * Per-port toggle state of the crossfader end position button, flipped and echoed to its LED
	 * on each press.
	 */
	HashMap<Integer, Boolean> crossfaderOnEndPosition = new HashMap<Integer, Boolean>(2);
	

	/**
	 * Cue point LEDs, four per deck; deck 2 uses port 2 with the same note numbers as deck 1.
	 */
	private MidiStroke mo_p1_cuePoint1 = new MidiStroke(1, 0, 144, 8);
	private MidiStroke mo_p1_cuePoint2 = new MidiStroke(1, 0, 144, 9);
	private MidiStroke mo_p1_cuePoint3 = new MidiStroke(1, 0, 144, 10);
	private MidiStroke mo_p1_cuePoint4 = new MidiStroke(1, 0, 144, 11);
	
	private MidiStroke mo_p2_cuePoint1 = new MidiStroke(2, 2, 144, 8);
	private MidiStroke mo_p2_cuePoint2 = new MidiStroke(2, 2, 144, 9);
	private MidiStroke mo_p2_cuePoint3 = new MidiStroke(2, 2, 144, 10);
	private MidiStroke mo_p2_cuePoint4 = new MidiStroke(2, 2, 144, 11);
	
	
	/**
	 * Loop range LEDs; refreshLoopRangeLED lights one of the four for the ranges 1, 2, 4 and 8.
	 */
	private MidiStroke mo_p1_loopRange1 = new MidiStroke(1, 0, 144, 5);
	private MidiStroke mo_p1_loopRange2 = new MidiStroke(1, 0, 144, 6);
	private MidiStroke mo_p1_loopRange3 = new MidiStroke(1, 0, 144, 21);
	private MidiStroke mo_p1_loopRange4 = new MidiStroke(1, 0, 144, 22);
	
	private MidiStroke mo_p2_loopRange1 = new MidiStroke(2, 2, 144, 5);
	private MidiStroke mo_p2_loopRange2 = new MidiStroke(2, 2, 144, 6);
	private MidiStroke mo_p2_loopRange3 = new MidiStroke(2, 2, 144, 21);
	private MidiStroke mo_p2_loopRange4 = new MidiStroke(2, 2, 144, 22);

	
	/**
	 * Jogwheel mode LEDs; refreshJogwheelModeLED lights exactly one of the three modes, the same
	 * on both decks.
	 */
	private MidiStroke mo_p1_CueScratchMode = new MidiStroke(1, 0, 144, 24);
	private MidiStroke mo_p2_CueScratchMode = new MidiStroke(2, 2, 144, 24);
	private MidiStroke mo_p1_VinylMode = new MidiStroke(1, 0, 144, 25);
	private MidiStroke mo_p2_VinylMode = new MidiStroke(2, 2, 144, 25);
	private MidiStroke mo_p1_CDMode = new MidiStroke(1, 0, 144, 26);
	private MidiStroke mo_p2_CDMode = new MidiStroke(2, 2, 144, 26);

	/**
	 * Master level LED; refreshShowMasterLevelLED mirrors the show master levels preference on it.
	 */
	private MidiStroke mo_masterLevel = new MidiStroke(-1, 1, 144, 45);
	

	private MidiStroke mo_p1_saveCue = new MidiStroke(1, 0, 144, 7);
	private MidiStroke mo_p2_saveCue = new MidiStroke(2, 2, 144, 7);
	private MidiStroke mo_p1_deleteCue = new MidiStroke(1, 0, 144, 12);
	private MidiStroke mo_p2_deleteCue = new MidiStroke(2, 2, 144, 12);
	/**
	 * Pitch range LEDs; refreshPitchRangeLED lights the one matching the deck's range, or all
	 * three when the range is 100.
	 */
	private MidiStroke mo_p1_pitchRange_6 = new MidiStroke(1, 0, 144, 34);
	private MidiStroke mo_p1_pitchRange_10 = new MidiStroke(1, 0, 144, 30);
	private MidiStroke mo_p1_pitchRange_16 = new MidiStroke(1, 0, 144, 28);
	private MidiStroke mo_p2_pitchRange_6 = new MidiStroke(2, 2, 144, 34);
	private MidiStroke mo_p2_pitchRange_10 = new MidiStroke(2, 2, 144, 30);
	private MidiStroke mo_p2_pitchRange_16 = new MidiStroke(2, 2, 144, 28);
	/**
	 * Brake button LEDs of both decks.
	 */
	MidiStroke mo_p1_brake_onoff = new MidiStroke(1, 0, 144, 19);
	MidiStroke mo_p2_brake_onoff = new MidiStroke(2, 2, 144, 19);
    /**
     * Swing timer that polls both players' levels every 100 ms for the level meters; created once
     * in initListeners and started on every call of it.
     */
    private Timer levelTimer;
    
    /**
     * Upper bound shared out between the two monitor faders; at 0 the monitor knob handler does
     * nothing at all.
     */
    int maxMonitorVolume = 100;
    /**
     * Monitor mix position, clamped to 0..MidiMessage.PLF_POTI_MAX_VALUE by _monitor and reset to
     * data2CenterValue by _pflMix; updateMonitorVolumes splits maxMonitorVolume by it.
     */
    int plfMixValue = data2CenterValue;

    /** Shift LEDs, on the notes of the shift keys. */
    private MidiStroke mo_p1_shift = new MidiStroke(1, 0, 144, 30);
    private MidiStroke mo_p2_shift = new MidiStroke(2, 2, 144, 30);

    /** True while a shift key is held. */
    boolean shiftValue;

    /** The monitor knob takes a step only while this is 20 (see _monitor). */
    int pfl_incDecCounter = 20;
    int pfl_counter;
    /**
     * Checked by the monitor handler: when this time lies more than 300 ms in the past, the step
     * gate is reopened.
     */
    long midiStrokeEventTime;

    /** Jogwheel ticks that move the looper by one second. */
    int data1TicksForOneSecond = 64;

    /** Until this time (ms) the display keeps showing an important sign. */
    long visualisationTime;

    
   /**
    * The steps run in a fixed order: turnOffAllLED clears the device first, the map entries are
    * seeded before any handler unboxes them, and the LED refreshes run last so they show the state
    * after setup.
    */
   public ActionMap_Synq_DMC2000(Receiver midiOut, int midiChannel)
   {
	   super(midiOut, midiChannel);
	   
	   // Turn all lights off
	   turnOffAllLED();

	   // This console can press Jogwheel
	   setJogwheelTouchable(true);
	   
	   //rotaryMaxValue
	   rotaryMaxValue = 150;
	   
	   // Save cue point detection
	   isSaveCuePoint.put(1, false);
	   isSaveCuePoint.put(2, false);
	   
	   // Delete cue point detection
	   isDeleteCuePoint.put(1, false);
	   isDeleteCuePoint.put(2, false);
	   
	   // fx on crossfader
	   crossfaderOnEndPosition.put(1, false);
	   crossfaderOnEndPosition.put(2, false);
	                                                                 
	   // in and out listener
	   LoopActivateButton s1 = getSoundPlayerPanel(1).getLoopActivateButton();
	   // Deck 1 loop switch: turning the loop on shows the loop range LED, turning it off brings
	   // back the cue point LEDs; both need an IN cue point on the current track, otherwise the
	   // LEDs stay as they were.
	   s1.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if(getSoundPlayerPanel(1).getLoopActivateButton().isActive())
				{
					// Loop is active
					if(getSoundPlayerPanel(1).getCurrentTrack().getCuePoint(CuePoint.IN) != CuePoint.UNDEFINED)
					{
						refreshLoopRangeLED(1);
					}
				}
				else
				{
					if(getSoundPlayerPanel(1).getCurrentTrack().getCuePoint(CuePoint.IN) != CuePoint.UNDEFINED)
						refreshCueLED(1);
				}
			}
		});
	   LoopInButton a1 = getSoundPlayerPanel(1).getLoopInButton();
	   // A new in point only matters to the LEDs while the loop is active, so the range LED is
	   // refreshed only then.
	   a1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				
				if(getSoundPlayerPanel(1).getLoopActivateButton().isActive())
					refreshLoopRangeLED(1);
			}
		});
	   LoopOutButton out1 = getSoundPlayerPanel(1).getLoopOutButton();
	   // Loop out ends the loop: the activate button is deselected and the cue point LEDs replace
	   // the loop range LED.
	   out1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{				
				getSoundPlayerPanel(1).getLoopActivateButton().setSelected(false);
				refreshCueLED(1);
			}
		});	   
	   
	   LoopActivateButton s2 = getSoundPlayerPanel(2).getLoopActivateButton();
	   // The same three listeners for deck 2, with every call made on player 2.
	   s2.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if(getSoundPlayerPanel(2).getLoopActivateButton().isActive())
				{
					// Loop is active
					if(getSoundPlayerPanel(2).getCurrentTrack().getCuePoint(CuePoint.IN) != CuePoint.UNDEFINED)
					{
						refreshLoopRangeLED(2);
					}
				}
				else
				{
					if(getSoundPlayerPanel(2).getCurrentTrack().getCuePoint(CuePoint.IN) != CuePoint.UNDEFINED)
						refreshCueLED(2);
				}
			}
		});
	   LoopInButton a2 = getSoundPlayerPanel(2).getLoopInButton();
	   a2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				
				if(getSoundPlayerPanel(2).getLoopActivateButton().isActive())
					refreshLoopRangeLED(2);
			}
		});
	   LoopOutButton out2 = getSoundPlayerPanel(2).getLoopOutButton();
	   out2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{		
				getSoundPlayerPanel(2).getLoopActivateButton().setSelected(false);				
				refreshCueLED(2);
			}
		});

	   	// Listener to pitch range settings
	   	SystemPreferences.getInstance().addPreferencesChangeListener(new PreferencesChangeListener()
	      {
	      	// Any preference change, not only a pitch range change, refreshes the pitch range LEDs
	      	// of both decks and the jogwheel mode LEDs.
	      	public void preferencesChanged(PreferencesChangeEvent e)
	      	{
	      		refreshPitchRangeLED(1);
	      		refreshPitchRangeLED(2);
	      		
	      		refreshJogwheelModeLED();
	      	}
	      });
	     
	   	// Listener to AutoMix button
	   	b_autoDJ = MixerContext.getInstance().getMixer().getAutoMixButton();
	   	// The auto DJ LED follows the mixer's auto mix button on every item change.
	   	b_autoDJ.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					setAutoDJSpecial();
				}
			});


	   	// Listeners for Midi/Softwarecomponent data
	   	initListeners();

	   	// Initial LED state for jogwheel mode and master level display.
	   	refreshJogwheelModeLED();
	   	refreshShowMasterLevelLED();
	   	
	   	refreshPitchRangeLED(1);
	   	refreshPitchRangeLED(2);
	   	
	   	// The FX LEDs use strokes that initListeners assigns, so these calls have to stay after
	   	// initListeners().
	   	refreshFXButtonLED(1);
	   	refreshFXButtonLED(2);
   }

   
   @Override
   protected void createDefaultActions()
   {
      // The base actions are registered first, then this console's own actions below.
      super.createDefaultActions();
      
   	// Shift
   	_shiftOnOff();
   	   // Registers the ACTION_SHIFT handler whose shiftValue the jogwheel's looper mode reads.
   	   shift();

   	//Turn on cue_vdj generic with some special behavior
	   _cueVDJ_2Buttons();
   	
   	// Volume to Master Channel
  	   _master();
  	   
  	  _cuePoint();
      saveCuePointMode();
      deleteCuePointMode();
  	   cueScratchMode();
  	   vinylMode();
  	   cdMode();
  	   switchSingleTracks();
      showMasterLevels();
      
  	   // Brake on/off
  	  _brake_onoff();
  	  
  	// Browser
  	  filearchiveTree();
  	  filearchiveTree_collapse();
  	   
    	  // Change focus between browser and playlist
    	   _changeRowInFocusedComponent();

    	  // Crossfader
    	  crossfader_endposition();
    	  crossfaderStart_on();
    	  crossfaderStart_off();
    	
          // Crossfade, K-Fade, T-Fade
    	  useKFade();
    	  useXFade();
    	  useTFade();
    	  
    	  // Monitor
    	   _monitor();
    }

   @Override
   protected void initListeners()
   {
	   // The inherited LED strokes get this console's note numbers before super.initListeners()
	   // runs, so anything it does with them sees these values.
	   mo_p1_play = new MidiStroke(1, 0, 144, 32);
	   mo_p2_play = new MidiStroke(2, 2, 144, 32);
	   mo_p1_cue = new MidiStroke(1, 0, 144, 31);
	   mo_p2_cue = new MidiStroke(2, 2, 144, 31);
	   mo_p1_key = new MidiStroke(1, 0, 144, 29);
	   mo_p2_key = new MidiStroke(2, 2, 144, 29);
	   mo_p1_loop_beat = new MidiStroke(1, 0, 144, 4);
	   mo_p2_loop_beat = new MidiStroke(2, 2, 144, 4);
	   mo_p1_loop_in = new MidiStroke(1, 0, 144, 2);
	   mo_p1_loop_out = new MidiStroke(1, 0, 144, 3);
	   mo_p2_loop_in = new MidiStroke(2, 2, 144, 2);
	   mo_p2_loop_out = new MidiStroke(2, 2, 144, 3);
	   mo_killEQHigh1 = new MidiStroke(1, 0, 144, 36);
	   mo_killEQHigh2 = new MidiStroke(2, 2, 144, 36);
	   mo_killEQMid1  = new MidiStroke(1, 0, 144, 37);
	   mo_killEQMid2  = new MidiStroke(2, 2, 144, 37);
	   mo_killEQLow1  = new MidiStroke(1, 0, 144, 38);
	   mo_killEQLow2  = new MidiStroke(2, 2, 144, 38);	   
	   mo_p1_pitchbend_up = new MidiStroke(1, 0, 144, 35);
	   mo_p2_pitchbend_up = new MidiStroke(2, 2, 144, 35);
	   mo_p1_pitchbend_down = new MidiStroke(1, 0, 144, 34);
	   mo_p2_pitchbend_down = new MidiStroke(2, 2, 144, 34);
	   mo_p1_flanger_onoff = new MidiStroke(1, 0, 144, 16);
	   mo_p2_flanger_onoff = new MidiStroke(2, 2, 144, 16);
	   mo_p1_cutoff_onoff = new MidiStroke(1, 0, 144, 18);
	   mo_p2_cutoff_onoff = new MidiStroke(2, 2, 144, 18);
	   mo_p1_resonance_onoff = new MidiStroke(1, 0, 144, 15);
	   mo_p2_resonance_onoff = new MidiStroke(2, 2, 144, 15);
	   mo_autoDJ = new MidiStroke(-1, 1, 144, 44);   
	   
	// Listen on levels for LED's
        Player p1 = AppContext.getInstance().getDeck1().getPlayer();
        Player p2 = AppContext.getInstance().getDeck2().getPlayer();
        // Built only once, so a later call of initListeners restarts the same timer instead of
        // adding a second one.
        if(levelTimer == null)
        {
            // The Swing timer fires on the event dispatch thread; deck 1's level goes to port 0
            // and deck 2's to port 1.
            levelTimer = new Timer(100, new ActionListener()
            {

                public void actionPerformed(ActionEvent evt)
				{
                	setLevel(0, p1.getLevel());
                	setLevel(1, p2.getLevel());
				}
            });
        }
        levelTimer.start();
   			
	   super.initListeners();
   }
   
   /**
    * Cue scratch mode wins over the others; otherwise the vinyl preference picks vinyl or CD.
    * Example: cue scratch off and vinyl on gives false, true, false for the three LED pairs.
    */
   final void refreshJogwheelModeLED()
   {
	   boolean cueScratchLED = MidiPreferences_Synq_DMC2000.getInstance().isCueScratchMode();
	   boolean vinylLED = !MidiPreferences_Synq_DMC2000.getInstance().isCueScratchMode() & SystemPreferences.getInstance().isVinylMode();
	   boolean cdLED = !MidiPreferences_Synq_DMC2000.getInstance().isCueScratchMode() & !SystemPreferences.getInstance().isVinylMode();
	   
	   sendMidiOut(mo_p1_CueScratchMode, cueScratchLED);
	   sendMidiOut(mo_p2_CueScratchMode, cueScratchLED);
	                 
	   sendMidiOut(mo_p1_VinylMode, vinylLED);
	   sendMidiOut(mo_p2_VinylMode, vinylLED);
	                 
	   sendMidiOut(mo_p1_CDMode, cdLED);
	   sendMidiOut(mo_p2_CDMode, cdLED);
   }
   
   final void refreshShowMasterLevelLED()
   {
	   if(mo_masterLevel != null)
		   sendMidiOut(mo_masterLevel, MidiPreferences_Synq_DMC2000.getInstance().isShowMasterLevels());
   }
   
   /**
    * Unboxes the port's save flag; only ports 1 and 2 have seeded flags and LEDs.
    */
   final void refreshSaveCueLED(int playerID)
   {
	   boolean b = (Boolean)isSaveCuePoint.get(playerID);
	   
	   if(playerID == 1)
		   sendMidiOut(mo_p1_saveCue, b);
	   else if(playerID == 2)
		   sendMidiOut(mo_p2_saveCue, b);
   }
   
   final void refreshDeleteCueLED(int playerID)
   {
	   boolean b = (Boolean)isDeleteCuePoint.get(playerID);
	   
	   if(playerID == 1)
		   sendMidiOut(mo_p1_deleteCue, b);
	   else if(playerID == 2)
		   sendMidiOut(mo_p2_deleteCue, b);
   }
   
   /**
    * Lights cue LED i (0..3) when the track's cue point i is above 0, e.g. a cue at 0 stays dark;
    * a null track leaves the LEDs unchanged. Unlike the public overload it does not clear the loop
    * LEDs first.
    */
   private void refreshCueLED(int playerID, AudioTrack sample)
   {
	   if(sample == null)
	   {
		   return;
	   }
	   
	   for(int i = 0; i < 4; i++)
	   {
		   refreshCuePointLED(i, playerID, (sample.getCuePoint(i) > 0));
	   }
   }
   
   /**
    * Clears all cue and loop LEDs of the deck, then lights the set cue points of its current
    * track; with no track loaded every LED stays off.
    */
   final void refreshCueLED(int playerID)
   {
	  
	   // turn all loop and cue leds off
	   turnCueLoopLEDOff(playerID);
	   AudioTrack at = AppContext.getInstance().getDeck(playerID).getCurrentTrack();
	   
	   refreshCueLED(playerID, at);
   }
   
   /**
    * Position 0..3 selects the LED and player 1 or 2 the deck; any other value sends nothing.
    */
   private void refreshCuePointLED(int position, int playerID, boolean b)
   {
	   switch(position)
	   {
	   	case 0:
	   		if(playerID == 1)
	   			sendMidiOut(mo_p1_cuePoint1, b);
	   		else if(playerID == 2)
	   			sendMidiOut(mo_p2_cuePoint1, b);
	   		break;
	   	case 1:
	   		if(playerID == 1)
	   			sendMidiOut(mo_p1_cuePoint2, b);
	   		else if(playerID == 2)
	   			sendMidiOut(mo_p2_cuePoint2, b);
	   		break;
	   	case 2:
	   		if(playerID == 1)
	   			sendMidiOut(mo_p1_cuePoint3, b);
	   		else if(playerID == 2)
	   			sendMidiOut(mo_p2_cuePoint3, b);
	   		break;
	   	case 3:
	   		if(playerID == 1)
	   			sendMidiOut(mo_p1_cuePoint4, b);
	   		else if(playerID == 2)
	   			sendMidiOut(mo_p2_cuePoint4, b);
	   		break;
	   }
   }
   
   /**
    * Shows the loop range on one LED: ranges 1, 2, 4 and 8 map to the first to fourth LED, e.g.
    * LOOP_RANGE_4 lights the third. Any other range leaves all four off, and any player other than
    * 1 uses deck 2's strokes.
    */
   final void refreshLoopRangeLED(int playerID)
   {
	   // turn all loop and cue leds off
	   turnCueLoopLEDOff(playerID);
	   
	   LoopActivateButton lact = getSoundPlayerPanel(playerID).getLoopActivateButton();
	   LoopRangeSize range = lact.getLoopRange();
	   if(range == LoopRangeSize.LOOP_RANGE_1)
	   {
		   sendMidiOut(playerID == 1 ? mo_p1_loopRange1 : mo_p2_loopRange1, true);
		   return;
	   }
	   if(range == LoopRangeSize.LOOP_RANGE_2)
	   {
		   sendMidiOut(playerID == 1 ? mo_p1_loopRange2 : mo_p2_loopRange2, true);
		   return;
	   }
	   if(range == LoopRangeSize.LOOP_RANGE_4)
	   {
		   sendMidiOut(playerID == 1 ? mo_p1_loopRange3 : mo_p2_loopRange3, true);
		   return;
	   }
	   if(range == LoopRangeSize.LOOP_RANGE_8)
	   {
		   sendMidiOut(playerID == 1 ? mo_p1_loopRange4 : mo_p2_loopRange4, true);
		   return;
	   }

   }
   
   /**
    * Sends off to the four cue and four loop LEDs of deck 1 or 2; other IDs do nothing.
    */
   private void turnCueLoopLEDOff(int playerID)
   {
	   if(playerID == 1)
	   {
		   // turn all cue point leds off
		   sendMidiOut(mo_p1_cuePoint1, false);
		   sendMidiOut(mo_p1_cuePoint2, false);
		   sendMidiOut(mo_p1_cuePoint3, false);
		   sendMidiOut(mo_p1_cuePoint4, false);
		   
		   // turn all loop leds off
		   sendMidiOut(mo_p1_loopRange1, false);
		   sendMidiOut(mo_p1_loopRange2, false);
		   sendMidiOut(mo_p1_loopRange3, false);
		   sendMidiOut(mo_p1_loopRange4, false);
	   }
	   else if(playerID == 2)
	   {
		   // turn all cue point leds off
		   sendMidiOut(mo_p2_cuePoint1, false);
		   sendMidiOut(mo_p2_cuePoint2, false);
		   sendMidiOut(mo_p2_cuePoint3, false);
		   sendMidiOut(mo_p2_cuePoint4, false);
		   
		   // turn all loop leds off
		   sendMidiOut(mo_p2_loopRange1, false);
		   sendMidiOut(mo_p2_loopRange2, false);
		   sendMidiOut(mo_p2_loopRange3, false);
		   sendMidiOut(mo_p2_loopRange4, false);
	   }

   }
   
   /**
    * Example: a range of 16 lights only the 16 LED, 100 lights all three, and any value other than
    * 6, 10, 16 or 100 lights none.
    */
   final void refreshPitchRangeLED(int playerID)
   {
	   int pitchRange = SystemPreferences.getInstance().getPitchRange(playerID);

	   if(playerID == 1)
	   {
		   sendMidiOut(mo_p1_pitchRange_6, (pitchRange == 6) || (pitchRange == 100));
		   sendMidiOut(mo_p1_pitchRange_10, (pitchRange == 10) || (pitchRange == 100));
		   sendMidiOut(mo_p1_pitchRange_16, (pitchRange == 16) || (pitchRange == 100));
	   }
	   else if(playerID == 2)
	   {
		   sendMidiOut(mo_p2_pitchRange_6, (pitchRange == 6) || (pitchRange == 100));
		   sendMidiOut(mo_p2_pitchRange_10, (pitchRange == 10) || (pitchRange == 100));
		   sendMidiOut(mo_p2_pitchRange_16, (pitchRange == 16) || (pitchRange == 100));
	   }
   }
   
   /**
    * Mirrors the selected state of the channel's cutoff, flanger and resonance buttons onto their
    * LEDs.
    */
   private void refreshFXButtonLED(int playerID)
   {
	   if(playerID == 1)
	   {
		   PlayerComponent comp = MixerContext.getInstance().getMixerChannel1().getCutoffButton();
		   sendMidiOut(mo_p1_cutoff_onoff, comp.isSelected());
		   
		   comp = MixerContext.getInstance().getMixerChannel1().getFlangerButton();
		   sendMidiOut(mo_p1_flanger_onoff, comp.isSelected());
		   
		   comp = MixerContext.getInstance().getMixerChannel1().getResonanceButton();
		   sendMidiOut(mo_p1_resonance_onoff, comp.isSelected());
	   }
	   else if(playerID == 2)
	   {
		   PlayerComponent comp = MixerContext.getInstance().getMixerChannel2().getCutoffButton();
		   sendMidiOut(mo_p2_cutoff_onoff, comp.isSelected());
		   
		   comp = MixerContext.getInstance().getMixerChannel2().getFlangerButton();
		   sendMidiOut(mo_p2_flanger_onoff, comp.isSelected());
		   
		   comp = MixerContext.getInstance().getMixerChannel2().getResonanceButton();
		   sendMidiOut(mo_p2_resonance_onoff, comp.isSelected());
	   }
   }
   
   /**
    * Sends a level meter value with status 176 (a control change in the MIDI standard) and 1,
    * scaled as value * 11 + 11, so level 0 sends 11 and level 3 sends 44.
    */
   final void setLevel(int port, int value)
   {
	   MidiStroke stroke = new MidiStroke();
	   stroke.setMidiValues(port, 176, 1, value * 11 + 11);
	   sendMidiOut(stroke);
   }

   @Override
   protected void _monitor()
   {
	   ActionListener listener = new ActionListener()
	      {

	      	public void actionPerformed(ActionEvent e)
	      	{
	      		// The gate reopens once midiStrokeEventTime lies more than 300 ms back; after a
	      		// step the counter is 0 and stays below 20 until then, so further knob ticks
	      		// before that take no step.
	      		if(midiStrokeEventTime < System.currentTimeMillis() - 300)
	      		    pfl_incDecCounter = 20;
	      		// if monitor volume 0 or the counter of the previous increment/decrement has not finished go away
	      		if(maxMonitorVolume == 0 || pfl_incDecCounter < 20)
				return;
	      		
	      		pfl_counter++;
	      		
	      		int oldValue = plfMixValue;
	     		
				MidiStroke ms = (MidiStroke)e.getSource();
				// Adds the stroke's offset from the centre, e.g. data2 two above data2CenterValue
				// adds 2; the result is then clamped to 0..PLF_POTI_MAX_VALUE.
				plfMixValue += getValueFromMidiStroke(ms);
				
				if(plfMixValue < 0)
					plfMixValue = 0;
				else if(plfMixValue > MidiMessage.PLF_POTI_MAX_VALUE)
					plfMixValue = MidiMessage.PLF_POTI_MAX_VALUE;		
				
				// A tick that runs into a bound changes nothing and returns before the gate closes
				// or the faders are touched.
				if(plfMixValue != oldValue)
					if(getValueFromMidiStroke(ms) < 0)
	    				sendSuggestionToVisual(8, 1);
	                           else
	                            sendSuggestionToVisual(8, 2);
				else
					return;
				
				// Closes the step gate, then applies the new mix to the faders.
				pfl_incDecCounter = 0;
				
				// set the volume
				updateMonitorVolumes();
			}
	      };
	      putAction(ActionNames.ACTION_MIXER_MONITOR, listener);
   }
   
   /**
    * The stroke's value relative to the centre, e.g. 66 gives 2 and 60 gives -4.
    */
   final int getValueFromMidiStroke(MidiStroke ms)
   {
	   return ms.getData2() - data2CenterValue;
   }

   /**
    * Loads the track into the deck.
    */
   final void setAudioTrack(SoundPlayerPanel spp, AudioTrack track)
   {
	   if(track != null)
		   spp.loadTrack(track);
   }

   /**
    * The auto DJ LED follows the auto mix button.
    */
   final void setAutoDJSpecial()
   {
	   sendMidiOut(mo_autoDJ, b_autoDJ.isSelected());
   }

   /**
    * Visual feedback of a turned control (sign: 1 crossfader, 5 master, 8 monitor) for the
    * deck's track label. This program's track labels have no hint line, so nothing is shown.
    */
   final void sendSuggestionToVisual(int sign, int value)
   {
   }

   /**
    * Splits maxMonitorVolume by the mix position on a 0..127 scale with integer maths: 64 gives
    * mix 50, so vol1 50 and vol2 50; 127 gives 100 to channel 1 and 0 to channel 2.
    */
   final void updateMonitorVolumes()
   {	   
	   int mix = (plfMixValue * 100) / 127;
	   int vol1 = (mix * maxMonitorVolume)/100;
	   int vol2 = maxMonitorVolume - vol1;

	   BaseFader b1 = MixerContext.getInstance().getMixerChannel1().getMonitorFader();
	   BaseFader b2 = MixerContext.getInstance().getMixerChannel2().getMonitorFader();	   
	   
	   b1.setValue(vol1);
	   b2.setValue(vol2);
   }
   
   @Override
   protected void _pflMix()
   {
	ActionListener listener = new ActionListener()
   {
		public void actionPerformed(ActionEvent e)
	   {
	   	// Resets the monitor mix to the centre and reapplies the fader split at once.
	   	plfMixValue = data2CenterValue;
		   updateMonitorVolumes();
	   }
   };
	      putAction(ActionNames.ACTION_MIXER_PFL_MIX, listener);
   }
   
   protected void useXFade()
   {
	   // Each fade button sets the crossfader curve preference and selects the matching mode in
	   // the main fading panel: X fade index 0, T fade 1, K fade 3.
	   ActionListener listener = new ActionListener()
	   {
			public void actionPerformed(ActionEvent e)
			{
                            SystemPreferences.getInstance().setCrossfaderCurveMode(MixerContext.CF_CURVE_X);
                            FadingPanel.getMainInstance().selectMode(0);
			}
	   };
	   putAction(Synq_MidiActions.ACTION_MIXER_XFADE, listener);
   }
   
   protected void useKFade()
   {
	   ActionListener listener = new ActionListener()
	   {
			public void actionPerformed(ActionEvent e)
			{
                            SystemPreferences.getInstance().setCrossfaderCurveMode(MixerContext.CF_CURVE_LIN);
                            FadingPanel.getMainInstance().selectMode(3);
			}
	   };
	   putAction(Synq_MidiActions.ACTION_MIXER_KFADE, listener);
   }
   
   protected void useTFade()
   {
	   ActionListener listener = new ActionListener()
	   {
			public void actionPerformed(ActionEvent e)
			{
                            SystemPreferences.getInstance().setCrossfaderCurveMode(MixerContext.CF_CURVE_MAX_VOL);
                            FadingPanel.getMainInstance().selectMode(1);
			}
	   };
	   putAction(Synq_MidiActions.ACTION_MIXER_TFADE, listener);
   }
   
   @Override
   protected void _crossfader()
   {
	ActionListener al = new ActionListener(){
	public void actionPerformed(ActionEvent e)
	{
		MidiStroke ms = (MidiStroke)e.getSource();
		
		// Centre minus data2, so the fader moves against the stroke's offset: data2 three above
		// the centre lowers the value by 3. The result is then clamped to the fader's minimum and
		// maximum.
		int diff = data2CenterValue - ms.getData2();
		
		BaseFader bt = Crossfader.getInstance();
		
		int value = bt.getValue() + diff;
		
		if(value < bt.getMinimum())
			value = bt.getMinimum();
		else if(value > bt.getMaximum())
			value = bt.getMaximum();
		
         bt.setValue(value);
         
         if(MidiPreferences_Synq_DMC2000.getInstance().useSMoothBlendInsteadOfHardCut())
         {
              // In smooth-blend mode, reaching an end stops the faded-out deck: the left end stops
              // player 2 and the right end player 1.
              if(value == bt.getMinimum())
              {
              	AppContext.getInstance().getDeck(2).clearJogTouch();
              	getSoundPlayerPanel(2).setPlay(false);
              	
              	sendSuggestionToVisual(1, 1);
              }
              else if(value == bt.getMaximum())
              {
              	AppContext.getInstance().getDeck(1).clearJogTouch();
              	getSoundPlayerPanel(1).setPlay(false);
              	
              	sendSuggestionToVisual(1, 2);
              }
         }         
	}}; 
	
	 putAction(ActionNames.ACTION_MIXER_CROSSFADER, al);
   }
   
   private void crossfader_endposition()
   {
	   ActionListener al = new ActionListener(){
		public void actionPerformed(ActionEvent e)
		{
			MidiStroke ms = (MidiStroke)e.getSource();
			
			// if action was used by osc interface forget about it
			if(ms.getData1() < 0)
				return;
			
			// Flips the port's stored state and echoes it on the same stroke's LED; only ports 1
			// and 2 are seeded in the constructor.
			boolean b = !crossfaderOnEndPosition.get(ms.getPort());
			crossfaderOnEndPosition.put(ms.getPort(), b);
			
			// send LED
			sendMidiOut(ms, b);
		}};
		
		putAction(Synq_MidiActions.ACTION_CROSSFADER_END_POSITION, al);
   }
   
   private void crossfaderStart_on()
   {
	   ActionListener al = new ActionListener(){
		public void actionPerformed(ActionEvent e)
		{
			MidiStroke ms = (MidiStroke)e.getSource();
			
			// If has not been used by osc
			if(ms.getData1() > 0)
			{
				// Arming start mode on one side first re-enables the opposite side if it was
				// disabled.
				int disabledSide;
				if(ms.getPort() == 1)
					disabledSide = 2;
				else 
					disabledSide = 1;
				
		  // if the other side was disabled reenable it
		   if(! Crossfader.getInstance().isSideEnabled(disabledSide))
		  		// enable the side
		   		Crossfader.getInstance().toggleCrossfadeSide(disabledSide);
				
				
				// check if on the right position
			  if(((ms.getPort() == 1)
						&& (Crossfader.getInstance().getValue() == Crossfader.getInstance().getMinimum()))
					|| (ms.getPort() == 2)
						&& (Crossfader.getInstance().getValue() == Crossfader.getInstance().getMaximum()))
			  {
			  	// A flashing LED means the fader already sits at this side's end (port 1 at the left,
			  	// port 2 at the right end). A steady LED means start mode is armed with the fader
			  	// elsewhere.
			  	sendMidiOut(ms, MidiMessage.LED_FLASH);
			  }
			  else
			  {
				  sendMidiOut(ms, true);
			  }
			  
				// enable start mode
				int side = ms.getPort();
				Crossfader.getInstance().setStartMode(side, true);
				
				// set midi note number
				ms.setMidiValues((side == 1 ? 2 : 1), 0x9F, (side == 1 ? 3 : 1), MidiMessage.LED_OFF);
				// The incoming stroke was rewritten on the line above and is sent a second time,
				// so after this handler e.getSource() holds the rewritten values, not the received
				// ones.
				sendMidiOut(ms);
			}
		}};
		
	 putAction(Synq_MidiActions.ACTION_FADERSTART_ON, al);
   }
   
   private void crossfaderStart_off()
   {
	   // Disarms start mode for the port and turns its LED off; strokes whose data1 is not above 0
	   // are ignored, as in crossfaderStart_on.
	   ActionListener al = new ActionListener(){
		public void actionPerformed(ActionEvent e)
		{
			MidiStroke ms = (MidiStroke)e.getSource();
			
			// If has not been used by osc
			if(ms.getData1() > 0)
			{
				// disable start on crossfader usage
				Crossfader.getInstance().setStartMode(ms.getPort(), false);
				
				sendMidiOut(ms, false);
				
			}
		}};
		
	   putAction(Synq_MidiActions.ACTION_FADERSTART_OFF, al);
   }
   
   protected void filearchiveTree_collapse()
   {
	   ActionListener al = new ActionListener(){
		public void actionPerformed(ActionEvent e)
		{			
			FileArchivePanel.getInstance().getGroupTree().expandOrCollapseCurrentNode();
			// The pressed key's LED is turned off after the selected group is expanded or
			// collapsed.
			sendMidiOut((MidiStroke)e.getSource(), false);
		}};
		
	 putAction(ActionNames.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, al);
   }
   
   @Override
   protected void _changeRowInFocusedComponent()
   {
	   ActionListener targetListener = new ActionListener()
	      {
	         public void actionPerformed(ActionEvent e)
	         {
			// Acts on the component with keyboard focus: a playlist does nothing, and in the file
			// table or the archive tree only data2 below 64 moves the selection up; data2 of 64 or
			// more does nothing.
			Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			
			if(c instanceof DeckContents)
			{
				// next playlist for example
			}
			else if((c instanceof FileTable) || (c instanceof ArchiveTree))
			{
				// Down in attributetable or tree makes no sense
				if(((MidiStroke)e.getSource()).getData2() - 64 < 0 && c instanceof FileTable)
					((FileTable)c).moveUp();
				else if(((MidiStroke)e.getSource()).getData2() - 64 < 0)
					((ArchiveTree)c).moveUp();
			}
	         }
	       };
	      putAction(ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, targetListener);
   }
   
   /**
    * The tree action and the two focus actions below are registered with empty handlers, so these
    * controls do nothing on this console.
    */
   protected void filearchiveTree()
   {
	   ActionListener al = new ActionListener(){
		public void actionPerformed(ActionEvent e)
		{			
		}};
		
	 putAction(Synq_MidiActions.ACTION_MIDI_FA_TREE, al);
   }
   
   @Override
   protected void _setFocusNext()
   {
	   ActionListener al = new ActionListener(){
		public void actionPerformed(ActionEvent e)
		{
		}};
		
	 putAction(ActionNames.ACTION_FOCUS_NEXT, al);
   }
   
   @Override
   protected void _changeFocus()
   {
	   ActionListener al = new ActionListener(){
		public void actionPerformed(ActionEvent e)
		{
		}};
		
	 putAction(ActionNames.ACTION_CHANGE_FOCUS, al);
   }
   
   @Override
   public void _togglePitchRange()
   {
	   ActionListener al = new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				// 10 becomes 6 and any other range becomes 10, e.g. 16 goes to 10 and then to 6 on
				// the next press.
				MidiStroke ms = (MidiStroke)e.getSource();
				
				// Toggles between the 6 and 10 percent ranges.
				SystemPreferences.getInstance().setPitchRange(ms.getPort(), 
																												 SystemPreferences.getInstance().getPitchRange(ms.getPort()) == 10 ?
																													6 : 
																													10);
			}};
			
		 putAction(ActionNames.ACTION_SP_TOGGLE_PITCHRANGE, al);
   }
   
   /**
    * Stores the click time for the port, or 0 when a positive time is stored already, so every
    * other click of an effect button hands the jogwheel back.
    */
   private static void toggleClickTime(HashMap clickTimes, int port)
   {
	   // A missing entry counts as not engaged, so the first click of a port stores the current
	   // time and the second stores 0.
	   clickTimes.put(port, clickTimes.get(port) != null && (Long)clickTimes.get(port) > 0 ? 0L : System.currentTimeMillis());
   }

   @Override
   protected void _flanger_onoff()
   {
	   ActionListener al = new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				MidiStroke ms = (MidiStroke)e.getSource();
				
				// The click time toggles together with the button, so the jogwheel drives the
				// effect fader while the stored time is positive.
				toggleClickTime(flangerClickTime, ms.getPort());
				MixerContext.getInstance().getMixerChannel(ms.getPort()).getFlangerButton().setSelected(!MixerContext.getInstance().getMixerChannel(ms.getPort()).getFlangerButton().isSelected());
			}};
			
		 putAction(ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF, al);
   }
   
   
   @Override
   protected void _resonance_onoff()
   {
	   ActionListener re = new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				MidiStroke ms = (MidiStroke)e.getSource();
				
				toggleClickTime(resonanceClickTime, ms.getPort());
				
				PlayerComponent button = MixerContext.getInstance().getMixerChannel(ms.getPort()).getResonanceButton();
				
				// Only data1 of 196 (0xB4 plus 0x10) toggles the button directly; any other data1
				// emulates a mouse press on it.
				if(ms.getData1() - 0xB4 == 0x10)
				{
					button.setSelected(!button.isSelected());
				}
				else
				{
					// Emulate mouse event on component
					final PlayerComponent c = button;
					
					// Each registered mouse listener gets its own press event.
					MouseListener[] mll = c.getMouseListeners();
					
					for(int i = 0; i < mll.length; i++)
					{
						final int j = i;
						// Each mouse listener is called on its own new thread, not on the Swing
						// event thread. The MOUSE_PRESSED event has one click at
						// 0,0 and no modifiers.
						Thread t = new Thread()
							{
								public void run()
						{
								mll[j].mousePressed(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 0, 0, 1, false));
							};};
							t.start();
					}
					
				}
			}};
			
		 putAction(ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF, re);
   }
   
   @Override
   protected void _cutoff_onoff()
   {
	   ActionListener cu = new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				MidiStroke ms = (MidiStroke)e.getSource();
				
				toggleClickTime(cutoffClickTime, ms.getPort());
				
				PlayerComponent button = MixerContext.getInstance().getMixerChannel(ms.getPort()).getCutoffButton();
								
				// As for resonance, but the direct toggle needs data1 of 198 (0xB4 plus 0x12);
				// otherwise each mouse listener gets a press on a new thread.
				if(ms.getData1() - 0xB4 == 0x12)  
				{
					button.setSelected(!button.isSelected());
				}
				else
				{
					// Emulate mouse event on component
					final PlayerComponent c = button;
					
					MouseListener[] mll = c.getMouseListeners();
					
					for(int i = 0; i < mll.length; i++)
					{
						final int j = i;
						Thread t = new Thread()
							{
								public void run()
						{
								mll[j].mousePressed(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 0, 0, 1, false));
							};};
							t.start();
					}
				}
			}};
			
		 putAction(ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF, cu);
   }
   
   
   /**
    * Moves the fader one step in the direction of diff whatever its size: with maximum 100, value
    * 99 and diff +5 give 100, value 1 and diff -3 give 0, and diff 0 sets the current value again.
    * The lower bound used is 0.
    */
   final void setEffectPoti(BaseFader bt, int diff)
   {
	   if(bt == null)
		   return;
	   
	   int max = bt.getMaximum();
	   int min = bt.getValue();
	   
	   if(diff > 0)
	   {// plus
		   if(bt.getValue() >= max - 1)
			   min = max;
		   else
			   min = bt.getValue() + 1;
	   }
	   else if(diff < 0)
	   {// minus
		   if(bt.getValue() <= 1)
			   min = 0;
		   else
			   min = bt.getValue() - 1;
	   }
	  
	   bt.setValue(min);
   }
   
   
   protected void _brake_onoff()
   {
	   ActionListener cu = new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				MidiStroke ms = (MidiStroke)e.getSource();
				
				toggleClickTime(brakeClickTime, ms.getPort());
				
				// Only data1 above 1024 triggers the panel call. Smaller values just toggle the
				// click time, which alone makes the jogwheel ignore this side until the next click.
				if(ms.getData1()  > 1024) // Keypress
					WidgetRegistry.getInstance().masterWidget.getFxPanel().clickBrake(ms.getPort());
			}};
			

			putAction(ActionNames.ACTION_MIXER_EFFECTS_BRAKE_ONOFF, cu);
   }
   
   
   private void shift()
   {
      ActionListener gale = new ActionListener()
      {
      	public void actionPerformed(final ActionEvent e)
      	{
               // Any data2 above 0 counts as held and 0 as released; the shift LED of the current
               // player panel's deck shows it, and the other deck's shift LED is turned off.
               shiftValue = ((MidiStroke)e.getSource()).getData2() > 0;
	        
           sendMidiOut(AppContext.getCurrentPlayerPanel().getDeckNumber() == 1 ? mo_p1_shift : mo_p2_shift, shiftValue);            
           sendMidiOut(AppContext.getCurrentPlayerPanel().getDeckNumber() == 2 ? mo_p1_shift : mo_p2_shift, false);
      	}
      };
      
      putAction(Synq_MidiActions.ACTION_SHIFT, gale);
   }
   
   private void switchSingleTracks()
   {
	      ActionListener gale = new ActionListener()
	      {
	      	// Both directions load the playlist's selected track into the deck; 0x40 needs a
	      	// player ID above 1, 0x41 one above 0, and any other data2 does nothing. A null
	      	// selection loads nothing.
	      	public void actionPerformed(final ActionEvent e)
	      	{
	      		// switch
	      		SoundPlayerPanel spp = getSoundPlayerPanel(((MidiStroke)e.getSource()).getPort());
	      		
	      		// switch to single track above
	      		if(((MidiStroke)e.getSource()).getData2() == 0x40
	      				&& spp.getPlayerId() > 1)
	      		{
	      				AudioTrack at = spp.getPlaylist().getSelectedTrack();
	      				setAudioTrack(spp, at);	      			
	      		}
	      		else if(((MidiStroke)e.getSource()).getData2() == 0x41
	      				&& spp.getPlayerId() > 0)
	      		{
		      		// switch to single track below
      				AudioTrack at = spp.getPlaylist().getSelectedTrack();
      				setAudioTrack(spp, at);
	      		}	      		
	      	}
	      };
	      
	      putAction(Synq_MidiActions.ACTION_SP_SWITCH_SINGLE_TRACKS, gale);
   }
   
   private void cueScratchMode()
   {
	      // Each mode button sets the preferences and then refreshes all three mode LEDs; cue
	      // scratch mode leaves the vinyl preference as it is.
	      ActionListener tris = new ActionListener()
	      {
	      	public void actionPerformed(final ActionEvent e)
	      	{	      		
		 		MidiPreferences_Synq_DMC2000.getInstance().setCueScratchMode(true);
		 		refreshJogwheelModeLED();
	      	}
	      };
	      
	      putAction(Synq_MidiActions.ACTION_SP_CUE_SCRATCH_MODE, tris);
   }
   
   private void vinylMode()
   {
	      ActionListener tris = new ActionListener()
	      {
	      	public void actionPerformed(final ActionEvent e)
	      	{	  		
		 		MidiPreferences_Synq_DMC2000.getInstance().setCueScratchMode(false);
		 		SystemPreferences.getInstance().setVinylMode(true);
		 		refreshJogwheelModeLED();
	      	}
	      };
	      
	      putAction(Synq_MidiActions.ACTION_SP_VINYL_MODE, tris);
   }
   
   private void cdMode()
   {
	      ActionListener tris = new ActionListener()
	      {
	      	public void actionPerformed(final ActionEvent e)
	      	{	      		
				MidiPreferences_Synq_DMC2000.getInstance().setCueScratchMode(false);
				SystemPreferences.getInstance().setVinylMode(false);  			
				refreshJogwheelModeLED();
	      	}
	      };
	      
	      putAction(Synq_MidiActions.ACTION_SP_CD_MODE, tris);
   }
   
   /**
    * Offset of data2 from 64, e.g. 66 gives 2, 60 gives -4 and 64 gives 0.
    */
   final int getValueFromMidiStrokeForJogwheel(MidiStroke ms)
   {
      int data2; 
      int value = 0;
    
      if((data2 = ms.getData2()) != 64)
       	value = data2 - 64;
      
      return value;
   }
   
   @Override
   protected void _jogwheel()
   {
   	// define target action
       ActionListener targetListener = new ActionListener()
       {
            public void actionPerformed(ActionEvent e)
            {
                // get midistroke from event
                MidiStroke ms = (MidiStroke)e.getSource();

                // relative jogwheel movement
                int value = 0;
                // With bit 0x10 of data2 set the sign flips: 0x50 (80) gives -16 and 0x30 (48)
                // gives 16, while 0x42 (66) gives 2.
                if((ms.getData2() & 0x10) > 0)
                  value = -1 * getValueFromMidiStrokeForJogwheel(ms);
                else
                  value = getValueFromMidiStrokeForJogwheel(ms);
                  
                // After the effect and mode branches, a non-zero value scrubs the deck only while
                // jogwheelPressed holds true for this side.
                int side = ms.getPort();
                
                
                // Engaged effects take the jogwheel in the order flanger, cutoff, resonance; the
                // first engaged one moves the channel's effect fader one step and ends the
                // handler. Deck 2's direction is inverted.
                if (flangerClickTime.get(side) != null && (Long)flangerClickTime.get(side) > 0)
                {
                	BaseFader bt = MixerContext.getInstance().getMixerChannel(side).getEffectFader();
                	if(side == 2)
                		value = -1 * value;
                	setEffectPoti(bt, value);
                	return;
                }

                if (cutoffClickTime.get(side) != null && (Long)cutoffClickTime.get(side) > 0)
                {
                	BaseFader bt = MixerContext.getInstance().getMixerChannel(side).getEffectFader();
                	if(side == 2)
                		value = -1 * value;	                	
                	setEffectPoti(bt, value);
                	return;
                }

                if (resonanceClickTime.get(side) != null && (Long)resonanceClickTime.get(side) > 0)
                {
                	BaseFader bt = MixerContext.getInstance().getMixerChannel(side).getEffectFader();
                	if(side == 2)
                		value = -1 * value;
                	setEffectPoti(bt, value);
                	return;
                }

                
                // An engaged brake swallows every jogwheel tick on that side.
                if (brakeClickTime.get(side) != null && (Long)brakeClickTime.get(side) > 0)
                {
                	return;
                }
                   
                // decide which action to send
                if(shiftValue && value != 0 && MidiPreferences_Synq_DMC2000.getInstance().useLooperOnShiftScratch())
                {
                    // get a position in 10th of a second
                    int tenthSecond = 10 * value / data1TicksForOneSecond;
                                      
                    // The loop is set on deck 1 from its position; tenthSecond truncates, so with
                    // 64 ticks per second a value of 16 gives 2 and a 200 ms loop, and any value
                    // between -6 and 6 gives a loop of zero length.
                    if(value > 0)
                        AppContext.getInstance().getDeck1().setLoop(AppContext.getInstance().getDeck1().getPosition(), AppContext.getInstance().getDeck1().getPosition() + 100L * Math.abs(tenthSecond));
                    else if(value < 0)
                        AppContext.getInstance().getDeck1().setLoop(AppContext.getInstance().getDeck1().getPosition(), AppContext.getInstance().getDeck1().getPosition() + 100L * Math.abs(tenthSecond));

                }
                else if(SystemPreferences.getInstance().isVinylMode() || MidiPreferences_Synq_DMC2000.getInstance().isCueScratchMode())
                {
                    // jogwheel
                    if(MidiPreferences_Synq_DMC2000.getInstance().isCueScratchMode())
                    {
                       // In cue scratch mode the loop end moves to the current play position
                       // before the reset.
                       Player playe = AppContext.getInstance().getDeck(side).getPlayer();
                       
                       playe.setLoopEnd(playe.getPlayPosition());
                    }
                    
                    // find the jogwheel
                    SoundPlayerPanel spp = getSoundPlayerPanel(side);
			
 		             // send a reset for jogwheel
			            	spp.clearJogTouch();

			            	// Each tick in vinyl or cue scratch mode zeroes the offset counter and
			            	// stores the play position, the same reset jogwheelTouched does on the
			            	// first touch.
			            	offsetcounterMap.put(side, 0);
							
							long msPos = spp.getPlayer().getPlayPosition();
							vinylpositionMS.put(side, msPos);
                }
                
                // propagate the value
                if((value != 0) && Boolean.TRUE.equals(jogwheelPressed.get(side)))
                	AppContext.getInstance().getDeck(side).scrub(value, MidiPreferences_Synq_DMC2000.getInstance().scrubScalePercentagePerSpeedStep() + 0d);
            }
       };

       // register target action
       putAction(ActionNames.ACTION_SP_JOGWHEEL, targetListener);   	
   }
   
   @Override
   public void jogwheelTouched(int side)
   {
	   // Only the first touch of a drag resets the scrub state; the dragging flag blocks repeats.
	   // An engaged flanger, resonance or cutoff returns before jogwheelPressed is set, so later
	   // ticks do not scrub.
	   if(!jogwheelDraggingMap.get(side))
      {
		   // do not start vinyl mode while an effect button was used
		   if (flangerClickTime.get(side) != null && (Long)flangerClickTime.get(side) > 0
				|| resonanceClickTime.get(side) != null && (Long)resonanceClickTime.get(side) > 0
				|| cutoffClickTime.get(side) != null && (Long)cutoffClickTime.get(side) > 0)
			{
				return;
			}
		   
			if(SystemPreferences.getInstance().isVinylMode() || MidiPreferences_Synq_DMC2000.getInstance().isCueScratchMode())
	   		{
				if(MidiPreferences_Synq_DMC2000.getInstance().isCueScratchMode())
	   			{
	   				Player playe = AppContext.getInstance().getDeck(side).getPlayer();
		   
	   				playe.setLoopEnd(playe.getPlayPosition());
	   			}
		 	
		 		// send a reset for jogwheel
		 			SoundPlayerPanel spp = getSoundPlayerPanel(side);
		 			spp.clearJogTouch();
			   
			   	offsetcounterMap.put(side, 0);
		 		   
		 		long vinyl = spp.getPlayer().getPlayPosition();
		 			vinylpositionMS.put(side, vinyl);
	   		}

		   	jogwheelDraggingMap.put(side, true);
      }
	   
      // store in jogwheelPressed
      jogwheelPressed.put(side, true);
   }
   
   @Override
   protected void _threeButtons()
   {
	   // Each kill action toggles its EQ band through AudioUtil and passes the stroke on.
	   final ActionListener ehv = new ActionListener(){
		public void actionPerformed(ActionEvent e)
		{
			// Toggle EQ kill
			AudioUtil.toggleEQKill(EQ_HIGH, (MidiStroke)e.getSource());
		}};

	putAction(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, ehv);

	final ActionListener emv = new ActionListener(){
		public void actionPerformed(ActionEvent e)
		{
			// Toggle EQ kill
			AudioUtil.toggleEQKill(EQ_MID, (MidiStroke)e.getSource());
		}};

	putAction(ActionNames.ACTION_MIXER_EQ_MID_KILL, emv);

	final ActionListener elv = new ActionListener(){
		public void actionPerformed(ActionEvent e)
		{
			// Toggle EQ kill
			AudioUtil.toggleEQKill(EQ_LOW, (MidiStroke)e.getSource());
		}};

	putAction(ActionNames.ACTION_MIXER_EQ_LOW_KILL, elv);
   }
   
   private void saveCuePointMode()
   {
      putAction(Synq_MidiActions.ACTION_SP_SAVE_CUE_POINT,new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The port's save mode flips and shows on the LED before the track check, so it
				// toggles even with no track loaded.
				int side = ((MidiStroke)e.getSource()).getPort();
				isSaveCuePoint.put(side, !(Boolean)isSaveCuePoint.get(side));
				refreshSaveCueLED(side);
				
				SoundPlayerPanel spp = getSoundPlayerPanel(side);
				
				if(spp.getCurrentTrack() == null)
					return;
				
				// A data2 other than 64 clears the deck UI class's static flag.
				int value = ((MidiStroke)e.getSource()).getData2();
				if(value != 64)
					SoundPlayerUI_Synq_DMC2000.cueRemovedInLocalMode = false;
			}});
   }
   
   private void deleteCuePointMode()
   {
      putAction(Synq_MidiActions.ACTION_SP_DELETE_CUE_POINT,new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				int side = ((MidiStroke)e.getSource()).getPort();
				isDeleteCuePoint.put(side, !(Boolean)isDeleteCuePoint.get(side));
				refreshDeleteCueLED(side);
			}});
   }

   
   
   protected void _cue_or_loop()
   {
	   final ActionListener startIn = new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				int playerID = ((MidiStroke)e.getSource()).getPort();
				
				long p;
				// A return value of -1 skips the repaint of the position slider.
				if((p = getSoundPlayerPanel(playerID).setInMarker()) != -1)
					getSoundPlayerPanel(playerID).getPositionSlider().repaint();
			}};

		putAction(Synq_MidiActions.ACTION_CUE_OR_LOOP, startIn);
   }
   
   
   protected void _cuePoint()
   {
   	// Cue or loop point one
      putAction(Synq_MidiActions.ACTION_SP_CUEPOINT_1, new ActionListener()
      {
         public void actionPerformed(final ActionEvent e)
         {
         	// Cue buttons 1 to 4 map to cue indexes 0 to 3.
         	_loadOrSaveCuePoint(((MidiStroke)e.getSource()).getPort(), 0);
         }
      });

   	// Cue or loop point two
      putAction(Synq_MidiActions.ACTION_SP_CUEPOINT_2, new ActionListener()
      {
         public void actionPerformed(final ActionEvent e)
         {            
            _loadOrSaveCuePoint(((MidiStroke)e.getSource()).getPort(), 1);
         }
      });
      
   	// Cue or loop point three
      putAction(Synq_MidiActions.ACTION_SP_CUEPOINT_3, new ActionListener()
      {
         public void actionPerformed(final ActionEvent e)
         {            
            _loadOrSaveCuePoint(((MidiStroke)e.getSource()).getPort(), 2);
         }
      });
      
   	// Cue or loop point four
      putAction(Synq_MidiActions.ACTION_SP_CUEPOINT_4, new ActionListener()
      {
         public void actionPerformed(final ActionEvent e)
         {
            _loadOrSaveCuePoint(((MidiStroke)e.getSource()).getPort(), 3);
         }
      });
   }

   /**
    * Loads the cue when one above 0 is stored at the index and save mode is off; otherwise calls
    * saveCuePoint for that index and refreshes the save LED, without clearing the save flag. No
    * track or no registry entry does nothing.
    */
   final void _loadOrSaveCuePoint(int side, int point)
   {
		SoundPlayerPanel spp = getSoundPlayerPanel(side);
		CuePointSource a = spp.getCurrentTrack();
      
      if(a == null)
      	return;
      
      HashMap dc = CueRegistry.getInstance().getCues(a);
      
      if(dc == null)
          return;
      
      // Example: an index storing 0 counts as empty and is saved even outside save mode.
      if(dc.get(point) != null
              && (Long)dc.get(point) > 0
            && !(Boolean)isSaveCuePoint.get(side))
         spp.loadCuePoint(point);
      else
      {
         getSoundPlayerPanel(side).saveCuePoint(point);
         refreshSaveCueLED(side);
      }
   }
   
   final void _deleteCuePoint(int playerId, int index)
   {
		SoundPlayerPanel spp = getSoundPlayerPanel(playerId);
		CuePointSource cuePointSource = spp.getCurrentTrack();

		if(cuePointSource == null)
		{
			return;
		}
		
		// The cue position is reset to -1 first; when the registry reports a removal, event type
		// 11 goes out, which playerStateChanged answers by refreshing the deck's cue LEDs.
		spp.getPlayer().setCuePosition(-1L);
		
		if(CueRegistry.getInstance().removeCuePoint(cuePointSource, index, -1L))
		{
			PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(spp, 11, cuePointSource));
		}
		
		refreshDeleteCueLED(playerId);
   }
   
   public void _master()
   {
   	  ActionListener mast = new ActionListener()
      {
      	public void actionPerformed(final ActionEvent e)
      	{   		
      		// Offset from 64 per tick. With numeric visualization off only sendSuggestionToVisual
      		// is called, which does nothing, and the master fader keeps its value.
      		int fxx = ((MidiStroke)e.getSource()).getData2() - 64;
	
                   if(!SystemPreferences.getInstance().isNumericVisualization())
                   {
      		// Send visual feedback to tracklabel to show monitor value
      		
                       sendSuggestionToVisual(5, fxx);

                       return;
                   }
      		
      		BaseFader bt = MixerContext.getInstance().getMixer().getMasterFader();
      		
      		int oldValue = bt.getValue();
      		int newValue;
      		// Clamped to 0..POTI_MAX_VALUE: a fader at 10 with data2 60 gives 6, and a fader at 2
      		// with data2 60 gives 0.
      		if(oldValue + fxx < 0)
      			newValue = 0;
      		else if(oldValue + fxx > MidiMessage.POTI_MAX_VALUE)
      			newValue = MidiMessage.POTI_MAX_VALUE;
      		else
      			newValue = oldValue + fxx;
      		
      		bt.setValue(newValue);
                   
                                sendSuggestionToVisual(8, fxx);
      	}};
      putAction(ActionNames.ACTION_MIXER_MASTER_VOLUME, mast);
   }
   
   private void showMasterLevels()
   {
      putAction(Synq_MidiActions.ACTION_MASTER_SHOW_LEVELS,new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Toggles the preference and the LED; when turned on, the important sign stays
				// shown for VISUALISATION_TIME_ON_IMPORTANT_SIGN ms from now.
				boolean b = !MidiPreferences_Synq_DMC2000.getInstance().isShowMasterLevels();
				MidiPreferences_Synq_DMC2000.getInstance().setShowMasterLevels(b);
				
				refreshShowMasterLevelLED();
				
				if(b)
					visualisationTime = System.currentTimeMillis() + MidiMessage.VISUALISATION_TIME_ON_IMPORTANT_SIGN;
			}});
   }

	@Override
	public void turnOffAllLED()
	{
		// Turn all lights off
		  sendMidiOut(mo_p1_play, false);
		  sendMidiOut(mo_p2_play, false);
		  sendMidiOut(mo_p1_cue, false);
		  sendMidiOut(mo_p2_cue, false);
		  sendMidiOut(mo_p1_sync, false);
		  sendMidiOut(mo_p2_sync, false);
		  sendMidiOut(mo_p1_key, false);
		  sendMidiOut(mo_p2_key, false);
		  
		  sendMidiOut(mo_p1_flanger_onoff, false);
		  sendMidiOut(mo_p2_flanger_onoff, false);
		  
		  sendMidiOut(mo_p1_cutoff_onoff, false);
		  sendMidiOut(mo_p2_cutoff_onoff, false);
		  
		  sendMidiOut(mo_p1_resonance_onoff, false);
		  sendMidiOut(mo_p2_resonance_onoff, false);
		  
		  sendMidiOut(mo_killEQHigh1, false);
		  sendMidiOut(mo_killEQMid1, false);
		  sendMidiOut(mo_killEQLow1, false);
		  
		  sendMidiOut(mo_killEQHigh2, false);
		  sendMidiOut(mo_killEQMid2, false);
		  sendMidiOut(mo_killEQLow2, false);
		  

		  sendMidiOut(mo_p1_CueScratchMode, false);
		  sendMidiOut(mo_p2_CueScratchMode, false);
		  
		  sendMidiOut(mo_p1_VinylMode, false);
		  sendMidiOut(mo_p2_VinylMode, false);
		  
		  sendMidiOut(mo_p1_CDMode, false);
		  sendMidiOut(mo_p2_CDMode, false);
		  
		  sendMidiOut(mo_p1_loop_in, false);
		  sendMidiOut(mo_p2_loop_in, false);
		  
		  sendMidiOut(mo_p1_loop_out, false);
		  sendMidiOut(mo_p2_loop_out, false);
		  
		  sendMidiOut(mo_p1_loop_beat, false);
		  sendMidiOut(mo_p2_loop_beat, false);

		  sendMidiOut(mo_p1_saveCue, false);
		  sendMidiOut(mo_p2_saveCue, false);
		  
		  sendMidiOut(mo_p1_deleteCue, false);
		  sendMidiOut(mo_p2_deleteCue, false);
		  
		  sendMidiOut(mo_p1_cuePoint1, false);
		  sendMidiOut(mo_p1_cuePoint2, false);
		  sendMidiOut(mo_p1_cuePoint3, false);
		  sendMidiOut(mo_p1_cuePoint4, false);
		  
		  sendMidiOut(mo_p2_cuePoint1, false);
		  sendMidiOut(mo_p2_cuePoint2, false);
		  sendMidiOut(mo_p2_cuePoint3, false);
		  sendMidiOut(mo_p2_cuePoint4, false);
		  
		  sendMidiOut(mo_p1_loopRange1, false);
		  sendMidiOut(mo_p1_loopRange2, false);
		  sendMidiOut(mo_p1_loopRange3, false);
		  sendMidiOut(mo_p1_loopRange4, false);
		  
		  sendMidiOut(mo_p2_loopRange1, false);
		  sendMidiOut(mo_p2_loopRange2, false);
		  sendMidiOut(mo_p2_loopRange3, false);
		  sendMidiOut(mo_p2_loopRange4, false);
		  
		  sendMidiOut(mo_p1_pitchRange_6, false);
		  sendMidiOut(mo_p1_pitchRange_10, false);
		  sendMidiOut(mo_p1_pitchRange_16, false);
		  
		  sendMidiOut(mo_p2_pitchRange_6, false);
		  sendMidiOut(mo_p2_pitchRange_10, false);
		  sendMidiOut(mo_p2_pitchRange_16, false);
		  
		  setLevel(0, 0);
		  setLevel(1, 0);
	}

	@Override
	public void playerStateChanged(PlayerEvent e)
	{
		  // Refresh the cue LEDs of the affected player
      if(e.playlist == null)
      	return;

      // Types 0 and 11 repaint the cue LEDs of the event's sample without first clearing the loop
      // LEDs; other types change nothing.
      int playerNumber = e.playlist.getPlayerId();
      
		switch(e.eventType)
		{
			case 0:
				refreshCueLED(playerNumber, e.sample);
				break;
			case 11:
				refreshCueLED(playerNumber, e.sample);
				return;
			default:
				break;
		}
	}
	/**
	 * Empty; this console reacts to player events only through playerStateChanged.
	 */
	@Override
	public void playerStateChangedNew(Listener e) {
	}
}
