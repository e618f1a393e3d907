package solvato;

/**
 * click the 1st control button
 */
final class FirstControlClickTask implements Runnable {
	FirstControlClickTask(RemoteControlEndpoint remoteControlEndpoint) {
	}

	@Override
	public final void run() {
		AppContext2.getInstance().getMasterSection().getNextSongButton().doClick();
	}
}
