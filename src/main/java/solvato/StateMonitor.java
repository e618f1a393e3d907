/*
 * Keeps two looping tasks running on a thread pool: one refreshes the playing decks on the Swing
 * thread every 55 ms, and the other only sleeps at 1000 ms intervals. The single instance
 * registers itself as a listener on both decks, the fading controller and the player event
 * dispatcher. start submits both loops, and stop raises their stop flags and waits for the pool to
 * finish.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs checker threads that periodically refresh the player and GUI state models.
 */
public class StateMonitor implements PlayerListener, StateObserver {
	/**
	 * The two stop flags are read by the checker loops on pool threads; each loop checks its flag
	 * once per pass.
	 */
	boolean guiStopped = false;
	Logger logger = Logger.getLogger(StateMonitor.class.getName());
	/**
	 * Pause lengths for the loops: the player loop waits 55 ms after each refresh and the GUI loop
	 * waits 1000 ms.
	 */
	public static long guiCheckIntervalMs = 1000;
	public static long playerCheckIntervalMs = 55;
	boolean playerStopped = false;
	SoundPlayerPanel deck1;
	SoundPlayerPanel deck2;
	private Thread playerThread;
	private Thread guiStateThread;
	private ExecutorService executor = null;
	private static StateMonitor instance;

	/**
	 * Observes both decks and the fading controller and listens for player events; a
	 * PrioException is only printed.
	 */
	private StateMonitor() {

		SystemPreferences.getInstance();
		deck1 = AppContext.getInstance().getDeck1();
		deck2 = AppContext.getInstance().getDeck2();

		// A fixed pool of four threads, although start submits only two tasks.
		executor = Executors.newFixedThreadPool(4);

		deck1.getStateSource().addListener(this);
		deck2.getStateSource().addListener(this);
		FadingPanel.getMainInstance().getController().addListener(this);

		try {
			PlayerEventDispatcher.getInstance().addListener(this, 0, false);
		} catch (PrioException e) {
			e.printStackTrace();
		}
	}

	public final void start() {
		// After stop the pool is shut down, so a restart needs a new pool.
		if (executor.isShutdown()) {
			executor = Executors.newFixedThreadPool(4);
		}
		guiStateThread = new GuiStateCheckerThread(this, "GUIStateChecker");
		// The Thread objects are submitted as plain Runnable tasks, so run() executes on a pool
		// worker thread rather than on a thread with the given name.
		executor.submit(guiStateThread);
		playerThread = new PlayerCheckerThread(this, "PlayerChecker");
		executor.submit(playerThread);
	}

	public final void stop() {
		// The flags are set before waiting so that each loop exits after its current sleep, which
		// can take up to about one GUI interval.
		guiStopped = true;
		playerStopped = true;
		executor.shutdown();

		if (playerThread != null) {
			try {
				// Waits without any real time limit, and only when start has run at least once.
				executor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
	}

	/**
	 * Lazily creates the single instance on the first call.
	 */
	public static StateMonitor getInstance() {
		if (instance == null) {
			instance = new StateMonitor();
		}
		return instance;
	}

	@Override
	public void playerStateChangedNew(Listener lis) {}

	static void refreshState(SoundPlayerPanel model) {
		// A deck is updated only while it has a track loaded and is playing; idle decks are
		// skipped.
		if (model.getLoadedTrack() != null && model.isPlaying()) {
			model.update(true);
		}
	}

	@Override
	public void playerStateChanged(PlayerEvent e) {
		SoundPlayerPanel panel = e.playlist;
	}
}
