/*
 * Receives BeatScheduler's beat notifications: track id, intensity level and bpm.
 */
package solvato;

import java.util.EventListener;

public interface BeatListener extends EventListener {

	public void onBeat(int trackId, double intensity, double bpm);
}
