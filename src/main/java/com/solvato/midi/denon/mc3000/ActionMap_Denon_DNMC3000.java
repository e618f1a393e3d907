/*
 * Translates MIDI messages from a two-deck console into player, mixer, sampler, recorder and
 * navigation actions, and drives the console's button and level-meter LEDs from application state.
 * The constructor sets the inherited tuning fields, registers the actions in createDefaultActions,
 * then runs initListeners, which builds the outgoing LED strokes, fills dimmerMap, starts the
 * level-meter timer and switches every LED off. Most actions read the per-deck shift flag in
 * shiftPressed, so a held shift turns pads into their second bank or deletes cue points. Every LED
 * write goes through sendMidiOut, which sends a button's dimmer stroke instead of a plain off when
 * dimmerMap has one, and player events refresh the cue LEDs.
 */
package com.solvato.midi.denon.mc3000;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.denon.Denon_MidiActions;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;
import javax.swing.Action;
import javax.swing.Timer;

import solvato.AbstractConsoleController;
import solvato.ActionBinding;
import solvato.ActionManager;
import solvato.ActionNames;
import solvato.AppContext;
import solvato.MixerContext;
import solvato.ArchiveTree;
import solvato.AudioEngine;
import solvato.AudioTrack;
import solvato.AutoMixButton;
import solvato.CueRegistry;
import solvato.CuePointSource;
import solvato.FocusOrder;
import solvato.Listener;
import solvato.MainPanel;
import solvato.MidiAction;
import solvato.AbstractMidiKeymap;
import solvato.MidiManager;
import solvato.MixerPanelSwitcher;
import solvato.NextSongButton;
import solvato.PlayButton;
import solvato.PlayerEvent;
import solvato.PlayerEventDispatcher;
import solvato.Player;
import solvato.TrackTable;
import solvato.RecordButton;
import solvato.SamplePlayerPanel;
import solvato.SampleSlot;
import solvato.SoundPlayerPanel;
import solvato.VolumeSlider;
import solvato.WidgetRegistry;

/**
 * Deck ids passed to the actions here are expected to be 1 or 2, the only keys the per-deck maps
 * are given in the constructor.
 */
public class ActionMap_Denon_DNMC3000 extends AbstractConsoleController {

    /**
     * Per-deck shift state keyed by deck id 1 and 2, written by the shift action on every press
     * and release and read through isShiftPressed.
     */
    HashMap shiftPressed = new HashMap(2); //true if shift pressed
    HashMap samplerMode = new HashMap(2);
    /**
     * Outgoing LED strokes for cue buttons 1 to 4; refreshCuePointLED sends the mo_p1_ strokes for
     * deck 1 and the mo_p2_ strokes for deck 2, which differ only in their first two constructor
     * arguments.
     */
    private MidiStroke mo_p1_cuePoint1 = new MidiStroke(1, 0, 0xb0, 0x4a, 0x11);
    private MidiStroke mo_p1_cuePoint2 = new MidiStroke(1, 0, 0xb0, 0x4a, 0x13);
    private MidiStroke mo_p1_cuePoint3 = new MidiStroke(1, 0, 0xb0, 0x4a, 0x15);
    private MidiStroke mo_p1_cuePoint4 = new MidiStroke(1, 0, 0xb0, 0x4a, 0x17);
    private MidiStroke mo_p2_cuePoint1 = new MidiStroke(2, 2, 0xb0, 0x4a, 0x11);
    private MidiStroke mo_p2_cuePoint2 = new MidiStroke(2, 2, 0xb0, 0x4a, 0x13);
    private MidiStroke mo_p2_cuePoint3 = new MidiStroke(2, 2, 0xb0, 0x4a, 0x15);
    private MidiStroke mo_p2_cuePoint4 = new MidiStroke(2, 2, 0xb0, 0x4a, 0x17);
    /**
     * Dimmer counterparts of the cue LED strokes; dimmerMap links each plain stroke to one of
     * these, and sendMidiOut sends the dimmer one whenever the plain LED is switched off.
     */
    private MidiStroke mo_p1_cuePoint1_dimmer = new MidiStroke(1, 0, 0xb0, 0x4a, 0x12);
    private MidiStroke mo_p1_cuePoint2_dimmer = new MidiStroke(1, 0, 0xb0, 0x4a, 0x14);
    private MidiStroke mo_p1_cuePoint3_dimmer = new MidiStroke(1, 0, 0xb0, 0x4a, 0x16);
    private MidiStroke mo_p1_cuePoint4_dimmer = new MidiStroke(1, 0, 0xb0, 0x4a, 0x18);
    private MidiStroke mo_p2_cuePoint1_dimmer = new MidiStroke(2, 2, 0xb0, 0x4a, 0x12);
    private MidiStroke mo_p2_cuePoint2_dimmer = new MidiStroke(2, 2, 0xb0, 0x4a, 0x14);
    private MidiStroke mo_p2_cuePoint3_dimmer = new MidiStroke(2, 2, 0xb0, 0x4a, 0x16);
    private MidiStroke mo_p2_cuePoint4_dimmer = new MidiStroke(2, 2, 0xb0, 0x4a, 0x18);
    private MidiStroke mo_samplePlayerButton_1_dimmer = new MidiStroke(1, 0, 0xb0, 0x4a, 0x1a);
    private MidiStroke mo_samplePlayerButton_2_dimmer = new MidiStroke(1, 0, 0xb0, 0x4a, 0x1c);
    private MidiStroke mo_samplePlayerButton_3_dimmer = new MidiStroke(1, 0, 0xb0, 0x4a, 0x1f);
    private MidiStroke mo_samplePlayerButton_4_dimmer = new MidiStroke(1, 0, 0xb0, 0x4a, 0x21);
    /**
     * Dimmers 5 to 8 are built with the same arguments as dimmers 1 to 4, as 13 to 16 are with 9
     * to 12, so a shifted pad bank dims the same four LEDs as the unshifted bank.
     */
    private MidiStroke mo_samplePlayerButton_5_dimmer = new MidiStroke(1, 0, 0xb0, 0x4a, 0x1a);
    private MidiStroke mo_samplePlayerButton_6_dimmer = new MidiStroke(1, 0, 0xb0, 0x4a, 0x1c);
    private MidiStroke mo_samplePlayerButton_7_dimmer = new MidiStroke(1, 0, 0xb0, 0x4a, 0x1f);
    private MidiStroke mo_samplePlayerButton_8_dimmer = new MidiStroke(1, 0, 0xb0, 0x4a, 0x21);
    private MidiStroke mo_samplePlayerButton_9_dimmer = new MidiStroke(2, 2, 0xb0, 0x4a, 0x42);
    private MidiStroke mo_samplePlayerButton_10_dimmer = new MidiStroke(2, 2, 0xb0, 0x4a, 0x44);
    private MidiStroke mo_samplePlayerButton_11_dimmer = new MidiStroke(2, 2, 0xb0, 0x4a, 0x46);
    private MidiStroke mo_samplePlayerButton_12_dimmer = new MidiStroke(2, 2, 0xb0, 0x4a, 0x48);
    private MidiStroke mo_samplePlayerButton_13_dimmer = new MidiStroke(2, 2, 0xb0, 0x4a, 0x42);
    private MidiStroke mo_samplePlayerButton_14_dimmer = new MidiStroke(2, 2, 0xb0, 0x4a, 0x44);
    private MidiStroke mo_samplePlayerButton_15_dimmer = new MidiStroke(2, 2, 0xb0, 0x4a, 0x46);
    private MidiStroke mo_samplePlayerButton_16_dimmer = new MidiStroke(2, 2, 0xb0, 0x4a, 0x48);
    private MidiStroke mo_p1_loop_beat_dimmer = new MidiStroke(1, 0, 0xb0, 0x4a, 0x53);
    private MidiStroke mo_p2_loop_beat_dimmer = new MidiStroke(2, 2, 0xb0, 0x4a, 0x53);
    private MidiStroke mo_p1_loop_in_dimmer = new MidiStroke(1, 0, 0xb0, 0x4a, 0x3e);
    private MidiStroke mo_p1_loop_out_dimmer = new MidiStroke(1, 0, 0xb0, 0x4a, 0x2a);
    private MidiStroke mo_p2_loop_in_dimmer = new MidiStroke(2, 2, 0xb0, 0x4a, 0x3e);
    private MidiStroke mo_p2_loop_out_dimmer = new MidiStroke(2, 2, 0xb0, 0x4a, 0x2a);
    private MidiStroke mo_p1_mon_dimmer = new MidiStroke(1, 0, 0xb0, 0x50, 0x46);
    private MidiStroke mo_p2_mon_dimmer = new MidiStroke(2, 2, 0xb0, 0x50, 0x52);
    /**
     * Maps a button's LED stroke to its dimmer stroke; filled in initListeners, after the plain
     * strokes it uses as keys exist, and consulted by the two-argument sendMidiOut and by
     * initDimmerLED.
     */
    HashMap dimmerMap = new HashMap();
    /**
     * Last value sent for each of the ten level LEDs of a side, 80 or 81 as set in setLevel, so
     * that only LEDs whose state changed are sent again.
     */
    private int[] level1Data1;
    private int[] level2Data1;
    /**
     * Polls both players' spectrum buffers and lights the level meters; created once in
     * initListeners.
     */
    private Timer levelTimer;
       
