package solvato;

/**
 * click the second button of the player panel
 */
final class SecondButtonClickTask implements Runnable {
	private SoundPlayerPanel panel;

	SecondButtonClickTask(RemoteControlEndpoint remoteControlEndpoint,
			SoundPlayerPanel panel1) {
		panel = panel1;
	}

	@Override
	public final void run() {
		panel.getCueButton().doClick();
	}
}
