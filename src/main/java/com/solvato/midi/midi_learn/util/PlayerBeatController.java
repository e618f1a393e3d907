/*
 * Polls one player's start position on a background thread roughly every 49 ms and tells
 * registered listeners when playback reaches or passes beat positions from the beat grid. The
 * first listener added starts the thread, and removing the last one interrupts it. Each sample
 * estimates playback speed from the previous sample and uses it as a tolerance window around each
 * beat position. Every listener gets a per-beat callback for slots 1 upward, and then one summary
 * callback for slot 0.
 */
package com.solvato.midi.midi_learn.util;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import solvato.BeatGrid;
import solvato.Player;

public class PlayerBeatController implements Runnable {

	private static final long MAX_DELAY = 1000;
	private ArrayList beatCallbacks = new ArrayList();
	private Thread thread;
	private Player tickedPlayer;
	private long tickedDelay;
	private BeatGrid waveformController;
	/**
	 * Last sampled position and wall-clock time per player id, read by the next sample to work out
	 * speed; they are not updated for a sample that throws ConcurrentModificationException.
	 */
	private HashMap playerOldPosMap = new HashMap();
	private HashMap playerOldTimeMap = new HashMap();
	private Logger logger = java.util.logging.Logger.getLogger(getClass().getName());
	private boolean activate = true;

	/**
	 * Constructor.
	 * 
	 * @param waveformController
	 *            Beat grid, the beat controller is listening to
	 */
	public PlayerBeatController(BeatGrid waveformController) {
		this.waveformController = waveformController;
		tickedPlayer = waveformController.getTrack();
	}

	/**
	 * Registers the listener as beat callback and starts the controller
	 * thread if it is not running yet.
	 * 
	 * @param listener
	 *            callback to add
	 */
	public void addBeatTickListener(PlayerBeatListener listener) {
		// One lock covers both the list and the thread field, so a concurrent add and remove
		// cannot both start, or both stop, the thread.
		synchronized (beatCallbacks) {
			beatCallbacks.add(listener);

			// check if controller is already running
			if (thread == null) {
				// start controller
				thread = new Thread(this);
				thread.start();
			}
		}

	}

	public void removeBeatTickListener(PlayerBeatListener listener) {
		synchronized (beatCallbacks) {
			beatCallbacks.remove(listener);
			// stop the controller when nobody is listening anymore
			if (beatCallbacks.isEmpty() && thread != null) {
				// The interrupt ends run() through the InterruptedException from its sleep;
				// clearing the field lets a later add start a new thread.
				thread.interrupt();
				thread = null;
			}
		}
	}

	private ArrayList listenersSnapshot() {
		synchronized (beatCallbacks) {
			// Callbacks run on a copy outside the lock, so a listener may add or remove listeners
			// during beatTicked without disturbing the iteration.
			return new ArrayList(beatCallbacks);
		}
	}

	@Override
	public void run() {
		// Countdown per beat slot, indexed by pos starting at 1; slot 0 is never used.
		int[] beatTicks = new int[5];
		while (true) {
			if (activate) {
				try {
					int playerId = tickedPlayer.getId();
					long position = tickedPlayer.getStartPosition();
					long time = System.currentTimeMillis();

					if (playerOldPosMap.get(playerId)!= null && playerOldTimeMap.get(playerId)!= null) {
							long oldPos = (Long) playerOldPosMap.get(playerId);
							long oldTime = (Long) playerOldTimeMap.get(playerId);

							long delta = position - oldPos;
							long millis = time - oldTime;

							if (oldPos > 0 && oldTime > 0) {
								// position change per 100 ms
								double dps = (delta / (double) millis) * 100;
								double maxDelta = Math.max(5, dps);

								long[] quad = waveformController.getBeatQuad(position);
								if (quad != null) {
									int pos = 1;
									boolean realTicked = false;
									for (long q : quad) {
										boolean ticked = false;
										if (position <= q && (position + maxDelta) >= q || position > q && (q + maxDelta) >= position) {
											ticked = true;
										}
										// After a real tick the slot keeps reporting false to
										// listeners on later samples while its countdown is
										// positive, and the countdown drops once per listener
										// notified.
										if (ticked || beatTicks[pos] > 0) {
											Iterator i = listenersSnapshot().iterator();
											while (i.hasNext()) {
												PlayerBeatListener listener = (PlayerBeatListener) i.next();
												listener.beatTicked(pos, ticked);
												if (ticked == false) {
													beatTicks[pos]--;

												}
											}
										}
										if (ticked) {
											// Restarts the countdown so the next non-ticked
											// samples still get a false callback for this beat.
											beatTicks[pos] = 4;
											realTicked = ticked;
										}
										pos++;
									}

									Iterator i = listenersSnapshot().iterator();
									while (i.hasNext()) {
										PlayerBeatListener listener = (PlayerBeatListener) i.next();
										// Slot 0 is true if any beat in this sample ticked.
										listener.beatTicked(0, realTicked);
									}
								}
							}
					
					}
					playerOldPosMap.put(playerId, position);
					playerOldTimeMap.put(playerId, time);
				} catch (ConcurrentModificationException e) {
					
				}

			}
			// The playing state is read after the sample, so sampling pauses from the next loop
			// while the player is stopped, but the thread keeps sleeping and polling.
			if (!tickedPlayer.isPlayingNow()) {
				activate = false;
			} else {
				activate = true;
			}
			try {
				Thread.sleep(49);
			} catch (InterruptedException e) {
				break;
			}
		}

	}
}
