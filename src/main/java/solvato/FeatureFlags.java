/*
 * Wraps the native engine PlayerNative in two layers. The static part answers licence queries by
 * testing single bits of the engine's licence flags, feature mask or edition level, with every
 * such test first consulting isAccessValid, and hands engine setup, file reading, waveform and
 * device calls straight through. Each instance drives one engine player: commands go to
 * PlayerNative with its id, while the Java side keeps filePath, duration and position in step and
 * reports state strings to observers through changed. Many queries refresh position through
 * update, which is also where the engine's end of track is noticed and reported once per play.
 * Loading or resetting clears the beat fill ranges.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;
import com.solvato.model.pn.WaveAnalyzerOptions;
import com.solvato.model.pn.WaveAnalyzerResult;
import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Timer;

import model.PlayerNative;
import model.VideoFrameInfo;

/**
 * Java front of the native audio engine. Statically it answers the licence and edition queries
 * of the key factory and passes engine calls on; as an instance it is a deck player whose
 * playback runs in the engine under the player's id.
 */
public class FeatureFlags extends Player
{
    /** True only for alpha builds, which skip the licence's version check. */
    public static boolean alphaVersion = false;

    // Licence flags of the key factory.
    private static final int LIMITED = 0x1;
    /**
     * Each flag is a distinct single bit, so restricted and licensed can test one with a bitwise
     * AND against PlayerNative.getLicenceFlags; a new flag needs the next unused power of two
     * above 0x200000.
     */
    private static final int VIDEO_LIMITED = 0x2;
    private static final int TIME_LIMITED = 0x4;
    private static final int FEATURE_LIMITED = 0x8;
    private static final int DEMO = 0x10;
    private static final int TRIAL = 0x20;
    private static final int REGISTERED = 0x40;
    private static final int EXPIRED = 0x80;
    private static final int TRIAL_EXPIRED = 0x100;
    private static final int UPDATE_EXPIRED = 0x200;
    private static final int FREE = 0x400;
    private static final int LITE = 0x800;
    private static final int STARTER = 0x1000;
    private static final int BASIC = 0x2000;
    private static final int HOME = 0x4000;
    private static final int PRO = 0x8000;
    private static final int PRO_VE = 0x10000;
    private static final int VIDEO = 0x20000;
    private static final int VIDEO_PRO = 0x40000;
    private static final int PREMIUM_VIDEO = 0x80000;
    private static final int CROSSFADER = 0x100000;
    private static final int SPLIT_LAYOUT = 0x200000;

    /** Edition names, most complete first, with their flags. */
    private static final String[] EDITION_NAMES = {"Professional VE", "Professional", "Video Pro", "Video", "Home", "Basic", "Starter", "Lite", "Free"};
    /**
     * Must stay index-aligned with EDITION_NAMES: getLicenceName returns the name at the index of
     * the first granted flag, so a key carrying both PRO and VIDEO is reported as Professional
     * because PRO comes earlier.
     */
    private static final int[] EDITION_FLAGS = {PRO_VE, PRO, VIDEO_PRO, VIDEO, HOME, BASIC, STARTER, LITE, FREE};

    // Engine parameters without a read-back of their own.
    private static final int PARAM_GAIN = 1;
    /**
     * Each id goes to PlayerNative.setParam together with the player id. Some setters share an id:
     * setEqualizer and setBass both write PARAM_BASS, setEqualizer and setMidrange both write
     * PARAM_MIDRANGE, so whichever runs last sets the value.
     */
    private static final int PARAM_FILTER = 2;
    private static final int PARAM_EQ = 3;
    private static final int PARAM_BALANCE = 4;
    private static final int PARAM_TREBLE = 5;
    private static final int PARAM_BASS = 6;
    private static final int PARAM_MIDRANGE = 7;
    private static final int PARAM_REVERB = 8;
    private static final int PARAM_CHORUS = 9;
    private static final int PARAM_PAN = 10;
    private static final int PARAM_FADER = 11;
    private static final int PARAM_LEVEL = 12;
    private static final int PARAM_CROSSFADE = 13;
    private static final int PARAM_CHANNEL = 14;
    private static final int PARAM_MUTED = 15;
    private static final int PARAM_MONITOR = 16;
    private static final int PARAM_REPEAT = 17;
    private static final int PARAM_MAIN_SOUNDCARD = 18;
    private static final int PARAM_MONITOR_SOUNDCARD = 19;
    private static final int PARAM_INPUT_SOUNDCARD = 20;
    private static final int PARAM_OUTPUT_SOUNDCARD = 21;
    private static final int PARAM_OUTPUT_BUS = 22;
    private static final int PARAM_INPUT_BUS = 23;
    private static final int PARAM_ROUTING = 24;
    private static final int PARAM_BEAT_COUNT = 25;
    private static final int PARAM_CUTOFF = 26;
    private static final int PARAM_FLANGER = 27;
    private static final int PARAM_RESONANCE = 28;
    private static final int PARAM_SEQUENCE = 29;

