/*
 * Runnable that calls load on the sample slot given at construction when run.
 */
package solvato;

/**
 * load
 */
final class UrLoadTask implements Runnable {
	private SampleSlot target;

	UrLoadTask(RemoteControlEndpoint remoteControlEndpoint, SampleSlot target2) {
		target = target2;
	}

	@Override
	public final void run() {
		target.load();
	}
}
