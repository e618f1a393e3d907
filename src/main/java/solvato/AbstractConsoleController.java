/*
 * Translates MIDI console input into player, mixer and browser actions, and sends LED and display
 * output back to the console as the player changes. The constructor fills per-deck state maps
 * keyed 1 and 2, builds the Swing timers, and then fills one ActionMap through putAction.
 * Subclasses replace an entry by putting another action under the same key. initListeners attaches
 * LED listeners to player and mixer buttons, but only for the strokes a subclass has assigned, and
 * records each pair so close can detach it. The jogwheel handlers share static direction and mode
 * fields with per-instance counters, and closeAll shuts down every registered controller.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.denon.hc4500.LCD_HC;
import com.solvato.midi.hercules.mk1.ActionMap_HerculesDJConsole;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Robot;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.Receiver;
import javax.sound.midi.SysexMessage;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreePath;

/**
 * Abstract Controller for external console like Hercules DJ Console or Denon H4500
 *
 */


public abstract class AbstractConsoleController
        implements PreferenceChangeListener, PlayerListener {
    /**
     * Preferences singleton fetched in the constructor; the static helpers such as
     * setMixerButtonMode fetch their own instance instead of using this field.
     */
    public MidiPreferences prefs;
    public static final long continuousFireDelay = 500;
    /**
     * Values kept in the static consoleMode; setConsoleMode also writes the chosen value to the
     * Hercules preferences and the Hercules action map.
     */
    public static final int CONSOLE_MODE_PLAYER = 0;
    public static final int CONSOLE_MODE_FILEARCHIVE = 1;
    public static final int CONSOLE_MODE_PLAYLIST = 2;
    /**
     * Values for threeButtonMode; setMixerButtonMode enables EQ mode in the preferences only for
     * MIXER_BUTTON_MODE_EQ (0), and any other value disables it.
     */
    public static final int MIXER_BUTTON_MODE_EQ = 0;
    public static final int MIXER_BUTTON_MODE_EFFECTS = 1;
    /**
     * Codes held in the static currentJogwheelDirection, which every controller shares; the
     * jogwheel handlers here only ever set FORWARD or BACKWARD, so UNSPECIFIED appears only as a
     * starting value.
     */
    public static final int JOGWHEEL_DIRECTION_UNSPECIFIED = 0;
    public static final int JOGWHEEL_DIRECTION_FORWARD = 1;
    public static final int JOGWHEEL_DIRECTION_BACKWARD = 2;
    /**
     * Per-deck modes stored in jogwheelMode; preferenceChange switches both decks to SCRATCH when
     * vinyl mode turns on and to PITCH when it turns off.
     */
    public static final int JOG_MODE_PITCH = 0;
    public static final int JOG_MODE_SEARCH = 1;
    public static final int JOG_MODE_SCRATCH = 2;
    /**
     * Signed distance that jogwheelForFrameSearching must gather in either direction before it
     * triggers one frame step; with 30, three events of +10 trigger once and reset the sum.
     */
    public static int jogwheelSensityFrameSearching = 30;
    /**
     * Initial delay of each pitchTimer, so its listener runs 150 ms after the last jogwheel pitch
     * event that restarted it.
     */
    protected static final int joghweelPitchingReleaseDelay = 150;
    /**
     * Initial delay of blockingPitchTimer, read only when the timers are built in the constructor,
     * so a later change affects only controllers built afterwards.
     */
    protected static int joghweelBlockPitchingDelay = 500;
    /**
     * Shared by every controller; setConsoleMode keeps it in step with the preferences and the
     * Hercules map, and getConsoleMode returns it.
     */
    public static int consoleMode = 0;
    /**
     * Holds the last value passed to setMixerButtonMode.
     */
    public static int threeButtonMode = 0;
    protected static final int searchDelay = 200;
    protected static final int vinylSearchDelay = 20;
    public static float searchDistance = 3.0F;
    protected static float vinylSearchDistance = 0.0F;
    public static int currentJogwheelDirection = 0;
    /**
     * When false, jogwheelForScratching simulates touch and release itself through a per-deck
     * timer; when true, touch state changes only through jogwheelTouched and jogwheelDetouched.
     */
    protected static boolean jogwheelTouchable = false;
    /**
     * Maps deck number to a JOG_MODE_ value and is shared by every controller; each constructor
     * refills both entries from preferences, so the controller built last sets the starting modes.
     */
    public static HashMap jogwheelMode;
    public PitchSlider f_pitch1;
    public PitchSlider f_pitch2;
    protected LoopActivateButton b_loopBeat1;
    protected LoopActivateButton b_loopBeat2;
    protected LoopInButton b_loopIn1;
    protected LoopInButton b_loopIn2;
    protected LoopOutButton b_loopOut1;
    protected LoopOutButton b_loopOut2;
    protected PitchSwitchButton b_pitchSwitch1;
    protected PitchSwitchButton b_pitchSwitch2;
    /**
     * Output strokes for the console LEDs. Each stays null unless a subclass assigns it, and
     * initListeners attaches a listener only to buttons whose stroke is non-null, so these must be
     * set before initListeners runs.
     */
    protected MidiStroke mo_p1_cue = null;
    protected MidiStroke mo_p2_cue = null;
    protected MidiStroke mo_p1_cue_start = null;
    protected MidiStroke mo_p2_cue_start = null;
    public MidiStroke mo_p1_pause = null;
    public MidiStroke mo_p2_pause = null;
    protected MidiStroke mo_p1_pitchbend_up = null;
    protected MidiStroke mo_p2_pitchbend_up = null;
    protected MidiStroke mo_p1_pitchbend_down = null;
    protected MidiStroke mo_p2_pitchbend_down = null;


    protected MidiStroke mo_p1_pitchvalue_up = null;
    protected MidiStroke mo_p2_pitchvalue_up = null;
    protected MidiStroke mo_p1_pitchvalue_down = null;
    protected MidiStroke mo_p2_pitchvalue_down = null;


    public MidiStroke mo_p1_pitch_reset = null;
    public MidiStroke mo_p2_pitch_reset = null;
    protected MidiStroke mo_p1_loop_beat = null;
    protected MidiStroke mo_p2_loop_beat = null;
    protected MidiStroke mo_p1_loop_in = null;
    protected MidiStroke mo_p2_loop_in = null;
    protected MidiStroke mo_p1_loop_out = null;
    protected MidiStroke mo_p2_loop_out = null;
    public MidiStroke mo_p1_loop_beat_led = null;
    public MidiStroke mo_p2_loop_beat_led = null;

    public MidiStroke mo_p1_loop1 = null;
    protected MidiStroke mo_p1_loop1_off = null;
    public MidiStroke mo_p1_loop2 = null;
    protected MidiStroke mo_p1_loop2_off = null;
    public MidiStroke mo_p1_loop4 = null;
    protected MidiStroke mo_p1_loop4_off = null;
    public MidiStroke mo_p1_loop8 = null;
    protected MidiStroke mo_p1_loop8_off = null;
    public MidiStroke mo_p2_loop1 = null;
    protected MidiStroke mo_p2_loop1_off = null;
    public MidiStroke mo_p2_loop2 = null;
    protected MidiStroke mo_p2_loop2_off = null;
    public MidiStroke mo_p2_loop4 = null;
    protected MidiStroke mo_p2_loop4_off = null;
    public MidiStroke mo_p2_loop8 = null;
    protected MidiStroke mo_p2_loop8_off = null;
    protected MidiStroke mo_p1_loop_range_1 = null;
    protected MidiStroke mo_p1_loop_range_2 = null;
    protected MidiStroke mo_p2_loop_range_1 = null;
    protected MidiStroke mo_p2_loop_range_2 = null;
    protected MidiStroke mo_p1_sync = null;
    protected MidiStroke mo_p2_sync = null;
    protected MidiStroke mo_p1_key = null;
    protected MidiStroke mo_p2_key = null;
    protected MidiStroke mo_p1_knob_on = null;
    protected MidiStroke mo_p1_knob_off = null;
    protected MidiStroke mo_p2_knob_on = null;
    protected MidiStroke mo_p2_knob_off = null;
    public MidiStroke mo_p1_play = null;
    public MidiStroke mo_p2_play = null;
    protected MidiStroke mo_p1_encue = null;
    protected MidiStroke mo_p2_encue = null;
    public MidiStroke mo_p1_source = null;
    public MidiStroke mo_p2_source = null;
    protected MidiStroke mo_p1_mon = null;
    protected MidiStroke mo_p2_mon = null;
    protected MidiStroke mo_p1_mute = null;
    protected MidiStroke mo_p2_mute = null;
    public MidiStroke mo_p1_gain_on = null;
    public MidiStroke mo_p2_gain_on = null;
    public MidiStroke mo_p1_isVinyl = null;
    public MidiStroke mo_p2_isVinyl = null;
    public MidiStroke mo_autoDJ = null;
    public MidiStroke mo_next = null;
    protected MidiStroke mo_talkover = null;
    protected MidiStroke mo_samplePlayerButton_1 = null;
    protected MidiStroke mo_samplePlayerButton_2 = null;
    protected MidiStroke mo_samplePlayerButton_3 = null;
    protected MidiStroke mo_samplePlayerButton_4 = null;
    protected MidiStroke mo_samplePlayerButton_5 = null;
    protected MidiStroke mo_samplePlayerButton_6 = null;
    protected MidiStroke mo_samplePlayerButton_7 = null;
    protected MidiStroke mo_samplePlayerButton_8 = null;
    protected MidiStroke mo_samplePlayerButton_9 = null;
    protected MidiStroke mo_samplePlayerButton_10 = null;
    protected MidiStroke mo_samplePlayerButton_11 = null;
    protected MidiStroke mo_samplePlayerButton_12 = null;
    protected MidiStroke mo_samplePlayerButton_13 = null;
    protected MidiStroke mo_samplePlayerButton_14 = null;
    protected MidiStroke mo_samplePlayerButton_15 = null;
    protected MidiStroke mo_samplePlayerButton_16 = null;


    public MidiStroke mo_killEQHigh1 = null;
    public MidiStroke mo_killEQHigh2 = null;
    public MidiStroke mo_killEQMid1 = null;
    public MidiStroke mo_killEQMid2 = null;
    public MidiStroke mo_killEQLow1 = null;
    public MidiStroke mo_killEQLow2 = null;
    protected MidiStroke mo_p1_resonance_onoff = null;
    protected MidiStroke mo_p2_resonance_onoff = null;
    protected MidiStroke mo_p1_flanger_onoff = null;
    protected MidiStroke mo_p2_flanger_onoff = null;
    protected MidiStroke mo_p1_cutoff_onoff = null;
    protected MidiStroke mo_p2_cutoff_onoff = null;
    public MidiStroke mo_folders = null;
    public MidiStroke mo_files = null;
    public MidiStroke mo_p1_jogwheelEnable = null;
    public MidiStroke mo_p2_jogwheelEnable = null;
    /**
     * Both names refer to the same ActionMap, which the constructor creates and putAction fills.
     */
    public ActionMap am, actionMap;
    protected RateEstimator avg;
    protected CueButton b_cue1;
    protected CueButton b_cue2;
    protected CuePlayButton b_cue_start1;
    protected CuePlayButton b_cue_start2;
    protected SyncBpmButton b_sync1;
    protected SyncBpmButton b_sync2;
    protected PitchResetButton b_pitchReset1;
    protected PitchResetButton b_pitchReset2;
    public AutoMixButton b_autoDJ;
    protected NextSongButton b_next;
    protected SkinnableButton samplePlayerButton_1;
    protected SkinnableButton samplePlayerButton_2;
    protected SkinnableButton samplePlayerButton_3;
    protected SkinnableButton samplePlayerButton_4;
    protected SkinnableButton samplePlayerButton_5;
    protected SkinnableButton samplePlayerButton_6;
    protected SkinnableButton samplePlayerButton_7;
    protected SkinnableButton samplePlayerButton_8;
    protected SkinnableButton samplePlayerButton_9;
    protected SkinnableButton samplePlayerButton_10;
    protected SkinnableButton samplePlayerButton_11;
    protected SkinnableButton samplePlayerButton_12;
    protected SkinnableButton samplePlayerButton_13;
    protected SkinnableButton samplePlayerButton_14;
    protected SkinnableButton samplePlayerButton_15;
    protected SkinnableButton samplePlayerButton_16;

    protected CutoffButton b_cutoffOnOff1;
    protected CutoffButton b_cutoffOnOff2;
    protected EqKillButton b_eq_high_kill1;
    protected EqKillButton b_eq_high_kill2;
    protected EqKillButton b_eq_low_kill1;
    protected EqKillButton b_eq_low_kill2;
    protected EqKillButton b_eq_mid_kill1;
    protected EqKillButton b_eq_mid_kill2;
    protected FlangerButton b_flangerOnOff1;
    protected FlangerButton b_flangerOnOff2;
    protected MonitorButton b_mon1;
    protected MonitorButton b_mon2;
    protected MuteButton b_mute1;
    protected MuteButton b_mute2;
    protected PlayButton b_play1;
    protected PlayButton b_play2;
    protected PitchBendUpButton b_pitchBendUp1;
    protected PitchBendUpButton b_pitchBendUp2;
    protected PitchDownButton b_pitchBendDown1;
    protected PitchDownButton b_pitchBendDown2;
    protected ResonanceToggleButton b_resonanceOnOff1;
    protected ResonanceToggleButton b_resonanceOnOff2;
    /**
     * Chooses how jogwheelForPitching derives its speed offset: from the time between events
     * through calcSpeedsetByTime, or from the absolute size of the event value.
     */
    protected boolean calcJogwheelPitchingSpeedOffsetByTime =
            true;

    protected MixerChannel channelMixerPart1;
    protected MixerChannel channelMixerPart2;
    /**
     * Value range of the second data byte. The stroke-based jogwheel methods subtract
     * data2CenterValue, so 64 means no movement, 67 becomes +3 and 60 becomes -4.
     */
    public int data2PressedValue = 127;
    public int data2CenterValue = 64;
    public int data2MaxValue = 127;
    /**
     * The frame search backward timer.
     */
    public javax.swing.Timer[] frameSearchBackwardTimer;
    /**
     * The frame search forward timer.
     */
    public javax.swing.Timer[] frameSearchForwardTimer;
    /**
     * Single-element arrays built by the create…RowInFocusedComponentTimers methods; each timer
     * fires at once when started and then every 200 ms until stopped.
     */
    javax.swing.Timer[] selectNextRowTimer;
    javax.swing.Timer[] selectPreviousRowTimer;
    /**
     * Two java.util.Timer slots, one per deck, both null after construction.
     */
    public Timer[] loadSelectedPlayListFileTimer =
            new Timer[2];
    /**
     * One flag per deck, both false after construction.
     */
    public boolean[] lastLoadClick;
    /**
     * True when the sp_getPitchSliderMode preference for that deck is 0; updatePitchMode refreshes
     * both flags in the constructor and whenever a matching preference key changes.
     */
    protected boolean isPitchMode1;
    protected boolean isPitchMode2;
    /**
     * Multiplier applied to the stroke-based jogwheel distances; 1 keeps the controller's own
     * sign, and -1 would invert every distance.
     */
    protected int    jogwheelDirectionValue   = 1;
    /**
     * Counter shared by jogwheelForFrameSearching, which adds signed values, and
     * jogwheelForSearching, which counts events, so a leftover count carries over when input
     * switches between the two.
     */
    protected int jogwheelDistance = 0;
    /**
     * Event counter for jogwheel browsing in file archive and playlist modes; it is reset on each
     * change of direction and each time it reaches jogwheelScrollSensitivity.
     */
    protected int jogwheelFAModeDistance = 0;
    /**
     * Direction that calcSpeedsetByTime saw on its previous call; a change empties the speed
     * average so that turns made in the other direction do not carry over.
     */
    public int jogwheelLastDirection = JOGWHEEL_DIRECTION_UNSPECIFIED;
    /**
     * Constant amount added to or subtracted from the pitch on every jogwheel pitch event, on top
     * of the speed offset.
     */
    protected double jogwheelPitchingOffset = 00.0;
    /**
     * Upper bound of the speed offset in pitch units; it is also the value calcSpeedsetByTime
     * starts from before it subtracts the share for elapsed time.
     */
    protected int    jogwheelPitchingSpeedOffset = 10;

    /**
     * Holds recent effective offsets; calcSpeedsetByTime sorts its buffer and takes a trimmed mean
     * of it.
     */
    protected RateEstimator jogwheelPitchingSpeedOffsetAvg;

    /**
     * System.nanoTime of the previous pitch event; 0 means there was none yet, so the first event
     * gets a speed offset of 0.
     */
    protected long jogwheelPitchingSpeedOffsetLastTime =
            0;
    /**
     * 20,000,000 ns, that is 20 ms; a gap between events of this length or longer gives the
     * minimum effective offset of 1.
     */
    protected long jogwheelPitchingSpeedOffsetMaxDuration =
            20 * 1000000;
    protected long lastJogwheelTime = -1;
    public boolean locked = false;
    protected Logger logger = Logger.getLogger(getClass().getName());
    /**
     * Per-deck flags, both false after construction.
     */
    public boolean[] pitchBendLocked =
            new boolean[2];
    public boolean[] pitchValueLocked =
            new boolean[2];
    public boolean moveFileLocked = true;

    /**
     * Per-deck one-shot timers that jogwheelForPitching restarts on every event; index 0 serves
     * deck 1.
     */
    protected javax.swing.Timer[] pitchTimer;
    protected boolean pitched = false;
    /**
     * Destination for outgoing MIDI; closeAll sets it to null, after which both sendMidiOut
     * methods return without sending.
     */
    protected Receiver              receiver;
    /**
     * Created lazily by getRobot.
     */
    protected Robot                 robot;
    /**
     * Repeating per-deck timers built by createSearchForwardTimers and createSearchBackwardTimers;
     * each fires at once when started and then every 200 ms.
     */
    public javax.swing.Timer[] searchBackwardTimer;
    public javax.swing.Timer[] searchForwardTimer;
    /**
     * When false, jogwheelForPitching moves the pitch by jogwheelPitchingOffset alone, with no
     * speed offset.
     */
    protected boolean useJogwheelPitchingSpeedOffset = true;

    /**
     * Built only by createVinylSearchForwardTimers, which the constructor does not call, so this
     * stays null until that method runs.
     */
    protected javax.swing.Timer[] vinylSearchForwardTimer;

    protected double normDuration = 8000.0D;
    /**
     * Divisor applied to each scratch distance in jogwheelForScratching; a distance of 4 gives
     * 0.01.
     */
    protected double rotaryMaxValue = 400D;

    /**
     * Per-deck one-shot timers, created on the first scratch event while the jogwheel is not
     * touchable; an event that finds its timer idle calls jogwheelTouched.
     */
    protected javax.swing.Timer scratchTimer1;

    protected javax.swing.Timer scratchTimer2;

    /**
     * Quiet time in ms after the last scratch event before the virtual touch timer's listener
     * runs.
     */
    protected int joghwheelTouchDelay = 200;

    /**
     * Number of jogwheel events ignored before each row move in file archive and playlist modes;
     * with 5, the sixth event moves the selection.
     */
    protected int jogwheelScrollSensitivity = 5;

    /**
     * Maps deck number to the summed scratch distance; jogwheelTouched sets it back to 0 in vinyl
     * mode.
     */
    protected HashMap<Integer, Integer> offsetcounterMap;

    /**
     * Maps deck number to whether a drag is in progress; jogwheelTouched sets it,
     * jogwheelDetouched clears it, and jogwheelForScratching does nothing while it is false.
     */
    protected HashMap<Integer, Boolean> jogwheelDraggingMap;

    /**
     * Maps deck number to the vinyl position read from the pitch slider when the drag started.
     */
    protected HashMap<Integer, Long> vinylpositionMS;

    /**
     * Maps deck number to whether the jogwheel is pressed; scratch values reach the slider only
     * while this is true.
     */
    public HashMap<Integer, Boolean> jogwheelPressed;

    /**
     * Divisor for scratch values; 2.0 halves every scratch step and 0.5 doubles it.
     */
    protected double scratchSensitivityValue = 1.0d;

    /**
     * Maps deck number to the System.nanoTime of the previous scratch event, or to -1 when there
     * was none, which makes the next event count as a zero gap.
     */
    protected HashMap<Integer, Long> lastTime;
    public boolean jogwheelEnable = true;
    protected ButtonModeListener b_autoDJButtonListener;
    private TalkOverButton b_talkover;
    private PitchValueUpButton b_pitchValueUp1;
    private PitchValueUpButton b_pitchValueUp2;
    private PitchValueDownButton b_pitchValueDown1;
    private PitchValueDownButton b_pitchValueDown2;
    /**
     * Per-deck one-shot timers with no listener, used only as flags: while one runs,
     * jogwheelForPitching ignores that deck. Scratch events and vinyl release restart them.
     */
    private javax.swing.Timer[] blockingPitchTimer;
    /**
     * Cached by getSoundPlayerPanel1 and getSoundPlayerPanel2 on first use.
     */
    SoundPlayerPanel soundPlayerPanel1;
    SoundPlayerPanel soundPlayerPanel2;
    javax.swing.Timer[] vinylSearchForwardResetTimer;

    private long endtime;
    long startTimeADJ_Next = 0;
    public boolean shiftPressed = false;

    protected ButtonModeListener p1_playButtonListener;
    protected ButtonModeListener p2_playButtonListener;
    protected ButtonModeListener p1_cueButtonListener;
    protected ButtonModeListener p2_cueButtonListener;
    /**
     * Maps each component to the one listener this controller attached to it;
     * putObservableComponent fills it, and close and setConsoleButtonsState read it.
     */
    protected HashMap observableComponents;
    /**
     * The controllers made since MIDI was last closed; closeAll closes them when their mappings
     * are replaced.
     */
    private static final List<AbstractConsoleController> controllers =
            new ArrayList<AbstractConsoleController>();

    /**
     * Sets the direction that every controller shares; the jogwheel handlers compare against it to
     * decide when to reset their counters.
     */
    public static void setCurrentJogwheelDirection(int currentJogwheelDirection) {
        AbstractConsoleController.currentJogwheelDirection =
                currentJogwheelDirection;
    }

    /**
     * Sets the console mode.
     *
     * @param mode the mode
     */
    public static void setConsoleMode(int mode) {
        MidiPreferences_HerculesConsole prefs =
                MidiPreferences_HerculesConsole.getInstance();
        // The mode goes to the preferences, the Hercules action map and this class's static
        // consoleMode.
        prefs.setMidiMode(mode);
        ActionMap_HerculesDJConsole.consoleMode = mode;
        consoleMode = mode;

    }

    /**
     * Gets the console mode.
     *
     * @return the console mode
     */
    public static int getConsoleMode() {
        MidiPreferences_HerculesConsole prefs =
                MidiPreferences_HerculesConsole.getInstance();
        // Refreshes the Hercules action map from the stored preference; the value returned is the
        // static field, not the preference.
        ActionMap_HerculesDJConsole.consoleMode = prefs.getMidiMode();
        return consoleMode;
    }

    /**
     * Checks if is jogwheel touchable.
     *
     * @return true, if is jogwheel touchable
     */
    public static boolean isJogwheelTouchable() {
        return jogwheelTouchable;
    }

    /**
     * Sets the jogwheel touchable.
     *
     * @param jogwheelTouchable the new jogwheel touchable
     */
    public static void setJogwheelTouchable(boolean jogwheelTouchable) {
        AbstractConsoleController.jogwheelTouchable = jogwheelTouchable;
    }

    /**
     * Sets the mixer button mode.
     *
     * @param mode the mode
     */
    public static void setMixerButtonMode(int mode) {
        MidiPreferences prefs = MidiPreferences.getInstance();
        // EQ mode is enabled only for MIXER_BUTTON_MODE_EQ; any other value, including
        // MIXER_BUTTON_MODE_EFFECTS, disables it.
        prefs.setEqMode(mode == MIXER_BUTTON_MODE_EQ);
        threeButtonMode = mode;
    }

    /**
     * Instantiates a new abstract console controller.
     *
     * @param receiver the receiver
     * @param source   the source
     */
    public AbstractConsoleController(Receiver receiver, int source) {

        // The per-deck maps are filled first so that the actions, timers and listeners created
        // later find entries for decks 1 and 2.
        prefs = MidiPreferences.getInstance();

        if (this.offsetcounterMap == null) {
            this.offsetcounterMap = new HashMap();
        }
        // Integer keys compare by value, so later lookups with autoboxed ints such as get(no) find
        // these entries.
        this.offsetcounterMap.put(new Integer(1), new Integer(0));
        this.offsetcounterMap.put(new Integer(2), new Integer(0));

        if (this.jogwheelDraggingMap == null) {
            this.jogwheelDraggingMap = new HashMap();
        }
        this.jogwheelDraggingMap.put(new Integer(1), Boolean.valueOf(false));
        this.jogwheelDraggingMap.put(new Integer(2), Boolean.valueOf(false));

        if (this.vinylpositionMS == null) {
            this.vinylpositionMS = new HashMap();
        }
        this.vinylpositionMS.put(new Integer(1), new Long(0));
        this.vinylpositionMS.put(new Integer(2), new Long(0));

        if (this.jogwheelPressed == null) {
            this.jogwheelPressed = new HashMap();
        }
        this.jogwheelPressed.put(new Integer(1), Boolean.valueOf(false));
        this.jogwheelPressed.put(new Integer(2), Boolean.valueOf(false));
        // jogwheelMode is static, so this overwrites both decks' modes for every controller with
        // the stored preferences.
        if (jogwheelMode == null) {
            jogwheelMode = new HashMap();
        }
        jogwheelMode.put(new Integer(1),
                Integer.valueOf(MidiPreferences.getInstance().getJogMode(1)));
        jogwheelMode.put(new Integer(2),
                Integer.valueOf(MidiPreferences.getInstance().getJogMode(2)));

        if (this.lastTime == null) {
            this.lastTime = new HashMap();
        }
        // -1 marks "no previous scratch event" for both decks; see jogwheelForScratching.
        this.lastTime.put(new Integer(1), new Long(-1L));
        this.lastTime.put(new Integer(2), new Long(-1L));
        lastLoadClick = new boolean[]{false, false};
        // Paired with close, which removes this preference listener again.
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        this.receiver = receiver;
        // Locked on the list, as closeAll is, so adding and closing do not interleave.
        synchronized (controllers) {
            controllers.add(this);
        }

        // A new map for each controller; a later putAction with the same key replaces an entry
        // made here.
        actionMap = am = new ActionMap();

        // Built from jogwheelPitchingSpeedOffset; calcSpeedsetByTime adds to it and reads it.
        jogwheelPitchingSpeedOffsetAvg =
                new RateEstimator(jogwheelPitchingSpeedOffset);

        // Create Timers
        this.createPitchTimer();
        this.createBlockingPitchBendTimer();

        // Create Default Actions
        this.createDefaultActions();

        // Create Timers
        this.createSearchForwardTimers();
        this.createSearchBackwardTimers();
        this.createFrameSearchBackwardTimers();
        this.createFrameSearchForwardTimers();
        this.createSelectNextRowInFocusedComponentTimers();
        this.createSelectPreviousRowInFocusedComponentTimers();

        // Reads both decks' slider modes so that isPitchMode1 and isPitchMode2 are set before any
        // input arrives.
        this.updatePitchMode();

    }

    /**
     * Create the pitch timer.
     */
    protected void createPitchTimer() {
        // Index 0 serves deck 1 and index 1 deck 2, matching the no - 1 lookups in the pitch
        // methods. Each timer is one-shot with a 150 ms initial delay, so restarting it on every
        // event makes its listener run once, 150 ms after the last event.
        pitchTimer = new javax.swing.Timer[2];

        pitchTimer[0] = new javax.swing.Timer(0, new PitchUpListener(this));
        pitchTimer[0].setCoalesce(true);
        pitchTimer[0].setInitialDelay(joghweelPitchingReleaseDelay);
        pitchTimer[0].setRepeats(false);

        pitchTimer[1] =
                new javax.swing.Timer(0, new PitchUpButtonListener(this));
        pitchTimer[1].setCoalesce(true);
        pitchTimer[1].setInitialDelay(joghweelPitchingReleaseDelay);
        pitchTimer[1].setRepeats(false);
    }

    /**
     * Gets the sound player panel.
     *
     * @param no the no
     *
     * @return the sound player panel
     */
    public SoundPlayerPanel getSoundPlayerPanel(int no) {
        // Only 1 and 2 map to a panel and any other number gives null, so callers must pass 1 or
        // 2.
        switch (no) {
        case 1:
            return getSoundPlayerPanel1();

        case 2:
            return getSoundPlayerPanel2();
        default:
            return null;

        }

    }

    /**
     * Creates the pitch bend timer.
     */
    protected void createBlockingPitchBendTimer() {
        // No listener is attached: these timers only mark a 500 ms window after scratching or
        // vinyl release during which jogwheelForPitching returns early.
        blockingPitchTimer = new javax.swing.Timer[2];
        blockingPitchTimer[0] = new javax.swing.Timer(0, null);
        blockingPitchTimer[0].setCoalesce(true);
        blockingPitchTimer[0].setInitialDelay(joghweelBlockPitchingDelay);
        blockingPitchTimer[0].setRepeats(false);
        blockingPitchTimer[1] = new javax.swing.Timer(0, null);
        blockingPitchTimer[1].setCoalesce(true);
        blockingPitchTimer[1].setInitialDelay(joghweelBlockPitchingDelay);
        blockingPitchTimer[1].setRepeats(false);

    }

    /**
     * Creates the default actions.
     */
    protected void createDefaultActions() {
        // Each helper puts one or more entries under fixed ActionNames keys. A later put with the
        // same key replaces the earlier one, so the order of these calls and any subclass
        // overrides decide which action a key ends up with.
        this._play();

        this._stop();

        this._cue();
        this._encue();
        this._directPlay();
        this._trackForward();
        this._trackBackward();
        this._loadSelectedFile();
        this._searchForward();
        this._searchBackward();
        this._search();
        this._pitchBendUp();
        this._pitchBendDown();
        this._pitchValueFineUp();
        this._pitchValueFineUpOn();
        this._pitchValueFineUpOff();
        this._pitchValueFineDown();
        this._pitchValueFineDownOn();
        this._pitchValueFineDownOff();
        this._pitch();
        this.actionPitchFaderReset();
        this._pitchFine();
        this._fade();
        this._frameSearching();

        this._eq();
        this._panning();
        this._flanger();
        this._cutoff();
        this._resonance();
        this._flanger_onoff();
        this._resonance_onoff();
        this._cutoff_onoff();
        this._threeButtons();
        this.actionVolume();
        this._crossfader();
        this._monitorSwitch();
        this._monitor();

        this._gain();

        this._jogwheel();
        this._jogwheelForScratching();
        this._jogwheelForPitching();
        this._jogwheelTouched();
        this._jogwheelDeTouched();
        this._mute();
        this._setPlaylistFocus();
        this._setFocusToFATree();
        this._setFocusToFATable();
        this._changeConsoleMode();
        this._changeToolSwitchPanel();
        this._changePitchMode();
        this._openAndCloseTree();
        this._searchForwardAndOpenTree();
        this._searchBackwardAndCloseTree();
        this._loadSelectedPlaylistFile();
        this._searchForwardAndAddToPlaylist();
        this._searchBackwardAndAddToPlaylist();
        this._addFileArchiveFileToPlaylist();
        this._syncBPM();
        _switchVinylCDMode();
        this._changeFocus();
        this._setFocusPrevious();
        this._setFocusNext();
        this._selectNextRowInFocusedComponent_SingleFire();
        this._selectNextRowInFocusedComponent_MultiFire();
        this._selectPreviousRowInFocusedComponent_SingleFire();
        this._selectPreviousRowInFocusedComponent_MultiFire();
        this._moveSelectedFileInPlaylist();
        this._changeRowInFocusedComponent();
        this._previewPlayer();
        this._previewPlayerVolume();
        this.actionSwitchSingleTracks();
        this._loadCuePoint();
        this.actionSwitchJogMode();
        this._pflMix();
        this._useNextPitchRange();
        this._usePreviousPitchRange();
        this._togglePitchRange();
        this._autoFading();
        this._setLoopIn();
        this._setLoopOut();
        this._setLoopActive();
        this._setLoopRangeIncrease();
        this._setLoopRangeDecrease();
        this._setLoopRangeLED();
        this._setLoopRange1();
        this._setLoopRange2();
        this._setLoopRange4();
        this._setLoopRange8();
        this._setLoopRange1_16();
        this._setLoopRange1_2();
        this._setLoopRange1_4();
        this._setLoopRange1_8();
        this._loadLoopRange();
        // _manualTalkOver puts nothing when the action map already has a parent.
        this._manualTalkOver();
        this._enableJogwheel();
        this._videoCrossfader();
    }

    /**
     * Do Play.
     */
    protected void _play() {

        putAction(ActionNames.ACTION_SP_PLAY,
                new PlayButtonHandler(this));
    }

    /**
     * Do Stop.
     */
    protected void _stop() {
        // Bound under ACTION_SP_CUE; _cue binds the separate pressed and released cue keys.
        putAction(ActionNames.ACTION_SP_CUE, new PanelButtonClickAction(this));

    }

    /**
     * Do Cue VDJ_3Buttons.
     */
    protected void _cueVDJ_3Buttons() {

        // Not called from createDefaultActions, so this key stays unbound unless something calls
        // this method.
        putAction(ActionNames.ACTION_SP_CUE_VDJ_3BUTTON,
                new CuePlayAction(this));

    }

    /**
     * Do Shift on/off.
     */
    protected void _shiftOnOff() {

        // Shares ACTION_SP_CUE_VDJ_2BUTTON with _cueVDJ_2Buttons, so whichever of the two runs
        // last owns that key; createDefaultActions calls neither.
        putAction(ActionNames.ACTION_SP_CUE_VDJ_2BUTTON,
                new ShiftKeyAction(this));

    }

    /**
     * Do Cue VDJ_2Buttons.
     */
    protected void _cueVDJ_2Buttons() {

        putAction(ActionNames.ACTION_SP_CUE_VDJ_2BUTTON,
                new DeckPlayCueAction(this));

    }

    /**
     * Do Cue.
     */
    protected void _cue() {
        putAction(ActionNames.ACTION_SP_CUE_PRESSED,
                new PlayPanelPressed(this));

        putAction(ActionNames.ACTION_SP_CUE_RELEASED,
                new UnlockPlayPanel(this));

    }

    /**
     * Do Encue.
     */
    protected void _encue() {
        putAction(ActionNames.ACTION_SP_ENCUE,
                new PlayerPressAction(this));
    }

    /**
     * Do Direct Play.
     */
    protected void _directPlay() {
        putAction(ActionNames.ACTION_SP_DIRECT_PLAY,
                new ToggleStateHandler(this));

    }

    /**
     * Do Track Forward.
     */
    protected void _trackForward() {
        putAction(ActionNames.ACTION_SP_TRACK_FORWARD,
                new OpenArchiveGroupAction(this));
    }

    /**
     * Expands the tree's current selection; openOrCloseSelectedFileArchiveGroup checks for a
     * missing tree or selection before it calls this.
     */
    public void openSelectedFileArchiveGroup() {

        ArchiveTree tree =
                FileArchivePanel.getInstance().getGroupTree();

        TreePath path = tree.getSelectionPath();

        tree.expandPath(path);

    }

    /**
     * Do Track Backward.
     */
    protected void _trackBackward() {
        putAction(ActionNames.ACTION_SP_TRACK_BACKWARD,
                new CloseArchiveGroupAction(this));
    }

    /**
     * Close selected file archive group.
     */
    public void closeSelectedFileArchiveGroup() {

        // Collapses the selected path; it is the counterpart of openSelectedFileArchiveGroup.
        ArchiveTree tree =
                FileArchivePanel.getInstance().getGroupTree();

        TreePath path = tree.getSelectionPath();

        tree.collapsePath(path);

    }

    /**
     * Do Load Selected File.
     */
    protected void _loadSelectedFile() {
        putAction(ActionNames.ACTION_SP_LOAD_SELECTED_FILE,
                new PlayListLoadAction(this));
    }

    public void loadSelectedFileFromFocusedTableIntoPlayer(int panel) {

        // Queued on the event dispatch thread, so this returns before the track is loaded.
        SwingUtilities.invokeLater(new LoadTrackTask(this, panel));
    }

    /**
     * Do Search Forward.
     */
    protected void _searchForward() {

        putAction(ActionNames.ACTION_SP_SEARCH_FORWARD,
                new SearchForwardHandler(this));
    }

    /**
     * Do Search Backward.
     */
    protected void _searchBackward() {

        putAction(ActionNames.ACTION_SP_SEARCH_BACKWARD,
                new SearchBackwardHandler(this));
    }

    /**
     * Do Search.
     */
    public void _search() {
        // Uses a fixed multiplier of 5.0; calling _search with another value replaces the entry.
        this._search(5.0D);
    }

    /**
     * Do Pitch Bend Up.
     */
    protected void _pitchBendUp() {

        putAction(ActionNames.ACTION_SP_PITCH_BEND_UP,
                new PitchBendUpAction(this));
    }

    /**
     * Do Pitch Bend Down.
     */
    protected void _pitchBendDown() {

        putAction(ActionNames.ACTION_SP_PITCH_BEND_DOWN,
                new PitchBendLock(this));
    }

    /**
     * Do Pitch Value Fine Up.
     */
    protected void _pitchValueFineUp() {

        putAction(ActionNames.ACTION_SP_PITCH_VALUE_UP,
                new PitchValueUpHandler(this));
    }

    /**
     * Do Pitch Value Fine Up On.
     */
    protected void _pitchValueFineUpOn() {

        putAction(ActionNames.ACTION_SP_PITCH_VALUE_UP_ON,
                new PitchResetHandler(this));
    }

    /**
     * Do Pitch Value Fine Up Off.
     */
    protected void _pitchValueFineUpOff() {

        putAction(ActionNames.ACTION_SP_PITCH_VALUE_UP_OFF,
                new PitchLockReleaseHandler(this));
    }

    /**
     * Do Pitch Value Fine Down.
     */
    protected void _pitchValueFineDown() {

        putAction(ActionNames.ACTION_SP_PITCH_VALUE_DOWN,
                new PitchPressLockHandler(this));
    }

    /**
     * Do Pitch Value Fine Down On.
     */
    protected void _pitchValueFineDownOn() {

        putAction(ActionNames.ACTION_SP_PITCH_VALUE_DOWN_ON,
                new PitchLockEngageAction(this));
    }

    /**
     * Do Pitch Value Fine Down Off.
     */
    protected void _pitchValueFineDownOff() {

        putAction(ActionNames.ACTION_SP_PITCH_VALUE_DOWN_OFF,
                new PitchLockReleaseAction(this));

    }

    /**
     * Do Pitch Fader.
     */
    protected void _pitch() {
        putAction(ActionNames.ACTION_SP_PITCH_FADER,
                new PitchFaderHandler(this));

    }

    /**
     * Action pitch fader reset.
     */
    protected void actionPitchFaderReset() {

        putAction(ActionNames.ACTION_SP_PITCH_RESET,
                new JogForwardHandler(this));

    }

    /**
     * Do Pitch Fader Fine.
     */
    protected void _pitchFine() {

        putAction(ActionNames.ACTION_SP_PITCH_INCREMENTAL,
                new JogDirectionHandler(this));
    }

    /**
     * Do Fade.
     */
    protected void _fade() {
        // Two mixer keys are bound here; _next, if called later, replaces the ACTION_MIXER_NEXT
        // entry.
        putAction(ActionNames.ACTION_MIXER_NEXT, new GlobalNextHandler(this));
        putAction(ActionNames.ACTION_MIXER_AUTODJ, new GlobalPrevHandler(this));
    }

    /**
     * Do Frame Searching.
     */
    protected void _frameSearching() {
        putAction(ActionNames.ACTION_SP_FRAMESEARCH_FORWARD,
                new FxHandler(this));

        putAction(ActionNames.ACTION_SP_FRAMESEARCH_BACKWARD,
                new DeckPanelTriggerAction(this));
    }

    /**
     * Do Eq.
     */
    protected void _eq() {
        putAction(ActionNames.ACTION_MIXER_EQ_HIGH,
                new UpperDeckTargetAction(this));

        putAction(ActionNames.ACTION_MIXER_EQ_MID,
                new MiddleDeckTargetAction(this));

        putAction(ActionNames.ACTION_MIXER_EQ_LOW,
                new LowerDeckTargetAction(this));

    }

    /**
     * Do Panning.
     */
    protected void _panning() {
        putAction(ActionNames.ACTION_MIXER_PAN, new PlayerLevelAction(this));
    }

    /**
     * Do Flanger.
     */
    protected void _flanger() {

        putAction(ActionNames.ACTION_MIXER_EFFECTS_FLANGER,
                new PlayerFilterAction(this));
    }

    /**
     * Do Cutoff.
     */
    protected void _cutoff() {
        // Mixer EFFECTS CUTOFF 1
        putAction(ActionNames.ACTION_MIXER_EFFECTS_CUTOFF,
                new PlayerEffectAction(this));
    }

    /**
     * Do Resonance.
     */
    protected void _resonance() {
        putAction(ActionNames.ACTION_MIXER_EFFECTS_RESONANCE,
                new PlayerEqAction(this));
    }

    /**
     * Do Flanger on/off.
     */
    protected void _flanger_onoff() {
        // Mixer EFFECTS FLANGER ONOFF 1
        putAction(ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF,
                new FlangerOnOffAction(this));
    }

    /**
     * Do Resonance on/off.
     */
    protected void _resonance_onoff() {
        putAction(ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF,
                new ResonanceOnOffAction(this));
    }

    /**
     * Do Cutoff on/off.
     */
    protected void _cutoff_onoff() {
        putAction(ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF,
                new CutoffOnOffAction(this));
    }

    /**
     * Do Three Buttons.
     */
    protected void _threeButtons() {
        putAction(ActionNames.ACTION_MIXER_EQ_HIGH_KILL,
                new EqHighKillAction(this));
        putAction(ActionNames.ACTION_MIXER_EQ_MID_KILL,
                new EqMidKillAction(this));
        putAction(ActionNames.ACTION_MIXER_EQ_LOW_KILL,
                new EqLowKillAction(this));
    }

    /**
     * Do Volume.
     */
    protected void actionVolume() {

        putAction(ActionNames.ACTION_MIXER_VOLUME,
                new SetPitchAction(this));
    }

    /**
     * Do Crossfader.
     */
    protected void _crossfader() {
        putAction(ActionNames.ACTION_MIXER_CROSSFADER,
                new TrackSearchAction(this));
    }

    /**
     * Do Monitor Switch.
     */
    protected void _monitorSwitch() {

        putAction(ActionNames.ACTION_MIXER_MONITOR_ONOFF,
                new MonitorOnOffAction(this));
    }

    /**
     * Do Monitor.
     */
    protected void _monitor() {
        putAction(ActionNames.ACTION_MIXER_MONITOR,
                new TransportAction(this));

    }

    /**
     * Do Gain.
     */
    protected void _gain() {
        putAction(ActionNames.ACTION_MIXER_GAIN, new KnobAction(this));
    }

    /**
     * Do Jogwheel.
     */
    protected void _jogwheel() {
        putAction(ActionNames.ACTION_SP_JOGWHEEL,
                new JogwheelAction(this));

    }

    /**
     * Calc jogwheel direction.
     *
     * @param data the data
     */
    public void calcJogwheelDirection(int data) {
        // Raw data below the center (64) counts as forward, and 64 or above as backward; for
        // example, 63 gives FORWARD and 65 gives BACKWARD. A change of direction resets the browse
        // counter so the new direction counts from zero.
        if (data < this.data2CenterValue) {
            if (currentJogwheelDirection == JOGWHEEL_DIRECTION_BACKWARD) {
                jogwheelFAModeDistance = 0;
            }
            currentJogwheelDirection = JOGWHEEL_DIRECTION_FORWARD;
        } else {
            if (currentJogwheelDirection == JOGWHEEL_DIRECTION_FORWARD) {
                jogwheelFAModeDistance = 0;
            }
            currentJogwheelDirection = JOGWHEEL_DIRECTION_BACKWARD;
        }

    }

    /**
     * Jogwheel for scratching.
     *
     * @param stroke the stroke
     * @param panel  the panel
     */
    @Deprecated
    public void jogwheelForScratching(MidiStroke stroke, int panel) {
        // Relative encoding: data 70 gives +6 and 58 gives -6, and jogwheelDirectionValue then
        // sets the sign.
        int distance =
                (stroke.getData2() - this.data2CenterValue)
                        * this.jogwheelDirectionValue;
        jogwheelForScratching(panel, distance);
    }

    /**
     * Jogwheel for frame searching.
     *
     * @param no  the no
     * @param stroke the stroke
     */
    @Deprecated
    public void jogwheelForFrameSearching(int no, MidiStroke stroke) {

        // This decoding differs from the other stroke methods: values above 64 are wrapped by
        // subtracting 128, so 127 becomes -1 and 65 becomes -63, while 1 stays +1 and 64 stays 64.
        int data = stroke.getData2();
        if (data > this.data2CenterValue) {
            data -= 128;
        }
        int distance = data * this.jogwheelDirectionValue;
        jogwheelForFrameSearching(no, distance);
    }

    /**
     * Jogwheel for pitching.
     *
     * @param no  the no
     * @param stroke the stroke
     */
    @Deprecated
    public synchronized void jogwheelForPitching(int no, MidiStroke stroke) {
        int distance =
                (stroke.getData2() - this.data2CenterValue)
                        * this.jogwheelDirectionValue;
        jogwheelForPitching(no, distance);
    }

    /**
     * Jogwheel for FA mode.
     *
     * @param no  the no
     * @param stroke the stroke
     */
    @Deprecated
    public void jogwheelForFAMode(int no, MidiStroke stroke) {
        jogwheelForFAMode(no, stroke.getData2() - this.data2CenterValue);

    }

    /**
     * Jogwheel for playlist mode.
     *
     * @param no  the no
     * @param stroke the stroke
     */
    @Deprecated
    public void jogwheelForPlaylistMode(int no, MidiStroke stroke) {
        jogwheelForPlaylistMode(no, stroke.getData2() - this.data2CenterValue);
    }

    /**
     * Jogwheel for Scratching.
     */
    protected void _jogwheelForScratching() {
        putAction(ActionNames.ACTION_SP_JOGWHEEL_SCRATCHING,
                new JogwheelScratchAction(this));
    }

    /**
     * Jogwheel for Pitchbend.
     */
    protected synchronized void _jogwheelForPitching() {
        putAction(ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND,
                new JogwheelPitchAction(this));
    }

    /**
     * Jogwheel touched.
     */
    public void _jogwheelTouched() {
        putAction(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON,
                new JogwheelTouchAction(this));
    }

    /**
     * Jogwheel de-touched.
     */
    public void _jogwheelDeTouched() {
        putAction(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF,
                new JogwheelReleaseAction(this));

    }

    /**
     * Do Mute.
     */
    protected void _mute() {
        putAction(ActionNames.ACTION_MIXER_MUTE,
                new DeckSelectionToggleAction(this));
    }

    /**
     * Do Set Playlist Focus.
     */
    protected void _setPlaylistFocus() {

        putAction(ActionNames.ACTION_GUI_CHANGE_PLAYER_FOCUS,
                new TableFocusSwapAction(this));
    }

    /**
     * Do Set Focus to FA Tree.
     */
    protected void _setFocusToFATree() {

        putAction(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATREE,
                new ShowSelectedLibraryAction(this));
    }

    /**
     * Do Set Focus to FA Table.
     */
    protected void _setFocusToFATable() {
        putAction(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATABLE,
                new SelectFirstFileRowAction(this));
    }

    /**
     * Do Switch Console Mode.
     */
    protected void _changeConsoleMode() {
        putAction(ActionNames.ACTION_MIDI_CHANGE_CONSOLE_MODE,
                new ConsoleModeCycleAction(this));
    }

    /**
     * Do Switch Tool Panel.
     */
    protected void _changeToolSwitchPanel() {
        putAction(ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL,
                new ToggleHcAction(this));
    }

    /**
     * Do Switch Pitch Mode.
     */
    protected void _changePitchMode() {
        putAction(ActionNames.ACTION_SP_SWITCH_PITCH_TIME,
                new CuePlayButtonAction(this));
    }

    /**
     * Do Open and Close Tree.
     */
    protected void _openAndCloseTree() {
        putAction(ActionNames.ACTION_FA_OPEN_SELECTED_GROUP,
                new OpenSelectedGroupAction(this));

        putAction(ActionNames.ACTION_FA_CLOSE_SELECTED_GROUP,
                new CloseSelectedGroupAction(this));
    }

    /**
     * Search forward and open tree.
     */
    protected void _searchForwardAndOpenTree() {
        putAction(ActionNames.ACTION_SPECIAL_SEARCH_FORWARD_AND_OPEN_TREE,
                new ConsoleSearchForwardAction(this));

    }

    /**
     * Search backward and close tree.
     */
    protected void _searchBackwardAndCloseTree() {
        putAction(ActionNames.ACTION_SPECIAL_SEARCH_BACKWARD_AND_CLOSE_TREE,
                new ConsoleSearchBackwardAction(this));

    }

    /**
     * Do Load Selected Playlist File.
     */
    protected void _loadSelectedPlaylistFile() {
        putAction(ActionNames.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE,
                new LoadPlaylistFileAction(this));

    }

    /**
     * Load selected playlist file.
     *
     * @param playerNumber the player number
     */
    public void loadSelectedPlaylistFile(int playerNumber) {
        // playerNumber must be 1 or 2, since any other value gives no panel.
        SoundPlayerPanel sp = getSoundPlayerPanel(playerNumber);
        sp.loadSelectedPlaylistFile();

    }

    /**
     * Search forward and add to playlist.
     */
    protected void _searchForwardAndAddToPlaylist() {
        putAction(ActionNames.ACTION_SPECIAL_SEARCH_FORWARD_AND_ADD_FILE_TO_PLAYLIST,
                new ConsoleBrowseForwardAction(this));

    }

    /**
     * Search backward and add to playlist.
     */
    protected void _searchBackwardAndAddToPlaylist() {
        putAction(ActionNames.ACTION_SPECIAL_SEARCH_BACKWARD_AND_ADD_FILE_TO_PLAYLIST,
                new ConsoleBrowseBackwardAction(this));

    }

    /**
     * Do Add FileArchive File To Playlist.
     */
    protected void _addFileArchiveFileToPlaylist() {
        putAction(ActionNames.ACTION_FA_ADD_TO_PLAYLIST,
                new LoadSongAction(this));

    }

    /**
     * Add selected FA File to player.
     *
     * @param no the no
     */
    protected void loadSelectedSongToPlayer(int no) {

        // Only the first selected track is loaded; a missing or empty selection, or a null first
        // entry, leaves the player untouched.
        AudioTrack[] audioTracks =
                FileArchivePanel.getInstance().getTableController().getSelectedTracks();

        if (audioTracks == null || audioTracks.length <= 0) {
            return;
        }

        AudioTrack item = audioTracks[0];

        if (item == null) {

            return;
        }

        // The load itself runs later on the event dispatch thread.
        SwingUtilities.invokeLater(new PlayerLoadTask(this, no, item));

    }

    /**
     * Do SyncBPM.
     */
    protected void _syncBPM() {
        putAction(ActionNames.ACTION_SP_SYNC_BPM,
                new TriggerButtonAction(this));
    }

    /**
     * Do Switch Vinyl/Cd Mode.
     */
    protected void _switchVinylCDMode() {

        putAction(ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE,
                new VinylModeToggleAction(this));

    }

    /**
     * Do Change Focus.
     */
    protected void _changeFocus() {
        putAction(ActionNames.ACTION_CHANGE_FOCUS,
                new FocusTransferAction(this));
    }

    /**
     * Check row selection of focused component.
     */
    public void checkRowSelectionOfFocusedComponent() {

        Component comp =
                FocusOrder.getInstance().getCurrentComponent();

        // At most one check is queued: the first matching type wins, and a focused component of
        // any other type gets none.
        if (comp instanceof DeckContents) {
            SwingUtilities.invokeLater(new DeckContentsSelectionCheck(this, comp));
            return;
        }
        if (comp instanceof FileTable) {
            SwingUtilities.invokeLater(new FileTableSelectionCheck(this, comp));
            return;

        }
        if (comp instanceof ArchiveTree) {
            SwingUtilities.invokeLater(new ArchiveTreeSelectionCheck(this, comp));
        }
    }

    /**
     * Sets the focus previous.
     */
    protected void _setFocusPrevious() {
        putAction(ActionNames.ACTION_FOCUS_PREVIOUS,
                new ChangeFocusOnPress(this));
    }

    /**
     * Sets the focus next.
     */
    protected void _setFocusNext() {
        putAction(ActionNames.ACTION_FOCUS_NEXT,
                new ChangeFocusOnMax(this));
    }

    /**
     * Select Next Row in PM.
     */
    protected void _selectNextRowInFocusedComponent_SingleFire() {
        putAction(ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT,
                new MoveFileNext(this));

    }

    /**
     * Select Next Row in Table Component continuously, after timer expired.
     */
    protected void _selectNextRowInFocusedComponent_MultiFire() {
        putAction(ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE,
                new NextRowTimed(this));

    }

    /**
     * Select Previous Row in Table Component.
     */
    protected void _selectPreviousRowInFocusedComponent_SingleFire() {
        putAction(ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT,
                new MoveFilePrevious(this));

    }

    /**
     * Select Previous Row in Table Component continuously, after timer
     * expired.
     */
    protected void _selectPreviousRowInFocusedComponent_MultiFire() {
        putAction(ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE,
                new PreviousRowTimed(this));
    }

    /**
     * Move selected file in table.
     */
    protected void _moveSelectedFileInPlaylist() {
        putAction(ActionNames.ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST,
                new SetMoveFileLocked(this));
    }

    /**
     * Change row in focused component.
     */
    protected void _changeRowInFocusedComponent() {
        putAction(ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT,
                new WheelRowStep(this));

    }

    /**
     * Change row in focused component multi fire.
     */
    protected void _changeRowInFocusedComponent_MultiFire() {
        putAction(ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE,
                new JogRowStep(this));

    }

    /**
     * Preview player.
     */
    protected void _previewPlayer() {
        putAction(ActionNames.ACTION_PL_PREVIEWPLAYER,
                new EditSelectedItem(this));
    }

    /**
     * Preview player volume.
     */
    protected void _previewPlayerVolume() {
        putAction(ActionNames.ACTION_PL_PREVIEWPLAYER_VOLUME,
                new SetMasterVolume(this));
    }

    protected void _videoCrossfader() {
        putAction(ActionNames.ACTION_VIDEO_CROSSFADER,
                new SetEntertainVolume(this));
    }

    /**
     * Action switch single tracks.
     */
    private void actionSwitchSingleTracks() {

        OpenSoundPlayerMenu switchSingleTracksAction =
                new OpenSoundPlayerMenu(this);

        // Put directly into the map rather than through putAction, so an override of putAction
        // does not see this entry.
        am.put(ActionNames.ACTION_SP_SWITCH_SINGLE_TRACK,
                switchSingleTracksAction);

    }

    /**
     * Do Load CuePoint.
     */
    protected void _loadCuePoint() {
        // The six cue point keys are put directly into the map, each with its own action object.
        SoundPlayerAction0 a1 = new SoundPlayerAction0(this);
        am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_1, a1);
        SoundPlayerAction1 a2 = new SoundPlayerAction1(this);
        am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_2, a2);
        SoundPlayerAction2 a3 = new SoundPlayerAction2(this);
        am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_3, a3);
        SoundPlayerAction3 a4 = new SoundPlayerAction3(this);
        am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_4, a4);
        SoundPlayerAction4 a5 = new SoundPlayerAction4(this);
        am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_5, a5);
        SoundPlayerAction5 a6 = new SoundPlayerAction5(this);
        am.put(ActionNames.ACTION_SP_LOAD_CUEPOINT_6, a6);

    }

    /**
     * Do loop range loading or saving.
     */
    protected void _loadLoopRange() {
        // The two loop range slots are likewise put directly into the map.
        LoopRangeFirstAction a1 = new LoopRangeFirstAction(this);
        am.put(ActionNames.ACTION_SP_LOAD_OR_SAVE_LOOPRANGE_1, a1);
        LoopRangeSecondAction a2 = new LoopRangeSecondAction(this);
        am.put(ActionNames.ACTION_SP_LOAD_OR_SAVE_LOOPRANGE_2, a2);
    }

    /**
     * Loads a saved loop range.
     *
     * @param no          the no
     * @param loopRangeNo the loop range no
     */
    final void loadOrSaveLoopRange(int no, int loopRangeNo) {
        // Only loading happens here: the stored range for loopRangeNo is looked up and handed to
        // the panel, and nothing happens when the panel, its cue source or the stored range is
        // missing.
        SoundPlayerPanel sp = AppContext.getInstance().getSoundPlayerPanel(no);
        if (sp == null) {
            return;
        }
        
       CuePointSource cuePointSource = sp.getCuePointSource();       
       if (cuePointSource==null) {
           return; 
       }
       
       HashMap map = CueRegistry.getInstance().getLoopRangeMap(sp.getCuePointSource());
       // The map's values are long arrays passed whole to loadLoopRange; a missing entry leaves
       // the current loop unchanged.
       long next[] = (long[])map.get(new Integer(loopRangeNo));
       if (next!=null) {
           sp.loadLoopRange(next);
       }                       
    }

    /**
     * Save loop range.
     *
     * @param no     the no
     * @param sp the sp
     * @param cp     the cp
     */
    private void saveLoopRange(int no, SoundPlayerPanel sp, AudioTrack cp) {

        long loopIn = sp.getPitchSlider().getCurrentLoopStart();
        long loopOut = sp.getPitchSlider().getCurrentLoopEnd();

        // A negative slot means deactivate: the loop beat button is turned off if it is selected,
        // otherwise the loop out button. A slot of 0 or more stores the current loop start and end
        // for the track under that slot.
        if (no < 0) {
            if (sp.getLoopBeatButton().isSelected()) {
                sp.getLoopBeatButton().setSelected(false);
            } else if (sp.getLoopOutButton().isSelected()) {
                sp.getLoopOutButton().setSelected(false);
            }
        } else {
            CueRegistry.getInstance().putLoopRange(cp, no, loopIn, loopOut);
        }

        // Event type 34 is sent in both branches with the slot number as payload, so listeners
        // hear about clearing as well as saving.
        PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(sp,
                34, new Integer(no), cp));
    }

    /**
     * Loads or saves a cue point.
     *
     * @param panel the panel
     * @param num   the cue point number
     */
    void actionSoundPlayerChain(int panel, int num) {
        SoundPlayerPanel spp =
                AppContext.getInstance().getSoundPlayerPanel(panel);
        // Save mode is one-shot: after a save the flag is switched off, so the next press on the
        // same panel loads the cue point instead.
        if (SystemPreferences.getInstance().sp_isCueSaveModeEnabled(panel)) {
            spp.saveCuePoint(num);
            SystemPreferences.getInstance()
                    .sp_setCueSaveModeEnabled(panel, false);
        } else {
            spp.loadCuePoint(num);
        }
    }

    /**
     * Action switch jog mode.
     */
    private void actionSwitchJogMode() {
        putAction(ActionNames.ACTION_MIDI_JOG_MODE,
                new JogwheelModeToggleAction(this));
    }

    /**
     * Parameters come mode first, then deck. The shared map is created here if no controller has
     * been built yet.
     */
    public static void setJogwheelMode(int mode, int no) {
        if (jogwheelMode == null) {
            jogwheelMode = new HashMap();
        }
        // Boxed Integer keys are equal by value, so this replaces any earlier entry for the deck.
        jogwheelMode.put(new Integer(no), new Integer(mode));
    }

    /**
     * Gets the jogwheel mode.
     *
     * @param deckNo the deck no
     *
     * @return the jogwheel mode
     */
    public static int getJogwheelMode(int deckNo) {
        // Deck -1 reads deck 1's mode. Any deck without an entry, or a call before the map exists,
        // throws when the value is unboxed; the constructor fills decks 1 and 2.
        if (deckNo == -1) {
            return ((Integer)jogwheelMode.get(new Integer(1))).intValue();

        } else {
            return ((Integer)jogwheelMode.get(new Integer(deckNo))).intValue();

        }
    }

    /**
     * Do PFL mixing button.
     */
    protected void _pflMix() {

        putAction(ActionNames.ACTION_MIXER_PFL_MIX,
                new PflMixAction(this));
    }

    /**
     * Do use next pitch range.
     */
    public void _useNextPitchRange() {
        putAction(ActionNames.ACTION_SP_USE_NEXT_PITCHRANGE,
                new CueOnPressHandler(this));
    }

    /**
     * Do use previous pitch range.
     */
    public void _usePreviousPitchRange() {
        putAction(ActionNames.ACTION_SP_USE_PREVIOUS_PITCHRANGE,
                new PlayOnPressHandler(this));
    }

    /**
     * Toggle pitch range.
     */
    public void _togglePitchRange() {
        putAction(ActionNames.ACTION_SP_TOGGLE_PITCHRANGE,
                new OnePressHandler(this));
    }

    /**
     * Do Autofading.
     */
    public void _autoFading() {
        putAction(ActionNames.ACTION_MIXER_AUTODJ_AND_NEXT,
                new JogWheelHandler(this));
    }

    /**
     * Do setting loop in.
     */
    protected void _setLoopIn() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_IN,
                new ToggleOnPressHandler(this));
    }

    /**
     * Do setting loop out.
     */
    protected void _setLoopOut() {
        // Binds the loop out key with deactivate set to true; calling _setLoopOut(false) rebinds
        // it the other way.
        this._setLoopOut(true);
    }

    /**
     * Do activating loop.
     */
    protected void _setLoopActive() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_ACTIVATE,
                new StopOnPressHandler(this));
    }

    /**
     * Do increase loop range.
     */
    protected void _setLoopRangeIncrease() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE,
                new LoopButtonHandler(this));
    }

    /**
     * Do decrease loop range.
     */
    protected void _setLoopRangeDecrease() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE,
                new LoopButtonAltHandler(this));
    }

    /**
     * Do set Loop Range LED On/Off.
     */
    protected void _setLoopRangeLED() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_RANGE_LED,
                new NoOpHandler(this));
    }

    /**
     * Do setting loop range to1.
     */
    protected void _setLoopRange1() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_RANGE_1,
                new LoopRange1Handler(this));
    }

    /**
     * Do setting loop range to 2.
     */
    protected void _setLoopRange2() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_RANGE_2,
                new LoopRange2Handler(this));
    }

    /**
     * Do setting loop range to 4.
     */
    protected void _setLoopRange4() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_RANGE_4,
                new LoopRange4Handler(this));
    }

    /**
     * Do setting loop range to 8.
     */
    protected void _setLoopRange8() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_RANGE_8,
                new LoopRange8Handler(this));
    }

    /**
     * Do setting loop range to 1/16.
     */
    protected void _setLoopRange1_16() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_RANGE_1_16,
                new LoopRange1_16Handler(this));
    }

    /**
     * Do setting loop range to 1/2.
     */
    protected void _setLoopRange1_2() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_RANGE_1_2,
                new LoopRange1_2Handler(this));
    }

    /**
     * Do setting loop range to 1/4.
     */
    protected void _setLoopRange1_4() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_RANGE_1_4,
                new LoopRange1_4Handler(this));
    }

    /**
     * Do setting loop range to 1/8.
     */
    protected void _setLoopRange1_8() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_RANGE_1_8,
                new LoopRange1_8Handler(this));
    }

    /**
     * Do manual talkover.
     */
    private void _manualTalkOver() {
        // Skipped when the map has a parent, so ActionMap lookup falls through to the parent's
        // entry for this key, if there is one.
        if (getActionMap().getParent()!=null) {
            return;
        }
        TransportPressAction action = new TransportPressAction(this);
        putAction(ActionNames.ACTION_MIXER_MANUAL_TALKOVER, action);
    }

    /**
     * Do enable jogwheel.
     */
    protected void _enableJogwheel() {
        JogwheelToggleAction a = new JogwheelToggleAction(this);
        putAction(ActionNames.ACTION_MIDI_JOGWHEEL_ENABLE, a);
    }

    /**
     * Put action.
     *
     * @param ln     the ln
     * @param action the action
     */
    protected void putAction(Listener ln, Action action) {
        // Every registration ends here, including calls through put and through the ActionListener
        // overload.
        am.put(ln, action);
    }

    /**
     * Same as putAction; the vendor action maps use both names.
     */
    protected void put(Listener ln, Action action) {
        putAction(ln, action);
    }

    /**
     * Puts a plain listener; it gets the action's event (the incoming MidiStroke).
     */
    protected void putAction(Listener ln, final java.awt.event.ActionListener listener) {
        // The listener is wrapped in an AbstractAction because ActionMap stores only Action
        // objects; the event is passed on unchanged.
        putAction(ln, new javax.swing.AbstractAction() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                listener.actionPerformed(e);
            }
        });
    }

    /**
     * Sendmidistrokes.
     *
     * @param stroke the stroke
     * @param on  the on
     */
    public void sendMidiOut(MidiStroke stroke, boolean on) {
        // Nothing is sent unless this controller still has a receiver and the MIDI manager's
        // output device exists and is open; a null stroke is ignored as well.
        if (receiver == null
                || MidiManager.getInstance().getMidiReceiver() == null || MidiManager
                .getInstance().getMidiReceiver().midiOut == null || !MidiManager
                .getInstance().getMidiReceiver().midiOut.isOpen()) {
            return;
        }
        if (stroke == null) {
            return;
        }
        // The stroke's second data byte is overwritten in place, 127 for on and 0 for off, so the
        // same stroke object keeps the last value sent.
        if (on) {
            stroke.setData2(127);
        } else {
            stroke.setData2(0);
        }

        try {
            // Send failures are logged and swallowed, so the caller carries on.
            receiver.send(stroke.getShortMessage(), getNextTimeStamp());
        } catch (Exception e) {

            logger.log(Level.WARNING, "", e);
        }
    }

    /**
     * Creates the select next row in focused component timers.
     */
    protected void createSelectNextRowInFocusedComponentTimers() {
        // A single timer, not one per deck; it fires at once when started and then every 200 ms.
        this.selectNextRowTimer = new javax.swing.Timer[1];

        this.selectNextRowTimer[0] =
                new javax.swing.Timer(200, new SelectNextRowListener(this));

        this.selectNextRowTimer[0].setInitialDelay(0);

    }

    /**
     * Creates the select previous row in focused component timers.
     */
    protected void createSelectPreviousRowInFocusedComponentTimers() {
        this.selectPreviousRowTimer = new javax.swing.Timer[1];

        this.selectPreviousRowTimer[0] =
                new javax.swing.Timer(200, new SelectPreviousRowListener(this));

        this.selectPreviousRowTimer[0].setInitialDelay(0);

    }

    /**
     * Move selected file in playlist.
     *
     * @param b the b
     */
    final void moveSelectedFileInPlaylist(boolean b) {
        // Only a focused DeckContents reacts; with any other focus this does nothing.
        Component c = FocusOrder.getInstance().getCurrentComponent();
        if (c instanceof DeckContents) {
            SwingUtilities.invokeLater(new SetComponentModeTask(this, b, c));
            return;
        }
    }

    /**
     * Select Next Row (after timer expired).
     */
    final void selectNextRow() {
        // The move is chosen by the type of the focused component and queued on the event dispatch
        // thread; with any other focus nothing happens.
        Component c = FocusOrder.getInstance().getCurrentComponent();
        if (c instanceof DeckContents) {
            SwingUtilities.invokeLater(new EnableComponentTask(this, c));
        } else if (c instanceof FileTable) {
            SwingUtilities.invokeLater(new EnableMixerTask(this, c));

        } else if (c instanceof ArchiveTree) {
            SwingUtilities.invokeLater(new EnableViewTask(this, c));

        }

    }

    /**
     * Select Previous Row (after timer expired).
     */
    final void selectPreviousRow() {
        Component c = FocusOrder.getInstance().getCurrentComponent();
        if (c instanceof DeckContents) {
            SwingUtilities.invokeLater(new ShowComponentTask(this, c));
        } else if (c instanceof FileTable) {
            SwingUtilities.invokeLater(new ShowMixerTask(this, c));
        } else if (c instanceof ArchiveTree) {
            SwingUtilities.invokeLater(new ShowViewTask(this, c));

        }

    }

    /**
     * Creates the search forward timers.
     */
    protected void createSearchForwardTimers() {
        // Index 0 drives deck 1 and index 1 drives deck 2. Swing timers repeat by default, so once
        // started each fires immediately and then every 200 ms until stopped.
        this.searchForwardTimer = new javax.swing.Timer[2];

        this.searchForwardTimer[0] =
                new javax.swing.Timer(200, new SearchNextPanel1Listener(this));

        this.searchForwardTimer[0].setInitialDelay(0);

        this.searchForwardTimer[1] =
                new javax.swing.Timer(200, new SearchNextPanel2Listener(this));

        this.searchForwardTimer[1].setInitialDelay(0);
    }

    /**
     * Creates the search backward timers.
     */
    protected void createSearchBackwardTimers() {
        // Built the same way as the search forward timers: one per deck, with an immediate first
        // fire and then one every 200 ms; the two frame search methods below follow the same
        // pattern.
        this.searchBackwardTimer = new javax.swing.Timer[2];

        this.searchBackwardTimer[0] =
                new javax.swing.Timer(200, new SearchPreviousPanel1Listener(this));

        this.searchBackwardTimer[0].setInitialDelay(0);

        this.searchBackwardTimer[1] =
                new javax.swing.Timer(200, new SearchPreviousPanel2Listener(this));

        this.searchBackwardTimer[1].setInitialDelay(0);
    }

    /**
     * Creates the frame search backward timers.
     */
    protected void createFrameSearchBackwardTimers() {
        this.frameSearchBackwardTimer = new javax.swing.Timer[2];

        this.frameSearchBackwardTimer[0] =
                new javax.swing.Timer(200, new Panel1StopListener(this));

        this.frameSearchBackwardTimer[0].setInitialDelay(0);

        this.frameSearchBackwardTimer[1] =
                new javax.swing.Timer(200, new Panel2StopListener(this));

        this.frameSearchBackwardTimer[1].setInitialDelay(0);
    }

    /**
     * Creates the frame search forward timers.
     */
    protected void createFrameSearchForwardTimers() {
        this.frameSearchForwardTimer = new javax.swing.Timer[2];

        this.frameSearchForwardTimer[0] =
                new javax.swing.Timer(200, new Panel1ResetListener(this));

        this.frameSearchForwardTimer[0].setInitialDelay(0);

        this.frameSearchForwardTimer[1] =
                new javax.swing.Timer(200, new Panel2ResetListener(this));

        this.frameSearchForwardTimer[1].setInitialDelay(0);
    }

    /**
     * Updates the pitch modes.
     */
    private void updatePitchMode() {

        // Mode 0 means pitch mode; jogwheelForPitching checks separately for mode 1 to choose
        // setPitchFraction.
        isPitchMode1 =
                SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 0;
        isPitchMode2 =
                SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 0;

    }

    /**
     * Gets the robot.
     *
     * @return the robot
     */
    protected Robot getRobot() {
        // Created on first use. If creation fails, the error is logged and null is returned, and
        // the next call tries again.
        if (this.robot == null) {
            try {
                this.robot = new Robot();

            } catch (AWTException awte) {
                logger.log(Level.WARNING, "", awte);

            }
        }
        return this.robot;
    }

    /**
     * Gets the scratch sensitivity value.
     *
     * @return the scratch sensitivity value
     */
    public double getScratchSensitivityValue() {
        return this.scratchSensitivityValue;
    }

    /**
     * Sets the scratch sensitivity value.
     *
     * @param scratchSensitivityValue the new scratch sensitivity value
     */
    public void setScratchSensitivityValue(double scratchSensitivityValue) {
        this.scratchSensitivityValue = scratchSensitivityValue;
    }

    /**
     * Returns the soundPlayerPanel1.
     *
     * @return the soundPlayerPanel1
     */
    public SoundPlayerPanel getSoundPlayerPanel1() {
        // Fetched from AppContext once and cached; a null result is not cached, so the next call
        // asks again.
        if (soundPlayerPanel1 == null) {
            soundPlayerPanel1 =
                    AppContext.getInstance().getSoundPlayerPanel1();
        }
        return soundPlayerPanel1;
    }

    /**
     * Returns the soundPlayerPanel2.
     *
     * @return the soundPlayerPanel2
     */
    public SoundPlayerPanel getSoundPlayerPanel2() {
        if (soundPlayerPanel2 == null) {
            soundPlayerPanel2 =
                    AppContext.getInstance().getSoundPlayerPanel2();
        }
        return soundPlayerPanel2;
    }

    @Override
    public void playerStateChanged(PlayerEvent e) {
        // Events without a panel are ignored.
        SoundPlayerPanel sp = e.playlist;
        if (sp == null) {
            return;
        }
        // The panel's index is the deck number passed to the LCD.
        int no = sp.getIndex();
        // Event type 18 turns the panel's LCD position blinking on and type 19 turns it off; every
        // other type is ignored.
        switch (e.eventType) {
        case 18:
            LCD_HC.getInstance().setLCDPositionBlinking(no, true);
            break;
        case 19:
            LCD_HC.getInstance().setLCDPositionBlinking(no, false);
            break;
        default:
            break;
        }

    }

    @Override
    public void playerStateChangedNew(Listener e) {

    }

    /**
     * @see java.util.prefs.PreferenceChangeListener#preferenceChange(java.util.prefs.PreferenceChangeEvent)
     */
    @Override
    public void preferenceChange(PreferenceChangeEvent evt) {
        // Any key containing this text, whichever deck it belongs to, refreshes both pitch modes.
        if (evt.getKey().contains("soundplayerpitchslider_mode.")) {
            this.updatePitchMode();
            return;
        }
        if (evt.getKey().equals("sp.change_vinyl_mode")) {
            // The jog modes switch only if the shared map exists; the vinyl LEDs below are updated
            // either way.
            if (jogwheelMode != null) {

                if (SystemPreferences.getInstance().isVinylMode()) {

                    setJogwheelMode(JOG_MODE_SCRATCH, 1);
                    setJogwheelMode(JOG_MODE_SCRATCH, 2);

                } else {
                    // Leaving vinyl mode also ends any touch in progress on both decks, clearing
                    // their dragging and pressed flags and releasing each panel's vinyl touch.
                    setJogwheelMode(JOG_MODE_PITCH, 1);
                    setJogwheelMode(JOG_MODE_PITCH, 2);
                    this.jogwheelDetouched(1);
                    AppContext.getInstance().getSoundPlayerPanel1()
                            .releaseVinylTouch();
                    this.jogwheelDetouched(2);
                    AppContext.getInstance().getSoundPlayerPanel2()
                            .releaseVinylTouch();

                }
            }

            // Sent after any mode switch, so the LEDs follow the preference even when the jog mode
            // map is missing.
            sendMidiOut(mo_p1_isVinyl,
                    SystemPreferences.getInstance().isVinylMode());
            sendMidiOut(mo_p2_isVinyl,
                    SystemPreferences.getInstance().isVinylMode());
        }
    }

    /**
     * Mouse dragging.
     */
    protected void _mouse() {
        putAction(ActionNames.ACTION_GUI_MOUSE_X,
                new MoveMouseHorizontalAction(this));
        putAction(ActionNames.ACTION_GUI_MOUSE_Y,
                new MoveMouseVerticalAction(this));
    }

    /**
     * Do Next.
     */
    protected void _next() {
        putAction(ActionNames.ACTION_MIXER_NEXT,
                new TogglePanelAction(this));
    }

    /**
     * Do Pause.
     */
    protected void _pause() {
        putAction(ActionNames.ACTION_SP_PAUSE,
                new PlayerButtonAction(this));
    }

    /**
     * Do Pitch Bend Down Off.
     */
    protected void _pitchBendDownOff() {
        // _pitchBendDown, _pitchBendDownOn and _pitchBendDownOff all write
        // ACTION_SP_PITCH_BEND_DOWN, so the last one called decides the action.
        putAction(ActionNames.ACTION_SP_PITCH_BEND_DOWN,
                new PitchBendUnlockAction(this));
    }

    /**
     * Do Pitch Bend Down On.
     */
    protected void _pitchBendDownOn() {
        putAction(ActionNames.ACTION_SP_PITCH_BEND_DOWN,
                new PitchBendLockAction(this));
    }

    /**
     * Do Play.
     */
    protected void _play2() {
        putAction(ActionNames.ACTION_SP_PLAY,
                new PlayerPadAction(this));
    }

    /**
     * Action Sampler functions.
     */
    public void _sampler() {
        // Sixteen slots, each with separate on and off keys, plus one volume key;
        // createDefaultActions does not call this.
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON,
                new SamplePlayerSlot1OnAction(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF,
                new SamplePlayerSlot1OffAction(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON,
                new SamplePlayerSlot2OnAction(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF,
                new SamplePlayerSlot2OffAction(this));

        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON,
                new SamplePlayerSlot3OnAction(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF,
                new SamplePlayerSlot3OffAction(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON,
                new SamplePlayerSlot4OnAction(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF,
                new SamplePlayerSlot4OffAction(this));

        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT5_ON,
                new SamplePlayerSlot5OnAction(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT5_OFF,
                new SamplePlayerSlot5OffAction(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT6_ON,
                new SamplePlayerSlot6OnAction(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT6_OFF,
                new SamplePlayerSlot6OffAction(this));

        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT7_ON,
                new SamplePlayerSlot7OnAction(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT7_OFF,
                new SampleSlot7OffTrigger(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT8_ON,
                new SampleSlot8OnTrigger(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT8_OFF,
                new SampleSlot8OffTrigger(this));

        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON,
                new SampleSlot9OnTrigger(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF,
                new SampleSlot9OffTrigger(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON,
                new SampleSlot10OnTrigger(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF,
                new SampleSlot10OffTrigger(this));

        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON,
                new SampleSlot11OnTrigger(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT11_OFF,
                new SampleSlot11OffTrigger(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON,
                new SampleSlot12OnTrigger(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT12_OFF,
                new SampleSlot12OffTrigger(this));

        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT13_ON,
                new SampleSlot13OnTrigger(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT13_OFF,
                new SampleSlot13OffTrigger(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT14_ON,
                new SampleSlot14OnTrigger(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT14_OFF,
                new SampleSlot14OffTrigger(this));

        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT15_ON,
                new SampleSlot15OnTrigger(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT15_OFF,
                new SampleSlot15OffTrigger(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT16_ON,
                new SampleSlot16OnTrigger(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_SLOT16_OFF,
                new SampleSlot16OffTrigger(this));
        putAction(ActionNames.ACTION_SAMPLEPLAYER_VOLUME,
                new PitchScaleHandler(this));
    }

    /**
     * Do Search.
     *
     * @param multiply the multiply
     */
    protected void _search(double multiply) {
        // multiply is passed to the handler; the no-argument _search uses 5.0.
        PitchSliderHandler sliderHandler =
                new PitchSliderHandler(this, multiply);
        putAction(ActionNames.ACTION_SP_SEARCH, sliderHandler);

    }

    /**
     * Do setting loop out.
     *
     * @param deactivate the deactivate
     */
    protected void _setLoopOut(boolean deactivate) {

        PressedOnlyHandler handler = new PressedOnlyHandler(this, deactivate);
        putAction(ActionNames.ACTION_SP_SET_LOOP_OUT, handler);

    }

    /**
     * Do setting loop range to 16.
     */
    protected void _setLoopRange16() {
        putAction(ActionNames.ACTION_SP_SET_LOOP_RANGE_16,
                new SetLoopRange16Action(this));

    }

    /**
     * Show menu from keyboard.
     */
    protected void _showMenu() {
        putAction(ActionNames.ACTION_GUI_SHOW_MENU, new ToggleFlagAction(this));
    }

    /**
     * Shows up pitch configuration dialog.
     */
    protected void _showPitchConfigDialog() {
        putAction(ActionNames.ACTION_SP_PITCH_SHOW_CONFIG_DIALOG,
                new ToggleMonitorAction(this));
    }

    /**
     * Action move crossfader to center.
     */
    protected void actionMoveCrossfaderToCenter() {
        putAction(ActionNames.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER,
                new CrossfaderCenterAction(this));
    }

    /**
     * Action move crossfader to left.
     */
    protected void actionMoveCrossfaderToLeft() {
        putAction(ActionNames.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT,
                new CrossfaderLeftAction(this));
    }

    /**
     * Action move crossfader to right.
     */
    protected void actionMoveCrossfaderToRight() {
        putAction(ActionNames.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT,
                new CrossfaderRightAction(this));
    }

    /**
     * Move selected files to the other playlist.
     */
    protected void actionMoveSelectedFileToOtherPlaylist() {
        putAction(ActionNames.ACTION_PL_MOVE_SELECTED_FILES_TO_OTHER_PLAYLIST,
                new LoadTrackOnNoteAction(this));
    }

    protected void actionPitchFader() {
        SetTrackValueAction action = new SetTrackValueAction(this);
        putAction(ActionNames.ACTION_SP_PITCH_FADER, action);
    }

    protected void actionSwitchFadingModes() {
        TransportToggleAction a =
                new TransportToggleAction(this);
        putAction(ActionNames.ACTION_MIXER_SWITCH_FADINGMODES, a);
    }

    /**
     * One listener per component: putting the same component again replaces the tracked listener,
     * and removeListenersFromAllObservableComponents removes only the tracked one.
     */
    private void putObservableComponent(Object o, Object listener) {
        if (observableComponents == null) {
            observableComponents = new HashMap();
        }
        observableComponents.put(o, listener);

    }

    /**
     * Returns the live map, or null before initListeners has recorded anything.
     */
    public HashMap getObservableComponents() {
        return observableComponents;
    }

    public void removeListenersFromAllObservableComponents() {

        if (observableComponents == null) {
            return;
        }

        // Types are checked in this order: button listeners come off an ObservableButtonDevice,
        // and change listeners come off a LoopInButton or JProgressBar. Components of any other
        // type keep their listener, and the map entries themselves are not cleared.
        for (Object component : observableComponents.keySet()) {
            Object listener = observableComponents.get(component);
            if (component instanceof ObservableButtonDevice) {
                if (listener instanceof ButtonModeListener) {
                    ((ObservableButtonDevice)component)
                            .removeObservableButtonListener((ButtonModeListener)listener);
                }
            } else if (component instanceof LoopInButton) {
                if (listener instanceof ChangeListener) {
                    ((LoopInButton)component)
                            .removeChangeListener((ChangeListener)listener);
                }
            } else if (component instanceof JProgressBar) {
                if (listener instanceof ChangeListener) {
                    ((JProgressBar)component)
                            .removeChangeListener((ChangeListener)listener);
                }
            }
        }

    }

    /**
     * Detaches the recorded listeners and the player and preference registrations, then turns
     * every LED off while the receiver is still set.
     */
    public void close() {
        removeListenersFromAllObservableComponents();
        PlayerEventDispatcher.getInstance().removeListener(this);
        SystemPreferences.getInstance().removePreferencesChangeListener(this);
        turnOffAllLED();
    }

    /**
     * Closes the controllers of the mappings being replaced. The listeners a subclass registered
     * itself stay with their components, so each controller, and the HC4500 and Bome displays, also
     * lose their receiver and send nothing more.
     */
    public static void closeAll() {
        // Each controller is closed before its receiver is cleared, so turnOffAllLED inside close
        // can still reach the device; the list is emptied under the same lock.
        synchronized (controllers) {
            for (AbstractConsoleController controller : controllers) {
                controller.close();
                controller.receiver = null;
            }
            controllers.clear();
        }
        // Both display singletons lose their receiver too, so they stop sending as well.
        LCD_HC.getInstance().setReceiver(null);
        com.solvato.midi.bome.LCD_HC.getInstance().setReceiver(null);
    }

    /**
     * Reset LEDs.
     */
    public void resetLEDs() {

    }

    /**
     * Creates the action showing the file archive.
     *
     * @return the action
     */
    public Action createActionGUIShowFileArchive() {

        ShowFileArchiveMidiAction action = new ShowFileArchiveMidiAction(this);

        return action;
    }

    /**
     * Creates the action showing the mixer.
     *
     * @return the action
     */
    public Action createActionGUIShowMixer() {

        return new ShowMixerMidiAction(this);
    }

    /**
     * Create the b direct play action.
     *
     * @return the action
     */
    public Action createDirectPlay2Action() {
        return new PlayerSelectOnPress(this);
    }

    /**
     * Creates the direct play action.
     *
     * @return the action
     */
    public Action createDirectPlayAction() {
        return new PlayerSelectFlash(this);
    }

    /**
     * Creates the vinyl search forward reset timers.
     */
    protected void createVinylSearchForwardResetTimers() {

        // Index 0 repeats with no delay between fires, while index 1 fires once; neither has an
        // initial delay, and the constructor creates neither.
        vinylSearchForwardResetTimer = new javax.swing.Timer[2];

        vinylSearchForwardResetTimer[0] =
                new javax.swing.Timer(0, new VinylNudgeBackListener(this));
        vinylSearchForwardResetTimer[0].setInitialDelay(0);
        vinylSearchForwardResetTimer[0].setCoalesce(true);
        vinylSearchForwardResetTimer[0].setRepeats(true);

        vinylSearchForwardResetTimer[1] =
                new javax.swing.Timer(1, new VinylNudgeForwardListener(this));
        vinylSearchForwardResetTimer[1].setInitialDelay(0);
        vinylSearchForwardResetTimer[1].setCoalesce(true);

        vinylSearchForwardResetTimer[1].setRepeats(false);
    }

    /**
     * Creates the vinyl search forward timers.
     */
    protected void createVinylSearchForwardTimers() {

        // Both timers are one-shot with no initial delay, so each listener runs once, right after
        // the timer is started.
        vinylSearchForwardTimer = new javax.swing.Timer[2];

        vinylSearchForwardTimer[0] =
                new javax.swing.Timer(20, new VinylResetListener(this));
        vinylSearchForwardTimer[0].setInitialDelay(0);
        vinylSearchForwardTimer[0].setCoalesce(true);
        vinylSearchForwardTimer[0].setRepeats(false);

        vinylSearchForwardTimer[1] =
                new javax.swing.Timer(200, new VinylStopListener(this));
        vinylSearchForwardTimer[1].setInitialDelay(0);
        vinylSearchForwardTimer[1].setCoalesce(true);

        vinylSearchForwardTimer[1].setRepeats(false);
    }

    /**
     * Gets the action map.
     *
     * @return the loaded action map
     */
    public ActionMap getActionMap() {
        return this.am;
    }

    /**
     * Gets the focused sound player panel.
     *
     * @return the focused sound player panel
     */
    public SoundPlayerPanel getFocusedSoundPlayerPanel() {
        // Deck 2 is returned only when its table owns focus; in every other case deck 1 is
        // returned, whether or not its table has focus.
        SoundPlayerPanel sp = getSoundPlayerPanel2();
        DeckContents t2 = sp.getTableHolder().getTable();
        if (t2.isFocusOwner()) {
            return sp;
        } else {

            sp = getSoundPlayerPanel1();
            DeckContents t1 = sp.getTableHolder().getTable();
            return sp;
        }
    }

    /**
     * Gets the vendor id.
     *
     * @return the vendor id
     */
    public String getVendorID() {
        // Fixed SysEx bytes, sent as they stand.
        byte[] a =
                new byte[]{(byte)0xF0, 0x7E, 0x7F, 0x06, 0x01, (byte)0xF7};
        SysexMessage message = new SysexMessage();
        try {
            message.setMessage(a, a.length);
            // Only InvalidMidiDataException is caught; whenever the method returns, it returns an
            // empty string.
            receiver.send(message, AbstractConsoleController.getNextTimeStamp());
        } catch (InvalidMidiDataException e) {
            logger.log(Level.WARNING, "", e);
        }

        return "";

    }

    /**
     * Inits the console buttons.
     */
    public void initConsoleButtons() {
        // Each button field is null until initListeners assigns it, hence the checks; notifying a
        // button runs its listeners with the button's current state.
        logger.info("initMidiChoice Console Button Lights");
        if (b_mon1 != null) {
            b_mon1.notifyObservableButtonListeners();
        }
        if (b_mon2 != null) {
            b_mon2.notifyObservableButtonListeners();
        }
        if (b_play1 != null) {
            b_play1.notifyObservableButtonListeners();
        }
        if (b_play2 != null) {
            b_play2.notifyObservableButtonListeners();
        }
        if (b_cue1 != null) {
            b_cue1.notifyObservableButtonListeners();
        }
        if (b_cue2 != null) {
            b_cue2.notifyObservableButtonListeners();
        }
        if (b_eq_high_kill1 != null) {
            b_eq_high_kill1.notifyObservableButtonListeners();
        }
        if (b_eq_high_kill2 != null) {
            b_eq_high_kill2.notifyObservableButtonListeners();
        }
        if (b_eq_mid_kill1 != null) {
            b_eq_mid_kill1.notifyObservableButtonListeners();
        }
        if (b_eq_mid_kill2 != null) {
            b_eq_mid_kill2.notifyObservableButtonListeners();
        }
        if (b_eq_low_kill1 != null) {
            b_eq_low_kill1.notifyObservableButtonListeners();
        }
        if (b_eq_low_kill2 != null) {
            b_eq_low_kill2.notifyObservableButtonListeners();
        }
        if (b_cutoffOnOff1 != null) {
            b_cutoffOnOff1.notifyObservableButtonListeners();
        }
        if (b_cutoffOnOff2 != null) {
            b_cutoffOnOff2.notifyObservableButtonListeners();
        }
        if (b_resonanceOnOff1 != null) {
            b_resonanceOnOff1.notifyObservableButtonListeners();
        }
        if (b_resonanceOnOff2 != null) {
            b_resonanceOnOff2.notifyObservableButtonListeners();
        }
        if (b_flangerOnOff1 != null) {
            b_flangerOnOff1.notifyObservableButtonListeners();
        }
        if (b_flangerOnOff2 != null) {
            b_flangerOnOff2.notifyObservableButtonListeners();
        }
        if (b_pitchSwitch1 != null) {
            b_pitchSwitch1.notifyObservableButtonListeners();
        }
        if (b_pitchSwitch2 != null) {
            b_pitchSwitch2.notifyObservableButtonListeners();
        }
        if (b_sync1 != null) {
            b_sync1.notifyObservableButtonListeners();
        }
        if (b_sync2 != null) {
            b_sync2.notifyObservableButtonListeners();
        }
        if (b_autoDJ != null) {
            b_autoDJ.notifyObservableButtonListeners();
        }
        if (b_next != null) {
            b_next.notifyObservableButtonListeners();
        }

        if (b_cue_start1 != null) {
            b_cue_start1.notifyObservableButtonListeners();
        }

        if (b_cue_start2 != null) {
            b_cue_start2.notifyObservableButtonListeners();
        }

    }

    /**
     * Inits listeners to console buttons
     */

    protected void initListeners() {

        // Registers for player events so that playerStateChanged can drive the LCD blinking; a
        // PrioException is printed and setup continues.
        try {
            PlayerEventDispatcher.getInstance()
                    .addListener(this, 0, false);
        } catch (PrioException e1) {

            e1.printStackTrace();
        }

        // Both panels must exist, because the getters below are called on them without null
        // checks.
        SoundPlayerPanel sp = getSoundPlayerPanel1();
        SoundPlayerPanel sp2 = getSoundPlayerPanel2();

        // Every button field is assigned even when no stroke is mapped, so initConsoleButtons can
        // notify it; a listener is attached, and recorded for close, only when the matching stroke
        // is set.
        b_play1 = sp.getPlayButton();
        // Either a play stroke or a pause stroke enables deck 1's play listener; deck 2 follows
        // the same rule below.
        if (mo_p1_play != null || mo_p1_pause != null) {
            p1_playButtonListener = new PlayPauseModeListener(this);

            b_play1.addObservableButtonListener(p1_playButtonListener);
            putObservableComponent(b_play1, p1_playButtonListener);
        }

        b_play2 = sp2.getPlayButton();

        if (mo_p2_play != null || mo_p2_pause != null) {
            p2_playButtonListener = new PlayPauseListener(this);
            b_play2.addObservableButtonListener(p2_playButtonListener);
            putObservableComponent(b_play2, p2_playButtonListener);
        }

        b_cue1 = sp.getCueButton();
        if (mo_p1_cue != null) {
            p1_cueButtonListener = new P1CueListener(this);
            b_cue1.addObservableButtonListener(p1_cueButtonListener);

            putObservableComponent(b_cue1, p1_cueButtonListener);
        }

        b_cue2 = sp2.getCueButton();
        if (mo_p2_cue != null) {
            p2_cueButtonListener = new P2CueListener(this);
            b_cue2.addObservableButtonListener(p2_cueButtonListener);

            putObservableComponent(b_cue2, p2_cueButtonListener);
        }

        b_cue_start1 = sp.getCueStartButton();
        if (mo_p1_cue_start != null) {
            P1CueStartListener ln = new P1CueStartListener(this);
            b_cue_start1.addObservableButtonListener(ln);
            putObservableComponent(b_cue_start1, ln);
        }

        b_cue_start2 = sp2.getCueStartButton();
        if (mo_p2_cue_start != null) {
            P2CueStartListener ln = new P2CueStartListener(this);
            b_cue_start2.addObservableButtonListener(ln);
            putObservableComponent(b_cue_start2, ln);
        }

        b_loopBeat1 = sp.getLoopBeatButton();
        if (mo_p1_loop_beat != null) {
            P1LoopBeatListener ln = new P1LoopBeatListener(this);
            b_loopBeat1.addObservableButtonListener(ln);
            putObservableComponent(b_loopBeat1, ln);
        }

        b_loopBeat2 = sp2.getLoopBeatButton();
        if (mo_p2_loop_beat != null) {
            P2LoopBeatListener ln = new P2LoopBeatListener(this);
            b_loopBeat2.addObservableButtonListener(ln);
            putObservableComponent(b_loopBeat2, ln);
        }

        b_loopIn1 = sp.getLoopInButton();
        if (mo_p1_loop_in != null) {
            P1LoopInListener ln = new P1LoopInListener(this);
            b_loopIn1.addChangeListener(ln);
            putObservableComponent(b_loopIn1, ln);
        }

        b_loopIn2 = sp2.getLoopInButton();
        if (mo_p2_loop_in != null) {
            P2LoopInListener ln = new P2LoopInListener(this);
            b_loopIn2.addChangeListener(ln);
            putObservableComponent(b_loopIn2, ln);
        }

        b_loopOut1 = sp.getLoopOutButton();
        if (mo_p1_loop_out != null) {
            P1LoopOutListener ln = new P1LoopOutListener(this);
            b_loopOut1.addObservableButtonListener(ln);
            putObservableComponent(b_loopOut1, ln);
        }

        b_loopOut2 = sp2.getLoopOutButton();
        if (mo_p2_loop_out != null) {
            P2LoopOutListener ln = new P2LoopOutListener(this);
            b_loopOut2.addObservableButtonListener(ln);
            putObservableComponent(b_loopOut2, ln);
        }

        channelMixerPart1 =
                MixerContext.getInstance().getChannelMixer();
        channelMixerPart2 =
                MixerContext.getInstance().getChannelMixer2();

        b_pitchSwitch1 = sp.getPitchSwitchButton();
        if (this.mo_p1_key != null) {
            P1KeyListener ln = new P1KeyListener(this);
            b_pitchSwitch1.addObservableButtonListener(ln);
            putObservableComponent(b_pitchSwitch1, ln);
        }

        b_pitchSwitch2 = sp2.getPitchSwitchButton();
        if (this.mo_p2_key != null) {
            P2KeyListener ln = new P2KeyListener(this);
            b_pitchSwitch2.addObservableButtonListener(ln);
            putObservableComponent(b_pitchSwitch2, ln);
        }

        b_pitchReset1 = sp.getPitchResetButton();
        if (this.mo_p1_pitch_reset != null) {
            P1PitchResetListener ln = new P1PitchResetListener(this);
            b_pitchReset1.addObservableButtonListener(ln);
            putObservableComponent(b_pitchReset1, ln);
        }

        b_pitchReset2 = sp2.getPitchResetButton();
        if (this.mo_p2_pitch_reset != null) {
            P2PitchResetListener ln = new P2PitchResetListener(this);
            b_pitchReset2.addObservableButtonListener(ln);
            putObservableComponent(b_pitchReset2, ln);
        }

        b_sync1 = sp.getSyncButton();
        if (mo_p1_sync != null) {
            P1SyncListener ln = new P1SyncListener(this);
            b_sync1.addObservableButtonListener(ln);
            putObservableComponent(b_sync1, ln);
        }

        b_sync2 = sp2.getSyncButton();
        if (mo_p2_sync != null) {
            P2SyncListener ln = new P2SyncListener(this);
            b_sync2.addObservableButtonListener(ln);
            putObservableComponent(b_sync2, ln);
        }

        b_pitchBendUp1 = sp.getPitchBendUpButton();
        if (mo_p1_pitchbend_up != null) {
            P1PitchBendUpListener ln = new P1PitchBendUpListener(this);
            b_pitchBendUp1.addObservableButtonListener(ln);
            putObservableComponent(b_pitchBendUp1, ln);
        }

        b_pitchBendUp2 = sp2.getPitchBendUpButton();
        if (mo_p2_pitchbend_up != null) {
            P2PitchBendUpListener ln = new P2PitchBendUpListener(this);
            b_pitchBendUp2.addObservableButtonListener(ln);
            putObservableComponent(b_pitchBendUp2, ln);
        }

        b_pitchBendDown1 = sp.getPitchBendDownButton();
        if (mo_p1_pitchbend_down
                != null) {
            P1PitchBendDownListener ln = new P1PitchBendDownListener(this);
            b_pitchBendDown1.addObservableButtonListener(ln);
            putObservableComponent(b_pitchBendDown1, ln);

        }

        b_pitchBendDown2 = sp2.getPitchBendDownButton();
        if (mo_p2_pitchbend_down
                != null) {
            PitchBendDownLedListener ln = new PitchBendDownLedListener(this);
            b_pitchBendDown2.addObservableButtonListener(ln);
            putObservableComponent(b_pitchBendDown2, ln);
        }

        b_pitchValueUp1 = sp.getPitchValueUpButton();
        if (mo_p1_pitchvalue_up
                != null) {
            Pitch1UpLedListener ln = new Pitch1UpLedListener(this);
            b_pitchValueUp1.addObservableButtonListener(ln);
            putObservableComponent(b_pitchValueUp1, ln);
        }

        b_pitchValueUp2 = sp2.getPitchValueUpButton();
        if (mo_p2_pitchvalue_up
                != null) {
            Pitch2UpLedListener ln = new Pitch2UpLedListener(this);
            b_pitchValueUp2.addObservableButtonListener(ln);
            putObservableComponent(b_pitchValueUp2, ln);
        }

        b_pitchValueDown1 = sp.getPitchValueDownButton();
        if (mo_p1_pitchvalue_down
                != null) {
            Pitch1DownLedListener ln = new Pitch1DownLedListener(this);
            b_pitchValueDown1.addObservableButtonListener(ln);
            putObservableComponent(b_pitchValueDown1, ln);
        }

        b_pitchValueDown2 = sp2.getPitchValueDownButton();
        if (mo_p2_pitchvalue_down
                != null) {
            Pitch2DownLedListener ln = new Pitch2DownLedListener(this);
            b_pitchValueDown2.addObservableButtonListener(ln);
            putObservableComponent(b_pitchValueDown2, ln);
        }

        b_eq_high_kill1 =
                MixerContext.getInstance().getChannelMixer().getEqHighKill();
        if (this.mo_killEQHigh1 != null) {
            KillEqHigh1LedListener ln = new KillEqHigh1LedListener(this);
            b_eq_high_kill1.addObservableButtonListener(ln);
            putObservableComponent(b_eq_high_kill1, ln);
        }

        b_eq_high_kill2 =
                MixerContext.getInstance().getChannelMixer2().getEqHighKill();
        if (this.mo_killEQHigh2 != null) {
            KillEqHigh2LedListener ln = new KillEqHigh2LedListener(this);
            b_eq_high_kill2.addObservableButtonListener(ln);
            putObservableComponent(b_eq_high_kill2, ln);
        }

        b_eq_mid_kill1 =
                MixerContext.getInstance().getChannelMixer().getEqMidKill();
        if (this.mo_killEQMid1 != null) {
            KillEqMid1LedListener ln = new KillEqMid1LedListener(this);
            b_eq_mid_kill1.addObservableButtonListener(ln);
            putObservableComponent(b_eq_mid_kill1, ln);

        }

        b_eq_mid_kill2 =
                MixerContext.getInstance().getChannelMixer2().getEqMidKill();
        if (this.mo_killEQMid2 != null) {
            KillEqMid2LedListener ln = new KillEqMid2LedListener(this);
            b_eq_mid_kill2.addObservableButtonListener(ln);
            putObservableComponent(b_eq_mid_kill2, ln);

        }

        b_eq_low_kill1 =
                MixerContext.getInstance().getChannelMixer().getEqLowKill();
        if (this.mo_killEQLow1 != null) {
            KillEq1LowListener ln = new KillEq1LowListener(this);
            b_eq_low_kill1.addObservableButtonListener(ln);
            putObservableComponent(b_eq_low_kill1, ln);

        }

        b_eq_low_kill2 =
                MixerContext.getInstance().getChannelMixer2().getEqLowKill();

        if (mo_killEQLow2 != null) {
            KillEq2LowListener ln = new KillEq2LowListener(this);
            b_eq_low_kill2.addObservableButtonListener(ln);
            putObservableComponent(b_eq_low_kill2, ln);
        }

        b_resonanceOnOff1 =
                MixerContext.getInstance().getChannelMixer().getResonanceToggle();

        if (mo_p1_resonance_onoff != null) {
            P1ResonanceToggleListener ln =
                    new P1ResonanceToggleListener(this);
            b_resonanceOnOff1.addObservableButtonListener(ln);
            putObservableComponent(b_resonanceOnOff1, ln);
        }

        b_resonanceOnOff2 =
                MixerContext.getInstance().getChannelMixer2().getResonanceToggle();

        if (mo_p2_resonance_onoff != null) {
            P2ResonanceToggleListener ln =
                    new P2ResonanceToggleListener(this);
            b_resonanceOnOff2.addObservableButtonListener(ln);
            putObservableComponent(b_resonanceOnOff2, ln);

        }

        b_flangerOnOff1 =
                MixerContext.getInstance().getChannelMixer().getFlangerToggle();
        if (mo_p1_flanger_onoff
                != null) {
            P1FlangerToggleListener ln = new P1FlangerToggleListener(this);

            b_flangerOnOff1.addObservableButtonListener(ln);
            putObservableComponent(b_flangerOnOff1, ln);
        }

        b_flangerOnOff2 =
                MixerContext.getInstance().getChannelMixer2().getFlangerToggle();
        if (mo_p2_flanger_onoff
                != null) {
            P2FlangerToggleListener ln = new P2FlangerToggleListener(this);

            b_flangerOnOff2.addObservableButtonListener(ln);
            putObservableComponent(b_flangerOnOff2, ln);
        }

        b_cutoffOnOff1 =
                MixerContext.getInstance().getChannelMixer().getCutoffToggle();
        if (this.mo_p1_cutoff_onoff != null) {
            P1CutoffToggleListener ln = new P1CutoffToggleListener(this);

            b_cutoffOnOff1.addObservableButtonListener(ln);
            putObservableComponent(b_cutoffOnOff1, ln);

        }

        b_cutoffOnOff2 =
                MixerContext.getInstance().getChannelMixer2().getCutoffToggle();
        if (this.mo_p2_cutoff_onoff != null) {
            P2CutoffToggleListener ln = new P2CutoffToggleListener(this);

            b_cutoffOnOff2.addObservableButtonListener(ln);
            putObservableComponent(b_cutoffOnOff2, ln);
        }

        b_mon1 =
                MixerContext.getInstance().getControlPanel().getMonitor1();
        if (mo_p1_mon != null) {
            P1MonitorListener ln = new P1MonitorListener(this);
            b_mon1.addObservableButtonListener(ln);
            putObservableComponent(b_mon1, ln);
        }

        b_mon2 =
                MixerContext.getInstance().getControlPanel().getMonitor2();
        if (mo_p2_mon != null) {
            P2MonitorListener ln = new P2MonitorListener(this);
            b_mon2.addObservableButtonListener(ln);
            putObservableComponent(b_mon2, ln);
        }

        b_mute1 =
                MixerContext.getInstance().getControlPanel().getMute1();
        if (mo_p1_mute != null) {
            P1MuteListener ln = new P1MuteListener(this);
            b_mute1.addObservableButtonListener(ln);
            putObservableComponent(b_mute1, ln);
        }

        b_mute2 =
                MixerContext.getInstance().getControlPanel().getMute2();
        if (mo_p2_mute != null) {
            P2MuteListener ln = new P2MuteListener(this);
            b_mute2.addObservableButtonListener(ln);
            putObservableComponent(b_mute2, ln);
        }

        // The Auto DJ, next and talkover buttons come from the shared mixer buttons rather than
        // from a deck panel.
        b_autoDJ =
                MixerContext.getInstance().getControlPanel().getMixerButtons()
                        .getAutoDjButton();
        if (mo_autoDJ != null) {
            b_autoDJButtonListener = new AutoDjLedListener(this);

            b_autoDJ.addObservableButtonListener(b_autoDJButtonListener);

            putObservableComponent(b_autoDJ, b_autoDJButtonListener);
        }

        b_next =
                MixerContext.getInstance().getControlPanel().getMixerButtons()
                        .getNextButton();
        if (mo_next != null) {
            NextLedListener ln = new NextLedListener(this);
            b_next.addObservableButtonListener(ln);
            putObservableComponent(b_next, ln);
        }

        b_talkover =
                MixerContext.getInstance().getControlPanel().getMixerButtons()
                        .getTalkOverButton();
        if (mo_talkover != null) {
            TalkoverLedListener ln = new TalkoverLedListener(this);
            b_talkover.addObservableButtonListener(ln);
            putObservableComponent(b_talkover, ln);
        }

        // The position sliders get their listeners unconditionally, unlike the buttons, and are
        // recorded so that close removes them.
        Lcd1PositionListener positionListener =
                new Lcd1PositionListener(this);
        sp.getPositionSlider().addChangeListener(
                positionListener);
        putObservableComponent(sp.getPositionSlider(),
                positionListener);

        Lcd2PositionListener positionListener2 =
                new Lcd2PositionListener(this);
        sp2.getPositionSlider().addChangeListener(
                positionListener2);
        putObservableComponent(sp2.getPositionSlider(),
                positionListener2);

        // The sample slots come last; then every recorded button is notified, so the new listeners
        // run once with each button's current state.
        initSamplePlayerButtonListener();

        setConsoleButtonsState();
    }

    private void setConsoleButtonsState() {
        if (observableComponents == null) {
            return;
        }
        // Only ObservableButtonDevice components are notified; change-listener components such as
        // the position sliders are not.
        for (Object component : observableComponents.keySet()) {
            if (component instanceof ObservableButtonDevice) {
                ((ObservableButtonDevice)component).notifyObservableButtonListeners();
            }
        }

    }

    private void initSamplePlayerButtonListener() {
        WidgetRegistry wr =
                WidgetRegistry.getInstance();
        // The sample player must expose at least 16 slots, where index 0 to 15 serve buttons 1 to
        // 16.
        SampleSlot[] slots =
                wr.mixerWidget.getSamplePlayer().getSlots();

        samplePlayerButton_1 = slots[0];
        if (mo_samplePlayerButton_1 != null) {
            SamplePlayerLedListener1 ln = new SamplePlayerLedListener1(this);
            samplePlayerButton_1.addObservableButtonListener(ln);
            putObservableComponent(samplePlayerButton_1, ln);
        }

        samplePlayerButton_2 = slots[1];
        if (mo_samplePlayerButton_2 != null) {
            SamplePlayerLedListener2 ln = new SamplePlayerLedListener2(this);
            samplePlayerButton_2.addObservableButtonListener(ln);
            putObservableComponent(samplePlayerButton_2, ln);
        }

        samplePlayerButton_3 = slots[2];
        if (mo_samplePlayerButton_3 != null) {
            SamplePlayerLedListener3 ln = new SamplePlayerLedListener3(this);
            samplePlayerButton_3.addObservableButtonListener(ln);
            putObservableComponent(samplePlayerButton_3, ln);
        }

        samplePlayerButton_4 = slots[3];
        if (mo_samplePlayerButton_4 != null) {
            SamplePlayerLedListener4 ln = new SamplePlayerLedListener4(this);
            samplePlayerButton_4.addObservableButtonListener(ln);
            putObservableComponent(samplePlayerButton_4, ln);
        }

        samplePlayerButton_5 = slots[4];
        if (mo_samplePlayerButton_5 != null) {
            SamplePlayerLedListener5 ln = new SamplePlayerLedListener5(this);
            samplePlayerButton_5.addObservableButtonListener(ln);
            putObservableComponent(samplePlayerButton_5, ln);
        }

        samplePlayerButton_6 = slots[5];
        if (mo_samplePlayerButton_6 != null) {
            SamplePlayerLedListener6 ln = new SamplePlayerLedListener6(this);
            samplePlayerButton_6.addObservableButtonListener(ln);
            putObservableComponent(samplePlayerButton_6, ln);
        }

        samplePlayerButton_7 = slots[6];
        if (mo_samplePlayerButton_7 != null) {
            SamplePlayerLedListener7 ln = new SamplePlayerLedListener7(this);
            samplePlayerButton_7.addObservableButtonListener(ln);
            putObservableComponent(samplePlayerButton_7, ln);
        }

        samplePlayerButton_8 = slots[7];
        if (mo_samplePlayerButton_8 != null) {
            SamplePlayerLedListener8 ln = new SamplePlayerLedListener8(this);
            samplePlayerButton_8.addObservableButtonListener(ln);
            putObservableComponent(samplePlayerButton_8, ln);
        }

        samplePlayerButton_9 = slots[8];
        if (mo_samplePlayerButton_9 != null) {
            SamplePlayerLedListener9 ln = new SamplePlayerLedListener9(this);
            samplePlayerButton_9.addObservableButtonListener(ln);
            putObservableComponent(samplePlayerButton_9, ln);
        }

        samplePlayerButton_10 = slots[9];
        if (mo_samplePlayerButton_10 != null) {
            SamplePlayerLedListener10 ln =
                    new SamplePlayerLedListener10(this);
            samplePlayerButton_10.addObservableButtonListener(ln);
            putObservableComponent(samplePlayerButton_10, ln);
        }

        samplePlayerButton_11 = slots[10];
        if (mo_samplePlayerButton_11 != null) {
            SamplePlayerLedListener11 ln =
                    new SamplePlayerLedListener11(this);
            samplePlayerButton_11.addObservableButtonListener(ln);
            putObservableComponent(samplePlayerButton_11, ln);
        }

        samplePlayerButton_12 = slots[11];
        if (mo_samplePlayerButton_12 != null) {
            SamplePlayerLedListener12 ln =
                    new SamplePlayerLedListener12(this);
            samplePlayerButton_12.addObservableButtonListener(ln);
            putObservableComponent(samplePlayerButton_12, ln);
        }

        samplePlayerButton_13 = slots[12];
        if (mo_samplePlayerButton_13 != null) {
            SamplePlayerLedListener13 ln =
                    new SamplePlayerLedListener13(this);
            samplePlayerButton_13.addObservableButtonListener(ln);
            putObservableComponent(samplePlayerButton_13, ln);
        }

        samplePlayerButton_14 = slots[13];
        if (mo_samplePlayerButton_14 != null) {
            SamplePlayerLedListener14 ln =
                    new SamplePlayerLedListener14(this);
            samplePlayerButton_14.addObservableButtonListener(ln);
            putObservableComponent(samplePlayerButton_14, ln);
        }

        samplePlayerButton_15 = slots[14];
        if (mo_samplePlayerButton_15 != null) {
            SamplePlayerLedListener15 ln =
                    new SamplePlayerLedListener15(this);
            samplePlayerButton_15.addObservableButtonListener(ln);
            putObservableComponent(samplePlayerButton_15, ln);
        }

        samplePlayerButton_16 = slots[15];
        if (mo_samplePlayerButton_16 != null) {
            SamplePlayerLedListener16 ln =
                    new SamplePlayerLedListener16(this);
            samplePlayerButton_16.addObservableButtonListener(ln);
            putObservableComponent(samplePlayerButton_16, ln);
        }

    }

    /**
     * Jogwheel for fa mode.
     *
     * @param no    the no
     * @param value the value
     */
    public void jogwheelForFAMode(int no, int value) {
        // A negative value counts as backward and zero or a positive value as forward; turning the
        // other way resets the counter.
        if (value < 0) {
            if (currentJogwheelDirection == JOGWHEEL_DIRECTION_FORWARD) {
                jogwheelFAModeDistance = 0;
            }
            currentJogwheelDirection = JOGWHEEL_DIRECTION_BACKWARD;
        } else {
            if (currentJogwheelDirection == JOGWHEEL_DIRECTION_BACKWARD) {
                jogwheelFAModeDistance = 0;
            }
            currentJogwheelDirection = JOGWHEEL_DIRECTION_FORWARD;
        }
        // With sensitivity 5 the counter climbs 1, 2, 3, 4, 5 over five ignored events, and the
        // sixth event resets it to 0 and moves the selection once.
        if (jogwheelFAModeDistance < this.jogwheelScrollSensitivity) {
            jogwheelFAModeDistance++;
            return;
        } else {
            jogwheelFAModeDistance = 0;
        }

        // no below 0 moves the row in whatever component has focus, 1 drives the archive group
        // tree and 2 the file table; any other number does nothing beyond counting.
        if (no < 0) {
            if (currentJogwheelDirection == JOGWHEEL_DIRECTION_FORWARD) {
                selectNextRow();
            } else {
                selectPreviousRow();
            }
        } else if (no == 1) {

            ArchiveTree tree =
                    FileArchivePanel.getInstance()
                            .getGroupTree();

            if (tree == null) {
                return;
            }
            if (!tree.hasFocus()) {
                tree.requestFocus();
            }
            // Backward moves the selection up and forward moves it down, the same mapping the file
            // table uses below.
            if (currentJogwheelDirection != JOGWHEEL_DIRECTION_FORWARD) {
                tree.moveSelectionUp();
            } else {
                tree.moveSelectionDown();

            }
        } else if (no == 2) {
            FileTable table =
                    FileArchivePanel.getInstance()
                            .getTableController();

            if (table == null) {
                return;
            }

            if (!table.hasFocus()) {
                table.requestFocus();
            }

            if (currentJogwheelDirection == JOGWHEEL_DIRECTION_FORWARD) {
                table.moveSelectionDown();
            } else {
                table.moveSelectionUp();
            }
        }

    }

    /**
     * Jogwheel for frame searching.
     *
     * @param no    the no
     * @param value the value
     */
    public void jogwheelForFrameSearching(int no, int value) {
        // Signed values add up, and a step fires once the total reaches 30 in either direction,
        // after which the total resets to 0; for example, +20 then +15 gives 35 and steps forward.
        // The direction comes from the last value, not from the total. The deck number must be 1
        // or 2.
        jogwheelDistance += value;
        if (jogwheelDistance <= -jogwheelSensityFrameSearching
                || jogwheelDistance >= jogwheelSensityFrameSearching) {
            jogwheelDistance = 0;
        } else {
            return;
        }
        if (value > 0) {
            getSoundPlayerPanel(no).getFrameSearchForwardButton()
                    .trigger();
        } else {
            getSoundPlayerPanel(no).getFrameSearchBackwardButton()
                    .trigger();
        }

    }

    /**
     * Jogwheel for pitching.
     *
     * @param no    the no
     * @param value the value
     */
    public synchronized void jogwheelForPitching(int no, int value) {

        // While the deck's blocking timer runs, which lasts until 500 ms after scratching or a
        // vinyl release, pitch events are dropped.
        if (blockingPitchTimer[no - 1].isRunning()) {
            return;
        }
        // Stopping the one-shot timer here and restarting it below means its listener runs only
        // 150 ms after the final event of a burst.
        if (pitchTimer[no - 1].isRunning()) {
            pitchTimer[no - 1].stop();
        }
        SoundPlayerPanel sp = getSoundPlayerPanel(no);
        // Pitch values are shifted by 100 so that the working range is 0 to 200; for example, a
        // pitch of -3 becomes 97.
        double pval = sp.getPitchValue() + 100D;
        int speedOffset = 0;

        if (useJogwheelPitchingSpeedOffset) {
            if (calcJogwheelPitchingSpeedOffsetByTime) {
                speedOffset = calcSpeedsetByTime(value);
            } else {
                speedOffset = Math.abs(value);
            }
        }

        // The sign of value picks the direction, and zero counts as downward. Example: pitch 97,
        // value +2, speed offset 4 and constant offset 0 give 101.
        if (value > 0) {
            pval += speedOffset
                    + jogwheelPitchingOffset;
        } else {
            pval -= speedOffset
                    + jogwheelPitchingOffset;
        }
        pitchTimer[no - 1].restart();
        // Clamped to 0..200 before it reaches the slider.
        pval = Math.min(200D, Math.max(0D, pval));

        // Slider mode 1 takes the value through setPitchFraction; every other mode sets it
        // directly.
        if (SystemPreferences.getInstance().sp_getPitchSliderMode(no) == 1) {
            sp.getPitchSlider().setPitchFraction(pval);
        } else {
            sp.getPitchSlider().setPitchValue(pval);
        }
    }

    /**
     * Calc jogwheel pitching speed offset.
     *
     * @param value the value
     *
     * @return the int
     */
    private int calcSpeedsetByTime(int value) {
        // Faster turning gives a larger offset. Each gap between events is capped at 20 ms and
        // turned into 10 minus the gap's share of 10, with a floor of 1. For example, a 5 ms gap
        // gives 10 - 50,000,000/20,000,000 = 10 - 2 = 8, and a 25 ms gap is capped to 20 ms, gives
        // 0 and is raised to 1.
        long time = System.nanoTime();
        long et = time - jogwheelPitchingSpeedOffsetLastTime;
        int result = 0;

        // The first call after construction has no previous time, so it returns 0 and only records
        // the time.
        if (jogwheelPitchingSpeedOffsetLastTime != 0) {

            if (et > jogwheelPitchingSpeedOffsetMaxDuration) {
                et = jogwheelPitchingSpeedOffsetMaxDuration;
            }

            int effectiveOffset = jogwheelPitchingSpeedOffset
                    - (int)(et * jogwheelPitchingSpeedOffset
                    / jogwheelPitchingSpeedOffsetMaxDuration);

            if (effectiveOffset <= 0) {
                effectiveOffset = 1;
            }

            // Reversing direction clears the history, so the average reflects only the current
            // direction.
            if (currentJogwheelDirection != jogwheelLastDirection) {
                jogwheelPitchingSpeedOffsetAvg.reset();
                jogwheelLastDirection = currentJogwheelDirection;
            }
            jogwheelPitchingSpeedOffsetAvg.add(effectiveOffset);

            RateEstimator avg =
                    jogwheelPitchingSpeedOffsetAvg;
            // Sorting reorders the estimator's own buffer in place, and the trimmed loop below
            // relies on that order.
            Arrays.sort(avg.buffer.values);

            double sum = 0;
            double val = 0;
            int count = 0;
            // trimmed mean: skip the trimCount smallest and largest values
            for (int i = avg.trimCount;
                 i < avg.buffer.values.length - avg.trimCount; i++) {
                val = avg.buffer.values[i].doubleValue();
                // Zero entries are skipped; if every kept entry is zero, the result stays 0.
                if (val != 0) {
                    sum += val;
                    count++;
                }
            }
            if (count > 0) {
                sum /= count;
            }
            // The mean is truncated to int and capped at the maximum offset; for example, kept
            // values 6, 8 and 9 average about 7.67 and give 7.
            result = (int)sum;

            if (result > jogwheelPitchingSpeedOffset) {
                result = jogwheelPitchingSpeedOffset;
            }

        }

        jogwheelPitchingSpeedOffsetLastTime = time;
        return result;

    }

    /**
     * Jogwheel for pitching old.
     *
     * @param no  the no
     * @param stroke the stroke
     */
    protected synchronized void jogwheelForPitchingOld(int no,
                                                       MidiStroke stroke) {
        // Unlike jogwheelForPitching, this path uses data2 directly: below 65 it raises the pitch
        // by the constant offset and otherwise lowers it, with no speed offset, no clamping and no
        // blocking check.
        int data2 = stroke.getShortMessage().getData2();
        if (pitchTimer[no - 1].isRunning()) {
            pitchTimer[no - 1].stop();
        }
        double pval = getSoundPlayerPanel(no).getPitchValue() + 100D;
        if (data2 < 65) {

            pval += jogwheelPitchingOffset;
        } else {
            pval -= jogwheelPitchingOffset;
        }

        pitchTimer[no - 1].start();

        getSoundPlayerPanel(no).getPitchSlider().setPitchValue(pval);

    }

    /**
     * Jogwheel for playlist mode.
     *
     * @param no    the no
     * @param value the value
     */
    public void jogwheelForPlaylistMode(int no, int value) {
        // Counts and resets exactly as jogwheelForFAMode does; only the target component differs.
        if (value < 0) {
            if (currentJogwheelDirection == JOGWHEEL_DIRECTION_FORWARD) {
                jogwheelFAModeDistance = 0;
            }
            currentJogwheelDirection = JOGWHEEL_DIRECTION_BACKWARD;
        } else {
            if (currentJogwheelDirection == JOGWHEEL_DIRECTION_BACKWARD) {
                jogwheelFAModeDistance = 0;
            }
            currentJogwheelDirection = JOGWHEEL_DIRECTION_FORWARD;
        }
        if (jogwheelFAModeDistance < this.jogwheelScrollSensitivity) {
            jogwheelFAModeDistance++;
            return;
        } else {
            jogwheelFAModeDistance = 0;
        }

        if (no < 0) {
            if (currentJogwheelDirection == JOGWHEEL_DIRECTION_FORWARD) {
                selectNextRow();
            } else {
                selectPreviousRow();
            }
        } else {
            DeckContents table2 = null;
            // In waitlist mode the left deck's table is used for either deck number; otherwise the
            // given deck's table is used, so no must then be 1 or 2.
            if (SystemPreferences.getInstance().isWaitlistMode()) {
                WidgetRegistry wr = WidgetRegistry.getInstance();
                table2 = wr.leftDeckWidget.getTableHolder().getTable();

            } else {
                table2 =
                        getSoundPlayerPanel(no).getTableHolder().getTable();
            }
            if (!table2.hasFocus()) {
                table2.requestFocus();
            }
            if (currentJogwheelDirection == JOGWHEEL_DIRECTION_FORWARD) {
                table2.moveSelectionDown();
            } else {
                table2.moveSelectionUp();
            }

        }

    }

    /**
     * Jogwheel for scratching.
     *
     * @param no    the no
     * @param value the value
     */
    public void jogwheelForScratching(int no, int value) {
        // Without touch sensing, touch is simulated: an event that finds the deck's timer idle
        // calls jogwheelTouched, and every event restarts the 200 ms timer, so its listener runs
        // only after 200 ms without scratch events. Any deck number other than 1 uses deck 2's
        // timer.
        if (!AbstractConsoleController.jogwheelTouchable) {
            if (no == 1) {
                if (this.scratchTimer1 == null) {
                    this.scratchTimer1 = createJogwheelVirtualTouchTimer(no);
                }
                if (!this.scratchTimer1.isRunning()) {

                    this.jogwheelTouched(no);
                }
                this.scratchTimer1.restart();
            } else {
                if (this.scratchTimer2 == null) {
                    this.scratchTimer2 = createJogwheelVirtualTouchTimer(no);
                }
                if (!this.scratchTimer2.isRunning()) {
                    this.jogwheelTouched(no);
                }
                this.scratchTimer2.restart();
            }
        }

        // With no drag in progress nothing is scratched; a virtual touch above has already set
        // this flag through jogwheelTouched.
        if (!(this.jogwheelDraggingMap.get(
                no))
                .booleanValue()) {
            return;
        }

        long currentTime = System.nanoTime();

        Long lt = this.lastTime.get(no);
        // Gap to the previous event in ms; the -1 value turns the first event after a touch or
        // release into a zero gap, which only records the time.
        double diff = (currentTime - lt)
                / 1000000D;
        if (lt < 0) {
            diff = 0.0D;
        }

        if (diff > 0.0f) {
            int x =
                    (offsetcounterMap.get(
                            no)).intValue();
            x += value;
            offsetcounterMap.put(no,
                    new Integer(x));

            // Example: value 4 with rotaryMaxValue 400 gives 0.01; times 60/33 that is about
            // 0.01818, times 1,000,000 about 18,181.8, and after dividing by sensitivity 1.0 the
            // int cast gives 18181.
            double v1 =
                    value / this.rotaryMaxValue;
            double scratchValue1 =
                    v1 * 60D / 33D * 1000000D;

            scratchValue1 =
                    (scratchValue1 / scratchSensitivityValue);
            if (diff > 0.0f) {
                // The value reaches the slider only while the wheel is pressed; otherwise the
                // distance is still summed and the blocking timer still restarted.
                if ((this.jogwheelPressed.get(
                        no)).booleanValue()) {
                    try {
                        getSoundPlayerPanel(no).getPitchSlider()
                                .scratch((int)scratchValue1, diff);
                    } catch (ModelException e) {
                        logger.log(Level.WARNING, "", e);
                    }

                }
                // Restarting this timer keeps jogwheelForPitching from acting on the deck until
                // 500 ms after the last scratch event.
                this.blockingPitchTimer[no - 1].restart();
            }

        }

        // Recorded on every event that passes the drag check, even when nothing was applied.
        this.lastTime.put(no, new Long(currentTime));

    }

    /**
     * Creates the jogwheel virtual touch timer.
     *
     * @param no the no
     *
     * @return the javax.swing. timer
     */
    private javax.swing.Timer createJogwheelVirtualTouchTimer(final int no) {
        // The 0 delay would matter only for repeats, which are off; the listener runs once,
        // joghwheelTouchDelay ms after the last restart.
        javax.swing.Timer timer =
                new javax.swing.Timer(0, new JogwheelDetouchListener(this, no));
        timer.setDelay(0);

        timer.setInitialDelay(joghwheelTouchDelay);
        timer.setRepeats(false);
        return timer;
    }

    /**
     * Jogwheel detouched.
     *
     * @param no the no
     */
    public void jogwheelDetouched(int no) {

        // Only an active drag is ended. In vinyl mode the panel's vinyl touch is released, the
        // scratch clock reset to -1 and the pitch block restarted. The pressed flag is cleared in
        // every case.
        if ((this.jogwheelDraggingMap.get(
                no))
                .booleanValue()) {

            if (SystemPreferences.getInstance().isVinylMode()) {
                SoundPlayerPanel sp = getSoundPlayerPanel(no);
                sp.releaseVinylTouch();

                this.lastTime.put(no, new Long(-1));
                this.blockingPitchTimer[no - 1].restart();

            }

            this.jogwheelDraggingMap.put(no,
                    Boolean.valueOf(false));
        }
        this.jogwheelPressed.put(no,
                Boolean.valueOf(false));

    }

    /**
     * Jogwheel touched.
     *
     * @param no the no
     */
    public void jogwheelTouched(int no) {
        if (!(this.jogwheelDraggingMap.get(
                no))
                .booleanValue()) {
            // Only the start of a drag does real work: in vinyl mode the panel is touched, the
            // scratch sum is reset and the current vinyl position is stored. A repeated touch only
            // sets the pressed flag again.
            if (SystemPreferences.getInstance().isVinylMode()) {
                SoundPlayerPanel sp = getSoundPlayerPanel(no);
                sp.touchVinyl();
                try {
                    // Blocks until the event dispatch thread has run everything queued before this
                    // no-op, and only then is the vinyl position read.
                    SwingUtilities.invokeAndWait(new NoOpRunnable(this));
                } catch (InterruptedException e) {
                    logger.log(Level.WARNING, "", e);
                } catch (InvocationTargetException e) {
                    logger.log(Level.WARNING, "", e);
                }

                offsetcounterMap.put(no,
                        new Integer(0));
                long currentMS = sp.getPitchSlider().getVinylPosition();

                this.vinylpositionMS.put(no,
                        new Long(currentMS));

            }

            this.jogwheelDraggingMap.put(no,
                    Boolean.valueOf(true));
        }

        this.jogwheelPressed.put(no,
                Boolean.valueOf(true));

    }

    /**
     * Jogwheel for searching.
     *
     * @param no  the no
     * @param stroke the stroke
     */
    @Deprecated
    public synchronized void jogwheelForSearching(int no, MidiStroke stroke) {
        // Uses the same relative decoding as the stroke-based pitching method.
        int distance
                = (stroke.getData2() - this.data2CenterValue)
                * this.jogwheelDirectionValue;
        jogwheelForSearching(no, distance);

    }

    /**
     * Searches forward or backward on every tenth jogwheel event.
     *
     * @param no  the no
     * @param stroke the jogwheel distance
     */
    protected synchronized void jogwheelForSearching(int no, int stroke) {
        // Counts events, not distance: every tenth call, whatever its value, moves the tempo up by
        // 0.2 for a positive value and down otherwise, so nine calls return early and the tenth
        // runs the worker. The counter is shared with jogwheelForFrameSearching.
        this.jogwheelDistance++;
        if (jogwheelDistance < 10) {
            return;
        } else {
            jogwheelDistance = 0;

        }
        double value = 0.2D;
        if (stroke > 0) {
            value = 0.2D;
        } else {
            value = -0.2D;
        }
        TempoSetWorker worker =
                new TempoSetWorker(this, no, value);
        worker.execute();

    }

    public void loadActionMap(JComponent comp) {
        // The component gets this controller's map object itself, so actions put later are visible
        // to it too.
        comp.setActionMap(am);
    }

    public void openOrCloseSelectedFileArchiveGroup() {

        ArchiveTree tree =
                FileArchivePanel.getInstance().getGroupTree();

        if (tree == null) {
            return;
        }

        TreePath path = tree.getSelectionPath();

        if (path == null) {
            return;
        }

        // Toggles the group: an expanded selection is collapsed, and anything else is expanded.
        if (tree.isExpanded(path)) {
            closeSelectedFileArchiveGroup();
        } else {
            openSelectedFileArchiveGroup();
        }

    }

    public void refreshVinylLED() {

        // Both decks' vinyl LEDs show the current vinyl mode.
        boolean vinylMode =
                SystemPreferences.getInstance().isVinylMode();
        sendMidiOut(mo_p1_isVinyl, vinylMode);
        sendMidiOut(mo_p2_isVinyl, vinylMode);
    }

    /**
     * Sendmidistrokes.
     *
     * @param stroke the stroke
     */
    public synchronized void sendMidiOut(MidiStroke stroke) {
        // Unlike the two-argument version, this sends the stroke as it stands, checks
        // MidiManager.isClosed instead of the output device, and is synchronized on this
        // controller.
        if (receiver == null || MidiManager.isClosed()
                || stroke == null) {
            return;
        }
        try {
            receiver.send(stroke.getShortMessage(), getNextTimeStamp());

        } catch (Exception e) {

            logger.log(Level.WARNING, "", e);
        }
    }

    private static long timestamp = 0;

    /**
     * Returns the next MIDI time stamp value.
     *
     * @return MIDI time stamp
     */
    public static synchronized long getNextTimeStamp() {
        timestamp += 1;
        // The time stamp returned is the wall clock in milliseconds.
        return System.currentTimeMillis();
    }

    public void turnOffAllLED() {
        // Sends an off value for every data1 value from 0 to 127 under three first-argument values
        // per command, that is 384 messages per MidiCommand. All of them go through sendMidiOut,
        // so nothing goes out once the link is closed.
        for (MidiCommand command : MidiCommand.getAll()) {
            for (int i = 0; i < 3; i++) {
                MidiStroke stroke = new MidiStroke(i, command.value);
                for (int j = 0; j <= 127; j++) {
                    stroke.setData1(j);
                    sendMidiOut(stroke, false);
                }
            }
        }

    }
}
