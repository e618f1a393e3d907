/*
 * Runnable that calls mute on the sample slot given at construction when run.
 */
package solvato;

/**
 * mute
 */
final class UrMuteTask implements Runnable {
	private SampleSlot target;

	UrMuteTask(RemoteControlEndpoint remoteControlEndpoint, SampleSlot target2) {
		target = target2;
	}

	@Override
	public final void run() {
		target.mute();
	}
}
