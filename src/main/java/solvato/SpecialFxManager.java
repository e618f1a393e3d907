package solvato;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Manager for special FX.
 */
public final class SpecialFxManager {

    /**
     * Created lazily in getInstance without any locking.
     */
    private static SpecialFxManager instance;
    Logger logger = Logger.getLogger(this.getClass().getName());
    /**
     * Read by the FxRampUpThread loop; it starts true and nothing in this class sets it false.
     */
    boolean running = true;
    Thread fxThread;
    /**
     * The primary fader.
     */
    public MarkerSlider primaryFader;
    /**
     * The secondary fader.
     */
    public MarkerSlider secondaryFader;
    /**
     * Each map is keyed by sample id. modes records whether an effect was started, and threads
     * holds the most recent fade thread.
     */
    private HashMap modes = new HashMap();
    /**
     * Read by FxFadeThread at every step; false tells that thread to leave its loop.
     */
    HashMap activeFlags = new HashMap();
    private HashMap threads = new HashMap();
    /** The fade state instance. */
    private SpecialFxTransition fadeState;
    public Bookmark dispatcher;
    private ArrayList listeners;

    /**
     * Returns the shared instance, creating it on first use.
     * @return the special FX manager instance.
     */
    public static SpecialFxManager getInstance() {
        if (instance == null) {
            instance = new SpecialFxManager();
        }
        return instance;
    }

    private SpecialFxManager() {
        // these maps are created but not kept
        new HashMap();
        new HashMap();
        new HashMap();
        new HashMap();
    }

    /**
     * Computes the special FX time in ms according to bpm.
     * @param sample the SoundPlayerPanel
     * @param type the notation type
     * @return the computed time in ms
     */
    public static double computeFadeTime(SoundPlayerPanel sample, int type) {
        Player player = sample.getPlayer();
        // A sample without a track gives a time of 0.
        if (sample.getTrack() == null) {
            return 0;
        }
        // calculate the interval
        double interval = sample.getTrack().getBpm();
        // Example: 120 bpm, offset 0 and type 4 give 60000/120 = 500 ms per beat, times 4 = 2000
        // ms.
        if (interval <= 0) {
            // if bpm is not available, take a default value
            interval = 120.0d;
        }
        // apply the fadeoffset in percent
        double offset = sample.getFadeOffset();
        // A positive offset raises the tempo and shortens the time. For example, offset 10 turns
        // 120 bpm into 132, about 454.5 ms per beat. An offset of -100 gives tempo 0 and an
        // infinite result.
        interval = interval * ((100.0d + offset) / 100.0d);
        interval = 60000.0d / interval;
        return (interval * type);
    }

    /**
     * Starts a transition using the given paramenters.
     * @param sampleId the sample identifier
     * @param b the sample selection button
     * @param selectExists if false, the play button is clicked when the effect stops
     * @param type the type
     */
    public final void startFx(int sampleId, IconToggleButton b, boolean selectExists, int type) {
        SoundPlayerPanel sample = MixerManager.getInstance().getSoundPlayerPanel(sampleId);
        // stop any effect still running on this sample
        stopFx(sample.getId());
        Player player = sample.getPlayer();
        // The player's speed becomes the start value that the transition scales and later restores
        // as the pitch.
        double startVolume = player.getSpeed();
        // The time is truncated to int for the fader and to long for the stored length.
        double millis = computeFadeTime(sample, type);
        long startPos = player.getStartPosition();
        // A running secondary fader is reset before the primary fader is used.
        if (isSecondaryFading()) {
            secondaryFader.reset();
        }
        // The fader and its transition state are created once and reused for every later sample.
        // The duration given here is replaced by setDuration below.
        if (primaryFader == null) {
            // initialize
            fadeState = new SpecialFxTransition();
            primaryFader = new MarkerSlider((int) millis, fadeState);
        }
        // A transition still running is stopped before its shared state is overwritten.
        if (primaryFader.running) {
            primaryFader.stop();
        }
        // if all is set, start the transition
        modes.put(sample.getId(), true);
        // With no button, or a selected one, the state is filled and the fader started. A
        // deselected button only records the mode.
        if (b == null || b.isSelected()) {
            // Every field must be set before start, because setVolume and stop read them.
            fadeState.startVolume = startVolume;
            fadeState.fxButton = b;
            fadeState.length = (long) millis;
            fadeState.startPosition = startPos;
            fadeState.sample = sample;
            fadeState.track = sample.getPlayer();
            fadeState.wasSelected = selectExists;
            primaryFader.setDuration((int) millis);
            primaryFader.start();
        }
    }

