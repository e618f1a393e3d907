/*
 * Maps incoming MIDI strokes from a two-deck controller onto player, mixer and playlist actions,
 * and drives the controller's LEDs and LCD by sending control-change strokes back through the
 * given Receiver. The constructor sets jogwheel tuning and registers a preference listener. It
 * then creates the pitch timers, installs the out strokes and listeners, draws every light and
 * display field, and finally starts one timer per deck that redraws the LCD time every
 * lcdTimeRefreshDelay ms. Many registered actions only forward to actionPerform, which lazily
 * builds a private ActionMap from the base controller's own action methods and runs the matching
 * entry. Per-deck state is kept in two-element arrays indexed by playerNo - 1 and in paired
 * deck-1/deck-2 fields, and the deck number is usually the stroke's MIDI channel plus one. Player
 * events and preference changes both lead back to the same show/enable helpers, so LEDs follow
 * whichever side changed.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.maudio.xponent.MidiPreferences_xponent;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import solvato.AbstractConsoleController;
import solvato.AbstractMidiKeymap;
import solvato.ActionNames;
import solvato.AppContext;
import solvato.MixerContext;
import solvato.AudioEngine;
import solvato.AudioUtil;
import solvato.AudioTrack;
import solvato.BaseFader;
import solvato.CueRegistry;
import solvato.CuePointSource;
import solvato.DeckManager;
import solvato.FadingPanel;
import solvato.FeatureFlags;
import solvato.FilterCutoffFader;
import solvato.FlangerFader;
import solvato.Listener;
import solvato.MidiAction;
import solvato.MidiCommand;
import solvato.MidiManager;
import solvato.Player;
import solvato.PlayerComponent;
import solvato.PlayerEvent;
import solvato.PlayerListener;
import solvato.MixerChannel;
import solvato.ResonanceFader;
import solvato.SoundPlayerPanel;
import solvato.SystemInfo;

/**
 * Decks are numbered 1 and 2 throughout; the LED helpers send deck 1 on MIDI channel 0 and any
 * other deck number on channel 1, so a bad deck number silently lands on the second deck's lights.
 */
public class ActionMap_DenonHC4500 extends AbstractConsoleController implements PlayerListener {

    public static final int STATE_OFF = 0;

    public static final int BUTTON_MODE_GREEN = 1;

    public static final int BUTTON_MODE_ORANGE = 2;

    /**
     * Refresh period of the LCD time display in ms.
     */
    public static final int lcdTimeRefreshDelay = 100;

    public static long continuousfireThreshold = 2000;

    public boolean isBreaking = false;

    protected long lastTime;

    protected boolean oldJogwheelDirectionForward;

    /**
     * The controller's own preference singleton; the constructor's listener watches its knob-mode
     * and function-key-mode keys, so setters such as setKnobMode and setFunctionKeysMode redraw
     * the LEDs without calling the show methods directly.
     */
    protected MidiPreferences_DenonHC4500 prefs;

    protected BaseFader potiMonLeft;

    protected BaseFader potiMonRight;

    /**
     * Per-deck latch for the knob click: set on the press stroke and cleared on the release
     * stroke, so a held knob triggers its action once.
     */
    boolean[] lastKnobClick;

    /**
     * Per-deck latch for the pitch-time-or-range key, set when a press switches jump mode on and
     * cleared on release.
     */
    boolean[] spPitchTimeRangeLock;

    /**
     * Per-deck latch shared by all six cue-point keys and the pitch-time key: a cue key acts only
     * while it is clear and sets it, and any release clears it, so while one of those keys is held
     * the others on the same deck are ignored.
     */
    boolean[] spTimeButtonLock;


    /**
     * LCD singleton; the constructor hands it the MIDI out receiver before anything is written to
     * it.
     */
    private LCD_HC lcd_hc;

    /**
     * Focused effect knob and on/off button per deck, read by the effect adjust and on/off actions
     * (channel 0 picks the deck-1 pair). They start at the mixer channel's effect poti and button
     * and are replaced by setFocusToFlanger and actionFocusEffectChangedMidi.
     */
    BaseFader focusedEffectPoti1 = MixerContext.getInstance().getMixerChannel1().getEffectPoti();

    BaseFader focusedEffectPoti2 = MixerContext.getInstance().getMixerChannel2().getEffectPoti();

    PlayerComponent focusedEffectOnOffButton1 = MixerContext.getInstance().getMixerChannel1().getEffectOnOffButton();

    PlayerComponent focusedEffectOnOffButton2 = MixerContext.getInstance().getMixerChannel2().getEffectOnOffButton();


    /**
     * One java.util.Timer per deck, each with its own background thread; startTimeTimer replaces
     * them, and stopTimeTimer and showGoodbyDisplay cancel them.
     */
    private Timer displayTimeTimer1;
    private Timer displayTimeTimer2;

    /**
     * Time of the last stroke handled by jogwheelForPitching2, in the units of MidiStroke.getTime;
     * the gap to the next stroke sets the pitch step.
     */
    private long lastPitchTime;

    /**
     * Upper clamp for the velocity in jogwheelForPitching2 and also the divisor that turns it into
     * a fraction of jogwheelPitchingSpeedOffset.
     */
    private long jogwheelPitchingMaxSpeed = 5000;

    private javax.swing.Timer rangeButtonTimer;

    private boolean rangeButtomTimerActive = false;

    private boolean rangeButtomTimerInterrupted = false;

    private TimerTask showTimeInDisplayTask1;

    private TimerTask showTimeInDisplayTask2;

    /**
     * The task currently scheduled on each deck's display timer; kept so it can be cancelled
     * before a new one is scheduled.
     */
    private TimerTask lastTimeTimerTask1;

    private TimerTask lastTimeTimerTask2;


    /**
     * Strokes sent only by enableDimmedLED. 0xB0 is the MIDI control-change status byte; the
     * deck-1 strokes are built with 1, 0 and the deck-2 ones with 2, 1, the same pairs used for
     * the out strokes in initListeners.
     */
    private MidiStroke mo_p1_fx1 = new MidiStroke(1, 0, 0xB0, 74, 17);

    private MidiStroke mo_p1_fx2 = new MidiStroke(1, 0, 0xB0, 74, 19);

    private MidiStroke mo_p1_fx3 = new MidiStroke(1, 0, 0xB0, 74, 21);

    private MidiStroke mo_p1_fx4 = new MidiStroke(1, 0, 0xB0, 74, 23);

    private MidiStroke mo_p1_fx5 = new MidiStroke(1, 0, 0xB0, 74, 17);

    private MidiStroke mo_p2_fx1 = new MidiStroke(2, 1, 0xB0, 74, 19);

    private MidiStroke mo_p2_fx2 = new MidiStroke(2, 1, 0xB0, 74, 21);

    private MidiStroke mo_p2_fx3 = new MidiStroke(2, 1, 0xB0, 74, 23);

    private MidiStroke mo_p2_fx4 = new MidiStroke(2, 1, 0xB0, 74, 19);

    private MidiStroke mo_p2_fx5 = new MidiStroke(2, 1, 0xB0, 74, 21);


    /**
     * Order matters here: the LCD gets its receiver first, prefs is assigned before the pitch
     * timers, listeners and console lights that read it, and the refresh timers start last so they
     * draw over a fully set display. Note that initConsoleButtons sleeps one second on the calling
     * thread, so construction takes at least that long.
     */
    public ActionMap_DenonHC4500(Receiver midiOut, int type) {
        super(midiOut, type);

        // Centre value of relative jogwheel strokes; jogwheelForFrameSearching measures each turn
        // as data2 minus this value, so a stroke of 0x43 counts +3 and 0x3D counts -3.
        data2CenterValue = 0x40;

        data2PressedValue = 0x40;

        lcd_hc = LCD_HC.getInstance();
        lcd_hc.setReceiver(midiOut);

        lastKnobClick = new boolean[]{false, false};

        spPitchTimeRangeLock = new boolean[]{false, false};

        spTimeButtonLock = new boolean[]{false, false};

        // Maximum extra step of jogwheelForPitching2 and the divisor base of jogwheelForPitching_,
        // where 10000 / 5 gives a 2000-unit time slice per step.
        jogwheelPitchingSpeedOffset = 5;

        // Accumulated jogwheel distance, in data2 steps away from the centre, needed for one frame
        // step in jogwheelForFrameSearching.
        jogwheelSensityFrameSearching = 200;

        calcJogwheelPitchingSpeedOffsetByTime = true;

        setJogwheelTouchable(true);

        setScratchSensitivityValue(1.0);
        rotaryMaxValue = 620.0;

        prefs = MidiPreferences_DenonHC4500.getInstance();
        // The key is matched by prefix, so a change for either deck redraws both decks' LEDs;
        // other keys are ignored here.
        prefs.addPreferencesChangeListener(new PreferenceChangeListener() {
            public void preferenceChange(PreferenceChangeEvent evt) {
                if (evt.getKey().startsWith(prefs.MIDI_KNOB_MODE)) {
                    showKnobMode(1);
                    showKnobMode(2);
                } else if (evt.getKey().startsWith(prefs.MIDI_FUNCTION_KEYS_MODE)) {
                    showFunctionKeysMode(1);
                    showFunctionKeysMode(2);
                }
            }
        });

        // Fills pitchTimer, which the jogwheel pitching methods index by playerNo - 1, so it must
        // exist before any jogwheel stroke arrives.
        createPitchTimer();

        // This sets the proper states of the buttons
        initListeners();
        initConsoleButtons();

        startTimeTimer(true, true);
    }





    /**
     * With enable true, the ten fx strokes are sent on each pass of the two-pass loop; the loop
     * index is not used for the strokes themselves, and with enable false nothing is sent.
     */
    private void enableDimmedLED(boolean enable)  {
        for (int playerNo = 0; playerNo < 2; playerNo++) {
            if(enable)  {
                this.sendMidiOut(mo_p1_fx1);
                this.sendMidiOut(mo_p1_fx2);
                this.sendMidiOut(mo_p1_fx3);
                this.sendMidiOut(mo_p1_fx4);
                this.sendMidiOut(mo_p1_fx5);
                this.sendMidiOut(mo_p2_fx1);
                this.sendMidiOut(mo_p2_fx2);
                this.sendMidiOut(mo_p2_fx3);
                this.sendMidiOut(mo_p2_fx4);
                this.sendMidiOut(mo_p2_fx5);
            }
        }
    }