    /**
     * One-shot Swing timers of the two demo dialogs; scheduleDemoDialog stops the old timer before
     * replacing it, so setting a task again restarts the count rather than queueing a second
     * dialog.
     */
    private static Timer firstDialogTimer;
    private static Timer secondDialogTimer;

    /**
     * Engine player number, passed with every engine call this instance makes.
     */
    private final int id;
    /**
     * Null when nothing is loaded or the engine refused the last load; play, scratch, applyFlags,
     * scheduleAt, tryScheduleAt, getChannels, isReady and isPaused all check it.
     */
    private String filePath;
    /** State last reported to the observers, to tell them once when the engine reaches the end. */
    private boolean playing;
    /**
     * Mirrors the PARAM_SEQUENCE value last sent, because these engine parameters can't be read
     * back.
     */
    private boolean enabled;
    /**
     * While set, seek returns without moving, which also holds back setPosition, seekTo, scratch,
     * setSync, setRateSmooth and setOffset; scheduleAt calls PlayerNative.seek directly and is not
     * held back.
     */
    private boolean locked;
    /**
     * Set by setCue and read by isCueing; the engine itself keeps only the cue position.
     */
    private boolean cueing;
    /** Ranges (start, end) of the beat fill sequence. */
    private final ArrayList<long[]> ranges = new ArrayList<long[]>();

    /**
     * Starts with filePath null, so play does nothing until loadTrack succeeds.
     */
    public FeatureFlags(int id)
    {
        this.id = id;
    }

    /* ---------------- licence and editions ---------------- */

    public static int checkAccess(String udkPath, long purchaseId)
    {
        // Returns the engine's status code for the key file and purchase id unchanged.
        return PlayerNative.checkAccess(udkPath, purchaseId);
    }

    public static boolean isAccessValid()
    {
        return PlayerNative.isAccessValid();
    }

    public static int initKeyFactory(String udkPath, long purchaseId)
    {
        return PlayerNative.initKeyFactory(udkPath, purchaseId);
    }

    public static int checkLicence(String licencePath, long purchaseId)
    {
        return PlayerNative.checkLicence(licencePath, purchaseId);
    }

    public static Properties getProperties()
    {
        return PlayerNative.getProperties();
    }

    public static Properties getLicenceProperties()
    {
        // Returns the same engine properties as getProperties.
        return PlayerNative.getProperties();
    }

    /** A limit holds unless a valid key lifts it. */
    private static boolean restricted(int flag)
    {
        // Without valid access every limit reads as on, so isDemo and isTimeLimited are true
        // before a key is accepted; with access, the bit in the licence flags decides.
        return !PlayerNative.isAccessValid() || (PlayerNative.getLicenceFlags() & flag) != 0;
    }

    /** An edition or right holds only under a valid key that grants it. */
    private static boolean licensed(int flag)
    {
        // The mirror image of restricted: without valid access no edition or right reads as
        // granted, so getLicenceName falls through to its demo case.
        return PlayerNative.isAccessValid() && (PlayerNative.getLicenceFlags() & flag) != 0;
    }

    public static boolean isLimited()
    {
        return restricted(LIMITED);
    }

    public static boolean isLimitedEdition()
    {
        return isLimited();
    }

    public static boolean isRestrictedEdition()
    {
        return isLimited();
    }

    public static boolean isReducedEdition()
    {
        return isLimited();
    }

    public static boolean isLimitedDemo()
    {
        // Both parts use restricted, so without valid access this is true.
        return isLimited() && isDemo();
    }

    public static boolean isVideoLimited()
    {
        return restricted(VIDEO_LIMITED);
    }

    public static boolean isTimeLimited()
    {
        return restricted(TIME_LIMITED);
    }

    public static boolean isFeatureLimited()
    {
        return restricted(FEATURE_LIMITED);
    }

    public static boolean isDemo()
    {
        return restricted(DEMO);
    }

    public static boolean isDemoEdition()
    {
        return isDemo();
    }

    public static boolean isDemoVersion()
    {
        return isDemo();
    }

    public static boolean isEvaluationMode()
    {
        return isDemo();
    }

    public static boolean isTrial()
    {
        return licensed(TRIAL);
    }

    public static boolean isTrialMode()
    {
        return isTrial();
    }

    public static boolean isTrialEdition()
    {
        return isTrial();
    }

    public static boolean isRegistered()
    {
        return licensed(REGISTERED);
    }

    public static boolean isExpired()
    {
        return licensed(EXPIRED);
    }

    public static boolean isTrialExpired()
    {
        return licensed(TRIAL_EXPIRED);
    }

    public static boolean isUpdateExpired()
    {
        return licensed(UPDATE_EXPIRED);
    }

    public static boolean isFreeEdition()
    {
        return licensed(FREE);
    }

    public static boolean isLite()
    {
        return licensed(LITE);
    }

    public static boolean isLightEdition()
    {
        return isLite();
    }

    public static boolean isStarterEdition()
    {
        return licensed(STARTER);
    }

    public static boolean isBasic()
    {
        return licensed(BASIC);
    }

