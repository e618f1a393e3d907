package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.Timer;

/**
 * Drives AutoDJ: listens to player state events and fades over to the next track of the play queue.
 */
public final class AutoDjManager implements PlayerListener {

    /**
     * Created lazily and only through the synchronized getInstance, so every caller shares one
     * manager.
     */
    private static AutoDjManager instance = null;

    private SoundPlayerPanel pendingSoundPlayer = null;

    public SoundPlayerPanel soundPlayer = null;

    public SystemPreferences preferences;

    /** Whether the mixer was fading when the last fading-done event arrived. */
    private boolean autoDjActive = false;

    public AutoDjTask crossfaderTask;
    /** Set when the user stopped AutoDJ. */
    boolean userStopped = false;
    private FadeDirection fadeDirection;
    /** 2 means AutoDJ is running, 0 means it is stopped. */
    private int state = 0;

    /** Set when the queue had no next track; the deck is stopped once the fading is done. */
    public boolean noNextFile = false;
    /**
     * Wenn die Sync Taste deaktiviert, und AutoDJ eingeschaltet ist, dann wird diese Variable beschrieben.
     * So kann spaeter die Sync Taste wieder an gesetzt werden.
     */
    AbstractButton syncButtonToRestore;

    public Logger logger = Logger.getLogger(this.getClass().getName());
    private Timer startTimer;

    /**
     * This is Singeleton
     */
    private AutoDjManager() {
        // register as listener for player state events
        this.preferences = SystemPreferences.getInstance();
        try {
            // Registration happens on the first getInstance call; if it throws, the trace is
            // printed and the manager is still returned, then receiving no events.
            PlayerEventDispatcher.getInstance().addListener(this, 2, false);
        } catch (PrioException ex) {
            ex.printStackTrace();
        }
    }

    public static synchronized AutoDjManager getInstance() {
        if (instance == null) {
            instance = new AutoDjManager();
        }
        return instance;
    }

    /**
     * Every state change refreshes the sync buttons, so they follow AutoDJ starting and stopping.
     */
    public final void setState(int cnt) {
        this.state = cnt;
        SyncButtonsUpdater.getInstance().refresh();
    }

    @Override
    public final void playerStateChangedNew(Listener p) {
    }

    /**
     * Reacts to player state events while AutoDJ is running.
     * @param event
     */
    @Override
    public final void playerStateChanged(PlayerEvent event) {
        // All events are dropped unless AutoMix is selected and state is 2, so nothing is handled
        // once stopAutoDj has set state 0.
        if (!this.isActive()) {
            return;
        }

        if (event.eventType == 28) {
            // nothing to do for this event
        } else if (event.eventType == 7 || event.eventType == 8) {
            // The payload of these event types is cast to Boolean; false stops AutoDJ as a user
            // stop, which centers the crossfader when crossfader moving is enabled.
            if (!((Boolean) event.payload).booleanValue()) {
                logger.info("User changed crossfader...stop AutoDJ.");
                stopAutoDj(true);

            }
        } else if (event.eventType == 0 || event.eventType == 31) {
            // In sync mode a disabled deck reporting this event is synced to the other deck's BPM.
            if (preferences.mixer_isSyncMode() && event.playlist != null && (event.playlist.isEnabled() == false)) {
                event.playlist.syncBpm(true);
            }
        } else if (event.eventType == 20 || event.eventType == 21) {

            // Only the deck that is currently playing triggers the next track; getCurrentPlayer
            // must not return null here.
            if ((MixerManager.getInstance().getCurrentPlayer()).equals(event.playlist)) {//Wir spielen aktuell auf diesem Deck und dieses wird gerade geladen.
                startNextFile();
            }
        } else if (event.eventType == 10) {
            // Overwritten on every such event, so it holds the fading state of the latest one
            // only.
            autoDjActive = AutoDjContext.getInstance().getMixer().isFading();

            if (autoDjActive) {
                fadeDirection = AutoDjContext.getInstance().getMixer().getFadeInfo().direction;
                if ((fadeDirection == FadeDirection.FORWARD) && (event.playlist == MixerManager.getInstance().getRightDeck())) {
                    // fading towards this deck: nothing to do
                } else if (fadeDirection == FadeDirection.BACKWARD) {
                    MixerManager.getInstance().getLeftDeck();
                }
            }

            // The flag is cleared first, so a later fading-done event does not stop the deck and
            // clear AutoMix again.
            if (this.noNextFile) {
                this.noNextFile = false;
                if (event.playlist != null) {
                    event.playlist.setActive(true);
                    event.playlist.stopPlayback();
                }
                FadingPanel.getMainInstance().clearAutoMix(false);
            }

        }
    }