    /**
     * Knob mode 0 lights both the knob and playlist LEDs, mode 1 only the playlist LED, mode 2
     * only the knob LED; any other mode or deck number sends nothing, so the LEDs keep their last
     * state.
     */
    final void showKnobMode(int playerNo) {
        int knobMode;

        if(playerNo == 1)   {
            knobMode = prefs.getKnobMode(1);

            if(knobMode == 0)  {
                enableKnobLED(1, true);
                enablePlayListButtonLED(1, true);
            } else if(knobMode == 1)  {
                enablePlayListButtonLED(1, true);
                enableKnobLED(1, false);
            }   else if(knobMode == 2) {
                enableKnobLED(1, true);
                enablePlayListButtonLED(1, false);
            }
        }  else if(playerNo == 2)   {
            knobMode = prefs.getKnobMode(2);

            if(knobMode == 0)  {
                enableKnobLED(2, true);
                enablePlayListButtonLED(2, true);
            } else if(knobMode == 1)  {
                enablePlayListButtonLED(2, true);
                enableKnobLED(2, false);
            }  else if(knobMode == 2) {
                enableKnobLED(2, true);
                enablePlayListButtonLED(2, false);
            }

        }
    }


    /**
     * Switches the knob LED of the given player on or off.
     */
    private void enableKnobLED(int playerNo, boolean enable ) {
        MidiStroke midiStroke = new MidiStroke();


        // Arguments are channel, command, data1 and data2: the enable flag picks 0x4A or 0x4B as
        // data1 and 0x1E selects this LED.
        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, (enable ? 0x4A : 0x4B), 0x1E);