    public static boolean isBasicEdition()
    {
        return isBasic();
    }

    public static boolean isHome()
    {
        return licensed(HOME);
    }

    public static boolean isHomeEdition()
    {
        return isHome();
    }

    public static boolean isProfessional()
    {
        return licensed(PRO);
    }

    public static boolean isProfessionalVe()
    {
        return licensed(PRO_VE);
    }

    public static boolean isVideoEdition()
    {
        return licensed(VIDEO);
    }

    public static boolean isVideoProEdition()
    {
        return licensed(VIDEO_PRO);
    }

    public static boolean isVideoEnabled()
    {
        // True when either video flag is granted.
        return isVideoEdition() || isVideoProEdition();
    }

    public static boolean hasPremiumVideo()
    {
        return licensed(PREMIUM_VIDEO);
    }

    public static boolean isWebcamSupported()
    {
        return hasPremiumVideo();
    }

    public static boolean isCrossfaderEnabled()
    {
        return licensed(CROSSFADER);
    }

    public static boolean isCrossfaderVisible()
    {
        return isCrossfaderEnabled();
    }

    public static boolean isSplitLayoutEnabled()
    {
        return licensed(SPLIT_LAYOUT);
    }

    /** True when the key grants the feature with this number. */
    public static boolean hasFeature(int feature)
    {
        // The number is a bit position in the engine's feature mask, e.g. feature 3 tests 1L << 3
        // = 8. A long shift uses only the low six bits of its distance, so feature 64 tests the
        // same bit as 0.
        return PlayerNative.isAccessValid() && (PlayerNative.getFeatures() & (1L << feature)) != 0;
    }

    public static boolean isEnabled(int feature)
    {
        return hasFeature(feature);
    }

    public static boolean isFeatureEnabled(int feature)
    {
        return hasFeature(feature);
    }

    /** True when the key's edition level is at least the given one. */
    public static boolean hasLevel(int level)
    {
        // Compares with >=, so a key at level 3 passes hasLevel(2) and hasLevel(3) but not
        // hasLevel(4); without valid access every level fails.
        return PlayerNative.isAccessValid() && PlayerNative.getEditionLevel() >= level;
    }

    public static boolean hasEditionLevel(int level)
    {
        return hasLevel(level);
    }

    public static String getLicenceName()
    {
        // Walks the editions from the most complete down and stops at the first granted one.
        for (int i = 0; i < EDITION_FLAGS.length; i++)
        {
            if (licensed(EDITION_FLAGS[i]))
            {
                return EDITION_NAMES[i];
            }
        }
        // No edition bit granted: "Demo" when the demo limit holds, which includes having no valid
        // access at all; otherwise an empty name.
        return isDemo() ? "Demo" : "";
    }

    public static String getVersionText()
    {
        return getLicenceName();
    }

    public static String getSerialNumber()
    {
        return PlayerNative.getSerialNumber();
    }

    public static String getUml()
    {
        // Properties.toString renders the whole table as one text of key=value pairs in braces.
        return getProperties().toString();
    }

    /** A licence value for display; none gives an empty text. */
    public static String formatValue(String value)
    {
        // Trimming drops surrounding whitespace, so "  Pro " shows as "Pro".
        return value == null ? "" : value.trim();
    }

    public static String getAppName()
    {
        return SystemPreferences.getInstance().getAppName();
    }

    public static String getProductName()
    {
        return getAppName();
    }

    /** Shows the 30-minute demo dialog after 30 minutes of a time-limited run. */
    public static void setFirstDialogTask(Runnable task)
    {
        firstDialogTimer = scheduleDemoDialog(firstDialogTimer, task, 30);
    }

    /** Shows the 60-minute demo dialog after 60 minutes of a time-limited run. */
    public static void setSecondDialogTask(Runnable task)
    {
        secondDialogTimer = scheduleDemoDialog(secondDialogTimer, task, 60);
    }

    /**
     * Replaces a pending dialog timer and returns the new one, or null when the run is not time
     * limited.
     */
    private static Timer scheduleDemoDialog(Timer old, Runnable task, int minutes)
    {
        if (old != null)
        {
            old.stop();
        }
        // Not time limited: the old timer stays stopped and null is stored, so no dialog appears.
        if (!isTimeLimited())
        {
            return null;
        }
        // Minutes to milliseconds: 30 gives 1,800,000 ms. As a Swing Timer action the task runs on
        // the event dispatch thread.
        Timer timer = new Timer(minutes * 60000, e -> task.run());
        // Fires once; without this the dialog would come back every interval.
        timer.setRepeats(false);
        timer.start();
        return timer;
    }

    /** Restart reasons collected during the run; none is raised by the engine. */
    public static boolean hasPendingUpdate()
    {
        return false;
    }

    public static boolean hasLicenseChange()
    {
        return false;
    }

    public static boolean hasSkinChange()
    {
        return false;
    }

    public static boolean hasLanguageChange()
    {
        return false;
    }

    /* ---------------- platform ---------------- */