    /**
     * @param ad
     */
    public static void startOnSoundPlayer(SoundPlayerPanel ad, AutoDjTask autoDjCallback, boolean open) {
        AutoDjContext.getInstance().getMixer().startFade(false, ad, autoDjCallback);
    }

    /**
     * Not user-stopped with crossfader moving on: a closing fade runs and AutoDjCrossfaderTask
     * resets again when it ends. User-stopped: the crossfader is centered at once. State becomes 0
     * immediately either way.
     */
    public final void stopAutoDj(boolean userStopped) {
        if (preferences.mixer_isMoveCrossfaderOnAutoMixStartStop() && !userStopped) {
            this.crossfaderTask = new AutoDjCrossfaderTask(this);
            AutoDjContext.getInstance().getMixer().startFade(false, this.crossfaderTask);
        } else if (preferences.mixer_isMoveCrossfaderOnAutoMixStartStop()) {
            AutoDjContext.getInstance().getMixer().getCrossfader().centerCrossfader();
        }

        FadingPanel.getMainInstance().resetAutoMix(false, true);
        setState(0);
    }

    /**
     * True also sends StateValue(2, false) to both decks; false only clears the flag.
     */
    public final void setUserStopped(boolean userStopped) {
        if (userStopped) {
            MixerManager.getInstance().getLeftDeck().setStates(new StateValue[]{new StateValue(2, false)});
            MixerManager.getInstance().getRightDeck().setStates(new StateValue[]{new StateValue(2, false)});
        }

        this.userStopped = userStopped;
    }

    /**
     * Ist AutoMixSelected and Player Statemachine has r3eached playing.... 
     * @return 
     */
    public final boolean isActive() {
        return FadingPanel.getMainInstance().isAutoMixSelected() && (state == 2);
    }

    /**
     * Fades over to the next track of the play queue on the other deck.
     */
    public final void startNextFile() {
        // Queue index 1 is the next track. When it is null, the next fading-done event stops that
        // deck and clears AutoMix.
        CuePointSource track = PlayQueue.getInstance().getTrack(1);

        logger.info("ADJ: start next file: " + track);

        if (track == null) {
            this.noNextFile = true;
            return;
        }
        SoundPlayerPanel currenttPlayer = (MixerManager.getInstance()).getCurrentPlayer();
        logger.info("ADJ: current SP: " + currenttPlayer.getName());

        SoundPlayerPanel nextSoundPlayer = MixerManager.getInstance().getOtherDeck(currenttPlayer);

        logger.info("ADJ: start next SP: " + nextSoundPlayer.getName());

        int delay = 0;

        if (preferences.mixer_getAutoDJPauseInMS() > 0) {
            // Example: a 2000 ms pause and 5000 ms fading give a 7000 ms delay; a pause of 0 or
            // less gives 0, so the timer fires at once.
            delay = (int) (preferences.mixer_getAutoDJPauseInMS() + preferences.mixer_getFadingDurationAsMS());
        }

        // Only one start stays pending; a second call before the timer fires drops the earlier
        // listener.
        if (startTimer != null) {
            startTimer.stop();
        }

        // The constructor delay is replaced by setInitialDelay, and with repeats off the listener
        // fires once.
        startTimer = new Timer(0, new AutoDjStartTimerListener(this, delay, nextSoundPlayer));

        startTimer.setInitialDelay(delay);
        startTimer.setRepeats(false);
        startTimer.start();

        if (delay > 0) {
            // Sent only with a delay, matching the PlaylistEvent the timer listener sends on the
            // same condition.
            PlayerEventDispatcher.getInstance().dispatch(new PlaylistIndexEvent(nextSoundPlayer, delay));
        }

        AutoDjFadeEndTask autoDjCallback = new AutoDjFadeEndTask(this, nextSoundPlayer, currenttPlayer);
        // The fade starts now; the timer only enables the deck and switches modes after the delay.
        AutoDjContext.getInstance().getMixer().startFade(true, nextSoundPlayer, autoDjCallback);

    }

}
