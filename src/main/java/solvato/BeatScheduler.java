/*
 * Runs a worker thread that fires BeatListener callbacks timed to the next beat of any playing
 * deck. Each pass notifies listeners for the track chosen in the previous pass, then scans the
 * decks for the closest upcoming beat and sleeps until it. The first addListener starts the
 * thread, and the thread ends once the list is empty. hasListeners clears worker under the same
 * lock as its check, so the next addListener starts a new thread.
 */
package solvato;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class BeatScheduler implements Runnable {

	private ArrayList<BeatListener> listeners = new ArrayList<>();

	private Thread worker;

	private Deck[] decks;

	private Player nextTrack;

	private long nextDelay;


	public BeatScheduler(Deck... decks) {
		this.decks = decks;
	}

	public final synchronized void addListener(BeatListener l) {
		listeners.add(l);

		if (worker == null) {
			worker = new Thread(this);
			worker.start();
		}
	}

	public final synchronized void removeListener(BeatListener l) {
		listeners.remove(l);
	}

	public final void run() {
		while (hasListeners()) {
			try {
				Player track;

				// Notify listeners of the beat of the currently scheduled track
				if (nextTrack != null) {
					track = nextTrack;
					if (track.isPlayingNow() && !track.isEnded() && track.getBpm() > 0) {
						float level = track.getChannels() / 10000f;
						if (level > 0) {
							// nextDelay is the gap just slept, so 500 ms gives 60000 / 500 = 120
							// bpm.
							double bpm = 60000.0 / nextDelay;
							BeatListener[] current;
							synchronized (this) {
								// Copy under the lock so the callbacks run unlocked and may add or
								// remove listeners.
								current = listeners.toArray(new BeatListener[0]);
							}
							for (BeatListener l : current) l.onBeat(track.getId(), level, bpm);
						}
					}
				}

				nextTrack = null;
				long delay = 1000;

				// Determine the time until the next beat of any playing track => reschedule sleep delay
				for (Deck deck : decks) {
					track = deck.getTrack();
					if (track.isPlayingNow() && !track.isEnded() && !(track.getBpm() <= 0) && track.getChannels() > 0) {
						long position = track.getStartPosition();
						long closestBeat = deck.findNearestBeat(position + nextDelay / 2, 0);
						if (closestBeat >= 0) {
							// The beat distance is divided by speed times masterVolume / 10000: a
							// beat 400 ahead at speed 1 and 10000 gives 400 ms, and at speed 2 it
							// gives 200.
							long diff = Math.round((closestBeat - position) / (track.getSpeed() * track.getMasterVolume() / 10000.0));
							if ((diff > 0) && (diff < delay)) {
								nextTrack = track;
								delay = diff;
							}
						}
					}
				}
				nextDelay = delay;

				// No beat within a second, so sleep 500 ms and notify nobody on the next pass.
				if (nextDelay >= 1000) {
					nextTrack = null;
					nextDelay = 500;
				}

				Thread.sleep(nextDelay);
			} catch (ConcurrentModificationException e) {
				// listeners changed during iteration
				continue;
			} catch (InterruptedException e) {
				break;
			}
		}

		synchronized (this) {
			// Clear worker only if no newer worker has replaced this one.
			if (worker == Thread.currentThread()) worker = null;
		}
	}

	private synchronized boolean hasListeners() {
		if (listeners.isEmpty()) {
			worker = null;
			return false;
		}
		return true;
	}
}