    /** Mac OS X before 10.7. */
    public static boolean isMacOsLegacy()
    {
        // An absent property reads as empty, which splits into one part and fails the length test.
        String os = System.getProperty("os.name", "");
        String[] v = System.getProperty("os.version", "").split("\\.");
        try
        {
            // "10.6.8" splits into 10, 6 and 8 and gives true; "10.7" or "11.0" give false, and a
            // non-numeric part ends in the catch as false.
            return os.startsWith("Mac") && v.length > 1 && Integer.parseInt(v[0]) == 10 && Integer.parseInt(v[1]) < 7;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    /** Java before 1.7. */
    public static boolean isOldJava()
    {
        String v = System.getProperty("java.specification.version", "");
        // Up to Java 8 the value reads "1.x" and "1.6" sorts before "1.7", giving true; from Java
        // 9 on it has no "1." prefix (e.g. "17"), so the result is false.
        return v.startsWith("1.") && v.compareTo("1.7") < 0;
    }

    /* ---------------- engine ---------------- */

    public static void initialize()
    {
        // Only logs the engine's version text; the engine is set up by initAudioEngine and started
        // by startAudioEngine.
        log.info("Audio engine " + getVersion());
    }

    public static long initAudioEngine(int soundSystem, int mixerQuality, int stretchQuality, int frequency,
            String asioDriver, int outputLatency, int inputLatency)
    {
        // Passes every setting through and returns the engine's result unchanged.
        return PlayerNative.initAudioEngine(soundSystem, mixerQuality, stretchQuality, frequency, asioDriver, outputLatency, inputLatency);
    }

    public static void startAudioEngine()
    {
        PlayerNative.startAudioEngine();
    }

    public static void release()
    {
        PlayerNative.releaseEngine();
    }

    public static String getVersion()
    {
        return PlayerNative.getVersion();
    }

    public static long readStatus()
    {
        return PlayerNative.readStatus();
    }

    public static String executeDebugCommand(String command)
    {
        return PlayerNative.executeDebugCommand(command);
    }

    public static BpmAnalysisPrecision[] getBpmAnalysisPrecisions()
    {
        return BpmAnalysisPrecision.values();
    }

    public static IntBuffer getMasterLevels()
    {
        return PlayerNative.getMasterLevels();
    }

    public static IntBuffer getMasterLevelBuffer()
    {
        return getMasterLevels();
    }

    public static IntBuffer getMeterLevels()
    {
        return getMasterLevels();
    }

    /** Extensions of all files the program opens: audio, video and playlists. */
    public static AbstractSet getOutputs()
    {
        // A TreeSet keeps the union sorted and without duplicates, so an extension both lists
        // share appears once; the playlist and shortcut extensions are added by hand.
        TreeSet<String> set = new TreeSet<String>(getInputs());
        set.addAll(getDrivers());
        set.add("m3u");
        set.add("lnk");
        return set;
    }

    /** Extensions of the music files the engine plays. */
    public static AbstractSet getInputs()
    {
        // The false argument asks the engine for its audio extensions, the true in getDrivers for
        // video ones.
        return new TreeSet<String>(Arrays.asList(PlayerNative.getFileExtensions(false)));
    }

    /** Extensions of the video files the engine plays. */
    public static AbstractSet getDrivers()
    {
        return new TreeSet<String>(Arrays.asList(PlayerNative.getFileExtensions(true)));
    }

    /** The sound devices, one per line of the engine's list. */
    public static Vector getDevices()
    {
        Vector devices = new Vector();
        // Splitting on \n leaves a \r on lines ending in \r\n, which trim removes; blank lines are
        // skipped, so "A\r\n\r\nB" gives A and B.
        for (String line : PlayerNative.GetSoundcards().split("\n"))
        {
            if (line.trim().length() > 0)
            {
                devices.add(line.trim());
            }
        }
        return devices;
    }

    public static long queryFileDuration(String path)
    {
        // Opens a reader of its own; a 0 handle means the file can't be read, and its duration is
        // then 0.
        long handle = open(path);
        if (handle == 0L)
        {
            return 0L;
        }
        try
        {
            return getLength(handle);
        }
        finally
        {
            // Runs even when getLength throws, so the reader handle is never left open here.
            release(handle);
        }
    }

    /** Opens a file reader for waveforms and analysis; 0 when the file can't be read. */
    public static long open(String path)
    {
        return PlayerNative.open(path);
    }

    public static void release(long handle)
    {
        PlayerNative.close(handle);
    }

    public static long openWaveform(String path)
    {
        return open(path);
    }

    public static void closeWaveform(long handle)
    {
        release(handle);
    }

    /** Length in ms of the file opened under the handle. */
    public static long getLength(long handle)
    {
        return PlayerNative.getFileLength(handle);
    }

    public static long calcWaveform(long handle, long start, ByteBuffer buffer, int bytes, double step)
    {
        return PlayerNative.calcWaveform(handle, start, buffer, bytes, step);
    }

    /** Fills the result's waveform over the options' range; the engine tracks no beats here. */
    public static long analyzeFile(NativeSwingSetter progress, long analysisHandle, long reader, WaveAnalyzerOptions options,
            WaveAnalyzerResult result, boolean beatsOnly)
    {
        // Writes into the full capacity of the result's target buffer, starting at the options'
        // start position with one step per options.getMsPerPixel ms.
        long ok = calcWaveform(reader, options.getStartCalcPositionMs(), result.getTargetBuffer(),
                result.getTargetBuffer().capacity(), options.getMsPerPixel());
        // Progress jumps to 100 once the waveform call returns; no values are reported in between.
        progress.setValue(100);
        return ok;
    }

    public static double analyzeReplayGain(String path, NativeSwingSetter progress, AtomicBoolean abort)
    {
        // The abort flag goes to the engine, which can check it during the scan; progress is set
        // to 100 after the engine returns, aborted or not.
        double gain = PlayerNative.analyzeReplayGain(path, abort);
        progress.setValue(100);
        return gain;
    }

    /** Position in ms of a sampler slot's player. */
    public static long getSlotPosition(int slotNr)
    {
        // Sampler slots use engine players numbered from SampleSlot.PLAYER_ID_BASE, so slot 2
        // reads player PLAYER_ID_BASE + 2.
        return PlayerNative.getPosition(SampleSlot.PLAYER_ID_BASE + slotNr);
    }

    /* ---------------- the player ---------------- */

    /** Tells observers (the deck) the player state changed: "play", "pause", "stop", "load" or "end". */
    private void changed(String state)
    {
        // States sent: "load" by loadTrack and reset, "play" by play, "pause" by pause, "stop" by
        // stop and "end" by update.
        setChanged();
        notifyObservers(state);
    }

    /** Brings the position field up to the engine and reports a reached end. */
    private long update()
    {
        // The end is reported only while playing is set, and the flag is cleared at once, so "end"
        // reaches observers once per play however often the position is polled.
        position = PlayerNative.getPosition(id);
        if (playing && PlayerNative.isEnded(id))
        {
            playing = false;
            changed("end");
        }
        return position;
    }

    @Override
    public CdLookupResult loadTrack(String path)
    {
        // A negative length means the engine refused the file: filePath becomes null and duration
        // 0. A length of 215000 gives duration 215000.
        long length = PlayerNative.load(id, path);
        filePath = length < 0 ? null : path;
        duration = Math.max(0L, length);
        position = 0L;
        playing = false;
        ranges.clear();
        // Sent whether or not the load succeeded; the method returns null in both cases.
        changed("load");
        return null;
    }

    @Override
    public void stop()
    {
        // Pauses before seeking to 0, and does so even with nothing loaded.
        PlayerNative.pause(id);
        PlayerNative.seek(id, 0L);
        position = 0L;
        playing = false;
        changed("stop");
    }

    @Override
    public void setPlaying(boolean play)
    {
        if (play)
        {
            play();
        }
        else
        {
            pause();
        }
    }

    @Override
    public void setPaused(boolean pause)
    {
        // Inverts: setPaused(true) pauses, setPaused(false) plays.
        setPlaying(!pause);
    }

    @Override
    public void play()
    {
        // Nothing loaded: returns without telling observers anything.
        if (filePath == null)
        {
            return;
        }
        PlayerNative.play(id);
        position = PlayerNative.getPosition(id);
        playing = true;
        changed("play");
    }

    @Override
    public void pause()
    {
        // Runs update first, so an end reached before the pause is reported as "end" ahead of
        // "pause".
        update();
        PlayerNative.pause(id);
        position = PlayerNative.getPosition(id);
        playing = false;
        changed("pause");
    }

    @Override
    public long getPlayPosition()
    {
        // Each call asks the engine, and may send "end" to observers.
        return update();
    }

    @Override
    public File getFile()
    {
        return filePath == null ? null : new File(filePath);
    }

    @Override
    public String getFilePath()
    {
        return filePath;
    }

    @Override
    public long getSampleCount()
    {
        // Returns the length the engine reported at load, 0 after a failed load or reset.
        return duration;
    }

    @Override
    public IntBuffer getSpectrumBuffer()
    {
        return getLevels();
    }

    @Override
    public int getChannels()
    {
        // 0 channels when nothing is loaded; otherwise the engine's count.
        return filePath == null ? 0 : PlayerNative.getChannels(id);
    }

    @Override
    public double getSpeed()
    {
        return PlayerNative.getPitch(id);
    }

    @Override
    public void setSpeed(double speed)
    {
        setPitch(speed);
    }

    @Override
    public int getId()
    {
        return id;
    }

    @Override
    public float getVolume()
    {
        return PlayerNative.getVolume(id);
    }

    @Override
    public void setVolume(float volume)
    {
        PlayerNative.setVolume(id, volume);
    }

    @Override
    public long getStartPosition()
    {
        // Returns the current position, refreshed through update.
        return update();
    }

    @Override
    public long getEndPosition()
    {
        return duration;
    }

    @Override
    public boolean isEnded()
    {
        // Runs update first so observers hear "end" before the caller gets the answer.
        update();
        return PlayerNative.isEnded(id);
    }

    @Override
    public boolean isPaused()
    {
        // Any loaded track the engine is not playing counts as paused, including a stopped or
        // ended one.
        return filePath != null && !isPlayingNow();
    }

    @Override
    public boolean isReady()
    {
        return filePath != null;
    }

    @Override
    public boolean isPlayingNow()
    {
        return PlayerNative.isPlaying(id);
    }

    @Override
    public void setMuted(boolean muted)
    {
        PlayerNative.setParam(id, PARAM_MUTED, muted ? 1 : 0);
    }

    @Override
    public void setMonitor(boolean monitor)
    {
        PlayerNative.setParam(id, PARAM_MONITOR, monitor ? 1 : 0);
    }

    @Override
    public void setLoop(boolean loop)
    {
        // Keeps the engine's current start and end and changes only whether the loop is on.
        PlayerNative.setLoop(id, loop, PlayerNative.getLoopStart(id), PlayerNative.getLoopEnd(id));
    }

    @Override
    public void setLoopStart(long start)
    {
        long end = PlayerNative.getLoopEnd(id);
        // The loop stays on only when the end lies after the new start: with end 5000, a start of
        // 6000 switches it off while still storing 6000.
        PlayerNative.setLoop(id, PlayerNative.isLoop(id) && end > start, start, end);
    }

    @Override
    public void setLoopEnd(long end)
    {
        long start = PlayerNative.getLoopStart(id);
        PlayerNative.setLoop(id, PlayerNative.isLoop(id) && end > start, start, end);
    }

    @Override
    public long getFileDuration(File aFile)
    {
        // A null file gives 0 without touching the engine.
        return aFile == null ? 0L : queryFileDuration(aFile.getAbsolutePath());
    }

    @Override
    public long getPathDuration(String aFilePath)
    {
        return queryFileDuration(aFilePath);
    }

    @Override
    public void setCue(boolean cue)
    {
        cueing = cue;
        if (cue)
        {
            // Switching on stores the current position as cue point; switching off only clears the
            // flag, the stored cue stays.
            PlayerNative.setCue(id, getPlayPosition());
        }
    }

    @Override
    public boolean isCueing()
    {
        return cueing;
    }

    @Override
    public long getCuePosition()
    {
        return PlayerNative.getCue(id);
    }

    @Override
    public void setCuePosition(long cuePosition)
    {
        PlayerNative.setCue(id, cuePosition);
    }

    public long getCurrentFrame()
    {
        return getPlayPosition();
    }

    @Override
    public void setRepeat(boolean repeat)
    {
        PlayerNative.setParam(id, PARAM_REPEAT, repeat ? 1 : 0);
    }

    @Override
    public void reset()
    {
        // Unloads in the engine first, then clears the Java mirrors, and sends "load" so observers
        // see the empty player.
        PlayerNative.unload(id);
        filePath = null;
        duration = 0L;
        position = 0L;
        playing = false;
        ranges.clear();
        changed("load");
    }

    /** Switches the effect sequence (beat fill, reverse) on or off. */
    @Override
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        // Stored before sending, so isEnabled answers from the Java side.
        PlayerNative.setParam(id, PARAM_SEQUENCE, enabled ? 1 : 0);
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void enable()
    {
        setEnabled(true);
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    @Override
    public boolean isBlocked()
    {
        return locked;
    }

    @Override
    public void setPitch(double pPitch)
    {
        PlayerNative.setPitch(id, pPitch);
    }

    @Override
    public void setPitchRaw(double pPitch)
    {
        setPitch(pPitch);
    }

    @Override
    public void resetPitch()
    {
        // 100 is normal speed, as setRate's percent scale states.
        setPitch(100.0);
    }

    @Override
    public void setTempo(double pTempo)
    {
        PlayerNative.setTempo(id, pTempo);
    }

    @Override
    public void setMasterTempo(double pSpeed)
    {
        setTempo(pSpeed);
    }

    @Override
    public double getMasterVolume()
    {
        return PlayerNative.getTempo(id);
    }

    @Override
    public void setGain(double newGain)
    {
        PlayerNative.setParam(id, PARAM_GAIN, newGain);
    }

    @Override
    public void setFilter(double pValue)
    {
        PlayerNative.setParam(id, PARAM_FILTER, pValue);
    }

    /** The stand-in engine adds no latency of its own. */
    @Override
    public long getLatency()
    {
        return 0L;
    }

    /** Drops what is queued: the engine position is taken as it is. */
    @Override
    public void flush()
    {
        // Refreshes position from the engine, which may also send "end".
        update();
    }

    @Override
    public void setEffectParams(boolean play, float overlap, float seekWindow, float reverb, float echo, float echoDelay, float vibrateLoops)
    {
        PlayerNative.setParam(id, PARAM_REVERB, reverb);
    }

    @Override
    public void seek(long newPosition)
    {
        // Locked: returns without moving, and position is not refreshed.
        if (locked)
        {
            return;
        }
        PlayerNative.seek(id, newPosition);
        // Takes the position the engine reports after the seek rather than the requested value.
        position = PlayerNative.getPosition(id);
    }

    @Override
    public void setPosition(double newPosition)
    {
        // The cast drops the fraction: 1234.9 seeks to 1234.
        seek((long) newPosition);
    }

    @Override
    public void seekTo(long newPosition)
    {
        seek(newPosition);
    }

    /** Moves the position by the given ms; a scratch with nothing loaded fails. */
    @Override
    public void scratch(long amount, long toTimestamp) throws ModelException
    {
        if (filePath == null)
        {
            throw new ModelException("No track loaded in player " + id);
        }
        // Relative move: at 10000 an amount of -500 seeks to 9500; a lock still holds it back
        // through seek.
        seek(getPlayPosition() + amount);
    }

    @Override
    public void resync()
    {
        update();
    }

    @Override
    public void setEqualizer(boolean softlock, double level, double bass, double mid)
    {
        // bass and mid go to the same ids as setBass and setMidrange, so later calls of either
        // overwrite these.
        PlayerNative.setParam(id, PARAM_EQ, level);
        PlayerNative.setParam(id, PARAM_BASS, bass);
        PlayerNative.setParam(id, PARAM_MIDRANGE, mid);
    }

    @Override
    public void setChannel(int pTransform)
    {
        PlayerNative.setParam(id, PARAM_CHANNEL, pTransform);
    }

    @Override
    public void setBalance(int pBalance)
    {
        PlayerNative.setParam(id, PARAM_BALANCE, pBalance);
    }

    @Override
    public void setTreble(int pTreble)
    {
        PlayerNative.setParam(id, PARAM_TREBLE, pTreble);
    }

    @Override
    public void setBass(int pBass)
    {
        PlayerNative.setParam(id, PARAM_BASS, pBass);
    }

    /** Applies the loop: from the start to the loop end when useEnd, else without end. */
    @Override
    public boolean applyFlags(boolean useStart, boolean useEnd)
    {
        // Nothing loaded: the loop is left as it is and false is returned.
        if (filePath == null)
        {
            return false;
        }
        // useStart moves the loop start to 0, else the engine's start is kept; the loop is on only
        // with useEnd and an end after the start, so an end of 0 switches it off.
        long start = useStart ? 0L : PlayerNative.getLoopStart(id);
        PlayerNative.setLoop(id, useEnd && PlayerNative.getLoopEnd(id) > start, start, PlayerNative.getLoopEnd(id));
        return true;
    }

    /** True when both positions lie within the loaded track. */
    @Override
    public boolean isInRange(long rangeFrom, long rangeTo)
    {
        // Bounds are inclusive: with duration 180000, (0, 180000) is in range and (-1, 100) is
        // not.
        return filePath != null && rangeFrom >= 0 && rangeTo >= 0 && rangeFrom <= duration && rangeTo <= duration;
    }

    /** Filter cutoff effect, 0..1. */
    public void setCrossfader(float value)
    {
        // Sends the value as PARAM_CUTOFF; the crossfader itself is not touched.
        PlayerNative.setParam(id, PARAM_CUTOFF, value);
    }

    public void setFlanger(float value)
    {
        PlayerNative.setParam(id, PARAM_FLANGER, value);
    }

    public void setResonance(float value)
    {
        PlayerNative.setParam(id, PARAM_RESONANCE, value);
    }

    @Override
    public void setMidrange(int pMidrange)
    {
        PlayerNative.setParam(id, PARAM_MIDRANGE, pMidrange);
    }

    @Override
    public void setReverb(int pReverb)
    {
        PlayerNative.setParam(id, PARAM_REVERB, pReverb);
    }

    @Override
    public void setChorus(int pChorus)
    {
        PlayerNative.setParam(id, PARAM_CHORUS, pChorus);
    }

    @Override
    public void setPan(int pPan)
    {
        PlayerNative.setParam(id, PARAM_PAN, pPan);
    }

    @Override
    public void setFader(int pFader)
    {
        PlayerNative.setParam(id, PARAM_FADER, pFader);
    }

    /** Speed in percent, 100 = normal. */
    @Override
    public void setRate(float pRate)
    {
        setPitch(pRate);
    }

    /** Seeks to the given percentage of the track. */
    @Override
    public void setRateSmooth(float rate, boolean smooth)
    {
        // The percentage scales the track length: 25 on 200000 ms seeks to 50000; smooth has no
        // effect here, and a lock still holds it back.
        seek(Math.round(duration * rate / 100.0));
    }

    @Override
    public void setLevel(int pLevel)
    {
        PlayerNative.setParam(id, PARAM_LEVEL, pLevel);
    }

    @Override
    public void setSync(long sync)
    {
        // Treats sync as an absolute position in ms.
        seek(sync);
    }

    /** The player has no track list to shuffle. */
    @Override
    public boolean setShuffle(boolean on)
    {
        return false;
    }

    /** Moves to the position; false when nothing is loaded or it lies outside the track. */
    @Override
    public boolean scheduleAt(final long pTime, final double limitMs)
    {
        // A duration of 0 skips the upper bound, so any non-negative time passes; position is set
        // to pTime without reading it back from the engine.
        if (filePath == null || pTime < 0 || (duration > 0 && pTime > duration))
        {
            return false;
        }
        PlayerNative.seek(id, pTime);
        position = pTime;
        return true;
    }

    @Override
    public boolean tryScheduleAt(long pTime, double pRate) throws ModelException
    {
        if (filePath == null)
        {
            throw new ModelException("No track loaded in player " + id);
        }
        return scheduleAt(pTime, pRate);
    }

    /** BPM from the engine's beat list: beats per minute between the first and the last beat. */
    @Override
    public double getBpm()
    {
        // Needs at least two beats; fewer, or none at all, give 0.
        ArrayList beats = PlayerNative.getBeatList(id);
        if (beats == null || beats.size() < 2)
        {
            return 0.0;
        }
        long first = ((com.solvato.model.pn.BeatEvent) beats.get(0)).getKeyDown();
        long last = ((com.solvato.model.pn.BeatEvent) beats.get(beats.size() - 1)).getKeyDown();
        // Beats per minute from the span: 9 beats from 0 to 4000 ms give 8 × 60000 / 4000 = 120; a
        // last beat not after the first gives 0.
        return last > first ? (beats.size() - 1) * 60000.0 / (last - first) : 0.0;
    }

    /** True when the position lies within the given ms of the end. */
    @Override
    public boolean checkLimit(double testLimit)
    {
        // With duration 200000, position 195000 and limit 5000 this is true; an unknown length of
        // 0 is never near its end.
        return duration > 0 && duration - getPlayPosition() <= testLimit;
    }

    @Override
    public void setBeatCount(int beatCount)
    {
        PlayerNative.setParam(id, PARAM_BEAT_COUNT, beatCount);
    }

    @Override
    public void setBeatCountAt(int beatCount)
    {
        setBeatCount(beatCount);
    }

    @Override
    public void setCrossfade(int crossfade)
    {
        PlayerNative.setParam(id, PARAM_CROSSFADE, crossfade);
    }

    @Override
    public void setOutputBus(boolean op, int bus)
    {
        // -1 is sent when op is false; the same holds for the input bus and routing.
        PlayerNative.setParam(id, PARAM_OUTPUT_BUS, op ? bus : -1);
    }

    @Override
    public void setInputBus(boolean op, int bus)
    {
        PlayerNative.setParam(id, PARAM_INPUT_BUS, op ? bus : -1);
    }

    @Override
    public void setRouting(boolean op, int port)
    {
        PlayerNative.setParam(id, PARAM_ROUTING, op ? port : -1);
    }

    public void setMainSoundcard(int soundcard)
    {
        PlayerNative.setParam(id, PARAM_MAIN_SOUNDCARD, soundcard);
    }

    public void setMonitorSoundcard(int soundcard)
    {
        PlayerNative.setParam(id, PARAM_MONITOR_SOUNDCARD, soundcard);
    }

    public void setInputSoundcard(int soundcard)
    {
        PlayerNative.setParam(id, PARAM_INPUT_SOUNDCARD, soundcard);
    }

    public void setOutputSoundcard(int soundcard)
    {
        PlayerNative.setParam(id, PARAM_OUTPUT_SOUNDCARD, soundcard);
    }

    /** Size in bytes of a video frame buffer: width x height x 3. */
    @Override
    public long getBufferSize()
    {
        VideoFrameInfo frame = getVideoFrame();
        // Three bytes per pixel; the long cast comes before the products, so 640 × 480 gives
        // 921600 and large frames don't overflow int.
        return (long) frame.getWidth() * frame.getHeight() * 3;
    }

    @Override
    public VideoFrameInfo getVideoFrame()
    {
        return PlayerNative.getVideoFrame(id);
    }

    /** Copies a decoded video frame into the buffer; returns the bytes copied. */
    @Override
    public long readInto(int bufferNbr, ByteBuffer buffer)
    {
        // Passes the buffer number and buffer through; the engine returns the byte count.
        return PlayerNative.readVideoFrame(id, bufferNbr, buffer);
    }

    @Override
    public IntBuffer getLevels()
    {
        return PlayerNative.getLevels(id);
    }

    /* ---------------- beat fill sequence ---------------- */

    public void addRange(long start, long end)
    {
        // Ranges are kept in call order without checking start against end; loadTrack and reset
        // empty the list.
        ranges.add(new long[] {start, end});
    }

    /** Start of the beat fill sequence: the current position. */
    public long getStartTime()
    {
        // Reads the engine position, which may send "end" like any update.
        return getPlayPosition();
    }

    /** Continues playback at the given position. */
    public void setOffset(double offset)
    {
        // Rounds to the nearest ms, 1500.6 to 1501, and goes through seek, so a lock holds it
        // back.
        seek(Math.round(offset));
    }
}