    public ActionMap_Denon_DNMC3000(Receiver receiver, int recommendedDeviceId) {    
        super(receiver, recommendedDeviceId); 
     
        // Inherited tuning values for this console; they are set before createDefaultActions and
        // initListeners run, so everything registered or started there already sees them.
        data2PressedValue = 64;
        rotaryMaxValue = 1200;
        jogwheelPitchingOffset = 0.0;
        jogwheelSensityFrameSearching = 14;
        jogwheelPitchingSpeedOffset = 8;
        calcJogwheelPitchingSpeedOffsetByTime = false;
        setJogwheelTouchable(true);
        
        // Actions are registered before initListeners, and initListeners must come before
        // initDimmerLED below because it fills dimmerMap and assigns the strokes sent there.
        createDefaultActions();
        initListeners();
        
        initConsoleButtons();
        // The shift and sampler maps are filled only after the actions are registered; that order
        // holds because the actions read the maps when a MIDI message arrives, not when they are
        // created.
        shiftPressed.put(1, false);
        shiftPressed.put(2, false);
        samplerMode.put(1, false);
        samplerMode.put(2, false);
        // These arrays are allocated only after initListeners, so the setLevel calls made by
        // turnOffAllLED inside initListeners find them null and send nothing. A new array holds
        // zeros, which equal neither 80 nor 81, so the first later setLevel call for a side sends
        // all ten LEDs.
        level1Data1 = new int[10];
        level2Data1 = new int[10];
        for (int i = 0; i <9; i++)
        {
        	level1Data1[i] = 0;
        	level2Data1[i] = 0;
        }

		SystemPreferences.getInstance().addPreferencesChangeListener(new PreferenceChangeListener() {

			public void preferenceChange(PreferenceChangeEvent e) {
				String key = e.getKey();
				if (key.equals("sp.change_vinyl_mode")) {
					
				}
			}
		});

		// Every dimmer stroke is sent first, then the two monitor LEDs are set from the mixer's
		// monitor buttons; a monitor that is not selected is mapped back to its dimmer stroke by
		// sendMidiOut.
		initDimmerLED();
		sendMidiOut(mo_p1_mon, MixerContext.getInstance().getMixerPanel().getMonitorLeft().isSelected());
		sendMidiOut(mo_p2_mon, MixerContext.getInstance().getMixerPanel().getMonitorRight().isSelected());
    }