        this.sendMidiOut(midiStroke);
    }



    /**
     * Switches the playlist button LED of the given player on or off.
     */
    private void enablePlayListButtonLED(int playerNo, boolean enable ) {
        MidiStroke midiStroke = new MidiStroke();


        // Same pattern as the knob LED but with 0x02 as the LED selector.
        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, (enable ? 0x4A : 0x4B), 0x02);

        this.sendMidiOut(midiStroke);
    }



    /**
     * Mode 1 lights all five function keys; mode 0 darkens them and then relights those that hold
     * a cue point, so in mode 0 the keys show the stored cues. Other mode values change nothing.
     */
    final void showFunctionKeysMode(int playerNo) {
        int mode = prefs.getFunctionKeysMode(playerNo);

        if(mode == 1)   {
            enableFunctionKeyLED(playerNo, 1, true, false);
            enableFunctionKeyLED(playerNo, 2, true, false);
            enableFunctionKeyLED(playerNo, 3, true, false);
            enableFunctionKeyLED(playerNo, 4, true, false);
            enableFunctionKeyLED(playerNo, 5, true, false);
        }  else if(mode == 0)   {

            enableFunctionKeyLED(playerNo, 1, false, false);
            enableFunctionKeyLED(playerNo, 2, false, false);
            enableFunctionKeyLED(playerNo, 3, false, false);
            enableFunctionKeyLED(playerNo, 4, false, false);
            enableFunctionKeyLED(playerNo, 5, false, false);

            this.showCuePointsForActualSoundFile(playerNo);

        }
    }


    /**
     * @param functionKeyNo von 1 bis 5
     */
    private void enableFunctionKeyLED(int playerNo, int functionKeyNo, boolean enable, boolean allButtons) {
        MidiStroke midiStroke = new MidiStroke();

        int data1;
        if(allButtons) {
            // The selector steps by two per key: with allButtons false key 1 gives 0x11 and key 5
            // gives 0x19, with allButtons true the even values 0x12 to 0x1A are used. Every call
            // in this class passes false.
            data1 = 0x12 + ((functionKeyNo - 1) * 2);
        } else
            data1 = 0x11 + ((functionKeyNo - 1) * 2);
        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, (enable ? 0x4A : 0x4B), data1);

        this.sendMidiOut(midiStroke);
    }


    /**
     * Lights the function keys that have a cue point set in the current track.
     */
    public void showCuePointsForActualSoundFile(int playerNo)  {

        // Only mode 0 clears the keys first; in mode 1 they stay lit and the cue lights below are
        // sent on top.
        int prefsMode = prefs.getFunctionKeysMode(playerNo);
        switch(prefsMode) {
            case 0 :
                enableFunctionKeyLED(playerNo, 1, false, false);
                enableFunctionKeyLED(playerNo, 2, false, false);
                enableFunctionKeyLED(playerNo, 3, false, false);
                enableFunctionKeyLED(playerNo, 4, false, false);
                enableFunctionKeyLED(playerNo, 5, false, false);
                break;
        }

        SoundPlayerPanel currentPanel = this.getSoundPlayerPanel(playerNo);
        CuePointSource source = currentPanel.getCurrentTrack();
        // With no loaded track, or no cue map for it, the method ends after the mode-0 clearing,
        // leaving all keys dark.
        if (source == null) {
            return;
        }
        // The registry returns a raw map from cue id to a Long position; ids are zero-based, so id
        // 0 lights key 1, and a position of zero or below counts as no cue. An id of 5, which the
        // sixth cue key saves, would address key 6, selector 0x1B.
        HashMap hm = CueRegistry.getInstance().getCuePoints(source);
        if (hm == null) {
            return;
        }

        for (Integer cueId : (Set<Integer>) hm.keySet()) {
            long value = ((Long) hm.get(cueId)).longValue();
            if (value > 0L) {
                enableFunctionKeyLED(playerNo, cueId+1, true, false);
            }
        }
    }



    /**
     * The mapping is reversed: jog mode 0 shows LCD state 2, mode 1 state 1 and mode 2 state 0;
     * other modes send nothing.
     */
    public void showJogMode(int playerNo)	{
        int jogMode = prefs.getJogMode(playerNo);

        switch(jogMode)	{
            case 0 :
                enableJogModeButton(playerNo, 2);
                break;
            case 1 :
                enableJogModeButton(playerNo, 1);
                break;
            case 2 :
                enableJogModeButton(playerNo, 0);
                break;
            default :
                break;
        }

    }



    /**
     * @param jogLCDAState 0 to 2
     */
    private void enableJogModeButton(int playerNo, int jogLCDAState)    {
        MidiStroke midiStroke = new MidiStroke();
        // The one stroke is reset and sent twice per state: state 0 switches both 0x05 and 0x06
        // off, state 1 switches 0x06 off and 0x05 on, state 2 switches 0x05 off and 0x06 on.
        switch(jogLCDAState)    {
            case 0:
                midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, 0x4B, 0x05);
                this.sendMidiOut(midiStroke);
                midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, 0x4B, 0x06);
                this.sendMidiOut(midiStroke);
                break;
            case 1:
                midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, 0x4B, 0x06);
                this.sendMidiOut(midiStroke);
                midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, 0x4A, 0x05);
                this.sendMidiOut(midiStroke);
                break;
            case 2:
                midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, 0x4B, 0x05);
                this.sendMidiOut(midiStroke);
                midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, 0x4A, 0x06);
                this.sendMidiOut(midiStroke);
                break;
            default:
                break;
        }

    }




    /**
     * Sets up the MIDI out strokes and the listeners for this console.
     */

    @Override
    protected void initListeners() {
        // The out strokes are filled in first, so they already exist when super.initListeners()
        // runs below.
        mo_p1_play = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_CC, 74, 39);
        mo_p2_play = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_CC, 74, 39);
        mo_p1_cue = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_CC, 74, 38);
        mo_p2_cue = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_CC, 74, 38);
        mo_p1_pause = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_CC, 76, 39);
        mo_p2_pause = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_CC, 76, 39);

        // Pitch-bend strokes carry no data2; deck 1 uses 56 and 57, deck 2 uses 72 and 73.
        mo_p1_pitchbend_down = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_CC, 56);
        mo_p1_pitchbend_up = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_CC, 57);
        mo_p2_pitchbend_down = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_CC, 72);
        mo_p2_pitchbend_up = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_CC, 73);

        mo_p1_loop_out = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_CC, 74, 37);
        mo_p2_loop_out = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_CC, 74, 37);
        mo_p1_knob_on = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_CC, 74, 30);
        mo_p1_knob_off = new MidiStroke(1, 0, AbstractMidiKeymap.MIDI_CC, 75, 30);
        mo_p2_knob_on = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_CC, 74, 30);
        mo_p2_knob_off = new MidiStroke(2, 1, AbstractMidiKeymap.MIDI_CC, 75, 30);



        super.initListeners();

        // Every pitch fader change goes to the LCD pitch field, whether or not the BPM display
        // mode is on.
        f_pitch1 = getSoundPlayerPanel1().getPitchFader();
        f_pitch1.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                showPitchInLCD(1, f_pitch1.getValue());
            }
        });

        f_pitch2 = getSoundPlayerPanel2().getPitchFader();
        f_pitch2.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                showPitchInLCD(2, f_pitch2.getValue());
            }
        });

        getSoundPlayerPanel1().getDisplayControls().getTextField().addPropertyChangeListener("text", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
            }
        });

        getSoundPlayerPanel2().getDisplayControls().getTextField().addPropertyChangeListener("text", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
            }
        });

        FadingPanel.getMainInstance().getAutoMixButton().addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
            }
        });

    }


    /**
     * Shows the pitch in the LCD.
     *
     * @param surfaceId
     * @param pitch
     */
    public void showPitchInLCD(int surfaceId, double pitch) {
        // The value is passed unchanged; scaling and the plus/minus sign are left to the LCD
        // class.
        LCD_HC.getInstance().setLCDPitch(surfaceId, pitch);
    }

    /**
     * Shows the BPM in the LCD.
     * @param surfaceId
     */
    public void showBPMInLCD(int surfaceId) {
        // The BPM comes from the deck's display controls, so it is whatever they last computed.
        double bpm = getSoundPlayerPanel(surfaceId).getDisplayControls().getBpm();

        LCD_HC.getInstance().setLCDBPM(surfaceId, bpm);
    }

    final void enableA1LED(int deckId, boolean enable) {
        MidiStroke midiStroke = new MidiStroke();
        // Selector 0x24 with the usual 0x4A/0x4B on/off pair, on channel 0 for deck 1 and 1
        // otherwise.
        midiStroke.setMidiValues(deckId == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, (enable ? 0x4A : 0x4B), 0x24);
        this.sendMidiOut(midiStroke);
    }

    @Override
    public void initConsoleButtons() {
        try {
            // The welcome text stays for one second on the calling thread; if that sleep is
            // interrupted the exception is logged and the initialisation goes on.
            showWelcomeDisplay();
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            logger.log(Level.WARNING, "", e);
        }

        logger.info("initMidiChoice Console Button Lights");

        // The button notifications come first, then the knob, time, BPM, key, track, time,
        // tracks-mode, function-key and jog states are drawn from the current preferences, and the
        // effect focus is reset to the mixer's default effect on both decks.
        b_loopIn1.notifyObservableButtonListeners();
        b_loopIn2.notifyObservableButtonListeners();
        b_play1.notifyObservableButtonListeners();
        b_play2.notifyObservableButtonListeners();
        b_cue1.notifyObservableButtonListeners();
        b_cue2.notifyObservableButtonListeners();
        b_pitchSwitch1.notifyObservableButtonListeners();
        b_pitchSwitch2.notifyObservableButtonListeners();
        showKnobMode(1);
        showKnobMode(2);
        showTimeModeInDisplay(1, prefs.getTimeMode(1));
        showTimeModeInDisplay(2, prefs.getTimeMode(2));
        // Both decks share one BPM-display preference, so they always start in the same display
        // mode.
        enableBPMMode(1, prefs.isShowBPMInDisplay());
        enableBPMMode(2, prefs.isShowBPMInDisplay());
        enableKeyAdjLED(1, SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1);
        enableKeyAdjLED(2, SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1);
        showTrackAndArtist(1);
        showTrackAndArtist(2);
        showTimeInDisplay(1);
        showTimeInDisplay(2);
        showSingleTracksStateInDisplay(1);
        showSingleTracksStateInDisplay(2);
        showFunctionKeysMode(1);
        showFunctionKeysMode(2);
        showJogMode(1);
        showJogMode(2);
        setFocusToFlanger(1);
        setFocusToFlanger(2);
        enablePitchKey(1, SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1);
        enablePitchKey(2, SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1);
    }



    /**
     * Clears every LED and LCD field first so the welcome lines appear on a blank display.
     */
    public void showWelcomeDisplay() {
        cleanupDisplay();
        new SystemInfo();
        LCD_HC.getInstance().setLCDText(1, "Powered by", "DeckForge");
        LCD_HC.getInstance().setLCDText(2, "Powered by", "DeckForge");

    }


    /**
     * Time mode 0 is elapsed; any other value, not only 1, shows the remaining-time LED.
     */
    public void showTimeModeInDisplay(int playerNo, int timeMode) {
        if(timeMode == 0)   {
            enableElapsedLED(playerNo, true);  //Elapsed LED AN
            enableRemainLED(playerNo, false);  //Remain LED AUS
        } else {
            enableRemainLED(playerNo, true);
            enableElapsedLED(playerNo, false);
        }

    }

    public void enableRemainLED(int playerNo, boolean enable ) {
        MidiStroke midiStroke = new MidiStroke();

        // The time-mode, tracks-mode, BPM and key LEDs use the 0x4D/0x4E data1 pair rather than
        // 0x4A/0x4B; 0x02 selects the remain LED and 0x03 the elapsed LED.
        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, (enable ? 0x4D : 0x4E), 0x02);

        this.sendMidiOut(midiStroke);
    }


    public void enableElapsedLED(int playerNo, boolean enable ) {
        MidiStroke midiStroke = new MidiStroke();

        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, (enable ? 0x4D : 0x4E), 0x03);

        this.sendMidiOut(midiStroke);
    }


    /**
     * The enable argument is not read; the stored BPM-display preference decides.
     * actionShowBPMInDisplay stores the new value before calling, so there both agree. BPM mode
     * lights the BPM LED and dot, darkens the pitch dot, writes the BPM and sets the plus/minus
     * character to 0; otherwise the pitch is written with the pitch dot lit.
     */
    public void enableBPMMode(int playerNo, boolean enable) {

        if (prefs.isShowBPMInDisplay()) {
            enableBPMLED(playerNo, true);
            enableBPMDot(playerNo, true);
            enablePitchDot(playerNo, false);
            showBPMInLCD(playerNo);
            LCD_HC.getInstance().setPlusMinusChar(playerNo, 0);
        } else {
            enableBPMLED(playerNo, false);
            enableBPMDot(playerNo, false);
            enablePitchDot(playerNo, true);
            showPitchInLCD(playerNo);
        }
    }


    private void enableBPMLED(int playerNo, boolean enable) {
        MidiStroke midiStroke = new MidiStroke();

        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, (enable ? 0x4D : 0x4E), 0x06);

        this.sendMidiOut(midiStroke);
    }


    private void enableBPMDot(int playerNo, boolean enable) {
        MidiStroke midiStroke = new MidiStroke();

        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, (enable ? 0x4D : 0x4E), 0x0A);

        this.sendMidiOut(midiStroke);
    }


    private void enablePitchDot(int playerNo, boolean enable) {
        MidiStroke midiStroke = new MidiStroke();

        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, (enable ? 0x4D : 0x4E), 0x0B);

        this.sendMidiOut(midiStroke);
    }



    private void showPitchInLCD(int playerNo) {
        // Reads the deck's pitch fader value, the same source the fader's change listener uses.
        showPitchInLCD(playerNo, getSoundPlayerPanel(playerNo).getPitchFader().getValue());
    }


    private void enableKeyAdjLED(int playerNo, boolean enable) {
        MidiStroke midiStroke = new MidiStroke();

        // Selector 0x14; this LED follows pitch slider mode 1, as does the pitch key LED.
        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, (enable ? 0x4D : 0x4E), 0x14);

        this.sendMidiOut(midiStroke);
    }





    /**
     * Shows the track number, the artist and the second text line of the
     * current track of the given player in the LCD.
     */
    public void showTrackAndArtist(int playerNo) {
        // A missing panel ends the call before anything is sent.
        SoundPlayerPanel spp = getSoundPlayerPanel(playerNo);
        if (spp == null)
            return;

        // The display controls are refreshed first so the track index read next belongs to the
        // current track.
        spp.getDisplayControls().refresh();

        int trackIndex = spp.getDisplayControls().getTrackIndex();

        AudioTrack currentTrack = spp.getCurrentTrack();

        // An index of -1 leaves the LCD track number as it was.
        if(trackIndex != -1) {
            lcd_hc.setLCDTrack(playerNo, trackIndex);
        }

        // Artist and composer fill the two text lines; with no track both lines are blanked.
        if (currentTrack != null) {
            lcd_hc.setLCDText(playerNo, currentTrack.getArtist(), currentTrack.getComposer());
        } else {
            lcd_hc.setLCDText(playerNo, "", "");
        }

    }



    /**
     * Shows the time in the LCD, either the elapsed or the remaining time
     * depending on the time mode of the player.
     */
    public void showTimeInDisplay(int playerNo)
    {

        // Runs every lcdTimeRefreshDelay ms on each deck's timer thread as well as from player
        // events. In remaining mode the time is the track's effective length minus the position,
        // falling back to the player's sample count when the length is -1: length 441000 and
        // position 100000 shows 341000.
        Player player = getSoundPlayerPanel(playerNo).getPlayer();

        boolean remainTime = (prefs.getTimeMode(playerNo) == 1) ? true : false;

        long timePosition = player.getStartPosition();

        if (remainTime) {

            long ef_len = -1;

            if(getSoundPlayerPanel(playerNo).getCurrentTrack() != null) {
                ef_len = getSoundPlayerPanel(playerNo).getCurrentTrack().getEffectiveLength();
            }

            if (ef_len == -1) {
                ef_len = player.getSampleCount();
            }

            timePosition = ef_len - timePosition;
        }

        // Zero or negative times are not sent, so the LCD keeps its previous value, for example at
        // position 0 in elapsed mode or past the end in remaining mode.
        if( timePosition > 0 )
            lcd_hc.setTime(playerNo, timePosition);
    }




    /**
     * Tracks mode on lights the continuous LED and darkens the single LED; off does the reverse,
     * so exactly one of them is lit.
     */
    public void showSingleTracksStateInDisplay(int playerNo) {
        boolean tracksModeOn = SystemPreferences.getInstance().sp_isTracksModeOn(playerNo);

        enableContinuesLED(playerNo, tracksModeOn);
        enableSingleLED(playerNo, !tracksModeOn);
    }


    private void enableContinuesLED(int playerNo, boolean enable) {
        MidiStroke midiStroke = new MidiStroke();

        // Selector 0x04 is the continuous LED and 0x05 the single LED, both in the 0x4D/0x4E
        // family.
        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, (enable ? 0x4D : 0x4E), 0x04);

        this.sendMidiOut(midiStroke);
    }


    private void enableSingleLED(int playerNo, boolean enable) {
        MidiStroke midiStroke = new MidiStroke();

        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, (enable ? 0x4D : 0x4E), 0x05);

        this.sendMidiOut(midiStroke);
    }


    /**
     * Set focus to flanger
     *
     * @param playerNo = playerNumber (1 or 2)
     */
    public void setFocusToFlanger(int playerNo) {
        // Resets the deck's focus to the mixer channel's default effect poti and button, the same
        // pair the fields start with, then redraws the focus LEDs from the poti's runtime type.
        // Deck numbers other than 1 or 2 only redraw.
        if(playerNo == 1)   {
            focusedEffectPoti1 = MixerContext.getInstance().getMixerChannel1().getEffectPoti();
            focusedEffectOnOffButton1 = MixerContext.getInstance().getMixerChannel1().getEffectOnOffButton();
        }  else if(playerNo == 2)   {
            focusedEffectPoti2 = MixerContext.getInstance().getMixerChannel2().getEffectPoti();
            focusedEffectOnOffButton2 = MixerContext.getInstance().getMixerChannel2().getEffectOnOffButton();
        }

        refreshEffectLEDs(playerNo);
    }




    /**
     * Switches off the three effect focus LEDs and lights the one of the focused effect.
     *
     * @param playerNo = playerNumber (1 or 2)
     */
    public void refreshEffectLEDs(int playerNo) {
        // All three focus LEDs (0x0C, 0x0E, 0x10) are switched off first, then at most one is
        // relit; a focused poti of none of the three fader classes leaves all three dark. The same
        // stroke object is reused for each send.
        MidiStroke midiStroke = new MidiStroke();
        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, 0x4B, 0x0C);

        this.sendMidiOut(midiStroke);

        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, 0x4B, 0x0E);
        this.sendMidiOut(midiStroke);

        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, 0x4B, 0x10);
        this.sendMidiOut(midiStroke);

        // The focused poti is chosen by deck inside each condition, so deck 1 tests
        // focusedEffectPoti1 and deck 2 focusedEffectPoti2; any other deck number matches no
        // branch.
        if ((playerNo == 1 && focusedEffectPoti1 instanceof FlangerFader) || (playerNo == 2 && focusedEffectPoti2 instanceof FlangerFader)) {

            midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, 0x4A, 0x0C);
            this.sendMidiOut(midiStroke);

        } else if ((playerNo == 1 && focusedEffectPoti1 instanceof FilterCutoffFader) || (playerNo == 2 && focusedEffectPoti2 instanceof FilterCutoffFader)) {

            midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, 0x4A, 0x0E);
            this.sendMidiOut(midiStroke);
        } else if ((playerNo == 1 && focusedEffectPoti1 instanceof ResonanceFader) || (playerNo == 2 && focusedEffectPoti2 instanceof ResonanceFader)) {

            midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, 0x4A, 0x10);
            this.sendMidiOut(midiStroke);
        }
    }



    /**
     * Switches the pitch key LED of the given player on or off.
     */
    private void enablePitchKey(int playerNo, boolean enable ) {
        MidiStroke midiStroke = new MidiStroke();

        // Selector 0x08 with the 0x4A/0x4B pair, driven by pitch slider mode 1 like the key-adjust
        // LED.
        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, (enable ? 0x4A : 0x4B), 0x08);

        this.sendMidiOut(midiStroke);
    }




    @Override
    public void playerStateChanged(PlayerEvent event) {
        // The base class handles the event first; events without a playlist panel are then
        // ignored, and the deck number comes from that panel.
        super.playerStateChanged(event);

        SoundPlayerPanel pl;

        if ((pl = event.playlist) == null)
            return;

        int deckId = pl.getPlayerNumber();

        int type = event.eventType;

        // Type 0 redraws track, time and, in function-key mode 0, the cue keys; type 11 only the
        // cue keys in mode 0; type 14 redraws the track, sets the time to 0 and shows cues in any
        // mode. Types 1 to 3 and all others change nothing here.
        switch (type) {
            case 0:
                showTrackAndArtist(deckId);
                showTimeInDisplay(deckId);
                if (MidiPreferences_DenonHC4500.getInstance().getFunctionKeysMode(deckId) == 0) {
                    showCuePointsForActualSoundFile(deckId);
                }
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 11:
                if (MidiPreferences_DenonHC4500.getInstance().getFunctionKeysMode(deckId) == 0) {
                    showCuePointsForActualSoundFile(deckId);
                }
                break;
            case 14:
                showTrackAndArtist(deckId);
                lcd_hc.setTime(deckId, 0);
                showCuePointsForActualSoundFile(deckId);
                break;
            default:
                break;
        }
    }

    @Override
    public void playerStateChangedNew(Listener listener) {
    }


    @Override
    public void preferenceChange(PreferenceChangeEvent evt) {
        String key = evt.getKey();

        // The base class sees every change first; below, keys are matched exactly, one deck per
        // key.
        super.preferenceChange(evt);

        if ("soundplayer.tracks_mode_on.1".equals(key)) {
            showSingleTracksStateInDisplay(1);
        } else if ("soundplayer.tracks_mode_on.2".equals(key)) {
            showSingleTracksStateInDisplay(2);
        } else if ("soundplayerpitchslider_mode.1".equals(key)) {
            boolean enable = (SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1);
            enableKeyAdjLED(1, enable);
            enablePitchKey(1, enable);
        } else if ("soundplayerpitchslider_mode.2".equals(key)) {
            boolean enable = (SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1);
            enableKeyAdjLED(2, enable);
            enablePitchKey(2, enable);
        } else if ("soundplayerenable_cue_save_mode.1".equals(key)) {
            enableMemoED(1, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(1));
        } else if ("soundplayerenable_cue_save_mode.2".equals(key)) {
            enableMemoED(2, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(2));
        } else if ("sp.change_vinyl_mode".equals(key)) {
            if(SystemPreferences.getInstance().isVinylMode())  {
                MidiPreferences_DenonHC4500.getInstance().setJogMode(1, 1);
                MidiPreferences_DenonHC4500.getInstance().setJogMode(2, 1);
            }  else {
                MidiPreferences_DenonHC4500.getInstance().setJogMode(1, 0);
                MidiPreferences_DenonHC4500.getInstance().setJogMode(2, 0);
            }
            showJogMode(1);
            showJogMode(2);
        }
    }

    /** Jogwheel modes of _jogwheel_old (the first three are the JOG_MODE_ values). */
    static final int JOGWHEEL_MODE_PITCH = JOG_MODE_PITCH;
    static final int JOGWHEEL_MODE_SEARCH = JOG_MODE_SEARCH;
    static final int JOGWHEEL_MODE_SCRATCH = JOG_MODE_SCRATCH;
    /**
     * Modes 3 to 8 are only reached through _jogwheel_old when getJogwheelMode returns them; the
     * base constants cover 0 to 2.
     */
    static final int JOGWHEEL_MODE_PITCH2 = 3;
    static final int JOGWHEEL_MODE_PITCH3 = 4;
    static final int JOGWHEEL_MODE_SEARCH2 = 5;
    static final int JOGWHEEL_MODE_FRAME_SEARCHING = 6;
    static final int JOGWHEEL_MODE_REVERSE = 7;
    static final int JOGWHEEL_MODE_FAST_FORWARD = 8;

    /** Knob mode (prefs.getKnobMode) in which the knob changes the pitch. */
    static final int MIDI_KNOB_MODE_PITCH = 0;

    /** The standard actions of the base controller, made on first use by actionPerform. */
    private ActionMap standardActions;

    /**
     * Runs the base controller's standard action for the key with the stroke of the event. Keys
     * without a standard action do nothing.
     */
    final void actionPerform(Listener key, int playerNo, ActionEvent e) {
        // On first use the controller's own map is swapped for an empty one, the base class's
        // action methods are called explicitly via super so their put calls fill that empty map
        // with the base implementations, and the own map is restored. Calling them via super
        // matters: the overrides here register actions that call actionPerform, so storing those
        // would make each key call back into itself.
        if (standardActions == null) {
            ActionMap own = am;
            am = new ActionMap();
            super._pitch();
            super._searchForward();
            super._searchBackward();
            super._crossfader();
            super._jogwheel();
            super._jogwheelTouched();
            super._jogwheelDeTouched();
            super._loadSelectedPlaylistFile();
            super._addFileArchiveFileToPlaylist();
            super._openAndCloseTree();
            standardActions = am;
            am = own;
        }
        Action action = standardActions.get(key);
        // A MidiAction with a MidiStroke gets a deck number: playerNo when positive, otherwise the
        // stroke's player id. Every call in this class passes 0, so the deck always comes from the
        // stroke. Other actions receive the event unchanged.
        if (action instanceof MidiAction && e instanceof MidiStroke) {
            MidiStroke stroke = (MidiStroke) e;
            ((MidiAction) action).actionPerformed(stroke, playerNo > 0 ? playerNo : stroke.getPlayerID());
        } else if (action != null) {
            action.actionPerformed(e);
        }
    }

    /**
     * While the key is held the deck's pitch slider works on the time (pitch slider mode 1); the
     * LEDs follow through preferenceChange.
     */
    final void enableJumpKeyMode(int playerNo, boolean enable) {
        // Writes pitch slider mode 1 while enabled and 0 otherwise; any other previous mode is
        // replaced.
        SystemPreferences.getInstance().sp_setPitchSliderMode(playerNo, enable ? 1 : 0);
    }

    final int getKnobMode(int playerNo) {
        return prefs.getKnobMode(playerNo);
    }

    /**
     * Steps the knob mode of the deck on: 0, 1, 2, 0. The LEDs follow through the preference
     * listener.
     */
    final void switchKnobMode(int playerNo) {
        prefs.setKnobMode(playerNo, (prefs.getKnobMode(playerNo) + 1) % 3);
    }

    /**
     * Steps the jog mode of the deck on: 0, 1, 2, 0, and shows it.
     */
    final void switchJogMode(int playerNo) {
        prefs.setJogMode(playerNo, (prefs.getJogMode(playerNo) + 1) % 3);
        showJogMode(playerNo);
    }

    final boolean getJogwheelTouched(int playerNo) {
        // Boolean.TRUE.equals gives false both for a stored false and for a deck with no entry or
        // a null value.
        return Boolean.TRUE.equals(jogwheelPressed.get(playerNo));
    }

    /**
     * The deck whose playlist has the focus.
     */
    final int getCorrectPlaylistId() {
        // Deck number of the player panel that currently has the focus in the application.
        return AppContext.getCurrentPlayerPanel().getDeckNumber();
    }

    final void jogwheelForRewinding(int playerNo, MidiStroke stroke) {
        // Rewinding and fast forward both use the plain search; the direction still comes from the
        // stroke value, not from the mode.
        jogwheelForSearching(playerNo, stroke);
    }

    final void jogwheelForFasterForward(int playerNo, MidiStroke stroke) {
        jogwheelForSearching(playerNo, stroke);
    }

    /**
     * A press of an EQ kill key switches that band's kill on the stroke's deck.
     */
    final void actionEQKillByMidi(ActionNames key, MidiStroke stroke) {
        // Any key other than high or mid kill falls through to the low band.
        int band = key == ActionNames.ACTION_MIXER_EQ_HIGH_KILL ? AudioUtil.EQ_HIGH
                : key == ActionNames.ACTION_MIXER_EQ_MID_KILL ? AudioUtil.EQ_MID : AudioUtil.EQ_LOW;
        AudioUtil.toggleEQKill(band, stroke);
    }

    /**
     * Moves the effect knob and the effect key of the stroke's deck to the chosen effect.
     */
    final void actionFocusEffectChangedMidi(ActionNames key, MidiStroke stroke) {
        // Channel 0 updates the deck-1 focus fields; every other channel takes the else branch and
        // updates deck 2. Keys other than cutoff and resonance focus the flanger. The LEDs are
        // redrawn afterwards.
        int playerNo = stroke.getChannel() + 1;
        MixerChannel channel = DeckManager.getInstance().getMixerChannel(playerNo);
        BaseFader poti;
        PlayerComponent onOff;
        if (key == ActionNames.ACTION_MIXER_SET_FOCUS_TO_CUTOFF) {
            poti = channel.getCutoffFader();
            onOff = channel.getCutoffButton();
        } else if (key == ActionNames.ACTION_MIXER_SET_FOCUS_TO_RESONANCE) {
            poti = channel.getResonanceFader();
            onOff = channel.getResonanceButton();
        } else {
            poti = channel.getFlangerFader();
            onOff = channel.getFlangerButton();
        }
        if (playerNo == 1) {
            focusedEffectPoti1 = poti;
            focusedEffectOnOffButton1 = onOff;
        } else {
            focusedEffectPoti2 = poti;
            focusedEffectOnOffButton2 = onOff;
        }
        refreshEffectLEDs(playerNo);
    }

    /**
     * A press switches the focused effect of the stroke's deck on or off.
     */
    final void actionEffectOnOffChangedMidi(MidiStroke stroke) {
        // A data2 of 0 is the release, so each press toggles the effect once; a focus field that
        // is null is skipped.
        if (stroke.getData2() == 0) {
            return;
        }
        PlayerComponent button = stroke.getChannel() == 0 ? focusedEffectOnOffButton1 : focusedEffectOnOffButton2;
        if (button != null) {
            button.doClick(0);
        }
    }

    /**
     * Sets the focused effect knob of the stroke's deck to the stroke's value (0..127 over the
     * knob's range).
     */
    final void actionEffectAdjustedChangedMidi(MidiStroke stroke) {
        BaseFader poti = stroke.getChannel() == 0 ? focusedEffectPoti1 : focusedEffectPoti2;
        if (poti != null) {
            // The raw 0..127 data2 is passed to the fader, which maps it onto its own range.
            poti.setFromMidi(stroke.getData2());
        }
    }

    /**
     * A press switches the deck's time display between elapsed and remaining.
     */
    final void actionTimeModeOrPitchBPMChangedMidi(Object source, MidiStroke stroke) {
        if (stroke.getData2() != 0) {
            // A new SwitchTimeModeAction is made for every press; release strokes with data2 0 do
            // nothing.
            new SwitchTimeModeAction(this).actionPerformed(stroke, stroke.getChannel() + 1);
        }
    }

    /**
     * In pitch knob mode a turn moves the deck's pitch by one step up (values below 64) or down.
     */
    final void actionKnobChangePitch(int playerNo, int value) {
        SoundPlayerPanel deck = getSoundPlayerPanel(playerNo);
        // The knob sends relative values: below 64 raises the pitch by 0.1 and 64 or above lowers
        // it, so 1 gives +0.1 and 127 gives -0.1, whatever the turn speed.
        deck.adjustPitch(value < 64 ? 0.1 : -0.1);
    }

    /**
     * A knob click in pitch mode resets the deck's pitch.
     */
    final void actionSelectPitchSetting(int playerNo) {
        // Resets the deck's pitch to 0.0.
        getSoundPlayerPanel(playerNo).setPitch(0.0);
    }

    /**
     * A knob click in the other modes adds the file archive's selection to the deck, as the
     * standard add-to-playlist action does.
     */
    final void actionAddSingleSelectedFilesFromFAToPlaylist(int playerNo) {
        loadSelectedSongToPlayer(playerNo);
    }

    protected void _backToTop() {
        put(ActionNames.ACTION_SP_BACK_TO_TOP,  new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionPerform(ActionNames.ACTION_SP_BACK_TO_TOP, 0, e);
            }
        });
    }


    @Override
    protected void _crossfader() {
        // Registered under the same key as the base version, but only forwards to actionPerform,
        // which runs the base crossfader action from the lazily built map.
        put(ActionNames.ACTION_MIXER_CROSSFADER, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                actionPerform(ActionNames.ACTION_MIXER_CROSSFADER, 0, e);
            }
        });
    }


    protected void _eq_kill() {
        put(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Each kill action casts the event to MidiStroke, so dispatching any other event
                // type throws a ClassCastException.
                MidiStroke ev = (MidiStroke) e;

                actionEQKillByMidi(ActionNames.ACTION_MIXER_EQ_HIGH_KILL, ev);

            }
        });
        put(ActionNames.ACTION_MIXER_EQ_MID_KILL, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke ev = (MidiStroke) e;

                actionEQKillByMidi(ActionNames.ACTION_MIXER_EQ_MID_KILL, ev);
            }
        });
        put(ActionNames.ACTION_MIXER_EQ_LOW_KILL, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke ev = (MidiStroke) e;

                actionEQKillByMidi(ActionNames.ACTION_MIXER_EQ_LOW_KILL, ev);
            }
        });
    }


    private void _master() {
        put(ActionNames.ACTION_MIXER_MASTER_VOLUME, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke ev = (MidiStroke) e;

                // The master volume takes the stroke's raw data2 through setFromMidi.
                AudioEngine.getInstance().getMaster().getVolume().setFromMidi(ev.getData2());
            }
        });

    }


    private void actionEnableFATreeMode() {
        put(Denon_MidiActions.ACTION_FA_ENABLE_TREE_MODE,  new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                actionPerform(Denon_MidiActions.ACTION_FA_ENABLE_TREE_MODE, 0, e);
            }
        });
    }


    private void actionSwitchPlaylistWishlistMode() {
        put(Denon_MidiActions.ACTION_SP_SWITCH_PL_WISHLIST_MODE, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                // The focused deck number is turned into a panel index via
                // getSoundPlayerIndex(deck - 1); nothing happens when that panel or its playlist
                // is null.
                int correctDeckId = getCorrectPlaylistId();

                int playerIndex = MixerContext.getInstance().getSoundPlayerIndex(correctDeckId-1);
                SoundPlayerPanel soundPlayerPanel = MixerContext.getInstance().getSoundPlayerPanel(playerIndex);
                if(soundPlayerPanel!=null) {
                    if (soundPlayerPanel.getPlaylist() != null) {
                        MixerContext.getInstance().getPlaylistContainer().switchMasterDetailView(soundPlayerPanel.getPlaylist());
                    }
                }
            }
        });
    }


    /**
     * The break curve squares its input and breakAlgYtoX takes the square root, so the two are
     * inverse for x of 0 or more: 0.5 gives 0.25 and back to 0.5. A negative x comes back as its
     * absolute value.
     */
    protected float breakAlgXtoY(float x) {
        return x * x;
    }

    protected float breakAlgYtoX(float y) {
        return (float) Math.sqrt(y);
    }



    @Override
    protected void createDefaultActions() {
        // The base defaults are registered first and the registrations below follow them under the
        // same ActionMap.
        super.createDefaultActions();

        _pitch();
        actionKnob();
        actionKnobClick();
        actionSwitchKnobMode();
        actionSwitchFunctionKeysMode();
        _loadCuePoint();
        _enableCueSaveMode();
        _sampler();

        _switchPitchTimeOrPitchRange();
        _useNextPitchRange();
        actionSwitchFadingModes();
        actionMoveCrossfaderToLeft();
        actionMoveCrossfaderToCenter();
        actionMoveCrossfaderToRight();

        _setFocusToFlanger();
        _setFocusToCutOff();
        _setFocusToResonance();
        _turnOnOffEffects();
        _controlFX();

        actionShowBPMInDisplay();
        _switchPitchTime();
        actionSwitchTimeModeOrPitchBPM();
        actionSwitchTimeMode();
        _setLoopIn();
        _setLoopOut();
        _setLoopActive();
        _scrollInPlaylists();
        _next();
        actionScrollInFileArchive();
        _loadSelectedFileFromFocusedPlaylist();
        _setFocusToPlayer1();
        _setFocusToPlayer2();
        _switchPitchTime();
        _syncBPM();

        // Direct play actions come from the base class's factory methods rather than through
        // actionPerform.
        put(ActionNames.ACTION_SP_DIRECT_PLAY, createDirectPlayAction());
        put(ActionNames.ACTION_SP_DIRECT_PLAY2, createDirectPlay2Action());

        actionSwitchTreeTableMode();

        actionFALoadSelectedFileInPlayer();
        actionAddSelectedFilesFromFAToPlaylist();
        actionOpenOrCloseFAGroupInTree();
        actionSwitchJogMode();

        _fade();

        actionMoveSelectedFileToOtherPlaylist();

        actionVolume();

        actionSetBackKeyState();
    }



    @Override
    protected void _pitch() {
        put(ActionNames.ACTION_SP_PITCH_FADER, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke ev = (MidiStroke) e;

                // Forwards to the base pitch fader action in the lazily built map.
                actionPerform(ActionNames.ACTION_SP_PITCH_FADER, 0, ev);
            }
        });
    }


    @Override
    protected void _searchForward() {
        put(ActionNames.ACTION_SP_SEARCH_FORWARD, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                actionPerform(ActionNames.ACTION_SP_SEARCH_FORWARD, 0, e);
            }
        });
    }


    @Override
    protected void _searchBackward() {
        put(ActionNames.ACTION_SP_SEARCH_BACKWARD, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                actionPerform(ActionNames.ACTION_SP_SEARCH_BACKWARD, 0, e);
            }
        });
    }



    @Override
    public void _jogwheelTouched() {
        put(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                actionPerform(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON, 0, e);
            }
        });
    }


    @Override
    public void _jogwheelDeTouched() {
        put(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke ev = (MidiStroke) e;

                ShortMessage message = ev.getShortMessage();
                int value = message.getData2();

                if (value == 0) {
                    actionPerform(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF, 0, e);
                }
            }
        });
    }

    @Override
    protected void _jogwheel() {
        put(ActionNames.ACTION_SP_JOGWHEEL, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The current jogwheel action forwards to the base implementation; _jogwheel_old
                // below keeps the mode-based dispatch.
                actionPerform(ActionNames.ACTION_SP_JOGWHEEL, 0, e);
            }
        });
    }

    protected void _jogwheel_old() {
        put(ActionNames.ACTION_SP_JOGWHEEL, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke ev = (MidiStroke) e;

                int playerId = ev.getPlayerNo();
                int type = getJogwheelMode(playerId);

                // In the pitch, search and scratch modes and in frame searching, a touched
                // jogwheel scratches; otherwise it pitches or steps frames. Mode values not listed
                // fall through and do nothing.
                switch (type) {
                    case JOGWHEEL_MODE_REVERSE :
                        jogwheelForRewinding(playerId, ev);
                        break;
                    case JOGWHEEL_MODE_FAST_FORWARD :
                        jogwheelForFasterForward(playerId, ev);
                        break;

                    case JOGWHEEL_MODE_PITCH:
                    case JOGWHEEL_MODE_PITCH2:
                    case JOGWHEEL_MODE_PITCH3:
                    case JOGWHEEL_MODE_SEARCH:
                    case JOGWHEEL_MODE_SCRATCH:
                        if (getJogwheelTouched(playerId)) {
                            jogwheelForScratching(ev, playerId);
                        } else
                            jogwheelForPitching(playerId, ev);
                        break;
                    case JOGWHEEL_MODE_SEARCH2:
                        jogwheelForSearching(playerId, ev);
                        break;
                    case JOGWHEEL_MODE_FRAME_SEARCHING :
                        if (getJogwheelTouched(playerId)) {
                            jogwheelForScratching(ev, playerId);
                        } else
                            jogwheelForFrameSearching(playerId, ev);
                        break;
                }
            }
        });
    }



    @Override
    public synchronized void jogwheelForSearching(int soundplayerNo, MidiStroke ev) {

        ShortMessage message = ev.getShortMessage();
        int value = message.getData2();

        final SoundPlayerPanel pl = getSoundPlayerPanel(soundplayerNo);

        // only every 10th jogwheel event triggers a search step
        jogwheelDistance++;
        // jogwheelDistance is one field for both decks and is also used by frame searching, so
        // strokes from either deck count toward the same ten.
        if (jogwheelDistance < 10)
            return;
        jogwheelDistance = 0;

        double sh = 0.2;
        // Values above 64 search forward by 0.2 and all others back by 0.2; only the direction of
        // the tenth stroke is used.
        final double offset = value > 64 ? sh : -sh;
        // The search runs on a SwingWorker thread and the panel refresh happens in done(), back on
        // the event dispatch thread.
        new SwingWorker<Boolean, Void>() {

            // Search should be performed in the off-edt
            public Boolean doInBackground() {
                pl.searchFileOffset(offset);
                return true;
            }

            // UI should be updated in the edt
            public void done() {
                pl.refresh();
            }
        }.execute();
    }


    @Override
    public void jogwheelForFrameSearching(final int playerNo, MidiStroke ev) {
        int value = ev.getData2();

        // one frame step after the jogwheel has been turned far enough
        jogwheelDistance += value - data2CenterValue;
        // Strokes add value - 0x40, so 50 strokes of 0x44 reach 200 and trigger one step. The
        // counter resets to 0 either way, and the direction comes from the stroke that crossed the
        // limit, not from the sum.
        if (jogwheelDistance <= -jogwheelSensityFrameSearching || jogwheelDistance >= jogwheelSensityFrameSearching) {
            jogwheelDistance = 0;
            if (value > data2CenterValue) {
                // Frame stepping is queued on the event dispatch thread; the early return keeps
                // the backward step from also running.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getSoundPlayerPanel(playerNo).searchNextFrame();
                    }
                });
                return;
            }
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    getSoundPlayerPanel(playerNo).searchPreviousFrame();
                }
            });
        }
    }


    @Override
    public synchronized void jogwheelForPitching(int playerNo, MidiStroke ev) {
        int value = ev.getShortMessage().getData2();

        // The deck's pitch timer is stopped before the new pitch is set and restarted afterwards,
        // so it always runs from the latest stroke.
        javax.swing.Timer t = pitchTimer[playerNo - 1];
        if (t.isRunning())
            t.stop();

        SoundPlayerPanel sp = getSoundPlayerPanel(playerNo);
        // Pitch is handled here on a base of 100.0, so a panel pitch of 2.0 becomes 102.0 before
        // the jog step is added.
        double pitch = sp.getPitch() + 100.0;

        if (value > 64) {
            // Values 65 to 127 add jogwheelPitchingOffset plus up to 50: 65 adds 0, 127 adds
            // 62*50/62 = 50. Values 0 to 64 subtract it plus (64 - value)*50/64, so 0 subtracts 50
            // and 64 still subtracts jogwheelPitchingOffset.
            int offset = (value - 65) * 50 / 62;
            pitch = pitch + this.jogwheelPitchingOffset + offset;
        } else {
            int offset = (64 - value) * 50 / 64;
            pitch = pitch - this.jogwheelPitchingOffset - offset;
        }

        t.start();

        // Tempo oder Pitch
        if (MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels() == false
                && sp.getPitchSettings().getMode() == 1) {
            sp.getPlayer().setMasterTempo(pitch);
            return;
        }
        sp.getPlayer().setPitch(pitch);
    }






    private void _scrollInPlaylists() {
        put(ActionNames.ACTION_PL_SCROLL, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The scroll, load, add and tree actions below all only forward to actionPerform
                // with their own key.
                actionPerform(ActionNames.ACTION_PL_SCROLL, 0, e);
            }
        });
    }

    private void actionScrollInFileArchive() {
        put(Denon_MidiActions.ACTION_FA_SCROLL, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                actionPerform(Denon_MidiActions.ACTION_FA_SCROLL, 0, e);
            }
        });
    }



    private void _loadSelectedFileFromFocusedPlaylist() {
        put(ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionPerform(ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, 0, e);
            }
        });
    }


    private void _setFocusToPlayer1() {
        put(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Gives keyboard focus to deck 1's playlist table; the next action does the same
                // for deck 2.
                getSoundPlayerPanel1().getPlaylistPanel().getPlaylistTable().focus();
            }
        });
    }



    private void _setFocusToPlayer2() {
        put(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                getSoundPlayerPanel2().getPlaylistPanel().getPlaylistTable().focus();
            }
        });
    }


    private void _setFocusToFlanger() {
        put(ActionNames.ACTION_MIXER_SET_FOCUS_TO_FLANGER, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MidiStroke ev = (MidiStroke) e;

                // The three focus keys share actionFocusEffectChangedMidi, which picks the deck
                // from the stroke's channel.
                actionFocusEffectChangedMidi(ActionNames.ACTION_MIXER_SET_FOCUS_TO_FLANGER, ev);
            }
        });
    }




    private void _setFocusToCutOff() {
        put(ActionNames.ACTION_MIXER_SET_FOCUS_TO_CUTOFF, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MidiStroke ev = (MidiStroke) e;

                actionFocusEffectChangedMidi(ActionNames.ACTION_MIXER_SET_FOCUS_TO_CUTOFF, ev);
            }
        });
    }

    private void _setFocusToResonance() {
        put(ActionNames.ACTION_MIXER_SET_FOCUS_TO_RESONANCE, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MidiStroke ev = (MidiStroke) e;

                actionFocusEffectChangedMidi(ActionNames.ACTION_MIXER_SET_FOCUS_TO_RESONANCE, ev);
            }
        });
    }




    private void _turnOnOffEffects() {
        put(ActionNames.ACTION_MIXER_EFFECTS_ONOFF, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MidiStroke ev = (MidiStroke) e;

                // Routes to the focused effect button of the stroke's deck.
                actionEffectOnOffChangedMidi(ev);
            }
        });
    }


    private void _controlFX() {
        put(ActionNames.ACTION_MIXER_CONTROL_EFFECTS, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MidiStroke ev = (MidiStroke) e;

                // Routes to the focused effect knob of the stroke's deck.
                actionEffectAdjustedChangedMidi(ev);
            }
        });
    }


    private void actionSwitchTimeMode() {
        put(Denon_MidiActions.ACTION_SP_TIME_MODE, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MidiStroke s = (MidiStroke) e;

                // The time-mode key and the time button share this handler, so both switch elapsed
                // and remaining time.
                actionTimeModeOrPitchBPMChangedMidi(this, s);
            }
        });
    }



    @Override
    protected void _loadCuePoint() {
        // Cue keys 1 to 6 load or save cue slots 0 to 5. A press acts only when the deck's
        // spTimeButtonLock is clear and then sets it; any release on that deck clears it.
        put(Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_1, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MidiStroke midiStroke = (MidiStroke) e;

                ShortMessage message = midiStroke.getShortMessage();
                int value = message.getData2();
                int c = midiStroke.getChannel();
                int playerNo = c + 1;

                if (value != 0) {
                    if (!spTimeButtonLock[playerNo - 1]) {

                        spTimeButtonLock[playerNo - 1] = true;

                        _loadOrSaveCuePoint(playerNo, 0);
                    }
                } else
                    spTimeButtonLock[playerNo - 1] = false;

            }
        });

        put(Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_2, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MidiStroke midiStroke = (MidiStroke) e;

                ShortMessage message = midiStroke.getShortMessage();
                int value = message.getData2();
                int c = midiStroke.getChannel();
                int playerNo = c + 1;

                if (value != 0) {
                    if (!spTimeButtonLock[playerNo - 1]) {

                        spTimeButtonLock[playerNo - 1] = true;

                        _loadOrSaveCuePoint(playerNo, 1);
                    }
                } else
                    spTimeButtonLock[playerNo - 1] = false;

            }
        });

        put(Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_3, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke midiStroke = (MidiStroke) e;

                ShortMessage message = midiStroke.getShortMessage();
                int value = message.getData2();
                int c = midiStroke.getChannel();
                int playerNo = c + 1;

                if (value != 0) {
                    if (!spTimeButtonLock[playerNo - 1]) {

                        spTimeButtonLock[playerNo - 1] = true;

                        _loadOrSaveCuePoint(playerNo, 2);
                    }
                } else
                    spTimeButtonLock[playerNo - 1] = false;

            }
        });

        put(Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_4, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke midiStroke = (MidiStroke) e;

                ShortMessage message = midiStroke.getShortMessage();
                int value = message.getData2();
                int c = midiStroke.getChannel();
                int playerNo = c + 1;

                if (value != 0) {
                    if (!spTimeButtonLock[playerNo - 1]) {

                        spTimeButtonLock[playerNo - 1] = true;

                        _loadOrSaveCuePoint(playerNo, 3);
                    }
                } else
                    spTimeButtonLock[playerNo - 1] = false;

            }
        });

        put(Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_5, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke midiStroke = (MidiStroke) e;

                ShortMessage message = midiStroke.getShortMessage();
                int value = message.getData2();
                int c = midiStroke.getChannel();
                int playerNo = c + 1;

                if (value != 0) {
                    if (!spTimeButtonLock[playerNo - 1]) {

                        spTimeButtonLock[playerNo - 1] = true;

                        _loadOrSaveCuePoint(playerNo, 4);
                    }
                } else
                    spTimeButtonLock[playerNo - 1] = false;

            }
        });

        put(Denon_MidiActions.ACTION_SP_LOAD_CUEPOINT_6, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke midiStroke = (MidiStroke) e;

                ShortMessage message = midiStroke.getShortMessage();
                int value = message.getData2();
                int c = midiStroke.getChannel();
                int playerNo = c + 1;

                if (value != 0) {
                    if (!spTimeButtonLock[playerNo - 1]) {

                        spTimeButtonLock[playerNo - 1] = true;

                        _loadOrSaveCuePoint(playerNo, 5);
                    }
                } else
                    spTimeButtonLock[playerNo - 1] = false;

            }
        });

    }




    protected void _loadOrSaveCuePoint(int playerNo, int cuePointNo) {
        SoundPlayerPanel pl = getSoundPlayerPanel(playerNo);

        //wenn Cue-Save-Mode: Speichere diesen Cuepoint und schalte Cue-Save-Mode aus, sonst: Lade Cuepoint
        if (SystemPreferences.getInstance().sp_isCueSaveModeEnabled(playerNo))  {

            pl.saveCuePoint(cuePointNo);
            SystemPreferences.getInstance().sp_setCueSaveModeEnabled(playerNo, false);

        } else
            pl.loadCuePoint(cuePointNo);

    }





    protected void _switchPitchTime() {
        put(ActionNames.ACTION_SP_SWITCH_PITCH_TIME, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke midiStroke = (MidiStroke) e;

                ShortMessage message = midiStroke.getShortMessage();
                int value = message.getData2();
                int c = midiStroke.getChannel();
                int playerNo = c + 1;

                if (value != 0) {
                    // A press only enables jump mode while the deck's time-button lock is clear,
                    // and this action does not set that lock; the release always clears it and
                    // ends jump mode.
                    if (!spTimeButtonLock[playerNo - 1])
                        enableJumpKeyMode(playerNo, true);

                } else {
                    spTimeButtonLock[playerNo - 1] = false;
                    enableJumpKeyMode(playerNo, false);
                }

            }
        });
    }


    protected void _enableCueSaveMode() {
        put(ActionNames.ACTION_SP_ENABLE_CUE_SAVE_MODE, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke midiStroke = (MidiStroke) e;

                int c = midiStroke.getChannel();
                int playerNo = c + 1;

                SystemPreferences pref = SystemPreferences.getInstance();
                // Each stroke toggles the mode, whatever its data2, and lights or darkens the memo
                // LED directly.
                boolean cueSaveModeEnabled = pref.sp_isCueSaveModeEnabled(playerNo);

                pref.sp_setCueSaveModeEnabled(playerNo, !cueSaveModeEnabled);

                enableMemoED(playerNo, !cueSaveModeEnabled);
            }
        });
    }



    protected void _switchPitchTimeOrPitchRange() {
        put(Denon_MidiActions.ACTION_PITCH_TIME_OR_RANGE, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke midiStroke = (MidiStroke) e;

                ShortMessage message = midiStroke.getShortMessage();
                int value = message.getData2();
                int c = midiStroke.getChannel();
                int playerNo = c + 1;

                // A press sets the latch and enables jump mode once; the release clears the latch
                // and disables jump mode, so the pitch slider works on the time only while the key
                // is held.
                if (value != 0) {
                    if (!spPitchTimeRangeLock[playerNo - 1]) {

                        spPitchTimeRangeLock[playerNo - 1] = true;

                        enableJumpKeyMode(playerNo, true);
                    }
                } else {
                    spPitchTimeRangeLock[playerNo - 1] = false;
                    enableJumpKeyMode(playerNo, false);
                }
            }
        });
    }



     private void actionSwitchTreeTableMode() {
        put(Denon_MidiActions.ACTION_FA_SWITCH_TREE_TABLE_MODE, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                actionPerform(Denon_MidiActions.ACTION_FA_SWITCH_TREE_TABLE_MODE, 0, e);
            }
        });
    }


    private void actionSetBackKeyState() {
        put(Denon_MidiActions.ACTION_BACK_KEY_STATE, new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                if(evt != null) {
                    // The back key counts as pressed while data2 is above 0; a null event is
                    // ignored.
                    prefs.setBackKeyPressed(((MidiStroke) evt).getChannel() + 1, ((MidiStroke) evt).getData2() > 0);
                }
            }
        });
    }



    private void actionSwitchKnobMode() {
        put(Denon_MidiActions.ACTION_SP_SWITCH_KNOB_MODE, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke midiStroke = (MidiStroke) e;

                int c = midiStroke.getChannel();
                int playerNo = c + 1;

                // Each stroke steps the knob mode; the knob and playlist LEDs follow through the
                // constructor's preference listener.
                switchKnobMode(playerNo);
            }
        });
    }



    /**
     * Anzeige: Schaltet die Anzeige-Lampen für den BPM Mode um
     */
    private void actionShowBPMInDisplay() {
        put(Denon_MidiActions.ACTION_SP_SHOW_BPM_IN_DISPLAY, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke midiStroke = (MidiStroke) e;

                int c = midiStroke.getChannel();
                int playerNo = c + 1;

                // The BPM-display preference has no deck argument, so the toggle changes it for
                // both decks, but only the stroke's deck is redrawn here.
                MidiPreferences_DenonHC4500 pref = prefs;

                boolean bpmMode;

                bpmMode = pref.isShowBPMInDisplay();
                pref.setShowBPMInDisplay(!bpmMode);

                enableBPMMode(playerNo, !bpmMode);
            }
        });
    }




    private void actionKnob() {
        put(Denon_MidiActions.ACTION_MIDI_KNOB, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke midiStroke = (MidiStroke) e;

                ShortMessage message = midiStroke.getShortMessage();
                int value = message.getData2();
                int c = midiStroke.getChannel();
                int playerNo = c + 1;

                // Turns are used only in pitch knob mode; in the other knob modes this action does
                // nothing.
                if (getKnobMode(playerNo) == MIDI_KNOB_MODE_PITCH)  {
                    actionKnobChangePitch(playerNo, value);
                }

            }
        });
    }



    private void actionKnobClick()  {
        put(Denon_MidiActions.ACTION_MIDI_KNOB_CLICK, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke midiStroke = (MidiStroke) e;

                ShortMessage message = midiStroke.getShortMessage();
                int value = message.getData2();
                int c = midiStroke.getChannel();
                int playerNo = c + 1;

                // Press and release are told apart by the Denon_CCs values; other data2 values are
                // ignored. The latch makes a held knob act once: mode 0 resets the pitch, other
                // modes load the file archive's selection.
                switch (value) {
                    case Denon_CCs.BUT_PRESSED :          //gedrückt
                        if(lastKnobClick[playerNo - 1] == false) {
                            lastKnobClick[playerNo - 1] = true;
                            if(getKnobMode(playerNo) == 0)
                                actionSelectPitchSetting(playerNo);
                            else
                                actionAddSingleSelectedFilesFromFAToPlaylist(playerNo);
                        }

                        break;
                    case Denon_CCs.BUT_RELEASED :  //losgelassen
                        lastKnobClick[playerNo - 1] = false;
                        break;
                }

            }
        });
    }



    private void actionFALoadSelectedFileInPlayer() {
        put(Denon_MidiActions.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Forwarding actions like this one reach the base behaviour only for keys
                // actionPerform's map holds.
                actionPerform(Denon_MidiActions.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE, 0, e);
            }
        });
    }


    private void actionAddSelectedFilesFromFAToPlaylist() {
        put(ActionNames.ACTION_FA_ADD_TO_PLAYLIST, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                actionPerform(ActionNames.ACTION_FA_ADD_TO_PLAYLIST, 0, e);
            }
        });
    }


    private void actionOpenOrCloseFAGroupInTree() {
        put(ActionNames.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                actionPerform(ActionNames.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, 0, e);
            }
        });
    }


    protected void actionSwitchTimeModeOrPitchBPM() {
        put(Denon_MidiActions.ACTION_SP_TIME_BUTTON, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                MidiStroke s = (MidiStroke) e;

                // Same handler as the time-mode key.
                actionTimeModeOrPitchBPMChangedMidi(this, s);
            }
        });
    }



    private void actionSwitchJogMode() {
        put(Denon_MidiActions.ACTION_MIDI_JOG_MODE, new AbstractAction() {
            public void actionPerformed(ActionEvent ev) {

                MidiStroke e = (MidiStroke) ev;
                ShortMessage message = e.getShortMessage();
                int data1 = message.getData1();

                // The deck comes from data1, not the channel: 0x10 is deck 1 and any other value
                // deck 2.
                int playerNo = data1 == 0x10 ? 1 : 2;

                switchJogMode(playerNo);
            }
        });
    }

    private void actionSwitchJogMode_old() {
        put(Denon_MidiActions.ACTION_MIDI_JOG_MODE, new AbstractAction() {
            public void actionPerformed(ActionEvent ev) {
                switchJogMode(1);
            }
        });
    }



    public void actionSwitchFunctionKeysMode() {
        put(Denon_MidiActions.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE, new AbstractAction() {
            public void actionPerformed(ActionEvent ev) {

                MidiStroke e = (MidiStroke) ev;
                int c = e.getChannel();
                int playerNo = c + 1;

                // Each stroke toggles the mode; the LEDs follow through the constructor's
                // preference listener.
                switchFunctionKeysMode(playerNo);
            }
        });
    }


    /**
     * Toggles the function keys mode of the given player between 0 and 1.
     */
    final void switchFunctionKeysMode(int playerNo) {
        int mode =  prefs.getFunctionKeysMode(playerNo);
        // Only modes 0 and 1 swap; any other stored value stays as it is.
        switch (mode) {
            case 0:
                prefs.setFunctionKeysMode(playerNo, 1);
                break;
            case 1:
                prefs.setFunctionKeysMode(playerNo, 0);
                break;
        }
    }








    /**
     * Sets the jogwheel LED of the given player; isPlaying takes precedence over enable.
     */
    public void enableJogwheelLED(int playerNo, boolean enable, boolean isPlaying) {
        MidiStroke midiStroke = new MidiStroke();

        // isPlaying selects 0x4C whatever enable says; otherwise enable picks 0x4A or 0x4B, with
        // LED selector 0x3B.
        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, (isPlaying ? 0x4C : (enable ? 0x4A : 0x4B)), 0x3B);

        this.sendMidiOut(midiStroke);
    }



    private void enableMemoED(int playerNo, boolean enable) {
        MidiStroke midiStroke = new MidiStroke();
        // Selector 0x15 in the 0x4D/0x4E family; it shows whether cue save mode is on.
        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, (enable ? 0x4D : 0x4E), 0x15);

        this.sendMidiOut(midiStroke);
    }



    private void enablePitchBendKey(int playerNo, boolean enable ) {
        MidiStroke midiStroke = new MidiStroke();

        // Selector 0x04 with the 0x4A/0x4B pair.
        midiStroke.setMidiValues(playerNo == 1 ? 0 : 1, MidiCommand.CONTROL_CHANGE.value, (enable ? 0x4A : 0x4B), 0x04);

        this.sendMidiOut(midiStroke);
    }



    protected synchronized void jogwheelForPitching2(int playerNo, MidiStroke ev) {

        // The gap since the previous stroke sets the step: velocity = gap - 1000, clamped to
        // 0..jogwheelPitchingMaxSpeed. A gap of 1000 or less gives velocity 0 and the full offset
        // of 5, a gap of 3500 gives velocity 2500 and offset (int) 2.5 = 2, and gaps of 6000 or
        // more give 0.
        double delta = ev.getTime() - lastPitchTime;

        // velocity ist die angeschlagene Geschwindigkeit
        double velocity = 1000.0;
        velocity = delta - velocity;

        if(velocity > jogwheelPitchingMaxSpeed)
            velocity = jogwheelPitchingMaxSpeed;
        if(velocity < 0)
            velocity = 0.0;

        // A stroke with the same time as the last one changes nothing and leaves lastPitchTime as
        // it was.
        if (delta != 0) {

            javax.swing.Timer t = pitchTimer[playerNo - 1];
            if (t.isRunning())
                t.stop();

            int value = ev.getData2();
            SoundPlayerPanel sp = getSoundPlayerPanel(playerNo);
            double pitch = sp.getPitch() + 100.0;

            // Faster turning means a smaller gap and so a larger step, added to
            // jogwheelPitchingOffset with the stroke's direction on the 100-based pitch.
            int offset = (int) (jogwheelPitchingSpeedOffset * (1 - (velocity/(jogwheelPitchingMaxSpeed))));

            if (value > 64) {
                pitch = pitch + this.jogwheelPitchingOffset+offset;
            } else {
                pitch = pitch - this.jogwheelPitchingOffset-offset;
            }

            // Tempo oder Pitch
            t.start();

            if (MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels() == false
                    && sp.getPitchSettings().getMode() == 1) {
                sp.getPlayer().setMasterTempo(pitch);
            } else {
                sp.getPlayer().setPitch(pitch);
            }

            lastPitchTime = ev.getTime();
        }
    }


    /**
     * Scratch
     */
    protected synchronized void jogwheelForPitchingScratch(int playerNo, MidiStroke ev) {
        // The pitch is set absolutely, not relative to the deck's pitch. Values 65 to 127 give
        // (value - 65)*350/64 in integer maths, so 127 gives 339; lower values give minus
        // jogwheelPitchingOffset minus up to 50. The pitch timer is stopped here and not
        // restarted.
        ShortMessage message = ev.getShortMessage();

        int value = message.getData2();
        javax.swing.Timer t = pitchTimer[playerNo - 1];
        if (t.isRunning())
            t.stop();
        SoundPlayerPanel sp = getSoundPlayerPanel(playerNo);
        sp.getPitch();
        double pitch;

        if (value > 64) {
            pitch = (value - 65) * 350 / 64;
        } else {
            int offset = (64 - value) * 50 / 64;
            pitch = 0.0 - this.jogwheelPitchingOffset - offset;
        }

        // Tempo oder Pitch
        if (MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels() == false
                && sp.getPitchSettings().getMode() == 1) {
            sp.getPlayer().setMasterTempo(pitch);
        } else {
            sp.getPlayer().setPitch(pitch);
        }
    }



    protected synchronized void jogwheelForPitching_(int playerNo, MidiStroke ev) {

        // The first stroke seeds lastJogwheelTime, so its gap is 0 and it gets the largest step.
        if (lastJogwheelTime == -1)
        lastJogwheelTime = ev.getTime();

        if (pitchTimer[playerNo - 1].isRunning())
            pitchTimer[playerNo - 1].stop();
        int value = ev.getData2();

        SoundPlayerPanel sp = getSoundPlayerPanel(playerNo);
        double pitch = sp.getPitch();
        pitch = pitch + 100;

        // The gap is clamped to 0..10000 and inverted, then divided by 10000 /
        // jogwheelPitchingSpeedOffset: with offset 5 a gap of 0 adds 5, a gap of 4000 adds
        // 6000/2000 = 3, and a gap of 10000 or more adds 0. The offset must stay between 1 and
        // 10000, or that integer divisor is 0 and the division throws ArithmeticException.
        long time = ev.getTime() - lastJogwheelTime;

        final long MAXTIME = 10000;

        if (time > MAXTIME)
            time = MAXTIME;
        if (time <= 0)
            time = 0;

        time = MAXTIME - time;
        int penalty = (int) (time / (10000 / jogwheelPitchingSpeedOffset));


        // Use new pitch

        if (value > 64)
            pitch = pitch + jogwheelPitchingOffset + penalty;
        else
            pitch = pitch - jogwheelPitchingOffset - penalty;
        pitchTimer[playerNo - 1].start();

        // This variant always sets the player's pitch and never the master tempo.
        sp.getPlayer().setPitch(pitch);

        lastJogwheelTime = ev.getTime();
    }


    @Override
    public void sendMidiOut(MidiStroke midiStroke, boolean pressed) {

        // OutReceiver verfügbar
        if (receiver != null &&
                MidiManager.getInstance().getMidiReceiver() != null &&
                MidiManager.getInstance().getMidiReceiver().getMidiOut() != null &&
                MidiManager.getInstance().getMidiReceiver().getMidiOut().isOpen() &&
                midiStroke != null) {

            int data1 = midiStroke.getData1();
            // The stroke is changed in place: its data1 becomes 0x4A when pressed and 0x4B
            // otherwise, unless it is already 0x4C.
            if (data1 != 0x4C)
                midiStroke.setData1(pressed ? 0x4A : 0x4B);

            try {
                // Send failures are logged as warnings and not passed to the caller.
                receiver.send(midiStroke.getShortMessage(), getNextTimeStamp());
            } catch (Exception e) {
                logger.log(Level.WARNING, "", e);
            }
        }
    }


    public void showGoodbyDisplay() {
        // The refresh timers are cancelled first so their next run does not overwrite the goodbye
        // text.
        if (displayTimeTimer1 != null) {
            displayTimeTimer1.cancel();
            displayTimeTimer1.purge();
        }
        if (displayTimeTimer2 != null) {
            displayTimeTimer2.cancel();
            displayTimeTimer2.purge();
        }

        cleanupDisplay();

        SystemInfo systemInfo = new SystemInfo();

        // Evaluation and free editions show the same text as the welcome display; other editions
        // show a goodbye line with the user name from SystemInfo.
        if (FeatureFlags.isEvaluationMode() || FeatureFlags.isFreeEdition()) {
            LCD_HC.getInstance().setLCDText(1, "Powered by", "DeckForge");
            LCD_HC.getInstance().setLCDText(2, "Powered by", "DeckForge");
        } else {
            LCD_HC.getInstance().setLCDText(1, "Goodbye", systemInfo.userName);
            LCD_HC.getInstance().setLCDText(2, "Goodbye", systemInfo.userName);
        }
    }


    /**
     * Switches off all LEDs and segments of both decks and clears the LCD values.
     */
    private void cleanupDisplay() {
        MidiStroke midiStroke = new MidiStroke();

        // Here the loop index is the MIDI channel itself, 0 and 1. Each channel gets 0x4E on
        // selectors 0x01 to 0x41 (65 strokes), 0x4B on 0x02 to 0x3D (60 strokes) and one 0x48
        // stroke, reusing a single stroke object.
        for (int playerNo = 0; playerNo < 2; playerNo++) {
            for (int index = 0x01; index <= 0x41; index++) {

                midiStroke.setMidiValues(playerNo, MidiCommand.CONTROL_CHANGE.value, 0x4E, index);

                sendMidiOut(midiStroke);
            }

            for (int index = 0x02; index <= 0x3D; index++) {

                midiStroke.setMidiValues(playerNo, MidiCommand.CONTROL_CHANGE.value, 0x4B, index);

                sendMidiOut(midiStroke);
            }

            midiStroke.setMidiValues(playerNo, MidiCommand.CONTROL_CHANGE.value, 0x48, 0x00);

            sendMidiOut(midiStroke);
        }

        // After the strokes, the LCD object's own time, pitch and track fields are cleared for
        // both decks.
        LCD_HC.getInstance().clearTime(1);
        LCD_HC.getInstance().clearTime(2);
        LCD_HC.getInstance().clearPitch(1);
        LCD_HC.getInstance().clearPitch(2);
        LCD_HC.getInstance().clearTrack(1);
        LCD_HC.getInstance().clearTrack(2);
    }


    /**
     * Starts the timers that refresh the time display of the selected players
     * every lcdTimeRefreshDelay ms.
     */
    public void startTimeTimer(boolean p1, boolean p2) {
        // For each selected deck the old task and timer are cancelled and a new timer thread is
        // made, because a cancelled java.util.Timer cannot schedule again. The task first runs at
        // once and then every lcdTimeRefreshDelay ms on that timer's thread, not on the event
        // dispatch thread.
        if (p1) {
            if( lastTimeTimerTask1 != null)
                lastTimeTimerTask1.cancel();
            if (displayTimeTimer1 != null) {
                displayTimeTimer1.cancel();
                displayTimeTimer1.purge();
            }

            lastTimeTimerTask1 = new TimerTask() {
                public void run() {
                    showTimeInDisplay(1);
                }
            };

            displayTimeTimer1 = new Timer("Denon-lcdTimeRefreshTimer1");
            displayTimeTimer1.schedule(lastTimeTimerTask1, 0, lcdTimeRefreshDelay);
        }
        if (p2) {
            // Same steps as deck 1, except the new task is made before the old timer is cancelled;
            // the order does not matter because the new task is scheduled only on the new timer.
            if( lastTimeTimerTask2 != null)
                lastTimeTimerTask2.cancel();
            lastTimeTimerTask2 = new TimerTask() {
                public void run() {
                    showTimeInDisplay(2);
                }
            };
            if (displayTimeTimer2 != null) {
                displayTimeTimer2.cancel();
                displayTimeTimer2.purge();
            }
            displayTimeTimer2 = new Timer("Denon-lcdTimeRefreshTimer2");
            displayTimeTimer2.schedule(lastTimeTimerTask2, 0, lcdTimeRefreshDelay);
        }
    }


    public void stopTimeTimer(boolean p1, boolean p2) {
        // After cancelling, the time is drawn once more so the LCD shows the position at the stop.
        // The timer field is kept, so a repeated stop cancels again and redraws, and only
        // startTimeTimer resumes refreshing.
        if (p1 && displayTimeTimer1 != null) {
            displayTimeTimer1.cancel();
            displayTimeTimer1.purge();

            showTimeInDisplay(1);
        }
        if (p2 && displayTimeTimer2 != null) {
            displayTimeTimer2.cancel();
            displayTimeTimer2.purge();

            showTimeInDisplay(2);
        }
    }



} // ActionMap_DenonHC4500
