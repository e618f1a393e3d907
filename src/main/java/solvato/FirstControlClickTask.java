/*
 * Programmatically clicks the master section's next-song button, so its listeners run as if a user
 * had pressed it.
 */
package solvato;

/**
 * click the 1st control button
 */
final class FirstControlClickTask implements Runnable {
	FirstControlClickTask(RemoteControlEndpoint remoteControlEndpoint) {
	}

	@Override
	public final void run() {
		MixerContext.getInstance().getMasterSection().getNextSongButton().doClick();
	}
}
