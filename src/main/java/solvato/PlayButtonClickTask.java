/*
 * Programmatically clicks the given player panel's play button when run, triggering its listeners.
 */
package solvato;

/**
 * click the play button
 */
final class PlayButtonClickTask implements Runnable {
	private SoundPlayerPanel panel;

	PlayButtonClickTask(RemoteControlEndpoint remoteControlEndpoint,
			SoundPlayerPanel panel1) {
		panel = panel1;
	}

	@Override
	public final void run() {
		panel.getPlayButton().doClick();
	}
}