    @Override
    protected void initListeners() {
        
        // These inherited stroke fields are assigned here rather than as initializers because
        // dimmerMap below uses them as keys and turnOffAllLED at the end sends them.
        mo_p1_play = new MidiStroke(1, 0, 0xb0, 0x4a, 0x27);
        mo_p2_play = new MidiStroke(2, 2, 0xb0, 0x4a, 0x27);
        
        mo_p1_pause = new MidiStroke(1, 0, 0xb0, 0x4c, 0x27);
        mo_p2_pause = new MidiStroke(2, 2, 0xb0, 0x4c, 0x27);
        
        mo_p1_cue = new MidiStroke(1, 0, 0xb0, 0x4a, 0x26);
        mo_p2_cue = new MidiStroke(2, 2, 0xb0, 0x4a, 0x26);
        
        mo_p1_sync = new MidiStroke(1, 0, 0xb0, 0x4a, 0x09);
        mo_p2_sync = new MidiStroke(2, 2, 0xb0, 0x4a, 0x09);
        
        mo_p1_key = new MidiStroke(1, 0, 0xb0, 0x4a, 0x08);
        mo_p2_key = new MidiStroke(2, 2, 0xb0, 0x4a, 0x08);
        
        mo_p1_loop_beat = new MidiStroke(1, 0, 0xb0, 0x4a, 0x2b);
        mo_p2_loop_beat = new MidiStroke(2, 2, 0xb0, 0x4a, 0x2b);
        
        mo_p1_loop_in = new MidiStroke(1, 0, 0xb0, 0x4a, 0x24);
        mo_p1_loop_out = new MidiStroke(1, 0, 0xb0, 0x4a, 0x40);
        mo_p2_loop_in = new MidiStroke(2, 2, 0xb0, 0x4a, 0x24);
        mo_p2_loop_out = new MidiStroke(2, 2, 0xb0, 0x4a, 0x40);
        
        mo_p1_mon = new MidiStroke(1, 0, 0xb0, 0x50, 0x45);
        mo_p2_mon = new MidiStroke(2, 2, 0xb0, 0x50, 0x51);
        
        mo_p1_flanger_onoff = new MidiStroke(1, 0, 0xb0, 0x4a, 0x5c);
        mo_p2_flanger_onoff = new MidiStroke(2, 2, 0xb0, 0x4a, 0x60);
        
        mo_p1_cutoff_onoff = new MidiStroke(1, 0, 0xb0, 0x4a, 0x5d);
        mo_p2_cutoff_onoff = new MidiStroke(2, 2, 0xb0, 0x4a, 0x61);
        
        mo_p1_resonance_onoff = new MidiStroke(1, 0, 0xb0, 0x4a, 0x5e);
        mo_p2_resonance_onoff = new MidiStroke(2, 2, 0xb0, 0x4a, 0x62);
        
        // Pads 5 to 8 use the same arguments as pads 1 to 4, and 13 to 16 the same as 9 to 12, so
        // the shifted and unshifted sampler banks of a deck light the same four buttons;
        // refreshSamplerLED picks which bank's state is shown.
        mo_samplePlayerButton_1 = new MidiStroke(1, 0, 0xb0, 0x4a, 0x19);
        mo_samplePlayerButton_2 = new MidiStroke(1, 0, 0xb0, 0x4a, 0x1b);
        mo_samplePlayerButton_3 = new MidiStroke(1, 0, 0xb0, 0x4a, 0x1d);
        mo_samplePlayerButton_4 = new MidiStroke(1, 0, 0xb0, 0x4a, 0x20);
        mo_samplePlayerButton_5 = new MidiStroke(1, 0, 0xb0, 0x4a, 0x19);
        mo_samplePlayerButton_6 = new MidiStroke(1, 0, 0xb0, 0x4a, 0x1b);
        mo_samplePlayerButton_7 = new MidiStroke(1, 0, 0xb0, 0x4a, 0x1d);
        mo_samplePlayerButton_8 = new MidiStroke(1, 0, 0xb0, 0x4a, 0x20);
        mo_samplePlayerButton_9 = new MidiStroke(2, 2, 0xb0, 0x4a, 0x41);
        mo_samplePlayerButton_10 = new MidiStroke(2, 2, 0xb0, 0x4a, 0x43);
        mo_samplePlayerButton_11 = new MidiStroke(2, 2, 0xb0, 0x4a, 0x45);
        mo_samplePlayerButton_12 = new MidiStroke(2, 2, 0xb0, 0x4a, 0x47);
        mo_samplePlayerButton_13 = new MidiStroke(2, 2, 0xb0, 0x4a, 0x41);
        mo_samplePlayerButton_14 = new MidiStroke(2, 2, 0xb0, 0x4a, 0x43);
        mo_samplePlayerButton_15 = new MidiStroke(2, 2, 0xb0, 0x4a, 0x45);
        mo_samplePlayerButton_16 = new MidiStroke(2, 2, 0xb0, 0x4a, 0x47);
        
        mo_autoDJ = new MidiStroke(-1, 0, 0xb0, 0x4a, 0x5a);
        mo_next = new MidiStroke(-1, 0, 0xb0, 0x4a, 0x5b);

        // level meter LEDs of both decks
		final Player player1 = AppContext.getInstance().getDeckOne().getPlayer();
		final Player player2 = AppContext.getInstance().getDeckTwo().getPlayer();
		// The null check keeps initListeners from building a second timer if it runs again; the
		// existing timer is started again instead.
		if (levelTimer == null)
		{
        	// A Swing timer fires on the event dispatch thread every 100 ms, so the level LEDs are
        	// sent from that thread.
        	levelTimer = new Timer(100, new ActionListener() {

        		// Starting at -1, which no computed level equals, makes the first tick always call
        		// setLevel for both sides.
        		private int oldLevel1 = -1;
        		private int oldLevel2 = -1;
        		
    			public void actionPerformed(ActionEvent e) {

    				IntBuffer data1 = player1.getSpectrumBuffer();
    				IntBuffer data2 = player2.getSpectrumBuffer();
    				int level1 = 0;
    				int level2 = 0;

    				// The first spectrum entry minus 1000 is scaled to a 0 to 10 level; for
    				// example, an entry of 7562 gives 6562, and 6562 * 10 / 13125 truncates to 4,
    				// while an entry of 27250 gives 20, which Math.min caps at 10. Entries up to
    				// 1000 leave the level at 0.
    				int data1Level = data1.get(0)-1000;
    				int data2Level = data2.get(0)-1000;
					
    				if (data1Level > 0) {
    					level1 = Math.min(10, Math.max(0, (data1Level * 10) / (13125)));
    				}
    				if (data2Level > 0) {
    					level2 = Math.min(10, Math.max(0, (data2Level * 10) / (13125)));    					
    				}

    				// Deck one's meter is side 0 and deck two's is side 2, the channel numbers
    				// setLevel sends on; setLevel also compares each LED, so this check only skips
    				// ticks where the level is unchanged.
    				if (level1 != oldLevel1) setLevel(0,level1);
    				if (level2 != oldLevel2) setLevel(2,level2);
    				oldLevel1 = level1;
    				oldLevel2 = level2;
    			}
    		});
		}    	
        levelTimer.start();
        
		// Each of these buttons shows a dim light instead of going dark when switched off through
		// the two-argument sendMidiOut; buttons not listed, such as play, pause or cue, are
		// switched off with the plain off value.
		dimmerMap.put(mo_p1_loop_in, mo_p1_loop_in_dimmer);
		dimmerMap.put(mo_p1_loop_out, mo_p1_loop_out_dimmer);
		dimmerMap.put(mo_p1_loop_beat, mo_p1_loop_beat_dimmer);

		dimmerMap.put(mo_p1_cuePoint1, mo_p1_cuePoint1_dimmer);
		dimmerMap.put(mo_p1_cuePoint2, mo_p1_cuePoint2_dimmer);
		dimmerMap.put(mo_p1_cuePoint3, mo_p1_cuePoint3_dimmer);
		dimmerMap.put(mo_p1_cuePoint4, mo_p1_cuePoint4_dimmer);
		
		dimmerMap.put(mo_samplePlayerButton_1,mo_samplePlayerButton_1_dimmer);
		dimmerMap.put(mo_samplePlayerButton_2,mo_samplePlayerButton_2_dimmer);
		dimmerMap.put(mo_samplePlayerButton_3,mo_samplePlayerButton_3_dimmer);
		dimmerMap.put(mo_samplePlayerButton_4,mo_samplePlayerButton_4_dimmer);
		dimmerMap.put(mo_samplePlayerButton_5,mo_samplePlayerButton_5_dimmer);
		dimmerMap.put(mo_samplePlayerButton_6,mo_samplePlayerButton_6_dimmer);
		dimmerMap.put(mo_samplePlayerButton_7,mo_samplePlayerButton_7_dimmer);
		dimmerMap.put(mo_samplePlayerButton_8,mo_samplePlayerButton_8_dimmer);

		
		dimmerMap.put(mo_p2_loop_in, mo_p2_loop_in_dimmer);
		dimmerMap.put(mo_p2_loop_out, mo_p2_loop_out_dimmer);
		dimmerMap.put(mo_p2_loop_beat, mo_p2_loop_beat_dimmer);

		dimmerMap.put(mo_p2_cuePoint1, mo_p2_cuePoint1_dimmer);
		dimmerMap.put(mo_p2_cuePoint2, mo_p2_cuePoint2_dimmer);
		dimmerMap.put(mo_p2_cuePoint3, mo_p2_cuePoint3_dimmer);
		dimmerMap.put(mo_p2_cuePoint4, mo_p2_cuePoint4_dimmer);

		dimmerMap.put(mo_samplePlayerButton_9,mo_samplePlayerButton_9_dimmer);
		dimmerMap.put(mo_samplePlayerButton_10,mo_samplePlayerButton_10_dimmer);
		dimmerMap.put(mo_samplePlayerButton_11,mo_samplePlayerButton_11_dimmer);
		dimmerMap.put(mo_samplePlayerButton_12,mo_samplePlayerButton_12_dimmer);
		dimmerMap.put(mo_samplePlayerButton_13,mo_samplePlayerButton_13_dimmer);
		dimmerMap.put(mo_samplePlayerButton_14,mo_samplePlayerButton_14_dimmer);
		dimmerMap.put(mo_samplePlayerButton_15,mo_samplePlayerButton_15_dimmer);
		dimmerMap.put(mo_samplePlayerButton_16,mo_samplePlayerButton_16_dimmer);

		// The monitor LEDs are mapped too, which is why the constructor's initial monitor sends
		// can produce a dimmer stroke.
		dimmerMap.put(mo_p1_mon,mo_p1_mon_dimmer);
		dimmerMap.put(mo_p2_mon,mo_p2_mon_dimmer);
	
		// Auto DJ Button 
        final AutoMixButton autoMixButton = MixerContext.getInstance().getMixerPanel().getTransportPanel().getAutoMixButton();
		// Mirrors the auto-mix toggle onto its console LED on each state change, whatever changed
		// it.
		autoMixButton.addItemListener(new java.awt.event.ItemListener()
        {

			public void itemStateChanged(ItemEvent e) {
				sendMidiOut(mo_autoDJ, autoMixButton.isSelected());
				
			}});
     
		// NEXT button
		final NextSongButton nextSongButton = MixerContext.getInstance().getMixerPanel().getTransportPanel().getNextSongButton();
		// Mirrors the next-song toggle onto its console LED in the same way.
		nextSongButton.addItemListener(new java.awt.event.ItemListener()
        {

			public void itemStateChanged(ItemEvent e) {
				sendMidiOut(mo_next, nextSongButton.isSelected());
				
			}});
		
        // Runs after dimmerMap is filled; the three-argument calls inside turnOffAllLED bypass the
        // map, so even mapped LEDs go fully dark until initDimmerLED in the constructor sends the
        // dimmer strokes.
        turnOffAllLED();
        
        super.initListeners();
    }

    
    @Override
    @SuppressWarnings("serial")
    protected void createDefaultActions() {
        // The base class's actions are registered first, then this console's own registrations
        // follow.
        super.createDefaultActions();
        
        _pitch();
        
        _shiftOnOff();
        _cuePoint();
        _sampler();
        _master();
        startStopRecording();
        _knob();
        _loadLoopRange();
        _cueVDJ_2Buttons();
    }