    /**
     * Stops a running transition before its completion.
     * @param sampleId the sample identifier
     */
    public final void stopFx(int sampleId) {
        // The flag is cleared first so a running FxFadeThread leaves its loop. join then blocks
        // the caller until that thread ends, at most about 100 steps of 10 ms.
        activeFlags.put(sampleId, false);
        try {
            if (threads.get(sampleId) != null) {
                ((Thread) threads.get(sampleId)).join();
            }
        } catch (InterruptedException ex) {
            // After an interrupt the rest of the stop still runs.
            logger.log(Level.WARNING, "", ex);
        }
        modes.put(sampleId, false);
        // The shared faders are stopped whichever sample started them.
        if (isFading()) {
            primaryFader.stop();
        }
        if (isSecondaryFading()) {
            secondaryFader.stop();
        }
    }

    /**
     * Retrieves the state of the secondary fader.
     * @return true if it is running, false otherwise.
     */
    private boolean isSecondaryFading() {
        if (secondaryFader != null && secondaryFader.running) {
            return true;
        }
        return false;
    }

    /**
     * Retrieves the state of transition.
     * @return true if it is running, false otherwise.
     */
    public final boolean isFading() {
        if (primaryFader != null && primaryFader.running) {
            return true;
        }
        return false;
    }

    /**
     * Starts a fade thread for the given sample.
     * @param sampleId the sample identifier
     * @param up if true the position moves forward, otherwise backward
     */
    public final void startFade(int sampleId, boolean up) {
        SoundPlayerPanel sample = MixerManager.getInstance().getSoundPlayerPanel(sampleId);
        // Unknown sample ids are ignored.
        if (sample == null) {
            return;
        }
        FeatureFlags player = (FeatureFlags) sample.getPlayer();
        LoopActivateButton fi = sample.getLoopActivateButton();
        // A selected loop button is activated before the fade starts.
        if (fi != null && fi.isSelected()) {
            fi.activate();
        }
        // stop any effect still running on this sample
        stopFx(sampleId);
        long startTime = System.currentTimeMillis();
        Thread fadeThread = new FxFadeThread(this, up, sampleId, player);
        // The flag must be in the map before start, because the thread unboxes it on its first
        // check. The thread entry replaces any earlier one for this sample.
        activeFlags.put(sampleId, true);
        fadeThread.start();
        threads.put(sampleId, fadeThread);
    }

    /**
     * Adds a listener that is notified on special FX mode changes.
     * @param listener the listener to notify
     */
    public final void addListener(SpecialFxModeListener listener) {
        // The list is created for the first listener. Duplicates are kept and are notified once
        // per entry.
        if (listeners == null) {
            listeners = new ArrayList(2);
        }
        // add to list of listeners
        listeners.add(listener);
    }

    /**
     * Notifies all observers on mode changes.
     * @param mode the changed transition mode
     * @param sampleId the id of the sample
     */
    public final void notifyModeChanged(int mode, int sampleId) {
        // Without listeners nothing is notified.
        if (listeners == null) {
            return;
        }
        // Listeners run on the calling thread, which for FxFadeThread and FxRampUpThread is that
        // worker thread.
        Iterator it = listeners.iterator();
        SpecialFxModeListener listener;
        while (it.hasNext()) {
            listener = (SpecialFxModeListener) it.next();
            listener.specialFXModeChanged(mode, sampleId);
        }
    }
}
