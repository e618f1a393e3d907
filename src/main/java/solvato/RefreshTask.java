package solvato;

import java.util.TimerTask;

/**
 * Send periodic updates for playing tracks' position
 *
 */
final class RefreshTask extends TimerTask {
	private RemoteControlEndpoint owner;

	RefreshTask(RemoteControlEndpoint remoteControlEndpoint) {
		owner = remoteControlEndpoint;
	}

	@Override
	public final void run() {
		owner.sendTimeChanged();
	}
}
