package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Logger;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 *  Listens for changes to the waitlist table: refreshes the table model,
 *  schedules auto DJ loading, preloads the first tracks and fires player events.
 */
final class WaitlistTableListener implements TableModelListener {

	private SequenceEnd	owner;
	private Logger		log	= Logger.getLogger(getClass().getName());

	public WaitlistTableListener(SequenceEnd qe) {
		owner = qe;
	}

	@Override
	public final void tableChanged(TableModelEvent e) {
		// Returns before the cast, so outside waitlist mode nothing is refreshed or loaded and no
		// player event is fired, not even the queue-change event at the end.
		if (!SystemPreferences.getInstance().isWaitlistMode()) {
			return;// don't do this if not in waitlist mode
		}

		PlayerEvent playerEvent;
		// Every event this listener gets must be a WaitlistEvent; any other TableModelEvent throws
		// ClassCastException here.
		WaitlistEvent we = (WaitlistEvent) e;

		owner.getTableController().getModel().refresh();

		if (we.getType() == TableModelEvent.DELETE) {

			// --- refresh -----------------------------------------
			SequenceEnd.onRowsRemoved(we.getSources());
			owner.scrollToRow(we.getFirstRow());

			// Auto DJ is stopped only once the last row has been removed.
			if (AutoDjManager.getInstance().isActive() && owner.getRowCount() == 0 && SystemPreferences.getInstance().isWaitlistMode()) {
				AutoDjManager.getInstance().stopAutoDj(false);
			}

			// --- fire a waitlist change event --------------------------------
			playerEvent = new PlayerEvent(33, we);
			PlayerEventDispatcher.getInstance().dispatch(playerEvent);
		}

		else if (e.getType() == TableModelEvent.INSERT) {

			// --- do autoDJ scheduling
			if (AutoDjManager.getInstance().isActive() && SystemPreferences.getInstance().isPlayOrder_DJ_Mode()) {
				owner.loadTracks(we.getTracks(), new Runnable[] {});
			}

			// --- preload rows 0 and 1 while fewer than two tracks are queued
			WaitlistEvent ev = we;
			WaitlistTableListener listener = this;
			final int queueSize;

			// Preloading runs only while the track list holds fewer than two entries. queueSize
			// goes to the callback, which loads row 1 only when it is 0.
			if ((queueSize = AppContext.getInstance().getTrackList().size()) < 2) {
				// --- prefetch 0
				CuePointSource source = (CuePointSource) ev.getSources().get(0);
				
				// --- prefetch 1
				DeferredTrackLoad nextLoad = new DeferredTrackLoad(listener, queueSize, ev);//use as a runnable
				
				// If row 0 is already loaded, row 1 is not loaded here either, because the
				// callback is only handed to loadTrack.
				if (! AppContext.getInstance().isLoaded((AudioTrack) source)) {
					listener.loadTrack(source, nextLoad);//loads row 0, the callback then loads row 1
				}
			}

			// --- fire a notification ----------------------------------------------------
			playerEvent = new PlayerEvent(33, we);
			PlayerEventDispatcher.getInstance().dispatch(playerEvent);
		}

		else if (e.getType() == TableModelEvent.UPDATE) {
			// --- update the auto DJ scheduling ------------------------------------------------
			if (AutoDjManager.getInstance().isActive() && SystemPreferences.getInstance().isPlayOrder_DJ_Mode()) {
				owner.loadTracks(we.getTracks(), new Runnable[] {});
			}
		}

		// --- notify about the queue change ------------------------------------------------------------------------------
		playerEvent = new PlayerEvent(17, owner, e);

		// Sent for every event type, after event 33 for DELETE and INSERT.
		PlayerEventDispatcher.getInstance().dispatch(playerEvent);
	}

	/**
	 * A player assigned to the source wins and the assignment is cleared after loading, so a later
	 * load goes through findSoundPlayer. With no player at all, the warning is logged and nextLoad
	 * never runs.
	 */
	final void loadTrack(CuePointSource source, Runnable... nextLoad) {
		SoundPlayerPanel player;
		if ((player = source.getSoundPlayer()) != null) {
			player.loadTrack(source, nextLoad);
			source.setSoundPlayer((SoundPlayerPanel) null);
		}
		else {
			if ((player = AppContext.getInstance().findSoundPlayer(source)) != null) {
				player.loadTrack(source, nextLoad);
			}
			else {
				log.warning("no soundplayer to load!");
			}
		}
	}
}