    /* Sampler */
	@Override
	public void _sampler() {
		// Pad actions for the four pads of each deck: with the deck's shift held, pad n of deck 1
		// triggers slot n + 4, so pad 2 becomes slot 6, and pads 9 to 12 of deck 2 become slots 13
		// to 16. The slot's application action is fetched from the ActionManager map and run with
		// a null event.
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
				if (isShiftPressed(deckId)) {
					Action action = ActionManager.getInstance().getActionMap().get(	ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_ON.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_ON.actionKey);
					action.actionPerformed(null);
				}
			}
		});

		// Release counterparts of the pad actions; shift is read again on release, so releasing
		// shift before the pad sends the unshifted slot's off action.
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
				if (isShiftPressed(deckId)) {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey);
					action.actionPerformed(null);
				}
			}
		});

		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
				if (isShiftPressed(deckId)) {
					Action action = ActionManager.getInstance().getActionMap()
							.get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_ON.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActionMap()
							.get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey);
					action.actionPerformed(null);
				}
			}
		});

		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
				if (isShiftPressed(deckId)) {
					Action action = ActionManager.getInstance().getActionMap()
							.get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActionMap()
							.get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionKey);
					action.actionPerformed(null);
				}
			}
		});

		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
				if (isShiftPressed(deckId)) {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_ON.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_ON.actionKey);
					action.actionPerformed(null);
				}
			}
		});

		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
				if (isShiftPressed(deckId)) {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionKey);
					action.actionPerformed(null);
				}
			}
		});

		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
				if (isShiftPressed(deckId)) {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_ON.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey);
					action.actionPerformed(null);
				}
			}
		});

		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
				if (isShiftPressed(deckId)) {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionKey);
					action.actionPerformed(null);
				}
			}
		});

		// Deck 2 pads follow the same scheme with slots 9 to 12 and their shifted slots 13 to 16.
		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
				if (isShiftPressed(deckId)) {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT13_ON.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_ON.actionKey);
					action.actionPerformed(null);
				}
			}
		});

		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
				if (isShiftPressed(deckId)) {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionKey);
					action.actionPerformed(null);
				}
			}
		});

		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
				if (isShiftPressed(deckId)) {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT14_ON.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_ON.actionKey);
					action.actionPerformed(null);
				}
			}
		});

		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
				if (isShiftPressed(deckId)) {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionKey);
					action.actionPerformed(null);
				}
			}
		});

		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
				if (isShiftPressed(deckId)) {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT15_ON.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_ON.actionKey);
					action.actionPerformed(null);
				}
			}
		});

		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT11_OFF, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
				if (isShiftPressed(deckId)) {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionKey);
					action.actionPerformed(null);
				}
			}
		});

		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
				if (isShiftPressed(deckId)) {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT16_ON.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_ON.actionKey);
					action.actionPerformed(null);
				}
			}
		});

		putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT12_OFF, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
				if (isShiftPressed(deckId)) {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionKey);
					action.actionPerformed(null);
				} else {
					Action action = ActionManager.getInstance().getActionMap().get(ActionBinding.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionKey);
					action.actionPerformed(null);
				}
			}
		});

		// Scales data2 linearly onto the sampler volume range in integer arithmetic; for example,
		// with a maximum of 100, data2 of 64 and data2MaxValue of 127, 6400 / 127 gives 50.
		putAction(ActionNames.ACTION_SAMPLEPLAYER_VOLUME, new MidiAction() {
			public void actionPerformed(MidiStroke stroke, int deckId) {
		        SamplePlayerPanel vol = WidgetRegistry.getInstance().mixerWidget;
		        vol.setValue(vol.getMaximum() * stroke.getData2() / data2MaxValue, false);
			}
		});		
	}
       
    
    /**
     * Controller: Pitch Fader 
     */
    @Override
    protected void _pitch() {
        // The pitch fader sends a coarse value in data2 and a fine value in data1, which are
        // combined into a 0 to 10000 fraction for the deck's pitch slider.
        putAction(ActionNames.ACTION_SP_PITCH_FADER, new MidiAction() {
            public void actionPerformed(MidiStroke stroke, int deckId) {
            	// A data1 of 0 with data2 at the centre value resets the slider rather than
            	// setting a computed pitch.
            	if ((stroke.getData1() == 0) && (stroke.getData2() == data2CenterValue)) {
            		// reset the pitch to zero
            		getSoundPlayerPanel(deckId).getPitchSlider().resetValue();
            		return;
            	}
            	if (stroke.getData1() <= 127)
            	{
            		// 16129 is 127 * 127, so data2 weighs 127 steps of data1; for example, data2
            		// 32 and data1 0 give 4064 * 10000 / 16129 = 2519.7, and data2 127 with data1
            		// 127 give 10078.7, which the next line caps at 10000 before the cast
            		// truncates.
            		double pitch = ((stroke.getData2()*127 + stroke.getData1())*10000/16129.0);
            		pitch = Math.min(10000.0, Math.max(0.0, pitch));
            		pitch = Math.abs(pitch);
            		getSoundPlayerPanel(deckId).getPitchSlider().setPitchFromFraction((int)pitch);
            	}
            }
        });
    }

	protected void _cuePoint() {

		// Cue buttons 1 to 4 map to cue point ids 0 to 3; with shift held the point is deleted on
		// both press and release, otherwise only a press loads or stores it.
		am.put(Denon_MidiActions.ACTION_SP_CUEPOINT_1, new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int deckId) {
				if (isShiftPressed(deckId)) {
					_deleteCuePoint(deckId, 0);
				} else {
					if (midiStroke.getData2() >= data2CenterValue)
						_loadOrSaveCuePoint(deckId, 0);
				}
			}
		});

		am.put(Denon_MidiActions.ACTION_SP_CUEPOINT_2, new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int deckId) {
				if (isShiftPressed(deckId)) {
					_deleteCuePoint(deckId, 1);
				} else {
					if (midiStroke.getData2() >= data2CenterValue)
						_loadOrSaveCuePoint(deckId, 1);
				}
			}
		});

		am.put(Denon_MidiActions.ACTION_SP_CUEPOINT_3, new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int deckId) {
				if (isShiftPressed(deckId)) {
					_deleteCuePoint(deckId, 2);
				} else {
					if (midiStroke.getData2() >= data2CenterValue)
						_loadOrSaveCuePoint(deckId, 2);
				}
			}
		});

		am.put(Denon_MidiActions.ACTION_SP_CUEPOINT_4, new MidiAction() {
			public void actionPerformed(MidiStroke midiStroke, int deckId) {
				if (isShiftPressed(deckId)) {
					_deleteCuePoint(deckId, 3);
				} else {
					if (midiStroke.getData2() >= data2CenterValue)
						_loadOrSaveCuePoint(deckId, 3);
				}
			}
		});

	}

    /**
     * Unboxes the stored flag, so deckId must be 1 or 2; any other id finds no entry.
     */
    final boolean isShiftPressed(int deckId) {    	
        return ((Boolean) shiftPressed.get(deckId)).booleanValue();        
    }

	/**
	 * Activate/deactivate Shift Mode
	 */
    @Override
    protected void _shiftOnOff() {
        // Shift is active while data2 is at or above the centre value, so the press sets the flag
        // and the release clears it.
        putAction(Denon_MidiActions.ACTION_SP_SHIFT, new MidiAction() {
            public void actionPerformed(MidiStroke midiStroke, int deckId) {
                boolean pressed = false;
                if (midiStroke.getData2() >= data2CenterValue) {
                	pressed = true;
                	
                }
                shiftPressed.put(deckId, pressed);
                // The four pad LEDs of the deck are redrawn so they show the bank the pads now
                // address, slots 5 to 8 or 13 to 16 while shift is held.
                refreshSamplerLED(deckId);
            }
        });  
    }


	/**
	 * Nothing happens when the deck has no cue point source; otherwise the point is cleared in the
	 * registry.
	 */
	final void _deleteCuePoint(int deckId, int cuePointId) {
		SoundPlayerPanel spp = getSoundPlayerPanel(deckId);
		CuePointSource state = spp.getCuePointSource();
		if (state == null) {
			return;
		}
		
		CueRegistry registry = CueRegistry.getInstance();
		// Storing -1 makes the point count as absent, since _loadOrSaveCuePoint and refreshCueLED
		// treat only positions above 0 as set.
		boolean updated = registry.updateCuePoint(state, cuePointId, -1L); 

		// Event type 11 is handled by playerStateChanged, which redraws this deck's four cue LEDs,
		// so a deleted point's LED goes to its dimmer state; no event is sent when the registry
		// reports no change.
		if (updated) {
			PlayerEvent evt = new PlayerEvent(spp, 11, state);
			PlayerEventDispatcher.getInstance().dispatch(evt);
		}

	}

	/**
	 * Loads the cue point when it has a position above 0 and stores the current position
	 * otherwise, so the same button first saves and afterwards jumps.
	 */
	final void _loadOrSaveCuePoint(int deckId, int cuePointId) {
		SoundPlayerPanel spp = getSoundPlayerPanel(deckId);
		CuePointSource state = spp.getCuePointSource();
		if (state == null) {
			return;
		}

		CueRegistry registry = CueRegistry.getInstance();
		// Without a source or a position map for it, the press is ignored and nothing is stored.
		HashMap positions = registry.getCuePoints(state);
		if (positions == null) {
			return;
		}

		// A missing entry counts as 0, so an id never saved takes the store branch; a deleted
		// point holding -1 takes it too.
		if ((positions.get(cuePointId) == null ? 0 : (Long) positions.get(cuePointId)) > 0) {
			// load
			spp.loadCuePoint(cuePointId);
			// After loading, the play button is clicked when the panel reports no loaded track.
			if (!spp.isTrackLoaded()) {
				spp.getPlayButton().doClick(0);
			}
		} else {
			// The panel is looked up again here; it is the same deck's panel held in spp.
			getSoundPlayerPanel(deckId).storeCuePoint(cuePointId);
		}
	}    



    /**
     * Controller: Master Volume
     */
    public void _master() {
        // The raw data2 value is passed to the master fader unscaled, so the fader receives values
        // in the MIDI data range.
        am.put(ActionNames.ACTION_MIXER_MASTER_VOLUME, new MidiAction() {
            public void actionPerformed(MidiStroke stroke, int deckId) {
                AudioEngine.getInstance().getMaster().getFader().setValue(stroke.getData2());
            }
        });            
    }


    /**
     * Search forward
     */
    @Override
    protected void _searchForward() {
        // With shift held, a press turns vinyl mode off and the release does nothing; without
        // shift, the button runs a search timer while held.
        putAction(ActionNames.ACTION_SP_SEARCH_FORWARD, new MidiAction() {
            public void actionPerformed(MidiStroke stroke, int deckId) {
                int data2 = stroke.getData2();
                if (isShiftPressed(deckId)) {
                	if (data2 >= data2PressedValue) {
                		SystemPreferences.getInstance().setVinylMode(false);
                	}
                } else {
	                SoundPlayerPanel panel = getSoundPlayerPanel(deckId);
	                // Timer arrays are indexed deckId - 1, so deck 1 uses index 0. The ordinary
	                // search timer runs only while a track is loaded and has not ended; the press
	                // starts it and the release stops it.
	                if (panel.isTrackLoaded() && !(panel.getPlayer()).isEnded() && (searchForwardTimer[deckId - 1] != null)) {
	                    if (data2 >= data2PressedValue) {
	                        if (!searchForwardTimer[deckId - 1].isRunning()) {
	                            searchForwardTimer[deckId - 1].start();
	                        }
	                    } else {
	                        if (searchForwardTimer[deckId - 1].isRunning()) {
	                            searchForwardTimer[deckId - 1].stop();
	                        }
	                    }
	                } else {
	                    // With no loaded track or an ended one, the frame-search timer is driven
	                    // by the same press and release rule instead.
	                    if (frameSearchForwardTimer[deckId - 1] != null) {
	                        if (data2 >= data2PressedValue) {
	                            if (!frameSearchForwardTimer[deckId - 1].isRunning()) {
	                                frameSearchForwardTimer[deckId - 1].start();
	                            }
	                        } else {
	                            if (frameSearchForwardTimer[deckId - 1].isRunning()) {
	                                frameSearchForwardTimer[deckId - 1].stop();
	                            }
	                        }
	                    }                
	                }
                }
            }
        });    
    }
    
    
    
    /**
     * Search backward
     */
    @Override
    protected void _searchBackward() {        
        // Mirror of the forward search: a shifted press turns vinyl mode on, otherwise the
        // backward or backward frame-search timer runs while the button is held.
        putAction(ActionNames.ACTION_SP_SEARCH_BACKWARD, new MidiAction() {
            public void actionPerformed(MidiStroke stroke, int deckId) {
                int data2 = stroke.getData2();
                if (isShiftPressed(deckId)) {
                	if (data2 >= data2PressedValue) {
                		SystemPreferences.getInstance().setVinylMode(true);
                	}
                } else {
                
	                SoundPlayerPanel panel = getSoundPlayerPanel(deckId);
	                if (panel.isTrackLoaded() && !(panel.getPlayer()).isEnded() && (searchBackwardTimer[deckId - 1] != null)) {
	                    if (data2 >= data2PressedValue) {
	                        if (!searchBackwardTimer[deckId - 1].isRunning()) {
	                            searchBackwardTimer[deckId - 1].start();
	                        }
	                    } else {
	                        if (searchBackwardTimer[deckId - 1].isRunning()) {
	                            searchBackwardTimer[deckId - 1].stop();
	                        }
	                    }
	                } else {
	                    if (frameSearchBackwardTimer[deckId - 1] != null) {
	                        if (data2 >= data2PressedValue) {
	                            if (!frameSearchBackwardTimer[deckId - 1].isRunning()) {
	                                frameSearchBackwardTimer[deckId - 1].start();
	                            }
	                        } else {
	                            if (frameSearchBackwardTimer[deckId - 1].isRunning()) {
	                                frameSearchBackwardTimer[deckId - 1].stop();
	                            }
	                        }
	                    }
	                }
                }
            }
        });    
    }
    
    /**
     * JogWheel
     */
    @Override
    protected void _jogwheel() {
        // Chooses how a jog wheel turn is used from the vinyl mode preference, whether the wheel
        // is touched, the play button state and whether a track is playable.
        putAction(ActionNames.ACTION_SP_JOGWHEEL, new MidiAction() {
            public void actionPerformed(MidiStroke stroke, int deckId) {                
                int velocity = getValueFromMidiStrokeForJogwheel(stroke);   
    
                SoundPlayerPanel soundPlayerPanel = getSoundPlayerPanel(deckId);
                PlayButton playButton = null;    
                if (soundPlayerPanel != null) {
                    playButton = soundPlayerPanel.getPlayButton();
                }
                if (SystemPreferences.getInstance().isVinylMode()) {
                    // In vinyl mode an untouched wheel pitches only when the play button state is
                    // neither 2 nor 0; a touched wheel, or either of those states, scratches.
                    if (!(jogwheelPressed.get(deckId).booleanValue()) && 
                            (playButton != null) && (playButton.getState() != 2) && 
                            (playButton.getState() != 0)) {
                        jogwheelForPitching(deckId, velocity);
                    } else {
                        jogwheelForScratching(deckId, velocity);
                    }
                } else {
                    // Outside vinyl mode the wheel frame-searches when the deck has no loaded
                    // track or the track has ended, and pitches otherwise; a missing panel also
                    // falls through to pitching.
                    if ((soundPlayerPanel != null) && ((!soundPlayerPanel.isTrackLoaded()) || 
                        ((soundPlayerPanel.getPlayer()).isEnded()))) {
                        jogwheelForFrameSearching(deckId, velocity);
                    } else {
                        jogwheelForPitching(deckId, velocity);
                    }                    
                }
                // The direction computed during this turn is kept so the next message can be
                // compared against it.
                jogwheelLastDirection = currentJogwheelDirection;
            }
        });
    }

    /**
     * Turns the wheel's offset value into a signed velocity: data2 of 66 gives +2, 60 gives -4 and
     * 64 gives 0.
     */
    final int getValueFromMidiStrokeForJogwheel(MidiStroke stroke) {
        int velocity = 0;
        int origValue = stroke.getData2();
        // 64 is the resting position of the jog wheel
        if (origValue != 64) {
        	velocity = origValue - 64;
        }
        return velocity;
    }
    
    /**
     * Moves the focus to the previous component
     */
    @Override
    @SuppressWarnings("serial")
	protected void _setFocusPrevious() {
        // Without an active mixer panel switcher, a press is turned into a focus change by forcing
        // data2 to 0 and passing the stroke to the change-focus action; releases are ignored. With
        // the switcher active, its button is clicked with whether data2 is at least 64.
        putAction(ActionNames.ACTION_FOCUS_PREVIOUS, new MidiAction() {
            public void actionPerformed(MidiStroke stroke, int param) {
                MixerPanelSwitcher mixerPanelSwitcher = MixerPanelSwitcher.getInstance();
                if ((mixerPanelSwitcher == null) || (!mixerPanelSwitcher.isActive())) {
                    if (stroke.getData2() >= data2PressedValue) {
                        // This rewrites the incoming stroke itself, so anything that reads it
                        // after this action sees data2 as 0.
                        stroke.setMidiValues(stroke.getShortMessage().getChannel(), stroke.getComand(), stroke.getData1(), 0);
                        MidiAction action = (MidiAction) getActionMap().get(ActionNames.ACTION_CHANGE_FOCUS);
                        if (action != null) {
                            action.actionPerformed(stroke, param);
                        }
                    }
                } else {
                    mixerPanelSwitcher.getSwitchButton().doClick(stroke.getData2() >= 64);
                }
            }
        });
    }
    
    /**
     * Moves the focus to the next component
     */
    @Override
    @SuppressWarnings("serial")
	protected void _setFocusNext() {
        // Same as the previous-focus action, but data2 is forced to data2MaxValue, which the
        // change-focus action receives as the other direction, and the switcher's second button is
        // used.
        putAction(ActionNames.ACTION_FOCUS_NEXT, new MidiAction() {
            public void actionPerformed(MidiStroke stroke, int param) {
                MixerPanelSwitcher mixerPanelSwitcher = MixerPanelSwitcher.getInstance();
                if ((mixerPanelSwitcher == null) || (!mixerPanelSwitcher.isActive())) {
                    if (stroke.getData2() >= data2PressedValue) {
                        // As above, the incoming stroke is rewritten in place before it is passed
                        // on.
                        stroke.setMidiValues(stroke.getShortMessage().getChannel(), stroke.getComand(), stroke.getData1(), data2MaxValue);
                        MidiAction action = (MidiAction) getActionMap().get(ActionNames.ACTION_CHANGE_FOCUS);
                        if (action != null) {
                            action.actionPerformed(stroke, param);
                        }
                    }
                } else {
                    mixerPanelSwitcher.getSecondSwitchButton().doClick(stroke.getData2() >= 64);
                }
            }
        });
    }

    
    /**
     * Selects the next or previous row in the focused component
     */
    @Override
    protected void _changeRowInFocusedComponent() {
        // Acts as a relative encoder: data2 below the centre value selects the next row and any
        // other value the previous row. Both branches set data2 to data2MaxValue before
        // delegating, so the target action sees a full press.
        putAction(ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, new MidiAction() {
            public void actionPerformed(MidiStroke stroke, int param) {
                if (stroke.getData2() < data2CenterValue) {
                    stroke.setData2(data2MaxValue);
                    MidiAction action = (MidiAction) am.get(ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT);                    
                    action.actionPerformed(stroke, param);
                } else {
                    stroke.setData2(data2MaxValue);
                    MidiAction action = (MidiAction) am.get(ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT);
                    action.actionPerformed(stroke, param);
                }
            }
        });
    }
    
    private void startStopRecording() {
        // Acts only when data2 is below the centre value, so each qualifying message shows the
        // recorder and clicks its record button once, toggling recording.
        putAction(Denon_MidiActions.ACTION_MASTER_START_STOP_RECORDING, new MidiAction() {
            public void actionPerformed(MidiStroke stroke, int param) {
                if (stroke.getData2() < data2CenterValue) {
                    MainPanel.getInstance().showRecorder();
                    RecordButton button = AudioEngine.getInstance().getRecorder().getRecordButton();
                    button.doClick();
                }
            }
        });        
    }


    /**
     * Locks moving of the selected files in the playlist while the button is released
     */
    @Override
    protected void _moveSelectedFileInPlaylist() {
        putAction(ActionNames.ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST, new MidiAction() {
            public void actionPerformed(MidiStroke stroke, int param) {
                // Moving selected files is locked while the button is released and unlocked while
                // data2 is 64 or more.
                moveFileLocked = stroke.getData2() < 64;
            }
        });
    }
    
    protected void _knob() {
        // On a press, a focused track table runs its previewTrack action if it has one, and a
        // focused archive tree opens or closes the selected group; other focus targets are
        // ignored.
        MidiAction knob = new MidiAction() {
            public void actionPerformed(MidiStroke stroke, int deckId) {
                if (stroke.getData2() >= data2PressedValue) {
                    Component focusedComponent = FocusOrder.getInstance().getCurrentComponent();
                    if ((focusedComponent != null) && (focusedComponent instanceof TrackTable)) {
                        Action previewAction = ((TrackTable) focusedComponent).getActionMap().get("previewTrack");
                        if (previewAction != null) {
                            previewAction.actionPerformed(null);
                        }
                        // Returning here keeps a track table press from also reaching the archive
                        // tree check.
                        return;
                    }
                    if (focusedComponent instanceof ArchiveTree) {
                        openOrCloseSelectedFileArchiveGroup();
                    }
                }
            }
        };

        putAction(Denon_MidiActions.ACTION_KNOB, knob);

    }
    
	/**
	 * Shows the four slot states of the bank a deck's pads currently address: deck 1 uses slots 0
	 * to 3, or 4 to 7 with shift, and deck 2 uses 8 to 11, or 12 to 15 with shift. The sample
	 * player must therefore have at least 16 slots, and any deck other than 1 or 2 sends nothing.
	 */
	final void refreshSamplerLED(int deckId) {
		WidgetRegistry registry = WidgetRegistry.getInstance();
		SampleSlot samples[] = registry.mixerWidget.getSamplePlayer().getSlots();

		if (deckId == 1) {
			if (isShiftPressed(deckId)) {
				sendMidiOut(mo_samplePlayerButton_5, samples[4].isSelected());
				sendMidiOut(mo_samplePlayerButton_6, samples[5].isSelected());
				sendMidiOut(mo_samplePlayerButton_7, samples[6].isSelected());
				sendMidiOut(mo_samplePlayerButton_8, samples[7].isSelected());

			} else {
				sendMidiOut(mo_samplePlayerButton_1, samples[0].isSelected());
				sendMidiOut(mo_samplePlayerButton_2, samples[1].isSelected());
				sendMidiOut(mo_samplePlayerButton_3, samples[2].isSelected());
				sendMidiOut(mo_samplePlayerButton_4, samples[3].isSelected());
			}
		} else if (deckId == 2) {
			if (isShiftPressed(deckId)) {
				sendMidiOut(mo_samplePlayerButton_13, samples[12].isSelected());
				sendMidiOut(mo_samplePlayerButton_14, samples[13].isSelected());
				sendMidiOut(mo_samplePlayerButton_15, samples[14].isSelected());
				sendMidiOut(mo_samplePlayerButton_16, samples[15].isSelected());

			} else {
				sendMidiOut(mo_samplePlayerButton_9, samples[8].isSelected());
				sendMidiOut(mo_samplePlayerButton_10, samples[9].isSelected());
				sendMidiOut(mo_samplePlayerButton_11, samples[10].isSelected());
				sendMidiOut(mo_samplePlayerButton_12, samples[11].isSelected());
			}
		}
	}

	
	/**
	 * A null track leaves the LEDs as they are; otherwise each of the four cue LEDs is lit when
	 * the track has a position above 0 for that point.
	 */
	private void refreshCueLED(final int deckId, AudioTrack track) {
		if (track == null) {
			return;
		}
		for (int i = 0; i < 4; i++) {
			refreshCuePointLED(i, deckId, track.getCuePoint(i) > 0);
		}

	}

	/**
	 * Picks the LED stroke for a cue point id from 0 to 3 and deck 1 or 2; any other id or deck
	 * sends nothing. The cue strokes are dimmerMap keys, so a false state sends the dimmer stroke
	 * rather than turning the LED off.
	 */
	private void refreshCuePointLED(final int cuePointId, final int deckId, boolean selected) {

				switch (cuePointId) {
				case 0:
					if (deckId == 1) {
						sendMidiOut(mo_p1_cuePoint1, selected);
					} else if (deckId == 2) {
						sendMidiOut(mo_p2_cuePoint1, selected);
					}
					break;
				case 1:
					if (deckId == 1) {
						sendMidiOut(mo_p1_cuePoint2, selected);
					} else if (deckId == 2) {
						sendMidiOut(mo_p2_cuePoint2, selected);
					}
					break;

				case 2:
					if (deckId == 1) {
						sendMidiOut(mo_p1_cuePoint3, selected);
					} else if (deckId == 2) {
						sendMidiOut(mo_p2_cuePoint3, selected);
					}
					break;

				case 3:
					if (deckId == 1) {
						sendMidiOut(mo_p1_cuePoint4, selected);
					} else if (deckId == 2) {
						sendMidiOut(mo_p2_cuePoint4, selected);
					}
					break;

				}
	}
	
	/*
	 * Lights the first "level" of the ten level meter LEDs of a side (0 or 2)
	 * and sends only the LEDs whose state changed.
	 */
	final void setLevel(int side, int level) {
        // One stroke object is reused for every LED; setMidiValues overwrites it before each send.
        MidiStroke midiStroke = new MidiStroke();
		int value = 0;
    	for (int n=0; n<10; n++)
    	{
    		value = (((n+1) <= level) && (level > 0)) ? 80 : 81; // 80 lights the LED, 81 turns it off
			// The null checks skip sending while the arrays do not yet exist, as during the
			// turnOffAllLED call inside initListeners.
			if ((side == 0)&&(level1Data1 != null))
			{
    			if (value != level1Data1[n])
    			{
    				// Side 0 sends on channel 0 with data2 from 10 to 19, one per LED; for level
    				// 4, LEDs n = 0 to 3 get 80 and n = 4 to 9 get 81.
    				midiStroke.setMidiValues(0, AbstractMidiKeymap.MIDI_CC, value, 10+n);
    				sendMidiOut(midiStroke);
    				level1Data1[n] = value;
    			}
			} 
			else if ((side == 2) && (level2Data1 != null)) 
			{
    			if (value != level2Data1[n])
    			{
    				// Side 2 sends on channel 2 with data2 from 42 to 51; any side other than 0 or
    				// 2 sends nothing.
    				midiStroke.setMidiValues(2, AbstractMidiKeymap.MIDI_CC, value, 42+n);
    				sendMidiOut(midiStroke);
    				level2Data1[n] = value;
    			}
			}
    	}		
	}
	
	/**
	 * Sends every dimmer stroke of dimmerMap with the dimmer flag set, so each is sent with its
	 * own data1 unchanged; map iteration order is unspecified, so the order of the sends is too.
	 */
	private void initDimmerLED() {
		Iterator it = dimmerMap.keySet().iterator();
		while(it.hasNext()) 
		{
			sendMidiOut((MidiStroke)dimmerMap.get(it.next()), false, true);
		}		
	}

	@Override
	public void turnOffAllLED() {
        // These transport, sync and key LEDs have no dimmer entry, so the two-argument call sends
        // the plain off value for each.
        sendMidiOut(mo_p1_play, false);
        sendMidiOut(mo_p2_play, false);
        sendMidiOut(mo_p1_pause, false);
        sendMidiOut(mo_p2_pause, false);
        sendMidiOut(mo_p1_cue, false);
        sendMidiOut(mo_p2_cue, false);
        sendMidiOut(mo_p1_sync, false);
        sendMidiOut(mo_p2_sync, false);
        sendMidiOut(mo_p1_key, false);
        sendMidiOut(mo_p2_key, false);
        
        /* BUTTONS with LED*/
        sendMidiOut(mo_p1_loop_beat, false, false);
        // This group and the pad, cue and monitor groups below are dimmerMap keys, so the
        // three-argument call is used to send them fully off instead of dimmed.
        sendMidiOut(mo_p2_loop_beat, false, false);
        sendMidiOut(mo_p1_loop_in, false, false);
        sendMidiOut(mo_p1_loop_out, false, false);
        sendMidiOut(mo_p2_loop_in, false, false);
        sendMidiOut(mo_p2_loop_out, false, false);
        
        sendMidiOut(mo_p1_flanger_onoff, false);
        sendMidiOut(mo_p2_flanger_onoff, false);
        sendMidiOut(mo_p1_cutoff_onoff, false);
        sendMidiOut(mo_p2_cutoff_onoff, false);
        sendMidiOut(mo_p1_resonance_onoff, false);
        sendMidiOut(mo_p2_resonance_onoff, false);
          
        // The EQ kill strokes are inherited and are not assigned in initListeners, so they are
        // sent with whatever values the base class gave them.
        sendMidiOut(mo_killEQHigh1, false);        
        sendMidiOut(mo_killEQMid1, false);
        sendMidiOut(mo_killEQLow1, false);
        sendMidiOut(mo_killEQHigh2, false);        
        sendMidiOut(mo_killEQMid2, false);
        sendMidiOut(mo_killEQLow2, false);

        sendMidiOut(mo_samplePlayerButton_1,false, false);
        sendMidiOut(mo_samplePlayerButton_2,false, false);
        sendMidiOut(mo_samplePlayerButton_3,false, false);
        sendMidiOut(mo_samplePlayerButton_4,false, false);
        sendMidiOut(mo_samplePlayerButton_5,false, false);
        sendMidiOut(mo_samplePlayerButton_6,false, false);
        sendMidiOut(mo_samplePlayerButton_7,false, false);
        sendMidiOut(mo_samplePlayerButton_8,false, false);
        sendMidiOut(mo_samplePlayerButton_9,false, false);
        sendMidiOut(mo_samplePlayerButton_10,false, false);
        sendMidiOut(mo_samplePlayerButton_11,false, false);
        sendMidiOut(mo_samplePlayerButton_12,false, false);
		sendMidiOut(mo_samplePlayerButton_13, false, false);
		sendMidiOut(mo_samplePlayerButton_14, false, false);
		sendMidiOut(mo_samplePlayerButton_15, false, false);
		sendMidiOut(mo_samplePlayerButton_16, false, false);
		
        sendMidiOut(mo_p1_cuePoint1,false, false);
        sendMidiOut(mo_p1_cuePoint2,false, false);
        sendMidiOut(mo_p1_cuePoint3,false, false);
        sendMidiOut(mo_p1_cuePoint4,false, false);
        sendMidiOut(mo_p2_cuePoint1,false, false);
        sendMidiOut(mo_p2_cuePoint2,false, false);
        sendMidiOut(mo_p2_cuePoint3,false, false);
        sendMidiOut(mo_p2_cuePoint4,false, false);
        
        sendMidiOut(mo_p1_mon,false, false);
        sendMidiOut(mo_p2_mon,false, false);
        
        // Clears both level meters; during construction this does nothing because the level arrays
        // are not yet allocated.
        setLevel(0,0);
        setLevel(2,0);
    }

    /**
     * Looks for dimmer value in map based on buttonToLightOn and sends it to controller.
     * 
     * @param buttonToLightOn stroke hash key for light map
     * @param value new led state (on or off)
     */
    @Override
    public void sendMidiOut(MidiStroke buttonToLightOn, boolean value) {
        // A mapped LED that is switched off sends its dimmer stroke unchanged; every other case
        // sends the given stroke, and for an unmapped LED switched off the three-argument method
        // rewrites data1 to the off value. For example, sending mo_p1_cuePoint1 off sends
        // mo_p1_cuePoint1_dimmer as is.
        if (dimmerMap.containsKey(buttonToLightOn) && !value) {
            MidiStroke stroke = (MidiStroke) dimmerMap.get(buttonToLightOn);
            sendMidiOut(stroke, value, true);
        } else {
            sendMidiOut(buttonToLightOn, value, false);
        }
    }

    protected void sendMidiOut(MidiStroke stroke, boolean value, boolean dimmerValue) {
        // Nothing is sent when there is no receiver, when MIDI is closed or when the stroke is
        // null.
        if ((receiver != null) && (!MidiManager.isClosed()) && (stroke != null)) {
            // The strokes are shared fields, so data1 is saved here and restored after the send;
            // otherwise the next on message for the same button would reuse the off value.
            int buttonData1 = stroke.getData1();
            if ((!value) && (!dimmerValue)) {
            	// Off is encoded in data1: 80, the lit value used by setLevel, becomes 81, and any
            	// other value becomes 75. A stroke that is switched on, or sent as a dimmer, keeps
            	// its data1.
            	if (stroke.getData1() == 80){
            		stroke.setData1(81);
            	}else{
                stroke.setData1(75); // equal to "off", on device is LED off plus one
            }
            	}
            try { 
	           // A failed send is logged as a warning and not rethrown, and data1 is restored
	           // either way.
	           receiver.send(stroke.getShortMessage(), getNextTimeStamp());
                } catch (Exception ex) {
                logger.log(Level.WARNING, "", ex);
            }
            stroke.setData1(buttonData1);
        }
	}

    @Override
    public void playerStateChanged(PlayerEvent event) {
        // Events without a panel are ignored; the panel's index is used as the deck id for the cue
        // LEDs.
        SoundPlayerPanel playlist = event.playlist;
        if (playlist == null) {
        	return;
		}
        int deckId = playlist.getIndex();
        // Event type 0 and type 11, the type _deleteCuePoint dispatches, both redraw the deck's
        // four cue LEDs from event.sample; other types change nothing.
        switch (event.eventType) {
        case 0: {
            refreshCueLED(deckId, event.sample);
            break;	
        }
        case 11: {
            refreshCueLED(deckId, event.sample);
            return;	
        }
        default:
            break;
        }
    }
    
    @Override
    public void playerStateChangedNew(Listener listener) {
    }

}
