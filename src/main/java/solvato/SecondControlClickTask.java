/*
 * Programmatically clicks the master section's auto-mix button, so its listeners run as a user
 * click would.
 */
package solvato;

/**
 * click the 2nd control button
 */
final class SecondControlClickTask implements Runnable {
	SecondControlClickTask(RemoteControlEndpoint remoteControlEndpoint) {
	}

	@Override
	public final void run() {
		MixerContext.getInstance().getMasterSection().getAutoMixButton().doClick();
	}
}
